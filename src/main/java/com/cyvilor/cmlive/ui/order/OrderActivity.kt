/*
 * Hosts the activity_order layout through the AbstractActivity base and reads nothing from its
 * launch bundle.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractActivity

class OrderActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * The bundle is ignored, so any extras passed to this activity go unused here.
     */
    override fun initVariables(bundle: Bundle?) {

    }

    override fun getLayoutId(): Int = R.layout.activity_order
}
