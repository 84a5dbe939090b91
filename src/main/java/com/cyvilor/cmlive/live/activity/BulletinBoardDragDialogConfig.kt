package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.c.d
import com.mylhyl.circledialog.params.c

object BulletinBoardDragDialogConfig:d{
    /**
     * The drag dialog sits at the top, the same as the editor.
     */
    override fun a(params: c) {
        //设置Dialog位置
        params.a_4 = Gravity.TOP
        params.b_3 = false
    }
}
