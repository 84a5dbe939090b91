/*
 * Reuses the bottom dialog's setup but centres the window and sizes it to its content.
 */
package com.cyvilor.cmlive.common.dialog

import android.view.Gravity
import android.view.ViewGroup
import com.cyvilor.cmlive.R

/**
 * A spinner in the middle of the screen while a request runs.
 */
class CommonLoadingDialog : BottomFragmentDialog<CommonLoadingDialog>() {

    override fun getLayoutRes(): Int = R.layout.common_dialog_loading

    /**
     * Runs after the base onStart, so this gravity and size replace the bottom, full-width ones.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
