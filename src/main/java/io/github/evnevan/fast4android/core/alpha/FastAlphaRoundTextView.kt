/*
 * A text view that sets a rounded background from its attributes and dims itself when pressed or
 * disabled, through an AlphaStateHelper. Both dimming switches can be turned off. The helper is
 * nullable, so every forwarding call skips it until init has created it.
 */
package io.github.evnevan.fast4android.core.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView with a generated rounded background whose alpha changes when pressed or disabled.
 */
open class FastAlphaRoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null while TextView's constructor runs, which may already call setEnabled.
     */
    private var alphaHelper: AlphaStateHelper? = null

    /**
     * init runs after AppCompatTextView's constructor, so setEnabled or setPressed calls made
     * during that constructor skip the helper.
     */
    init {
        RoundDrawableFactory().create(context, attrs, defStyleAttr)?.build()?.let { background = it }
        // Applies the current enabled state once, which catches a disabled state set before the
        // helper existed.
        alphaHelper = AlphaStateHelper(this).apply { applyEnabled(this@FastAlphaRoundTextView, isEnabled) }
    }

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaHelper?.setWhenDisable(changeAlphaWhenDisable)
    }

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaHelper?.setWhenPress(changeAlphaWhenPress)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The ?. call leaves the alpha alone while the helper is still unset.
        alphaHelper?.applyEnabled(this, enabled)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        // The helper checks isEnabled, which super has already updated at this point.
        alphaHelper?.applyPressed(this, pressed)
    }
}
