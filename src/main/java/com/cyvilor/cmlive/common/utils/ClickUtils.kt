/*
 * Forwards to ClickDebounceUtils to tell whether a tap on the view came too soon.
 */
package com.cyvilor.cmlive.common.utils

import android.view.View

object ClickUtils {
    fun isFastClick(view: View): Boolean = ClickDebounceUtils.isFastDoubleClick(view)
}
