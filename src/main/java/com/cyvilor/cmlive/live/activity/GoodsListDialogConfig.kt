package com.cyvilor.cmlive.live.activity

import android.view.Gravity
import com.mylhyl.circledialog.c.d
import com.mylhyl.circledialog.params.c

/**
 * Pins the goods-list dialog to the bottom of the screen.
 */
internal object GoodsListDialogConfig : d {
    override fun a(params: c) {
        params.a_4 = Gravity.BOTTOM
    }
}
