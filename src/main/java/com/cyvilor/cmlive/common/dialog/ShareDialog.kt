/*
 * Share bottom dialog built on BottomFragmentDialog with the dialog_share layout at 160dp high,
 * offering WeChat, moments and cancel rows. Each row click calls the matching listener with this
 * dialog, and the three setters return the dialog for chaining.
 */
package com.cyvilor.cmlive.common.dialog

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.ScreenUtils

class ShareDialog : BottomFragmentDialog<ShareDialog>() {

    private var wechatListener: ((ShareDialog) -> Unit)? = null
    private var momentsListener: ((ShareDialog) -> Unit)? = null
    private var cancelListener: ((ShareDialog) -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.dialog_share

    override fun getDialogHeight(): Int = ScreenUtils.dp2px(160f)

    /**
     * The row clicks are wired in this override after the base setup, and requireView throws
     * unless it is called when the view exists.
     */
    override fun setupBackKeyListener() {
        super.setupBackKeyListener()

        requireView().findViewById<LinearLayout>(R.id.llWechatContainer)
            .setOnClickListener {
                // With no listener set, a click does nothing; the dialog is not dismissed here, so
                // a listener that should close it must do so itself.
                wechatListener?.invoke(this)
            }

        requireView().findViewById<LinearLayout>(R.id.llWechatMomentsContainer)
            .setOnClickListener {
                momentsListener?.invoke(this)
            }

        requireView().findViewById<TextView>(R.id.tvCancel)
            .setOnClickListener {
                cancelListener?.invoke(this)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setWechatListener(listener: (ShareDialog) -> Unit): ShareDialog {
        wechatListener = listener
        return this
    }

    fun setMomentsListener(listener: (ShareDialog) -> Unit): ShareDialog {
        momentsListener = listener
        return this
    }

    fun setCancelListener(listener: (ShareDialog) -> Unit): ShareDialog {
        cancelListener = listener
        return this
    }
}
