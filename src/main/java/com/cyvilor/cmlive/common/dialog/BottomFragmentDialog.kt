/*
 * A DialogFragment base that inflates a subclass layout without a title bar. In onStart it makes
 * the window transparent, pins it to the bottom and stretches it to full width at
 * getDialogHeight(). Two flags decide whether an outside tap or the back key closes it; they must
 * be set before showing and are applied once the view exists. The self-typed parameter T lets the
 * setters return the concrete subclass for chaining.
 */
package com.cyvilor.cmlive.common.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog that rises from the bottom of the screen across its whole width. Subclasses give the
 * layout and may give a height; the setters return the subclass, so calls can be chained.
 */
abstract class BottomFragmentDialog<T : BottomFragmentDialog<T>> : DialogFragment() {

    private var touchOutsideCancelable = true
    private var backCancelable = true

    @LayoutRes
    abstract fun getLayoutRes(): Int

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    @Suppress("UNCHECKED_CAST")
    fun setTouchOutsideCancelable(cancelable: Boolean): T {
        touchOutsideCancelable = cancelable
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun setBackCancelable(cancelable: Boolean): T {
        backCancelable = cancelable
        return this as T
    }

    /**
     * The return type is chosen by the caller and cast unchecked, so it must be this dialog's own
     * class. The fragment tag is the class's simple name.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D : BottomFragmentDialog<T>> show(manager: FragmentManager): D {
        show(manager, javaClass.simpleName)
        return this as D
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A window feature must be requested before its content is set, which is why this happens
        // while the view is created rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(touchOutsideCancelable)
        setupBackKeyListener()
    }

    /**
     * Called once the view exists: the back key closes the dialog only when it is back-cancelable.
     */
    open fun setupBackKeyListener() {
        // Returning true consumes the key. When backCancelable is false, releasing back returns
        // true and the dialog stays open. Any other case returns false and falls through to the
        // default handling, which closes it.
        dialog?.setOnKeyListener { _, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !backCancelable
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts. The transparent background with full width lets the
        // layout's own shape show as a sheet along the bottom edge.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight())
        }
    }
}
