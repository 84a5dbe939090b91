/*
 * Asks for confirmation before deleting a live and hands the confirm step to
 * DeleteLiveConfirmAction.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

class DeleteLiveClickListener(val initData: InitDataListener, val status: Int, val liveId: String) :
    View.OnClickListener {
    /**
     * 删除直播
     */
    override fun onClick(v: View?) {
        // Only status 3 appends the warning that neither the host nor users can watch the replay
        // afterwards.
        initData.activity.showConfirmDialog(
            "您确定删除直播吗？${(if (status == 3) "\n删除后您和用户看不了回放" else "")}",
            "删除 ",
            DeleteLiveConfirmAction(this),
            "取消",
            null
        )
    }
}
