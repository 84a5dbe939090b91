/*
 * Hosts two announcement fragments in a ViewPager under a text tab bar drawn with a narrow custom
 * indicator. initData builds the fragment list once and hands it to a pager adapter. It then gives
 * the tab layout two labels whose order matches the fragments and binds the tabs to the pager. The
 * back icon only finishes the activity.
 */
package com.cyvilor.cmlive.live.activity

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.live.fragment.AnnounceManageFragment
import com.cyvilor.cmlive.live.fragment.AnnounceRecordListFragment
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout
import androidx.databinding.ViewDataBinding
import io.github.evnevan.fast4android.tabsegment.TextTabAdapter

class AnnounceContainerActivity : BaseActivity<ViewDataBinding> (){
    override fun getLayoutId(): Int = R.layout.activity_announce_container

    override fun initData() {
        FastStatusBarHelper.setStatusBarTransparent(this)
        // The list is built once and captured by the adapter, so getItem returns these same
        // instances instead of creating new ones.
        val fragments = listOf(AnnounceManageFragment.newInstance(), AnnounceRecordListFragment.newInstance())
        // The 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
        // visible page reaches the resumed state.
        findViewById<ViewPager>(R.id.viewPager).adapter = object: androidx.fragment.app.FragmentPagerAdapter(supportFragmentManager, 1){
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]

        }
        findViewById<FastTabSegmentLayout>(R.id.tabSegment).setAdapter(
            TabIndicatorAdapter(
                listOf("直播预告", "直播记录")
            )
        )
        // This runs after both adapters are set and links tab taps with page swipes.
        findViewById<FastTabSegmentLayout>(R.id.tabSegment).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivBackIcon).setOnClickListener (object : View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }
        })
    }

    class TabIndicatorAdapter(list: List<String>) : TextTabAdapter(list) {
        override fun drawIndicator(
            canvas: Canvas,
            container: ViewGroup,
            position: Int,
            preOffset: Int,
            offsetPercent: Float,
            indicatorRect: Rect,
            indicatorPaint: Paint
        ) {
            // The rectangle is rebuilt around its own centre, reaching 10dp on each side; its top
            // and bottom are kept as they were.
            indicatorRect.set(indicatorRect.centerX() - DimensionUtils.dp2px(10), indicatorRect.top, indicatorRect.centerX() + DimensionUtils.dp2px(10), indicatorRect.bottom)
            canvas.drawRect(indicatorRect, indicatorPaint)
        }
    }
}
