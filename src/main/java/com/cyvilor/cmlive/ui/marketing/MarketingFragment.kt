/*
 * Marketing interaction home screen: it sets the title, maps the back button to navigate up or
 * close the activity, and opens the fans or coupons screen through navigation actions. It also
 * loads the interaction index from the activity-shared MarketingModel to show the follower total.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_marketing.*

/**
 * @Description: 营销互动
 */
class MarketingFragment : AbstractFragment<ViewDataBinding>() {

    private val model: MarketingModel by activityViewModels()

    override fun getLayoutId() = R.layout.fragment_marketing

    override fun initVariables(savedInstanceState: Bundle?) {
        tvTitle.text = "营销互动"
        ivBack.setOnClickListener {
            // navigateUp returns false when nothing is left to pop, for example at the start
            // destination, so the activity finishes instead.
            if (!findNavController().navigateUp()) {
                requireActivity().finish()
            }
        }
        clMyFans.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_marketing_to_fragment_marketing_fans)
        }

        clCoupons.setOnClickListener {
            findNavController().navigate(R.id.action_fragment_marketing_to_fragment_marketing_coupons)
        }

        model.loadInteractionIndex {
            // The callback may arrive after the view is gone; the null check then skips the text
            // update.
            if (tvMyFans != null) {
                tvMyFans.text = "我的粉丝(${it.totalFollower}人)"
            }
        }
    }
}
