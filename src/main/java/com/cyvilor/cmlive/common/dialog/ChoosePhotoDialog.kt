/*
 * A bottom dialog with three rows, camera, album and cancel. Each row forwards its tap to a
 * listener and passes the dialog, so the listener can dismiss it. Listeners are set through
 * chained setters before showing.
 */
package com.cyvilor.cmlive.common.dialog

import android.view.View
import com.cyvilor.cmlive.R

/**
 * Asks where a picture comes from: the camera or the album.
 */
class ChoosePhotoDialog : BottomFragmentDialog<ChoosePhotoDialog>() {

    private var cameraListener: ((ChoosePhotoDialog) -> Unit)? = null
    private var albumListener: ((ChoosePhotoDialog) -> Unit)? = null
    private var cancelListener: ((ChoosePhotoDialog) -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.common_dialog_choose_photo

    /**
     * The rows are wired in this hook because the base calls it once the view exists, so
     * requireView() succeeds. A row whose listener is unset does nothing.
     */
    override fun setupBackKeyListener() {
        super.setupBackKeyListener()
        requireView().findViewById<View>(R.id.common_tvCamera).setOnClickListener { cameraListener?.invoke(this) }
        requireView().findViewById<View>(R.id.common_tvAlbum).setOnClickListener { albumListener?.invoke(this) }
        requireView().findViewById<View>(R.id.common_tvCancel).setOnClickListener { cancelListener?.invoke(this) }
    }

    fun setCameraListener(listener: (ChoosePhotoDialog) -> Unit): ChoosePhotoDialog {
        cameraListener = listener
        return this
    }

    fun setAlbumListener(listener: (ChoosePhotoDialog) -> Unit): ChoosePhotoDialog {
        albumListener = listener
        return this
    }

    fun setCancelListener(listener: (ChoosePhotoDialog) -> Unit): ChoosePhotoDialog {
        cancelListener = listener
        return this
    }
}
