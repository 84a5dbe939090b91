/*
 * Holds only two switches. The owning view forwards its setEnabled and setPressed calls, and the
 * helper writes the view's alpha from fixed levels. The view is passed on every call; the
 * constructor argument is not stored.
 */
package io.github.evnevan.fast4android.core.alpha

import android.view.View

/**
 * Dims a view while it is pressed and while it is disabled (each can be switched off).
 */
class AlphaStateHelper(view: View) {

    private var changeWhenPress = true
    private var changeWhenDisable = true

    fun setWhenPress(changeWhenPress: Boolean) {
        this.changeWhenPress = changeWhenPress
    }

    fun setWhenDisable(changeWhenDisable: Boolean) {
        this.changeWhenDisable = changeWhenDisable
    }

    fun applyPressed(view: View, pressed: Boolean) {
        // Press changes apply only while the view is enabled, so a disabled view keeps its
        // disabled alpha when pressed.
        if (changeWhenPress && view.isEnabled) {
            view.alpha = if (pressed) PRESSED_ALPHA else NORMAL_ALPHA
        }
    }

    fun applyEnabled(view: View, enabled: Boolean) {
        // Runs even when press dimming is off. Re-enabling sets alpha back to 1, which also ends
        // any pressed dimming.
        if (changeWhenDisable) {
            view.alpha = if (enabled) NORMAL_ALPHA else DISABLED_ALPHA
        }
    }

    /**
     * Pressed and disabled both use half alpha, so the two states look the same.
     */
    private companion object {
        const val NORMAL_ALPHA = 1f
        const val PRESSED_ALPHA = 0.5f
        const val DISABLED_ALPHA = 0.5f
    }
}
