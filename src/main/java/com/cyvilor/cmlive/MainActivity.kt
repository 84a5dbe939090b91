/*
 * Supplies the layout that the base activity inflates for the main screen. Nothing is prepared
 * from saved state before it is shown.
 */
package com.cyvilor.cmlive

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import io.github.evnevan.fast4android.arch.AbstractActivity

/** The main screen: hosts ui.MainFragment (the four bottom tabs) in its layout. */
class MainActivity : AbstractActivity<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.login_activity_main

    override fun initVariables(savedInstanceState: Bundle?) {
    }
}
