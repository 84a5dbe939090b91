/*
 * Starts announcement creation with each switch sent as "1" when checked and "0" otherwise, and
 * AddAnnounceCreateCallback handles the created room.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

internal class AddAnnounceSubmitClickListener(private val activity: AddAnnounceActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.mAddAnnounceModel.createAnnounce(if (activity.mDataBinding.swPush.isChecked) "1" else "0",
            if (activity.mDataBinding.swTuijianPingTai.isChecked) "1" else "0", activity, AddAnnounceCreateCallback(activity))

    }
}
