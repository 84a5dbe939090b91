/*
 * A singleton function object that sets the poor-network title and message and a negative text on
 * a ThemeDialog, and passes null as the positive text.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ThemeDialog

internal object WeakNetworkDialogConfigurer : (ThemeDialog) -> Unit {
    override fun invoke(dialog: ThemeDialog) {
        configureWeakNetworkDialog(dialog)
    }
}

private fun configureWeakNetworkDialog(dialog: ThemeDialog) {
    dialog.setTitle("环境差")
    dialog.setMessage("您当前的网络环境不佳，请尽快更换网络保证正常直播")
    dialog.setNegativeText("我知道了")
    dialog.setPositiveText(null)
}
