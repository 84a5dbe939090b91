/*
 * Preset CommonFragmentDialog with dark gray 17/15 title and message text, start alignment, a gray
 * cancel button and a blue confirm button.
 */
package com.cyvilor.cmlive.common.dialog

import android.graphics.Color
import android.view.Gravity

class ThemeDialog(block: ThemeDialog.() -> Unit = {}) : CommonFragmentDialog() {

    init {
        val black = Color.parseColor("#333333")
        val themeColor = Color.parseColor("#2079FF")

        setTitleSize(17)
        setTitleColor(black)
        setMessageSize(15)
        setMessageColor(black)
        setLineSpacing(0f, 1f)
        setGravity(Gravity.START)
        setNegativeSize(14)
        setNegativeColor(black)
        setNegativeText("取消")
        setPositiveSize(14)
        setPositiveColor(themeColor)
        setPositiveText("确定")

        // Runs after every default above, so a caller's block overrides any of them.
        block()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
