/*
 * Writes the picked time string into the announce model's startTime, then closes the picker that
 * reported it.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.timepicker.TimePicker

internal class TimeSelectCallback(private val activity: AddAnnounceActivity) : (TimePicker, String) -> Unit {
    override fun invoke(helper: TimePicker, timestamp: String) {
        activity.apply {
            mAddAnnounceModel.startTime().value = timestamp
            helper.dismiss()
        }
    }
}
