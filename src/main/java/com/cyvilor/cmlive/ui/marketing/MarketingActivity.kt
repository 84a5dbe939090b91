/*
 * Hosts the marketing centre screen by inflating activity_marketing; initVariables does nothing,
 * so all content comes from that layout.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractActivity

/**
 *@Description: 营销中心
 */
class MarketingActivity : AbstractActivity<ViewDataBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_marketing
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }

}
