/*
 * Draws a wrapped drawable flipped about the canvas centre: left-to-right for any orientation
 * other than vertical, and top-to-bottom for vertical. Alpha, colour filter, level, opacity and
 * intrinsic size are all passed through to the wrapped drawable.
 */
package io.github.evnevan.peach.mirror

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MirrorDrawable(private val drawable: Drawable, @RecyclerView.Orientation private val orientation: Int) :
    Drawable() {
    override fun draw(canvas: Canvas) {
        // The save count is kept so that the flip can be undone at the end and does not affect
        // later drawing on the same canvas.
        val count = canvas.save()
        if (orientation != LinearLayoutManager.VERTICAL) {
            // Scaling by -1 around the centre keeps the image in place. For example, on a
            // 100px-wide canvas, x=10 maps to x=90.
            canvas.scale(-1f, 1f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
        } else {
            canvas.scale(1f, -1f, (canvas.width / 2).toFloat(), (canvas.height / 2).toFloat())
        }
        // The bounds are reset on every draw, so the wrapped drawable fills the whole canvas,
        // whatever bounds this drawable was given.
        drawable.bounds = Rect(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = drawable.opacity

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun onLevelChange(level: Int): Boolean {
        drawable.level = level
        invalidateSelf()
        return true
    }

    companion object
}
