package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.c.d
import com.mylhyl.circledialog.params.c

/**
 * Pins the time-picker dialog to the bottom of the screen.
 */
internal object AvailableTimeDialogConfig : d {
    override fun a(params: c) {
        params.a_4 = Gravity.BOTTOM
    }
}
