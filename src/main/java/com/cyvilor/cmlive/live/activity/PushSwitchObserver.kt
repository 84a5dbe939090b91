/*
 * Mirrors each emitted Boolean onto the swPush checkbox, looking the view up again on every
 * change.
 */
package com.cyvilor.cmlive.live.activity

import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.cyvilor.cmlive.R

class PushSwitchObserver(val initData: InitDataListener) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        initData.activity.findViewById<CheckBox>(R.id.swPush).isChecked = t
    }
}
