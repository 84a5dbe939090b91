/*
 * Puts the bulletin board style-picking sheet at the bottom of the screen through the dialog
 * library's config hook.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

object BulletinBoardDialogConfig: ConfigDialog {
    override fun onConfig(params: DialogParams) {
        params.run {
            this.gravity = Gravity.BOTTOM
        }
    }
}
