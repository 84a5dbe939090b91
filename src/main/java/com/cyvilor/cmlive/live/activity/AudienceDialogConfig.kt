/*
 * Places any circle dialog configured with this object at the bottom of the screen; the audience
 * sheet uses it.
 */
package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.params.DialogParams

object AudienceDialogConfig: ConfigDialog {
    override fun onConfig(params: DialogParams) {
        //设置Dialog位置
        params.gravity = Gravity.BOTTOM
    }
}
