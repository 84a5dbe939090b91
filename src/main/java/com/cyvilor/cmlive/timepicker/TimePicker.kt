/*
 * Wraps the pickerview library's TimePickerView. Each call to show builds a fresh picker whose
 * range and columns depend on type. A pick formats the chosen date and hands it, together with
 * this TimePicker, to the listener. Any type other than 2 behaves as type 1.
 */
package com.cyvilor.cmlive.timepicker

import android.content.Context
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A bottom time picker. Type 1 picks an announce's start from the next minute to 30 days on (month, day,
 * hour, minute; "MM月dd日HH时mm分", the form the announce is created from); type 2 picks a past
 * month ("yyyy-MM ").
 */
class TimePicker(private val type: Int = 1) {

    /**
     * Read when a date is picked, not when show runs, so it may be set before or after show.
     */
    private var selectListener: ((TimePicker, String) -> Unit)? = null

    private var pickerView: TimePickerView? = null

    fun setSelectListener(listener: (TimePicker, String) -> Unit) {
        selectListener = listener
    }

    fun show(context: Context) {
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        if (type == 2) {
            start.set(2020, 3, 1)
        } else {
            // Starting one minute on rules out the current minute: opened at 14:05, the earliest
            // choice is 14:06.
            start.add(Calendar.MINUTE, 1)
            end.add(Calendar.DAY_OF_MONTH, 30)
        }
        val pattern = if (type == 2) "yyyy-MM " else "MM月dd日HH时mm分"
        pickerView = TimePickerBuilder(context) { date, _ ->
            selectListener?.invoke(this, SimpleDateFormat(pattern, Locale.CHINA).format(date))
        }
            .setType(if (type == 2) booleanArrayOf(true, true, false, false, false, false) else booleanArrayOf(false, true, true, true, true, false))
            .setRangDate(start, end)
            .setOutSideCancelable(true)
            .build()
        pickerView?.show()
    }

    fun dismiss() {
        pickerView?.dismiss()
    }
}
