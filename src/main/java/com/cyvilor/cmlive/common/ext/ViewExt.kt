/*
 * View helpers that draw a view into a bitmap, hide the soft keyboard and apply size or style
 * spans to part of a TextView's text.
 */
package com.cyvilor.cmlive.common.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

// 快速截图
fun View.screenShot(): Bitmap? {
    // Before layout, width or height is 0, and createBitmap throws IllegalArgumentException.
    val bitmap = Bitmap.createBitmap(this.width,this.height,Bitmap.Config.ARGB_8888)
    this.draw(Canvas(bitmap))
    return bitmap
}

fun EditText.hideKeyboard(){
  // A view that is not attached has no token, so nothing is hidden.
  val iBinder = this.windowToken ?: return
  (this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * size is in pixels. style takes Typeface constants, and NORMAL (0) is skipped. start and end must
 * lie within the text.
 */
fun TextView.spanString(size:Int =0,style:Int =0,start:Int,end:Int){
  val string = SpannableString(this.text)
  if(size > 0){
    string.setSpan(AbsoluteSizeSpan(size),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
  }
  if(style>0){
    string.setSpan(StyleSpan(style),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  }
  this.text = string
}
