package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.c.d
import com.mylhyl.circledialog.params.c

object BulletinBoardChooseDialogConfig: d {
    /**
     * The editor is placed at the top, unlike most dialogs here.
     */
    override fun a(params: c) {
        //设置Dialog位置
        params.a_4 = Gravity.TOP
        params.b_3 = false
    }
}
