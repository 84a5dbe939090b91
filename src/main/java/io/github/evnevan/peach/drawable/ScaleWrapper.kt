/*
 * Records scale settings and turns them into a new ScaleDrawable on each build.
 */
package io.github.evnevan.peach.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity

/**
 * The drawable scaled down by fractions of its width and height, placed by a gravity, at a level.
 */
class ScaleWrapper(private val drawable: Drawable) {
    /**
     * At the default 10000 nothing shrinks; at level 5000 a scaleWidth of 0.5 removes 25% of the
     * width, and at level 0 nothing is drawn.
     */
    private var level = 10000
    private var gravity = Gravity.CENTER
    private var scaleWidth = 0f
    private var scaleHeight = 0f

    fun setLevel(level: Int) {
        this.level = level
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setScaleWidth(scaleWidth: Float) {
        this.scaleWidth = scaleWidth
    }

    fun setScaleHeight(scaleHeight: Float) {
        this.scaleHeight = scaleHeight
    }

    fun build(): Drawable = ScaleDrawable(drawable, gravity, scaleWidth, scaleHeight).apply { level = this@ScaleWrapper.level }
}
