/*
 * Help screen of the asset section: initVariables wires the back arrow to pop the navigation back
 * stack and sets the title text.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.BaseBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetHelpFragment : AbstractFragment<BaseBinding>() {

  private val model: AssetManageModel by activityViewModels()

  /**
   * requireView throws when no view exists, so this must run after the fragment's view is created.
   */
  override fun initVariables(bundle: Bundle?) {
    requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View?) {
        androidx.navigation.fragment.NavHostFragment.findNavController(this@AssetHelpFragment).popBackStack()
      }
    })

    // Title is set in code as a literal rather than from a string resource.
    requireView().findViewById<TextView>(R.id.tvTitle).text = "帮助"
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun getLayoutId(): Int = R.layout.fragment_asset_help
}
