/*
 * Opens the gallery for a single cover image and offers a camera entry inside the gallery. The
 * picked image gets the same 4:3 crop to 1000 by 750 and compression as the camera path, but it is
 * returned under requestCodeAlbum.
 */
package com.cyvilor.cmlive.live.activity

import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.utils.ImageEngineProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

internal class CoverGalleryCallback(private val activity: AddAnnounceActivity) : (ChoosePhotoDialog) -> Unit {
    override fun invoke(it: ChoosePhotoDialog) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .loadImageEngine(ImageEngineProvider.createEngine())
            .freeStyleCropEnabled(false)
            .maxSelectNum(1)
            .enableCrop(true)
            .withAspectRatio(4,3)
            .isCamera(true)
            .cropWH(1000,750)
            .previewImage(false)
            .compress(true)
            .forResult(activity.requestCodeAlbum)
        // Unlike the camera path, preview is off here, and the chooser closes as soon as the
        // request is sent.
        it.dismissAllowingStateLoss()
    }

}
