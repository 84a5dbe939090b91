/*
 * Redirect fragment that reads the "action" int from the host activity's launching intent. When it
 * equals MINE_ACTION, it navigates straight to settings; otherwise it stays put.
 */
package com.cyvilor.cmlive.ui.mine

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineActionFragment : AbstractFragment<ViewDataBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_mine_action

    override fun initVariables(savedInstanceState: Bundle?) {
        // With no extras this is null, and a missing key yields 0, so neither matches.
        val action = requireActivity().intent?.extras?.getInt("action")
        if (action == MINE_ACTION) {
            findNavController().navigate(R.id.action_fragment_mine_to_fragment_mine_settings)
        }
    }

    companion object {
        /**
         * Launchers put this value under the "action" extra.
         */
        const val MINE_ACTION = 0x1001
    }
}
