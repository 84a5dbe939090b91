/*
 * Shows the bulletin board positioning dialog at the top of the screen and stops touches outside
 * it from closing it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

object BulletinBoardDragDialogConfig: ConfigDialog {
    override fun onConfig(params: DialogParams) {
        //设置Dialog位置
        params.gravity = Gravity.TOP
        params.canceledOnTouchOutside = false
    }
}
