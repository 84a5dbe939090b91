/*
 * Reports which vendor's Android build the device runs: MIUI and EMUI by whether a named system
 * property is non-empty, Flyme by the build display string, and the others by a case-insensitive
 * match on manufacturer or brand. Properties are read by reflection through the hidden
 * SystemProperties.get. Any failure or non-string result becomes an empty string, so the property
 * checks then answer false.
 */
package io.github.evnevan.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * Which vendor's Android the device runs, from the build's manufacturer, brand and system
 * properties.
 */
object RomUtils {

    fun isMiui(): Boolean = property("ro.miui.ui.version.name").isNotEmpty()

    /**
     * Exact match, so a version name such as V6.5 or V7 answers false.
     */
    fun isMiuiV6(): Boolean = property("ro.miui.ui.version.name") == "V6"

    fun isEmui(): Boolean = property("ro.build.version.emui").isNotEmpty()

    fun isFlyme(): Boolean = Build.DISPLAY.contains("flyme", ignoreCase = true)

    fun isOppo(): Boolean = vendorIs("oppo")

    fun isVivo(): Boolean = vendorIs("vivo")

    fun isSmartisan(): Boolean = vendorIs("smartisan")

    fun isSamsung(): Boolean = vendorIs("samsung")

    fun isGoogle(): Boolean = vendorIs("google")

    fun isLeEco(): Boolean = vendorIs("letv") || vendorIs("leeco")

    /**
     * Whether the device is a tablet, from the screen size class of its configuration.
     */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    private fun vendorIs(name: String): Boolean =
        Build.MANUFACTURER.equals(name, ignoreCase = true) || Build.BRAND.equals(name, ignoreCase = true)

    @SuppressLint("PrivateApi")
    private fun property(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
