/*
 * A Glide bitmap transformation. It copies the image onto a pooled bitmap of the same size, then
 * strokes a rectangle inset by half the border width so the whole stroke stays inside the edges.
 * Width and color form its cache key, equality and hash, so images with different borders are
 * cached apart.
 */
package com.cyvilor.cmlive.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws a border [borderWidth] pixels wide in [borderColor] along the edges of the image.
 */
class BorderTransformation(private val borderWidth: Int, @ColorInt private val borderColor: Int) :
    BitmapTransformation() {

    constructor(context: Context, borderWidth: Int, @ColorInt borderColor: Int) : this(borderWidth, borderColor)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source's size rather than outWidth and outHeight.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = borderColor
        }
        // A stroke is centred on its path. With width 4, the rectangle runs from 2 to size - 2 and
        // paints pixels 0 to 4 at each edge.
        val half = borderWidth / 2f
        canvas.drawRect(half, half, result.width - half, result.height - half, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The ID prefix keeps this key apart from those of other transformations with the same
        // numbers.
        messageDigest.update("$ID$borderWidth/$borderColor".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = (ID + borderWidth + "/" + borderColor).hashCode()

    private companion object {
        const val ID = "com.cyvilor.cmlive.common.widget.BorderTransformation"
    }
}
