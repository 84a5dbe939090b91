/*
 * Stores an alpha and applies it to the drawable in build.
 */
package io.github.evnevan.peach.drawable

import android.graphics.drawable.Drawable

/**
 * The drawable drawn with an alpha (0–255).
 */
class AlphaWrapper(private val drawable: Drawable) {
    private var alpha = 255

    fun setAlpha(alpha: Int) {
        this.alpha = alpha
    }

    /**
     * mutate keeps the alpha from spreading to drawables that share the same state, and the
     * mutated drawable is what gets returned.
     */
    fun build(): Drawable = drawable.mutate().apply { alpha = this@AlphaWrapper.alpha }
}
