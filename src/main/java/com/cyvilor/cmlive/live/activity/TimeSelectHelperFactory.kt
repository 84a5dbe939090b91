/*
 * Builds a TimePicker whose selections TimeSelectCallback writes into the given activity's model.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.timepicker.TimePicker

internal object TimeSelectHelperFactory {
    fun createTimeSelectHelper(activity: AddAnnounceActivity) : TimePicker{
        val helper = TimePicker()
        helper.setSelectListener(TimeSelectCallback(activity))
        return helper
    }
}
