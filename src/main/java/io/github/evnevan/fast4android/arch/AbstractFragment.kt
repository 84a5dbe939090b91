/*
 * Setup is split over two callbacks. onCreateView inflates and stores the binding. onViewCreated
 * then sets the view lifecycle as owner and calls initVariables, so the view and binding both
 * exist when subclass code runs.
 */
package io.github.evnevan.fast4android.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Base fragment: inflates [getLayoutId] through data binding (a layout without a binding is
 * inflated plainly), sets the view's lifecycle owner and hands over to [initVariables].
 */
abstract class AbstractFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Null until onCreateView, and null when the layout has no binding.
     */
    private var binding: B? = null

    val dataBinding: B
        get() = binding ?: throw IllegalStateException("no data binding for the layout of $this")

    abstract fun getLayoutId(): Int

    abstract fun initVariables(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        val bound = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, false)
        binding = bound
        // Without a binding, the layout is inflated a second time the plain way, so the fragment
        // still gets a view.
        return bound?.root ?: inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view's lifecycle is used rather than the fragment's, so binding observers stop with
        // the view, which can be destroyed while the fragment stays in the back stack.
        binding?.lifecycleOwner = viewLifecycleOwner
        initVariables(savedInstanceState)
    }
}
