/*
 * A mutable set of settings with three helpers that convert stored fields into the forms
 * GradientDrawable takes: per-corner radii, a colour array and an orientation. Values are stored
 * exactly as given, with no range checks.
 */
package io.github.evnevan.peach

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity

/**
 * Everything a [DrawableCreator] draws from: shape, corners, fill, stroke, gradient and the
 * wrappers (alpha, ripple, rotate, scale). Defaults are those of a plain GradientDrawable.
 */
class DrawableConfig {
    var shape: Int = GradientDrawable.RECTANGLE
    /**
     * Width and height of -1 mean no size is set.
     */
    var width: Int = -1
    var height: Int = -1
    /**
     * alpha and fillAlpha run from 0 to 255, where 255 is opaque.
     */
    var alpha: Int = 255
    var fillAlpha: Int = 255
    var layerInset: Int = 0

    /**
     * Corner radii are in pixels, one per corner; setRadius writes all four at once.
     */
    var cornerTopLeft: Int = 0
    var cornerTopRight: Int = 0
    var cornerBottomRight: Int = 0
    var cornerBottomLeft: Int = 0

    var solidColor: Int = 0
    var solidColorStateList: ColorStateList? = null
    var strokeWidth: Int = 0
    var strokeColor: Int = 0
    var strokeColorStateList: ColorStateList? = null
    /**
     * A dash width of 0 draws a solid stroke.
     */
    var strokeDashWidth: Float = 0f
    var strokeDashGap: Float = 0f

    /**
     * An innerRadius of -1 means the ring's inner radius comes from the ratio as width /
     * innerRadiusRatio, e.g. width 90 with ratio 3 gives 30.
     */
    var innerRadius: Int = -1
    var innerRadiusRatio: Float = 3f
    /**
     * A thickness of -1 means the ring's thickness comes from width / thicknessRatio, e.g. width
     * 90 with ratio 9 gives 10.
     */
    var thickness: Int = -1
    var thicknessRatio: Float = 9f
    var useLevelForShape: Boolean = true
    var useLevel: Boolean = false

    var useGradient: Boolean = false
    var gradientType: Int = GradientDrawable.LINEAR_GRADIENT
    var gradientAngle: Int = 0
    /**
     * The gradient centre is given as fractions of the bounds, and 0.5 is the middle.
     */
    var gradientCenterX: Float = 0.5f
    var gradientCenterY: Float = 0.5f
    var gradientRadius: Float = 0f
    var gradientRadiusType: Int = 0
    var startColor: Int = 0
    /**
     * A null centre colour gives a two-colour gradient; see gradientColors.
     */
    var centerColor: Int? = null
    var endColor: Int = 0

    var useAlphaWrapper: Boolean = false
    /**
     * 255 leaves the drawable fully opaque.
     */
    var wrapperAlpha: Int = 255

    var useRipple: Boolean = false
    var rippleColor: Int = 0
    var rippleMask: Drawable? = null
    /**
     * -1 is the value RippleWrapper treats as letting the ripple size itself.
     */
    var rippleRadius: Int = -1

    var useRotate: Boolean = false
    var rotatePivotX: Float = 0.5f
    var rotatePivotY: Float = 0.5f
    var rotateFromDegrees: Float = 0f
    var rotateToDegrees: Float = 0f

    var useScale: Boolean = false
    /**
     * 10000 is the full drawable level, at which a scaled drawable is drawn at full size.
     */
    var scaleLevel: Int = 10000
    var scaleGravity: Int = Gravity.CENTER
    var scaleWidth: Float = 0f
    var scaleHeight: Float = 0f

    /**
     * Sets all four corners to the same radius.
     */
    fun setRadius(radius: Int) {
        cornerTopLeft = radius
        cornerTopRight = radius
        cornerBottomRight = radius
        cornerBottomLeft = radius
    }

    /**
     * The eight radii GradientDrawable takes: x and y of top-left, top-right, bottom-right,
     * bottom-left.
     */
    fun cornerRadii(): FloatArray = floatArrayOf(
        cornerTopLeft.toFloat(), cornerTopLeft.toFloat(),
        cornerTopRight.toFloat(), cornerTopRight.toFloat(),
        cornerBottomRight.toFloat(), cornerBottomRight.toFloat(),
        cornerBottomLeft.toFloat(), cornerBottomLeft.toFloat()
    )

    /**
     * A centre colour, when set, goes between start and end, giving [start, centre, end];
     * otherwise the array is [start, end].
     */
    fun gradientColors(): IntArray =
        centerColor?.let { intArrayOf(startColor, it, endColor) } ?: intArrayOf(startColor, endColor)

    /**
     * The angle as in a shape's XML gradient: 0 runs left to right, 90 bottom to top.
     */
    fun gradientOrientation(): GradientDrawable.Orientation = when (((gradientAngle % 360) + 360) % 360) {
        // The angle is first normalised into 0–359, so -90 becomes 270 (TOP_BOTTOM) and 405
        // becomes 45. Any angle that is not a multiple of 45 falls back to LEFT_RIGHT.
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}
