/*
 * Reads the installed version name of the app's own package, and starts an activity of a reified
 * type with the extras packed into a Bundle.
 */
package com.cyvilor.cmlive.common.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

// Named apart on the JVM from getVersionName(context) below, which would have the same signature.
@get:JvmName("versionNameOf")
val Context.versionName: String
    get() {
        val packageManager = this.applicationContext.packageManager;

        // Returns the versionName from the installed package info; asking for this app's own
        // package means the lookup has a package to find.
        return packageManager.getPackageInfo(packageName, 0).versionName;
    }

fun getVersionName(context: Context): String = context.versionName

/**
 * Each pair becomes a Bundle entry through bundleOf, which throws for a value type a Bundle cannot
 * hold. For example, "id" to 5 stores int 5.
 */
inline fun <reified A : Activity> Context.runActivity(vararg extras: Pair<String, Any?>) {
    startActivity(Intent(this, A::class.java).putExtras(bundleOf(*extras)))
}

/**
 * Uses requireContext, so it throws if the fragment is not attached.
 */
inline fun <reified A : Activity> Fragment.runActivity(vararg extras: Pair<String, Any?>) {
    requireContext().runActivity<A>(*extras)
}
