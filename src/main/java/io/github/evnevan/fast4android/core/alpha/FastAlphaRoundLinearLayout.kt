/*
 * Forwards each enabled and pressed change to an AlphaStateHelper after the platform handles it.
 * At construction it sets a background from RoundDrawableFactory when any of the rounded
 * attributes are given.
 */
package io.github.evnevan.fast4android.core.alpha

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout with a generated rounded background whose alpha changes when pressed or disabled.
 */
open class FastAlphaRoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val alphaHelper = AlphaStateHelper(this)

    init {
        // When none of the rounded attributes are present, the background from the view's own
        // attributes is kept.
        RoundDrawableFactory().create(context, attrs, defStyleAttr)?.build()?.let { background = it }
        // A view inflated as disabled starts at the disabled alpha.
        alphaHelper.applyEnabled(this, isEnabled)
    }

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaHelper.setWhenPress(changeAlphaWhenPress)
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs first, then the helper sets the alpha for the new state.
        super.setEnabled(enabled)
        alphaHelper.applyEnabled(this, enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The helper reads isEnabled here, so a disabled view is left at its dim alpha.
        alphaHelper.applyPressed(this, pressed)
    }
}
