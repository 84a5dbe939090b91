/*
 * Records rotation settings through setters and copies them into a new RotateDrawable on each
 * build, so later setter calls affect only later builds.
 */
package io.github.evnevan.peach.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

/**
 * The drawable turned about a pivot (fractions of its size) from one angle to another as its
 * level goes from 0 to 10000.
 */
class RotateWrapper(private val drawable: Drawable) {
    private var pivotX = 0.5f
    private var pivotY = 0.5f
    private var fromDegrees = 0f
    private var toDegrees = 0f

    fun setPivotX(pivotX: Float) {
        this.pivotX = pivotX
    }

    fun setPivotY(pivotY: Float) {
        this.pivotY = pivotY
    }

    fun setFromDegrees(degrees: Float) {
        fromDegrees = degrees
    }

    fun setToDegrees(degrees: Float) {
        toDegrees = degrees
    }

    /**
     * Pivots are relative, so 0.5 is the middle; from 0 to 180 degrees, level 5000 draws at 90,
     * and a fresh level of 0 draws at fromDegrees.
     */
    fun build(): Drawable = RotateDrawable().apply {
        drawable = this@RotateWrapper.drawable
        isPivotXRelative = true
        isPivotYRelative = true
        pivotX = this@RotateWrapper.pivotX
        pivotY = this@RotateWrapper.pivotY
        fromDegrees = this@RotateWrapper.fromDegrees
        toDegrees = this@RotateWrapper.toDegrees
    }
}
