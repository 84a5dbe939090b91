/*
 * Handles the permission result. When granted, it shows the photo chooser wired to the camera,
 * gallery and dismiss callbacks; otherwise a toast asks the user to enable the permission.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import io.reactivex.functions.Consumer

internal class CoverPermissionObserver(private val activity: AddAnnounceActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted){
            ChoosePhotoDialog().setCameraListener(CoverCameraCallback(activity)).setAlbumListener(CoverGalleryCallback(activity)).setCancelListener(CoverDialogDismissCallback).show(
                activity.supportFragmentManager,ChoosePhotoDialog::class.java.simpleName)
        }else{
            activity.showToast("获取权限失败, 请开启权限")
        }

    }

}
