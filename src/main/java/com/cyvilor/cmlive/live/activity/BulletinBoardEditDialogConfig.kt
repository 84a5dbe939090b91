package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.c.d
import com.mylhyl.circledialog.params.c

object BulletinBoardEditDialogConfig: d {
    /**
     * Places the edit menu at the bottom of the screen.
     */
    override fun a(params: c) {
        //设置Dialog位置
        params.a_4 = Gravity.BOTTOM
    }
}
