/*
 * Sets GradientDrawable values through the public setters on API 29 and up, and below that by
 * reflection into the drawable's mGradientState object. state, stateField and setStateField each
 * catch every exception, so a field that cannot be found makes the call do nothing instead of
 * throwing. A few setters always go through reflection, and a few always use public API.
 */
package io.github.evnevan.peach

import android.graphics.drawable.GradientDrawable
import android.os.Build

/**
 * GradientDrawable setters that older Android versions lack; those values are written into the
 * drawable's state, where the platform keeps them.
 */
object GradientDrawableCompat {

    /**
     * Reads the current stroke width from the state, 0 when it can't be read. It then calls
     * setStroke with that width and the new colour, so the width is kept.
     */
    fun setStrokeColor(drawable: GradientDrawable, color: Int) {
        val width = stateField(drawable, "mStrokeWidth") as? Int ?: 0
        drawable.setStroke(width, color)
    }

    fun setInnerRadius(drawable: GradientDrawable, radius: Int) {
        // Q is API 29, the level at which these setters are public.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) drawable.innerRadius = radius
        else setStateField(drawable, "mInnerRadius", radius)
    }

    fun setInnerRadiusRatio(drawable: GradientDrawable, ratio: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) drawable.innerRadiusRatio = ratio
        else setStateField(drawable, "mInnerRadiusRatio", ratio)
    }

    fun setThickness(drawable: GradientDrawable, thickness: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) drawable.thickness = thickness
        else setStateField(drawable, "mThickness", thickness)
    }

    fun setThicknessRatio(drawable: GradientDrawable, ratio: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) drawable.thicknessRatio = ratio
        else setStateField(drawable, "mThicknessRatio", ratio)
    }

    fun setUseLevelForShape(drawable: GradientDrawable, useLevel: Boolean) {
        // This always goes through reflection, whatever the API level.
        setStateField(drawable, "mUseLevelForShape", useLevel)
    }

    fun setGradientRadiusType(drawable: GradientDrawable, type: Int) {
        // This also always goes through reflection.
        setStateField(drawable, "mGradientRadiusType", type)
    }

    fun setGradientRadius(drawable: GradientDrawable, radius: Float) {
        // This and the setters below are thin wrappers over public API.
        drawable.gradientRadius = radius
    }

    fun setOrientation(drawable: GradientDrawable, orientation: GradientDrawable.Orientation) {
        drawable.orientation = orientation
    }

    fun setColors(drawable: GradientDrawable, colors: IntArray) {
        drawable.colors = colors
    }

    /**
     * The field is looked up again on every call; nothing is cached.
     */
    private fun state(drawable: GradientDrawable): Any? = try {
        GradientDrawable::class.java.getDeclaredField("mGradientState").apply { isAccessible = true }.get(drawable)
    } catch (e: Exception) {
        null
    }

    private fun stateField(drawable: GradientDrawable, name: String): Any? = try {
        // getDeclaredField looks only at the state object's own class, not at its superclasses.
        state(drawable)?.let { it.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(it) }
    } catch (e: Exception) {
        null
    }

    private fun setStateField(drawable: GradientDrawable, name: String, value: Any) {
        try {
            state(drawable)?.let { it.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(it, value) }
            // Asks the drawable to redraw with the new value. It also runs when the state could
            // not be read, but is skipped if setting the field threw.
            drawable.invalidateSelf()
        } catch (e: Exception) {
        }
    }
}
