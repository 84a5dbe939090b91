/*
 * Declares the fluent setters of a drawable builder. Each setter returns DrawableBuilder so calls
 * chain and end in build. The inherited setShape returns only ShapeBuilder, so call it first in a
 * chain or the other setters will not chain after it.
 */
package io.github.evnevan.peach.builder

import android.graphics.drawable.Drawable

/**
 * Builds a drawable step by step; every setter returns the builder.
 */
interface DrawableBuilder : ShapeBuilder {
    fun setCornerBottomRight(radius: Int): DrawableBuilder
    fun setCircle(): DrawableBuilder
    fun setRadius(radius: Int): DrawableBuilder
    fun setLayerInset(inset: Int): DrawableBuilder
    fun setGradientType(type: Int): DrawableBuilder
    fun setGradientAngle(angle: Int): DrawableBuilder
    fun setStrokeColor(color: Int): DrawableBuilder
    fun setStrokeWidth(width: Int): DrawableBuilder
    fun setCornerTopLeft(radius: Int): DrawableBuilder
    fun setCornerTopRight(radius: Int): DrawableBuilder
    fun setCornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): DrawableBuilder
    fun setCornerBottomLeft(radius: Int): DrawableBuilder
    fun setLinearGradient(): DrawableBuilder
    fun setFillAlpha(alpha: Int): DrawableBuilder
    fun setAlpha(alpha: Int): DrawableBuilder
    fun useGradient(): DrawableBuilder
    fun setPressedColor(color: Int?): DrawableBuilder
    fun build(): Drawable
}
