/*
 * Shows a CommonLoadingDialog on the activity when loading starts and dismisses it, allowing state
 * loss, when loading ends; clearing the reference makes a repeated end call do nothing.
 */
package com.cyvilor.cmlive.common.dialog

import android.app.Activity
import com.cyvilor.cmlive.common.ext.showLoading
import app.rx.CallbackObserver
import lib.android.rx.subscriber.loading.ILoadingCallback

class LoadingDialogCallback : ILoadingCallback {
    private var loadingDialog: CommonLoadingDialog? = null

    override fun <T> onLoadingStart(activity: Activity, subscriber: CallbackObserver<T>) {
        loadingDialog = activity.showLoading()
    }

    override fun onLoadingEnd() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

}
