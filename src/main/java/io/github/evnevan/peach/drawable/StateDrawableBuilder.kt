/*
 * Collects up to four optional drawables and adds them to a new StateListDrawable in a fixed order
 * on each build.
 */
package io.github.evnevan.peach.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * A StateListDrawable of a pressed, a normal (enabled), a selected and a default drawable;
 * states without a drawable are left out.
 */
class StateDrawableBuilder {
    private var pressed: Drawable? = null
    private var normal: Drawable? = null
    private var selected: Drawable? = null
    private var default: Drawable? = null

    fun setPressedDrawable(drawable: Drawable?) {
        pressed = drawable
    }

    fun setNormalDrawable(drawable: Drawable?) {
        normal = drawable
    }

    fun setSelectedDrawable(drawable: Drawable?) {
        selected = drawable
    }

    fun setDefaultDrawable(drawable: Drawable?) {
        default = drawable
    }

    /**
     * StateListDrawable picks the first entry whose states match, so order decides: a pressed
     * enabled view gets the pressed drawable, an enabled idle one the normal drawable, and the
     * empty state set, which matches anything, catches the rest.
     */
    fun build(): Drawable = StateListDrawable().apply {
        pressed?.let { addState(intArrayOf(android.R.attr.state_pressed), it) }
        selected?.let { addState(intArrayOf(android.R.attr.state_selected), it) }
        normal?.let { addState(intArrayOf(android.R.attr.state_enabled), it) }
        default?.let { addState(intArrayOf(), it) }
    }
}
