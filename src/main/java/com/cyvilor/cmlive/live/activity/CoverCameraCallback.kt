/*
 * Opens the camera for a cover photo with a fixed 4:3 crop and a 1000 by 750 output, which is also
 * 4:3, plus compression. The result comes back to the activity under requestCodeCamera.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.utils.ImageEngineProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

internal class CoverCameraCallback(private val activity: AddAnnounceActivity) : (ChoosePhotoDialog) -> Unit {
    override fun invoke(it: ChoosePhotoDialog) {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
            .loadImageEngine(ImageEngineProvider.createEngine())
            .enableCrop(true)
            .previewImage(true)
            .freeStyleCropEnabled(false)
            .withAspectRatio(4,3)
            .compress(true)
            .cropWH(1000,750)
            .forResult(activity.requestCodeCamera)
        // The chooser is dismissed as soon as the camera request is sent, without waiting for the
        // photo.
        it.dismissAllowingStateLoss()
    }

}
