/*
 * Collects a colour, a mask and a radius, then wraps the drawable as the content of a
 * RippleDrawable in build.
 */
package io.github.evnevan.peach.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build

/**
 * The drawable with a touch ripple of a colour over it, limited to a mask when one is given.
 */
class RippleWrapper(private val drawable: Drawable) {
    private var rippleColor = 0
    private var mask: Drawable? = null
    /**
     * -1 is the default, meaning no radius is set.
     */
    private var radius = -1

    fun setRippleColor(color: Int) {
        rippleColor = color
    }

    fun setMask(mask: Drawable?) {
        this.mask = mask
    }

    /**
     * -1 lets the ripple size itself to the bounds.
     */
    fun setRadius(radius: Int) {
        this.radius = radius
    }

    /**
     * One colour applies to every state, and colour 0 gives a transparent ripple.
     */
    fun build(): Drawable = RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, mask).apply {
        // The radius setter exists only from API 23 (M). On older versions, and for any negative
        // radius, the ripple keeps its default size.
        if (radius >= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) this.radius = this@RippleWrapper.radius
    }
}
