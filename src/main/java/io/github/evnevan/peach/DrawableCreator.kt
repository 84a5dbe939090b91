/*
 * Builds a drawable from chainable settings stored in a DrawableConfig plus optional per-state
 * fill and stroke colors. Setters only record values and return the same instance. build() picks a
 * form: before Lollipop, stroke state colors, or fill state colors without a gradient, yield a
 * state list of separate GradientDrawables; otherwise it makes one GradientDrawable whose fill and
 * stroke use ColorStateLists on Lollipop and later. configureShape gives every path the same
 * geometry. applyEffects then wraps the result in rotate and scale wrappers, an alpha wrapper, and
 * on Lollipop and later a ripple.
 */
package io.github.evnevan.peach

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.StateSet
import io.github.evnevan.peach.builder.DrawableBuilder
import io.github.evnevan.peach.builder.ShapeBuilder
import io.github.evnevan.peach.drawable.AlphaWrapper
import io.github.evnevan.peach.drawable.RippleWrapper
import io.github.evnevan.peach.drawable.RotateWrapper
import io.github.evnevan.peach.drawable.ScaleWrapper
import io.github.evnevan.peach.drawable.StateDrawableBuilder
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * A plain Int alias with no type checking, so any Int is accepted where StrokeLineCap appears.
 */
typealias StrokeLineCap = Int


class DrawableCreator : DrawableBuilder {

  /**
   * Null leaves this state out of the fill color list and out of the pre-Lollipop state drawables;
   * the other per-state colors follow the same rule.
   */
  private var normalColor: Int? = null

  private var pressedColor: Int? = null

  private var selectedColor: Int? = null

  private var normalStrokeColor: Int? = null

  private var pressedStrokeColor: Int? = null

  private var selectedStrokeColor: Int? = null

  /**
   * Used as the rotate wrapper's key in wrappers; only values above zero register it, and the key
   * decides its order against the scale wrapper.
   */
  private var rotateAngle = 0

  /**
   * Used as the scale wrapper's key in wrappers; only values above zero register it.
   */
  private var scaleFactor = 0

  /**
   * When non-null, build() skips construction and only applies the effect wrappers to this
   * drawable.
   */
  private var cachedDrawable: Drawable? = null

  private var config = DrawableConfig()

  /**
   * Applied in ascending key order. The map persists between build() calls, and an equal key
   * replaces the earlier entry, so equal rotate and scale keys keep only the scale wrapper.
   */
  private var wrappers = TreeMap<Int, ((Drawable) -> Drawable)>()

  /**
   * When set, this replaces config.rippleColor as the pressed color used to emulate a ripple
   * before Lollipop.
   */
  private var rippleColor: Int? = null

  init {
    AtomicInteger(1)
  }

  override fun setCornerBottomRight(radius: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.cornerBottomRight = radius
    // ktlint-enable max-line-length
  }

  override fun setCircle(): DrawableCreator = apply {
    // Relies on Int.MAX_VALUE exceeding any real size, so the corners round as far as the
    // drawable's bounds allow.
    setRadius(Int.MAX_VALUE)
  }

  override fun setRadius(radius: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.setRadius(radius)
    // ktlint-enable max-line-length
  }

  override fun setLayerInset(inset: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.layerInset = inset
    // ktlint-enable max-line-length
  }

  override fun setGradientType(type: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.gradientType = type
    // ktlint-enable max-line-length
  }

  override fun setShape(shape: Int): ShapeBuilder = apply {
    config.shape = shape
  }

  override fun setGradientAngle(angle: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.gradientAngle = angle
    // ktlint-enable max-line-length
  }

  override fun setStrokeColor(color: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.strokeColor = color
    // ktlint-enable max-line-length
  }

  override fun setStrokeWidth(width: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.strokeWidth = width
    // ktlint-enable max-line-length
  }

  override fun setCornerTopLeft(radius: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.cornerTopLeft = radius
    // ktlint-enable max-line-length
  }

  override fun setCornerTopRight(radius: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.cornerTopRight = radius
    // ktlint-enable max-line-length
  }

  override fun setCornerRadii( topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int): DrawableCreator = apply {
    // Each setter writes a separate corner field, so the call order does not matter.
    setCornerTopLeft(topLeft)
    setCornerTopRight(topRight)
    setCornerBottomRight(bottomRight)
    setCornerBottomLeft(bottomLeft)
  }

  override fun setCornerBottomLeft(radius: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.cornerBottomLeft = radius
    // ktlint-enable max-line-length
  }

  override fun setLinearGradient(): DrawableCreator = apply {
    // Only records the type; configureShape reads it only if useGradient() has been called.
    setGradientType(GradientDrawable.LINEAR_GRADIENT)
  }

  override fun setFillAlpha(alpha: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.fillAlpha = alpha
    // ktlint-enable max-line-length
  }

  override fun setAlpha(alpha: Int): DrawableCreator = apply {
    // ktlint-disable max-line-length
    config.alpha = alpha
    // ktlint-enable max-line-length
  }

  override fun useGradient(): DrawableCreator = apply {
    config.useGradient = true
  }

  /**
   * State Colors
   */

  override fun setPressedColor(color: Int?): DrawableCreator = apply {
    pressedColor = color
  }

  /**
   * Build Drawable
   */

  override fun build(): Drawable {
    cachedDrawable?.let { return applyEffects(it) }

    // before Lollipop the ripple is emulated by the pressed color
    if (useRipple()) {
      // The pressed color has to be set before needsLayerCompat() runs, because that check looks
      // at pressedColor.
      rippleColor?.let {
        setPressedColor(it)
      } ?: setPressedColor(config.rippleColor)
    }

    // Pre-Lollipop GradientDrawable takes only single colors, so per-state colors need one
    // drawable per state.
    val baseDrawable = if (needsLayerCompat()) {
      // A state drawable is null when neither its fill nor its stroke color is set, while the
      // default drawable is always built from config alone.
      StateDrawableBuilder().apply {
        setPressedDrawable(createPressedDrawable())
        setNormalDrawable(createNormalDrawable())
        setSelectedDrawable(createSelectedDrawable())
        setDefaultDrawable(createDefaultDrawable())
      }.build()
    } else {
      GradientDrawable().also { configureShape(it) }
    }

    return applyEffects(baseDrawable)
  }

  /**
   * Runs on every build(), including the cached path, so wrappers registered in one call stay in
   * the map for later calls.
   */
  private fun applyEffects(source: Drawable): Drawable {
    if (rotateAngle > 0) {
      wrappers[rotateAngle] = ::wrapRotateIfNeeded
    }
    if (scaleFactor > 0) {
      wrappers[scaleFactor] = ::wrapScaleIfNeeded
    }

    // With scaleFactor 45 and rotateAngle 90, keys iterate 45 then 90, so the scale wrapper wraps
    // source and the rotate wrapper wraps that result.
    val result = wrappers.values.fold(source) { acc, wrapper -> wrapper(acc) }

    val alphaDrawable = if (config.useAlphaWrapper) {
      AlphaWrapper(result).apply {
        setAlpha(config.wrapperAlpha)
      }.build()
    } else result

    // The ripple is applied last, so it sits outermost, around the alpha, rotate and scale layers.
    return if (isAtLeastLollipop() && config.useRipple) {
      RippleWrapper(alphaDrawable).apply {
        setRippleColor(config.rippleColor)
        setMask(config.rippleMask)
        setRadius(config.rippleRadius)
      }.build()
    } else alphaDrawable
  }

  private fun createDefaultDrawable(): Drawable {
    return GradientDrawable().also { configureShape(it) }
  }

  private fun createNormalDrawable(): Drawable? {
    if (normalColor == null && normalStrokeColor == null) {
      return null
    }
    // configureShape runs first and sets the shared fill and stroke, then the state colors
    // overwrite them. Pressed and selected drawables follow the same order.
    return GradientDrawable().also {
      configureShape(it)
      normalColor?.let { c -> it.setColor(c) }
      normalStrokeColor?.let { s -> GradientDrawableCompat.setStrokeColor(it, s) }
    }
  }

  private fun createPressedDrawable(): Drawable? {
    if (pressedColor == null && pressedStrokeColor == null) {
      return null
    }
    return GradientDrawable().also {
      configureShape(it)
      pressedColor?.let { color -> it.setColor(color) }
      pressedStrokeColor?.let { color -> GradientDrawableCompat.setStrokeColor(it, color) }
    }
  }

  private fun createSelectedDrawable(): Drawable? {
    if (selectedColor == null && selectedStrokeColor == null) {
      return null
    }

    return GradientDrawable().also {
      configureShape(it)
      selectedColor?.let { color -> it.setColor(color) }
      selectedStrokeColor?.let { color -> GradientDrawableCompat.setStrokeColor(it, color) }
    }
  }

  /**
   * An explicit config.solidColorStateList wins outright. Otherwise, with pressedColor RED and
   * selectedColor BLUE, states become pressed, selected, wildcard and colors RED, BLUE,
   * solidColor. ColorStateList takes the first match, so a pressed and selected view shows RED.
   */
  private fun createFillColorStates(): ColorStateList {
    return config.solidColorStateList ?: run {
      val states = mutableListOf<IntArray>()
      val colors = mutableListOf<Int>()

      pressedColor?.let {
        states += intArrayOf(android.R.attr.state_pressed)
        colors += it
      }

      normalColor?.let {
        states += intArrayOf(-android.R.attr.state_enabled)
        colors += it
      }

      selectedColor?.let {
        states += intArrayOf(android.R.attr.state_selected)
        colors += it
      }

      // The wildcard matches every state, so it must come last or it would hide the entries before
      // it.
      states += StateSet.WILD_CARD
      colors += config.solidColor
      ColorStateList(states.toTypedArray(), colors.toIntArray())
    }
  }

  private fun createStrokeColorStates(): ColorStateList {
    // Mirrors the fill list for strokes, with config.strokeColor as the fallback color under the
    // wildcard.
    return config.strokeColorStateList ?: run {
      val states = mutableListOf<IntArray>()
      val colors = mutableListOf<Int>()

      pressedStrokeColor?.let {
        states += intArrayOf(android.R.attr.state_pressed)
        colors += it
      }

      normalStrokeColor?.let {
        states += intArrayOf(android.R.attr.state_enabled)
        colors += it
      }

      selectedStrokeColor?.let {
        states += intArrayOf(android.R.attr.state_selected)
        colors += it
      }

      states += StateSet.WILD_CARD
      colors += config.strokeColor

      ColorStateList(states.toTypedArray(), colors.toIntArray())
    }
  }

  /**
   * Only consulted by needsLayerCompat, where fill state colors count only when no gradient is
   * used.
   */
  private fun hasFillStateColors(): Boolean {
    return pressedColor != null ||
        normalColor != null ||
        selectedColor != null
  }

  private fun hasStrokeStateColors(): Boolean {
    return pressedStrokeColor != null ||
        normalStrokeColor != null ||
        selectedStrokeColor != null
  }

  /**
   * Shared by the single drawable and every state drawable, so all of them get the same shape,
   * corners, size and stroke settings.
   */
  private fun configureShape(drawable: GradientDrawable) {
    drawable.shape = config.shape
    // Inner radius, thickness and level settings apply only to rings and are skipped for every
    // other shape.
    if (config.shape == GradientDrawable.RING) {
      GradientDrawableCompat.setInnerRadius(drawable, config.innerRadius)
      GradientDrawableCompat.setInnerRadiusRatio(drawable, config.innerRadiusRatio)
      GradientDrawableCompat.setThickness(drawable, config.thickness)
      GradientDrawableCompat.setThicknessRatio(drawable, config.thicknessRatio)
      GradientDrawableCompat.setUseLevelForShape(drawable, config.useLevelForShape)
    }
    drawable.cornerRadii = config.cornerRadii()
    // A gradient replaces the fill color entirely, so fill state colors have no effect when
    // useGradient is set.
    if (config.useGradient) {
      drawable.gradientType = config.gradientType
      GradientDrawableCompat.setGradientRadiusType(drawable, config.gradientRadiusType)
      GradientDrawableCompat.setGradientRadius(drawable, config.gradientRadius)
      drawable.setGradientCenter(config.gradientCenterX, config.gradientCenterY)
      GradientDrawableCompat.setOrientation(drawable, config.gradientOrientation())
      GradientDrawableCompat.setColors(drawable, config.gradientColors())
      drawable.useLevel = config.useLevel
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // On Lollipop and later the fill takes a ColorStateList, which is why no state drawables
        // are needed there.
        drawable.setColor(createFillColorStates())
      } else {
        drawable.setColor(config.solidColor)
      }
    }
    drawable.setSize(config.width, config.height)
    // The stroke follows the same split: a state list on Lollipop and later, a single
    // config.strokeColor before.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val strokeColor = createStrokeColorStates()
      drawable.setStroke(config.strokeWidth, strokeColor, config.strokeDashWidth, config.strokeDashGap)
    } else {
      drawable.setStroke(config.strokeWidth, config.strokeColor, config.strokeDashWidth, config.strokeDashGap)
    }
  }

  private fun needsLayerCompat(): Boolean {
    // Before Lollipop, a pressedColor alone without a gradient gives true. With useGradient set
    // and only fill colors, the result is false, because the gradient ignores those colors.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && (hasStrokeStateColors() || !config.useGradient && hasFillStateColors())
  }

  private fun useRipple(): Boolean {
    // Emulation is only needed before Lollipop; later versions get a real ripple in applyEffects.
    return config.useRipple && !isAtLeastLollipop()
  }

  private fun isAtLeastLollipop(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
  }

  private fun needsRotation(): Boolean {
    // A centered pivot with both angles at 0 is a no-op rotation, so the wrapper is skipped even
    // when useRotate is set.
    return config.useRotate && !(config.rotatePivotX == 0.5F && config.rotatePivotY == 0.5F && config.rotateFromDegrees == 0F && config.rotateToDegrees == 0F)
  }

  private fun wrapRotateIfNeeded(drawable: Drawable): Drawable {
    // Returns the input unchanged, so folding over wrappers is harmless when rotation is not
    // needed.
    if (!needsRotation()) {
      return drawable
    }
    return RotateWrapper(drawable).apply {
      setPivotX(config.rotatePivotX)
      setPivotY(config.rotatePivotY)
      setFromDegrees(config.rotateFromDegrees)
      setToDegrees(config.rotateToDegrees)
    }.build()
  }

  private fun needsScale(): Boolean {
    return config.useScale
  }

  private fun wrapScaleIfNeeded(drawable: Drawable): Drawable {
    // As with rotation, the drawable passes through unchanged unless config.useScale is set.
    if (!needsScale()) {
      return drawable
    }
    return ScaleWrapper(drawable).apply {
      setLevel(config.scaleLevel)
      setGravity(config.scaleGravity)
      setScaleWidth(config.scaleWidth)
      setScaleHeight(config.scaleHeight)
    }.build()
  }

}
