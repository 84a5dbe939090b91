/*
 * Behaves like OptionalActionClickListener: it runs the action on click, or does nothing when the
 * action is null.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

internal class OptionalActionClickListenerAlt(private val action: (() -> Unit)?) : View.OnClickListener{
    override fun onClick(v: View?) {
        action?.invoke()
    }
}
