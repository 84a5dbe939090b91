/*
 * Shows the coupon screen: a title, a back button that pops the navigation stack, and an add
 * button leading to the create/edit screen. Below them is a two-page pager of coupon lists with
 * gradient-styled tabs. initViewPager builds both list fragments once and stores them in
 * fragments. The pager adapter returns those same instances by position, and the tab layout is
 * bound to the pager.
 */
package com.cyvilor.cmlive.ui.marketing

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout

/**
 *@Description: 营销优惠券
 */
class MarketingCouponsFragment : AbstractFragment<ViewDataBinding>() {
    /**
     * Filled in initViewPager before the adapter is attached, since the adapter reads it for every
     * page.
     */
    lateinit var fragments: Array<Fragment>

    override fun getLayoutId(): Int {
        return R.layout.fragment_marketing_coupons
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // requireView throws if no view exists, so this relies on initVariables running after the
        // layout is inflated.
        requireView().findViewById<TextView>(R.id.tvTitle).text = "优惠券"
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        initViewPager()
        requireView().findViewById<FastAlphaRoundTextView>(R.id.tvAdd)
            .setOnClickListener {
                findNavController()
                    .navigate(R.id.action_fragment_marketing_coupons_to_fragment_marketing_coupons_create_edit)
            }
    }

    private fun initViewPager() {
        // Tab labels in the same order as the list fragments: index 0 pairs with newInstance(1),
        // index 1 with newInstance(2).
        val titles = listOf("发放中", "已停止")
        fragments =
            arrayOf(MarketingCouponsListFragment.newInstance(1), MarketingCouponsListFragment.newInstance(2))
        // With two pages, a limit of 2 keeps both list fragments attached when switching tabs.
        requireView().findViewById<ViewPager>(R.id.viewPager)
            .offscreenPageLimit = fragments.size
        // The flag 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page reaches
        // RESUMED.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentStatePagerAdapter(
                childFragmentManager,
                1
            ) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }
            }
        requireView().findViewById<FastTabSegmentLayout>(R.id.tabLayout)
            .setAdapter(GradientTabAdapter(titles))
        requireView().findViewById<FastTabSegmentLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
