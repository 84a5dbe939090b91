/*
 * Hosts the asset screens in a transparent status bar fitted to system windows, and lets one
 * handler at a time intercept the back press.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.fast4android.arch.AbstractActivity

/**
 * 资产管理
 */
class AssetManageActivity : AbstractActivity<ViewDataBinding>() {

    private var backPressHandler: OnBackPressedHandler? = null

    fun setBackPressHandler(handler: OnBackPressedHandler?) {
        backPressHandler = handler
    }

    override fun onBackPressed() {
        // A null handler or one returning false falls back to default back handling; only true
        // consumes the press.
        if (backPressHandler?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun initVariables(bundle: Bundle?) {
        FastStatusBarHelper.setStatusBarTransparent(this)
        FastStatusBarHelper.fitSystemWindows(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_asset
}
