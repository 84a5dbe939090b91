/*
 * Shows an income summary screen with two pages, a daily and a monthly summary, each an
 * AssetIncomeTabFragment, switched through a styled tab bar tied to a ViewPager. initVariables
 * binds the activity-scoped AssetManageModel, wires the back button and title, then builds the
 * pager and tabs. A TimePicker, created with the fragment, writes the chosen time string into
 * tvSelect. GradientTabAdapter bolds and enlarges the selected tab and draws a short flat-coloured
 * bar under it.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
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
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.timepicker.TimePicker
import com.cyvilor.cmlive.databinding.AssetManageBinding
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.tabsegment.TextTabAdapter
import kotlinx.android.synthetic.main.fragment_asset_income.*

/**
 * 资产收入汇总
 */
class AssetIncomeFragment : AbstractFragment<AssetManageBinding>() {

    // Assigned in setupViewPager; the pager adapter reads it for every page, so setupViewPager
    // must run before the pager asks for pages.
    lateinit var fragments: Array<AssetIncomeTabFragment>
    protected val model by activityViewModels<AssetManageModel>()

    override fun getLayoutId(): Int = R.layout.fragment_asset_income

    // The literal 1 passed as the adapter behaviour flag is what the lint suppression covers.
    @SuppressLint("WrongConstant")
    private fun setupViewPager() {
        fragments = arrayOf(
            AssetIncomeTabFragment.newInstance("type_date"),
            AssetIncomeTabFragment.newInstance("type_month")
        )
        // A limit equal to the page count (2) keeps both tab fragments alive while switching.
        dataBinding.viewPager.offscreenPageLimit = fragments.size
        // Behaviour 1 is androidx's resume-only-current-fragment mode; getItem hands back the
        // instances built above rather than creating new ones.
        dataBinding.viewPager.adapter = object :
            FragmentStatePagerAdapter(childFragmentManager, 1) {
            override fun getItem(i: Int): Fragment {
                val fragment = fragments[i]
                return fragment
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // Label order must match fragments: index 0 is "type_date", index 1 is "type_month".
        dataBinding.tabLayout.setAdapter(GradientTabAdapter(listOf("日汇总", "月汇总")))
        dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
    }

    override fun initVariables(bundle: Bundle?) {
        dataBinding.model = model
        // Leaving the screen pops the navigation back stack.
        ivBack.setOnClickListener {
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
        }
        tvTitle.text = "收入汇总"
        setupViewPager()

        // Each tap reuses the single picker built at construction.
        dataBinding.tvSelect.setOnClickListener {
            timeSelectHelper.show(requireContext())
        }
    }

    // Built when the fragment is constructed, before any view exists; the listener touches
    // dataBinding only once a time is picked, which needs the view to be set up.
    private val timeSelectHelper =
        TimePicker(2).apply {
            // The picked string is shown but not passed to the model here.
            setSelectListener { helper, timeStr ->
                dataBinding.tvSelect.text = timeStr
                helper.dismiss()
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class GradientTabAdapter(list: List<String?>?) : TextTabAdapter(list) {
        /**
         * Rebinding on selection change swaps between bold 16sp and normal 14sp.
         */
        override fun bindView(view: View, position: Int, selected: Boolean) {
            super.bindView(view, position, selected)
            view as TextView
            if (selected) {
                view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                view.textSize = 16f
            } else {
                view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                view.textSize = 14f
            }
        }

        override fun createView(
            parentView: ViewGroup,
            position: Int,
            selected: Boolean
        ): View {
            val view = super.createView(parentView, position, selected) as TextView
            // Only the size is set on creation; the typeface comes from bindView.
            view.textSize = if (selected) 16F else 14F
            return view
        }

        /**
         * Both colour stops are the same, so the gradient fills the bar with one flat colour.
         * CLAMP extends that colour past the 20dp span.
         */
        private val indicatorGradient =
            LinearGradient(
                0F,
                0F,
                DimensionUtils.dp2px(20).toFloat(),
                0F,
                intArrayOf(Color.parseColor("#4D3CFF"), Color.parseColor("#4D3CFF")),
                floatArrayOf(0F, 1f),
                Shader.TileMode.CLAMP
            )

        private val indicatorBounds: RectF = RectF()
        private val indicatorHalfWidth = DimensionUtils.dp2px(10)
        private val indicatorHeight = DimensionUtils.dp2px(2)

        override fun drawIndicator(
            canvas: Canvas,
            container: ViewGroup,
            position: Int,
            positionOffsetPixels: Int,
            positionOffset: Float,
            indicatorRect: Rect,
            indicatorPaint: Paint
        ) {
            // The shader is set only if the paint has none, so later draws reuse it and a shader
            // already on the paint is kept.
            if (indicatorPaint.shader == null) {
                indicatorPaint.shader = indicatorGradient
            }

            // The indicator is a bar 10dp wide on each side of the tab's centre and 2dp
            // tall, placed on the bottom edge of indicatorRect. If the tab is narrower than twice
            // 10dp, the bar is wider than the tab.
            indicatorBounds.set(
                indicatorRect.centerX() - indicatorHalfWidth.toFloat(),
                indicatorRect.bottom - indicatorHeight.toFloat(),
                indicatorRect.centerX() + indicatorHalfWidth.toFloat(),
                indicatorRect.bottom.toFloat()
            )
            canvas.drawRect(indicatorBounds, indicatorPaint)
        }
    }
}
