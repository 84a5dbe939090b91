/*
 * Anchors the available-time dialog to the bottom of the screen; showAvailableTime passes it to
 * the CircleDialog builder.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

internal object AvailableTimeDialogConfig : ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
    }
}
