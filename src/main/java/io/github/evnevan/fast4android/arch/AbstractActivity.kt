/*
 * Ties a data-binding layout to an activity's lifecycle. onCreate sets the content, records the
 * binding and only then calls initVariables. Subclasses can therefore read dataBinding from
 * initVariables onward.
 */
package io.github.evnevan.fast4android.arch

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base activity: sets [getLayoutId] as content through data binding (a layout without a binding
 * is set plainly), sets the lifecycle owner and hands over to [initVariables].
 */
abstract class AbstractActivity<B : ViewDataBinding> : AppCompatActivity() {

    /**
     * Null before onCreate, and null when the layout has no binding.
     */
    private var binding: B? = null

    /**
     * Throws instead of returning null, so only read it after onCreate and for a binding layout.
     */
    val dataBinding: B
        get() = binding ?: throw IllegalStateException("no data binding for the layout of $this")

    abstract fun getLayoutId(): Int

    abstract fun initVariables(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<B>(this, getLayoutId())
        // The activity becomes the lifecycle owner so that LiveData used in binding expressions
        // updates with the activity.
        binding?.lifecycleOwner = this
        // Runs last, once the content, binding and lifecycle owner are all in place.
        initVariables(savedInstanceState)
    }
}
