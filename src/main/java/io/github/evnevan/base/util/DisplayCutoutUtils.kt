/*
 * Tells whether the platform can report a display cutout, judged from the API level alone.
 */
package io.github.evnevan.base.util

import android.os.Build

object DisplayCutoutUtils {

    /**
     * Whether the system can report a display cutout (Android 9 and later); whether this screen
     * has one is known once a window is attached.
     */
    fun hasDisplayCutout(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
