/*
 * Click listener that passes every click straight to the activity's exitLive.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

class ExitLiveClickListener(val initData: InitDataListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        initData.activity.exitLive()
    }
}
