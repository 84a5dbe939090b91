/*
 * Sets the status bar color and switches its icons between dark and light by editing the decor
 * view's system UI flags.
 */
package com.cyvilor.cmlive.common.utils

import android.app.Activity
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarUtil {

    fun setStatusBarColor(activity: Activity, color: Int) {
        // The window must draw the system bar backgrounds before statusBarColor takes effect.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color
    }

    /** Dark status-bar icons and text, for a light background. */
    fun setLightMode(activity: Activity, light: Boolean) = setStatusBarDarkFont(activity.window, light)

    fun setLightStatusBar(activity: Activity, light: Boolean) = setStatusBarDarkFont(activity.window, light)

    fun setStatusBarDarkFont(window: Window, dark: Boolean) {
        val decorView = window.decorView
        val flags = decorView.systemUiVisibility
        // Only the light-status-bar bit is set or cleared; the other flags already on the decor
        // view are kept.
        decorView.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
