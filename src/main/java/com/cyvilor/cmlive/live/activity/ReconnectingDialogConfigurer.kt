/*
 * A singleton function object that fills a ThemeDialog with the reconnecting title, the
 * network-lost message and a negative text, and passes null as the positive text.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ThemeDialog

internal object ReconnectingDialogConfigurer : (ThemeDialog) -> Unit {
    override fun invoke(dialog: ThemeDialog) {
        configureReconnectingDialog(dialog)
    }
}

private fun configureReconnectingDialog(dialog: ThemeDialog) {
    dialog.setTitle("重连中")
    dialog.setMessage("您的网络已断开，正在尝试重新连接")
    dialog.setNegativeText("我知道了")
    dialog.setPositiveText(null)
}
