/*
 * On click, subscribes to the model's replay request and lets BindResultHandler react to its
 * result.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.common.dialog.LoadingDialogCallback
import com.uber.autodispose.AutoDispose

/**
 * 查看回放：关闭当前页面并进入回放页面
 */
class TraceBackClickListener(val initData: InitDataListener) :
    View.OnClickListener {
    /**
     * The LoadingObserver setup lambda runs with the observer as its receiver, so this is the
     * observer whose callbacks BindResultHandler fills in.
     */
    @Override
    override fun onClick(v: View?) {
        // AutoDispose ties the subscription to the activity's scope provider, so it is disposed
        // when that scope ends.
        initData.activity.mAddAnnounceModel.traceBack()
            .`as`(
                AutoDispose.autoDisposable(
                    initData.activity.getMScopeProvider2()
                )
            )
            .subscribe(
                LoadingObserver(
                    initData.activity,
                    LoadingDialogCallback()
                ) { BindResultHandler(this@TraceBackClickListener).invoke(this) }
            )
    }
}
