/*
 * Stores a newly created room's id, then updates the room and closes the screen.
 */
package com.cyvilor.cmlive.live.activity

import android.app.Activity
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean

internal class AddAnnounceCreateCallback(private val activity: AddAnnounceActivity) : (LiveRoomInfoBean) -> Unit {
    override fun invoke(it: LiveRoomInfoBean) {
        activity.apply {
            mLiveModel.roomId().value = it.id
            mLiveModel.updateLiveRoom(activity, mLiveModel.liveRoomParams()) {
                // The result, toast and finish all wait until updateLiveRoom invokes this block.
                setResult(Activity.RESULT_OK)
                showToast("创建成功")
                finish()
            }
        }
    }
}
