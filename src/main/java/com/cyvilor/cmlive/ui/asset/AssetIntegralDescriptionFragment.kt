/*
 * Builds a screen listing the agreements held in an activity-scoped model, one tappable row per
 * agreement. The header's back arrow pops the navigation stack, and its title is fixed text.
 * Tapping a row opens a web view with that agreement's URL and title. Setup calls requireView, so
 * it must run after the fragment's view exists.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.AgreementItemBean
import com.cyvilor.cmlive.databinding.SimpleLinearBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralDescriptionFragment :
    AbstractFragment<SimpleLinearBinding>() {

    /**
     * Scoped to the host activity, so this fragment reads the same agreement list that other
     * fragments of that activity see.
     */
    protected val model: AssetManageModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController()
                .popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "合同及产品说明"
        }

        // Rows follow the model's list order. An empty list leaves only the header.
        for (agreement in model.agreement) {
            // The container is passed so the row gets its layout params, but it is not attached
            // here, so addView below adds it exactly once.
            val rootView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_asset_description, dataBinding.rootLayout, false)
            rootView.findViewById<TextView>(R.id.tvTitle).apply {
                text = agreement.title
            }

            rootView.setOnClickListener(AgreementClickListener(agreement, this))
            dataBinding.rootLayout.addView(rootView)
        }
    }

    override fun getLayoutId() = R.layout.fragment_asset_integral_description

    /**
     * Keeps the fragment so its context is looked up when the click happens, not when the row is
     * built.
     */
    private class AgreementClickListener(val bean: AgreementItemBean, val fragment: AssetIntegralDescriptionFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            WebviewActivity.start(fragment.requireContext(), bean.url, bean.title, 200)
        }

    }

}
