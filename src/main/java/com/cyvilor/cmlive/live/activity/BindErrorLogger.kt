/*
 * Serves as a Throwable callback that only writes the throwable's toString text through
 * LogUtils.logError.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.utils.LogUtils

object BindErrorLogger : Function1<Throwable, Unit> {

    @Override
    override fun invoke(it: Throwable) {
        logError(it)
    }

    fun logError(throwable: Throwable) {
        LogUtils.logError(throwable.toString())
    }
}
