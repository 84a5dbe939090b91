/*
 * Dismisses the given share dialog and allows state loss.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ShareDialog

internal object ShareDismissCallback : (ShareDialog) -> Unit {
    override fun invoke(it: ShareDialog) {
        it.dismissAllowingStateLoss()
    }

}
