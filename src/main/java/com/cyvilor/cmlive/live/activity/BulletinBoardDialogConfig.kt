package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.c.d
import com.mylhyl.circledialog.params.c

object BulletinBoardDialogConfig: d {
    /**
     * Places the template picker at the bottom of the screen.
     */
    override fun a(params: c) {
        params.run {
            this.a_4 = Gravity.BOTTOM
        }
    }
}
