/*
 * Builds a titled page whose back button pops the navigation stack, with a tab strip linked to a
 * view pager holding two child fragments. initVariables needs the view to exist: it wires the back
 * button and title, then calls setupViewPager. setupViewPager creates the fragments, the pager
 * adapter and the tab adapter, in that order, and then links the strip to the pager. The nested
 * tab adapter makes the selected label bold and larger, and draws a short single-colour bar under
 * the current tab.
 */
package com.cyvilor.cmlive.ui.asset

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.TabLayoutBinding
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.tabsegment.TextTabAdapter

class AssetBillingFragment : AbstractFragment<TabLayoutBinding>() {


    /**
     * Assigned only in setupViewPager, so reading it before initVariables throws. The pager
     * adapter indexes into it, so its size is the page count.
     */
    lateinit var fragments: Array<Fragment>

    private fun setupViewPager() {
        fragments = arrayOf(
            AssetBillingGetTabFragment(),
            AssetBillingWithdrawalTabFragment()
        )
        // With two fragments the limit is 2, so both pages stay alive and switching tabs does not
        // recreate the other page.
        dataBinding.viewPager.offscreenPageLimit = fragments.size
        dataBinding.viewPager.adapter =
            object : androidx.fragment.app.FragmentStatePagerAdapter(childFragmentManager, 1) {
                // Returns the instances already held in the array instead of creating new ones.
                override fun getItem(position: Int): Fragment = fragments[position]

                override fun getCount() = fragments.size
            }

        val tabs = listOf("获取详情","提现详情")
        // The labels are matched to pages by position, so their order must follow the fragments
        // array.
        dataBinding.tabLayout.setAdapter(BillingTabAdapter(tabs))
        // bind the tab strip to the pager
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
    }

    override fun initVariables(pSavedInstanceState: Bundle?) {
        // requireView throws if this runs before the fragment's view is created.
        requireView().findViewById<ImageView>(R.id.ivBack).apply {
            setOnClickListener { androidx.navigation.fragment.NavHostFragment.findNavController(this@AssetBillingFragment).popBackStack() }
        }
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "账单详情"
        }
        setupViewPager()
    }

    override fun getLayoutId() = R.layout.fragment_asset_billing_details


    class BillingTabAdapter(list: List<String>?) : TextTabAdapter(list) {

        /**
         * Both colour stops are the same, so it paints a solid colour. CLAMP keeps that colour
         * past the 20dp run.
         */
        private val gradient = LinearGradient(
            0f,
            0f,
            DimensionUtils.dp2px(20).toFloat(),
            0f,

            intArrayOf(
                Color.parseColor("#4D3CFF"),
                Color.parseColor("#4D3CFF")
            ),

            floatArrayOf(0f, 1f),

            Shader.TileMode.CLAMP
        )

        private val indicatorRect = RectF()
        /**
         * A half-width of 10dp makes the bar 20dp wide, the same span as the gradient. The bar is
         * 2dp tall.
         */
        private val halfWidth = DimensionUtils.dp2px(10)
        private val indicatorHeight = DimensionUtils.dp2px(2)

        /**
         * Runs on every rebind, so the style follows the selection: 16sp bold when selected, 14sp
         * normal otherwise.
         */
        override fun bindView(view: View, position: Int, selected: Boolean) {
            super.bindView(view, position, selected)
            val textView = view as TextView
            if (selected) {
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.textSize = 16f
            } else {
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.textSize = 14f
            }
        }

        /**
         * Only the text size is set here. The bold or normal typeface is applied later in
         * bindView.
         */
        override fun createView(parentView: ViewGroup, position: Int, selected: Boolean): View {
            val view = super.createView(parentView, position, selected)
            val textView = view as TextView
            textView.textSize = if (selected) 16f else 14f
            return view
        }

        override fun drawIndicator(
            canvas: Canvas,
            container: ViewGroup,
            position: Int,
            count: Int,
            positionOffset: Float,
            indicatorRect: Rect,
            indicatorPaint: Paint
        ) {
            // The shader is set on the supplied paint only once; later draws reuse it.
            if (indicatorPaint.shader == null) {
                indicatorPaint.shader = gradient
            }
            // short bar centred under the tab, along its bottom edge
            this.indicatorRect.set(
                (indicatorRect.centerX() - halfWidth).toFloat(),
                (indicatorRect.bottom - indicatorHeight).toFloat(),
                (indicatorRect.centerX() + halfWidth).toFloat(),
                indicatorRect.bottom.toFloat()
            )
            // For example, at 3x density halfWidth is 30px and the height is 6px. A tab rect with
            // centerX 100 and bottom 80 then gives a bar from x 70 to 130 and y 74 to 80. The
            // parameter shadows the field, hence this.indicatorRect.
            canvas.drawRect(this.indicatorRect, indicatorPaint)
        }
    }

    /**
     * Adds nothing beyond the base class teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
