/*
 * On click, creates a room from the announce model's current content and title.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

class SubmitAnnounceClickListener(val initData: InitDataListener, val liveType: String) :
    View.OnClickListener {
    @Override
    override fun onClick(v: View?) {
        val content = initData.activity.mAddAnnounceModel.mLiveContent.value
        // A null content or title makes the click do nothing, and a non-numeric liveType makes
        // toInt throw.
        if (content != null) {
            val title = initData.activity.mAddAnnounceModel.mLiveTitle.value
            if (title != null) {
                initData.activity.createRoom(content, title, liveType.toInt())
            }
        }
    }
}
