/*
 * Small helpers for TextView content and strings: trimming, an 11-character phone check, URL
 * encoding, number and timestamp formatting, and decoding a comma-prefixed Base64 image.
 */
package com.cyvilor.cmlive.common.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.TextView
import java.net.URLEncoder
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun TextView.getTrimContent(): String {
  return this.text.toString().trim()
}

private val decimalFormat = DecimalFormat("0.##")

/**
 * Counts characters only, so any 11-character string passes, digits or not.
 */
fun String.checkPhone(): Boolean {
  return length == 11
}

/**
 * Form encoding turns spaces into "+".
 */
fun String.encodeUTF_8(): String {
  return URLEncoder.encode(this, "UTF-8")
}

fun String.urlEncode(): String = encodeUTF_8()

fun String.isPhoneNumber(): Boolean = checkPhone()

fun TextView.textString(): String = getTrimContent()

/**
 * Keeps at most two decimals and drops trailing zeros: "3.10" gives "3.1" and "5.0" gives "5".
 * Non-numeric text throws NumberFormatException.
 */
fun String.formatDecimal(): String {
  return decimalFormat.format(this.toDouble())
}

fun String.formatTime(): String {
  // A 13-character value is read as milliseconds; any other length is read as seconds and
  // multiplied by 1000.
  if (this.length == 13) {
    val timeStampSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    val tsTwo = this.toLong()
    return timeStampSdf.format(Date(tsTwo))
  } else {
    val timeStampSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    val tsTwo = this.toLong() * 1000
    return timeStampSdf.format(Date(tsTwo))
  }
}

fun String.base64ToBitmap(): Bitmap? {
  var b: ByteArray
  var bitmap: Bitmap? = null
  try {
    val str = "," // 要分割的字符
    val spilt = this.split(str.toRegex()).dropLastWhile { it.isEmpty() }
                  .toTypedArray() // 拆分字符
    // Only the piece after the first comma is decoded. Input without a comma throws an index
    // error, which the catch turns into a null result.
    b = Base64.decode(spilt[1], Base64.DEFAULT)
    bitmap =
      BitmapFactory.decodeByteArray(b, 0, b.size)// 将b转化成bitmap
  } catch (e: Exception) {
    e.printStackTrace()
  }

  return bitmap
}
