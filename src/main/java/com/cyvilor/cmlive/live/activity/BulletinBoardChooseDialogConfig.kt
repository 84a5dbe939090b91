/*
 * Places the bulletin board text-entry dialog at the top of the screen and keeps it open when the
 * user touches outside it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

object BulletinBoardChooseDialogConfig: ConfigDialog {
    override fun onConfig(params: DialogParams) {
        //设置Dialog位置
        params.gravity = Gravity.TOP
        params.canceledOnTouchOutside = false
    }
}
