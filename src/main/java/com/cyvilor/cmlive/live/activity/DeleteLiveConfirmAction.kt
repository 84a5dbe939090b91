/*
 * Handles a confirmed deletion: it deletes the live by id through the announce model, then on
 * success posts LiveActivityHolder and finishes the activity.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.bus.RxBus
import com.cyvilor.cmlive.common.utils.LogUtils

class DeleteLiveConfirmAction(private val listener: DeleteLiveClickListener) :
    Function0<Unit> {
    @Override
    override fun invoke() {
        // liveId.toInt() throws NumberFormatException before any request is made if liveId is not
        // a decimal integer.
        listener.initData.activity.mAnnounceManageModel2.deleteLive(
            listener.initData.activity,
            listener.liveId.toInt()
        ) {
            LogUtils.logError("网络请求删除成功")
            RxBus.getInstance().post(LiveActivityHolder())
            listener.initData.activity.finish()
        }
    }
}
