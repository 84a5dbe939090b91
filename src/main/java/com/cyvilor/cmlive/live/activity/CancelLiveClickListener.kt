/*
 * Shows a confirmation dialog for cancelling the live; its confirm button runs
 * CancelLiveConfirmAction, which reads initData and liveId from this listener.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

class CancelLiveClickListener(val initData: InitDataListener, val liveId: String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        initData.activity.showConfirmDialog(
            "您确定取消直播吗？\n多多直播有助于店铺销量",
            "取消直播 ",
            CancelLiveConfirmAction(this),
            "暂不取消",
            null
        )
    }
}
