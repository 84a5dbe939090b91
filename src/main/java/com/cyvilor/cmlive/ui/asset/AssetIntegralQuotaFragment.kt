/*
 * Shows the credit quota held by the shared activity-scoped AssetManageModel and links to two
 * other pages. tvAction opens the quota save page, tvTitle opens the quota record page, and ivIcon
 * navigates back.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.InfoBaseBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

/**
 * 积分额度
 */
class AssetIntegralQuotaFragment : AbstractFragment<InfoBaseBinding>() {

    protected val model by activityViewModels<AssetManageModel>()


    override fun getLayoutId(): Int {
        return R.layout.fragment_asset_integral_quota
    }

    override fun initVariables(bundle: Bundle?) {
        dataBinding.ivIcon.setOnClickListener {
            findNavController().navigateUp()
        }
        dataBinding.tvAction.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_integral_quota_to_fragment_asset_intergral_quota_save)
        }
        dataBinding.tvTitle.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_integral_quota_to_fragment_asset_integral_quota_record)
        }
        // Read once at setup, so the text does not follow later changes to the model value while
        // this page stays open.
        dataBinding.tvQuotaNum.text = model.creditQuota
    }
}
