/*
 * Turns the announcement screen into a read-only detail view and wires its bottom buttons by
 * status code. Inputs and switches are locked, the create bar is hidden and the function bar is
 * shown. Labels, click listeners and the start button's look are then chosen per status. Every
 * listener and observer created here gets this same object and acts through it. Loading starts
 * only once all of them are attached.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvilor.cmlive.R

internal class AddAnnounceStatusAction(override val activity: AddAnnounceActivity) : (Int, String) -> Unit, InitDataListener {
    override fun invoke(status: Int, announceId: String) {
        activity.apply {
            activity.findViewById<TextView>(R.id.tvTitle).text = "预告详情"
            activity.findViewById<EditText>(R.id.etLiveTitle).isEnabled = false
            activity.findViewById<EditText>(R.id.etLiveIntroduce).isEnabled = false
            activity.findViewById<CheckBox>(R.id.swPush).isActivated = false
            activity.findViewById<CheckBox>(R.id.swPush).isEnabled = false
            activity.findViewById<CheckBox>(R.id.swTuijianPingTai).isActivated = false
            activity.findViewById<CheckBox>(R.id.swTuijianPingTai).isEnabled = false
            activity.findViewById<LinearLayout>(R.id.llCreateAnnounce).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.llFunctionContainer).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tvLiveFunction).visibility = View.VISIBLE
            // Switch states reach the screen through these LiveData observers, which are bound to
            // the activity's lifecycle.
            mAddAnnounceModel.pushSwitchState().observe(activity, PushSwitchObserver(this@AddAnnounceStatusAction))
            mAddAnnounceModel.recommendSwitchState().observe(activity, RecommendSwitchObserver(this@AddAnnounceStatusAction))
            // Statuses 2, 3 and 4 get their own labels, and any other value, including 0, 1 or a
            // negative, shows the start text.
            activity.findViewById<TextView>(R.id.tvStartLiveBtn).text = when (status) {
                2 -> "已取消"
                3 -> "查看回放"
                4 -> "已过期"
                else -> "开始直播"
            }
            // This uses the same split as the when above, so any status outside 2..4 (for example
            // 1) can still be shared, started or cancelled.
            if (status < 2 || status > 4) {
                activity.findViewById<TextView>(R.id.tvShareLiveBtn).setOnClickListener(ExitLiveClickListener(this@AddAnnounceStatusAction))
                activity.findViewById<TextView>(R.id.tvStartLiveBtn).setOnClickListener(SubmitAnnounceClickListener(this@AddAnnounceStatusAction, announceId))
                activity.findViewById<TextView>(R.id.tvLiveFunction).text = "取消直播"
                activity.findViewById<TextView>(R.id.tvLiveFunction).setOnClickListener(AddAnnounceActivityCancelLive(this@AddAnnounceStatusAction,announceId))
            }else{
                activity.findViewById<TextView>(R.id.tvShareLiveBtn).visibility = View.GONE
                // Statuses 2 and 4 get the cancelled background and no start listener, and only
                // status 3 gets the replay action.
                if (status != 3) {
                    activity.findViewById<TextView>(R.id.tvStartLiveBtn).setBackgroundResource(R.drawable.shape_bottom_live_cancel)
                }else{
                    activity.findViewById<TextView>(R.id.tvStartLiveBtn).setOnClickListener(AddAnnounceActivityReplay(this@AddAnnounceStatusAction))
                }
                activity.findViewById<TextView>(R.id.tvLiveFunction).text = "删除直播"
                activity.findViewById<TextView>(R.id.tvLiveFunction).setOnClickListener(AddAnnounceActivityDelete(this@AddAnnounceStatusAction,status, announceId))
            }
            mAddAnnounceModel.loadData()
        }
    }
}
