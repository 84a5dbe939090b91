/*
 * Shows the points settings screen. On setup it wires the back arrow and five tappable views to
 * navigation actions, then asks the activity-scoped AssetManageModel for the points summary. The
 * callback writes five summary figures into the bound text views. It also copies three more values
 * onto the model, so any fragment of the same activity can read them after navigating on.
 */
package com.cyvilor.cmlive.ui.asset

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.PointsBalanceBaseBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class AssetIntegralSettingsFragment : AbstractFragment<PointsBalanceBaseBinding>() {
    /**
     * Obtained with activityViewModels, so this instance belongs to the host activity and is
     * shared by every fragment in it, rather than being owned by this fragment.
     */
    protected val model: AssetManageModel by activityViewModels()

    override fun initVariables(bundle: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        // The title and back arrow are looked up on the root view by id rather than through the
        // binding.
        requireView().findViewById<TextView>(R.id.tvTitle).setText("积分设置")

        dataBinding.proportionView.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_integral_proportion)
        }

        dataBinding.detailView.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_integral_detail)
        }

        dataBinding.quotaView.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_intergral_quota)
        }

        dataBinding.descriptionView.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_asset_integral_settings_to_fragment_asset_integral_description)
        }

        // The invitation reward figure opens the invitation records.
        dataBinding.tvBonusPoints.setOnClickListener {
            findNavController().navigate(R.id.asset_action_to_invitation_record)
        }

        // creditQuota, integralsPopt and agreement are not displayed here; they are only stored on
        // the shared model for the screens opened by the actions above.
        model.loadIntegralsInfo {
            dataBinding.tvBlance.setText(it.restIntegrals)
            dataBinding.tvPointsSettled.setText(it.beingSettledInteg)
            dataBinding.tvCreditLimit.setText(it.availCredQuota)
            dataBinding.tvBonusPoints.setText(it.rewardInvitedItg)
            dataBinding.tvPlatformBonusPoints.setText(it.openRewardInteg)

            model.creditQuota = it.creditQuota
            model.integralsPopt = it.integralsPopt
            model.agreement = it.agreement
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_asset_integral_settings
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
