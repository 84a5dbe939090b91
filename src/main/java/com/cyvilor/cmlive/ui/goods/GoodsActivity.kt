/*
 * Hosts the goods screens and lets one registered handler take the back button before the default
 * behavior.
 */
package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.ui.asset.OnBackPressedHandler
import io.github.evnevan.fast4android.arch.AbstractActivity

class GoodsActivity : AbstractActivity<ViewDataBinding>() {

    private var backPressHandler: OnBackPressedHandler? = null

    /**
     * Only one handler is kept: a new call replaces the old one, and null clears it.
     */
    fun setBackPressHandler(handler: OnBackPressedHandler?) {
        this.backPressHandler = handler
    }

    override fun onBackPressed() {
        // A missing handler counts as not handled, so the default back action runs.
        val isHandled = backPressHandler?.onBackPressed() ?: false
        if (!isHandled) {
            super.onBackPressed()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_goods


    override fun initVariables(savedInstanceState: Bundle?) {

    }

    companion object Starter {

        /**
         * The action value is stored as an Int extra under the key "action".
         */
        fun start(activity: Activity, action: Int) {
            activity.startActivity(Intent(activity, GoodsActivity::class.java).apply {
                putExtra("action", action)
            })
        }
    }
}
