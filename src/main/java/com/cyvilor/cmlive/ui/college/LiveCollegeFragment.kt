/*
 * Builds the college screen. It pads the root below the status bar, hides the back button and sets
 * the title. It then pages two LiveCollegeListFragment tabs through a ViewPager linked to the tab
 * bar, and fills a banner carousel once the model returns banner data. initVariables calls
 * requireView, so it must run only after the view exists.
 */
package com.cyvilor.cmlive.ui.college

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.BannerInfo
import com.cyvilor.cmlive.databinding.BannerBaseBinding
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.fast4android.arch.AbstractFragment

class LiveCollegeFragment : AbstractFragment<BannerBaseBinding>() {
    /**
     * This instance is scoped to this fragment, while each child list fragment gets its own
     * separate LiveCollegeModel.
     */
    protected val model by viewModels<LiveCollegeModel>()

    /**
     * Set in initTabs, and reading it earlier throws.
     */
    lateinit var fragments: Array<LiveCollegeListFragment>

    private fun initTabs() {
        fragments = arrayOf(
                LiveCollegeListFragment.newInstance("tutorial"),
                LiveCollegeListFragment.newInstance("advanced_class")
        )

        val viewPager = dataBinding.viewPager
        // With 2 pages, a limit of 2 keeps both pages alive, so switching tabs does not recreate
        // them.
        viewPager.offscreenPageLimit = fragments.size
        // Only the visible page reaches RESUMED, so a list's onResume reload runs when its tab
        // becomes current.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }

        // Label order must match the fragments array order.
        val tabs = listOf("新手教程", "进阶课堂")
        dataBinding.tabLayout.setAdapter(GradientTabAdapter(tabs))
        dataBinding.tabLayout.setupWithViewPager(viewPager)
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The top padding equals the status bar height, so the content starts below it.
        requireView().findViewById<LinearLayout>(R.id.llRoot).setPadding(0,FastStatusBarHelper.getStatusBarHeight(requireActivity()),0,0)
        requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvTitle).text = "视播学院"

        initTabs()

        model.getBanner { banners ->
            val root = view ?: return@getBanner
            val banner = root.findViewById<Banner<BannerInfo, CollegeBannerAdapter>>(R.id.banner)
            // The lifecycle observer lets the carousel pause and resume with this fragment.
            banner.addBannerLifecycleObserver(this)
                    .setAdapter(CollegeBannerAdapter(this, banners))
                    .setIndicator(CircleIndicator(requireContext()))
                    .start()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_livecollege

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
