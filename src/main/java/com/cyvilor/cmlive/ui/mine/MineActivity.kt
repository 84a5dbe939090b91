/*
 * Hosts the mine screens by inflating activity_mine; initVariables adds no setup, leaving behavior
 * to the layout's content.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractActivity

class MineActivity : AbstractActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_mine

    override fun initVariables(savedInstanceState: Bundle?) {
    }
}
