/*
 * Stores the application Context globally; setContext must run before CONTEXT is read, or the
 * lateinit access throws.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
    lateinit var CONTEXT: Context

    fun setContext(applicationContext: Context) {
        CONTEXT = applicationContext.applicationContext
    }
}
