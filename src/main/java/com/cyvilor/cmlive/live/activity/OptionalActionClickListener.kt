/*
 * Runs the supplied action on click, and does nothing when the action is null.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

internal class OptionalActionClickListener(private val action: (() -> Unit)?) : View.OnClickListener{
    override fun onClick(v: View?) {
        action?.invoke()
    }
}
