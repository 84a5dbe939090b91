/*
 * Shows the activity_withdrawals layout through AbstractActivity and does no setup of its own in
 * initVariables.
 */
package com.cyvilor.cmlive.ui.withdrawals

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractActivity

class WithdrawalsActivity :  AbstractActivity<ViewDataBinding>() {
    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int = R.layout.activity_withdrawals
}
