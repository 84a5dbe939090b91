/*
 * Its one setter returns ShapeBuilder, not DrawableBuilder.
 */
package io.github.evnevan.peach.builder

/**
 * The shape step of a drawable builder (rectangle, oval, line or ring, as in GradientDrawable).
 */
interface ShapeBuilder {
    fun setShape(shape: Int): ShapeBuilder
}
