/*
 * Closes the photo chooser and allows state loss if the activity's state is already saved.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog

internal object CoverDialogDismissCallback : (ChoosePhotoDialog) -> Unit {
    override fun invoke(it: ChoosePhotoDialog) {
        it.dismissAllowingStateLoss()
    }

}
