/*
 * Reads the evnevan_FastRound attributes into a Builder, and the Builder turns them into a
 * GradientDrawable. The views call create and then build in their constructors and use the result
 * as their background.
 */
package io.github.evnevan.fast4android.core.alpha

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import io.github.evnevan.fast4android.R

/**
 * Makes a view's rounded background from its attributes (background colour or colour list,
 * border colour and width, corner radius); none of them given means no background is made.
 */
class RoundDrawableFactory {

    /**
     * defStyleAttr lets a theme style supply the attributes. indexCount counts only attributes
     * that resolve to a value, so a view with none of them gets null and keeps its background.
     */
    fun create(context: Context, attrs: AttributeSet?, defStyleAttr: Int): Builder? {
        val a = context.obtainStyledAttributes(attrs, R.styleable.evnevan_FastRound, defStyleAttr, 0)
        try {
            if (a.indexCount == 0) return null
            return Builder(
                a.getColorStateList(R.styleable.evnevan_FastRound_evnevan_backgroundColor),
                a.getColorStateList(R.styleable.evnevan_FastRound_evnevan_borderColor),
                a.getDimensionPixelSize(R.styleable.evnevan_FastRound_evnevan_borderWidth, 0),
                a.getDimensionPixelSize(R.styleable.evnevan_FastRound_evnevan_radius, 0)
            )
        } finally {
            // finally recycles the TypedArray on both return paths, including the early return of
            // null.
            a.recycle()
        }
    }

    class Builder(
        private val color: ColorStateList?,
        private val borderColor: ColorStateList?,
        private val borderWidth: Int,
        private val radius: Int
    ) {
        fun build(): Drawable = GradientDrawable().apply {
            // Without a background colour the fill is colour 0, which is fully transparent.
            setColor(color ?: ColorStateList.valueOf(0))
            // The stroke is added only for a positive width. Without a border colour it is
            // transparent.
            if (borderWidth > 0) setStroke(borderWidth, borderColor ?: ColorStateList.valueOf(0))
            // A single radius applies to all four corners, and 0 gives square corners.
            cornerRadius = radius.toFloat()
        }
    }
}
