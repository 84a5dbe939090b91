/*
 * Hosts the four order tabs over one shared OrderModel. Each tab is an OrderListFragment made with
 * a status argument and with this fragment as its click listener. A row click only records the
 * order in the shared model. A search copies the shared keyword into every tab's own model and
 * reloads the tab.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderListItemBean
import com.cyvilor.cmlive.databinding.OrderBaseBinding
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.tabsegment.TextTabAdapter
import kotlinx.android.synthetic.main.fragment_order.*

/**
 * The order tabs (all, awaiting shipment, awaiting receipt, completed), each an OrderListFragment
 * filtered by express status; the tab shown first comes from the intent extra [orderTypeKey].
 */
class OrderFragment : AbstractFragment<OrderBaseBinding>(), OrderListFragment.ItemClickListener {

  companion object {
    fun orderTypeKey(): String = "orderType"
  }

  // Shared with the detail, address, express and tracking screens: they read the order chosen here.
  private val model by activityViewModels<OrderModel>()

  // Made once: on return from another screen the pager finds these pages again.
  private val fragments by lazy { listOf("", "0", "1", "2").map { OrderListFragment.newInstance(it, this) } }

  override fun getLayoutId(): Int = R.layout.fragment_order

  override fun initVariables(savedInstanceState: Bundle?) {
    ivBack.setOnClickListener { requireActivity().finish() }
    tvTitle.text = "订单管理"
    dataBinding.order = model

    val titles = listOf("全部", "待发货", "待收货", "已完成")
    // A limit of four keeps all pages attached, while BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    // resumes only the visible one.
    dataBinding.viewPager.offscreenPageLimit = fragments.size
    dataBinding.viewPager.adapter = object :
        FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
      override fun getCount(): Int = fragments.size

      override fun getItem(position: Int): Fragment = fragments[position]
    }
    dataBinding.tabLayout.setAdapter(TextTabAdapter(titles))
    dataBinding.tabLayout.setupWithViewPager(dataBinding.viewPager)
    // The default 0 opens 全部 and 2 opens 待收货; ViewPager clamps the value, so anything past 3 lands
    // on 已完成.
    dataBinding.viewPager.currentItem = requireActivity().intent.getIntExtra(orderTypeKey(), 0)

    // A search applies the keyword to every tab.
    dataBinding.etInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        fragments.forEach {
          // The keyword is read from this screen's model, so every tab filters by the same text,
          // and all of them reload, not just the visible one.
          it.model.keyword.value = model.keyword.value
          it.binder.reload()
        }
      }
      // The action is never reported as handled, so the editor's default handling still runs.
      false
    }
  }

  // isDeliverGoods is stored as hasMore; nothing else here reacts to the click.
  override fun onItemClick(bean: OrderListItemBean, isDeliverGoods: Boolean) {
    model.orderId = bean.otherOrderNo
    model.hasMore = isDeliverGoods
  }
}
