/*
 * Shows the express companies from the shared order model as a tappable list with a search box.
 * companies is built once from model.expressTypes and is empty when that is null. The search
 * narrows only what the adapter shows. A tap writes back the company's position in the full list,
 * then returns.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderExpressBean
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.SearchBinding
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_order_express.*

/**
 * Picks the express company for shipping from the list the detail screen loaded; the choice goes
 * back as the model's selectedIndex, which the detail screen shows on return.
 */
class OrderExpressFragment : AbstractFragment<SearchBinding>() {

  private val model: OrderModel by activityViewModels()

  override fun getLayoutId(): Int = R.layout.fragment_order_express

  override fun initVariables(savedInstanceState: Bundle?) {
    ivBack.setOnClickListener { findNavController().navigateUp() }
    tvTitle.text = "选择快递公司"

    val companies = model.expressTypes.orEmpty().map { OrderExpressBean(it) }
    val adapter = object : BaseListAdapter<OrderExpressBean>(
        requireContext(), android.R.layout.simple_list_item_1, companies.toMutableList()) {
      override fun convert(holder: BaseViewHolder, item: OrderExpressBean) {
        holder.setText(android.R.id.text1, item.name)
        holder.convertView.setOnClickListener {
          // indexOf searches the full list, not the filtered rows: with A, B, C and the search C,
          // the only row is C, yet selectedIndex becomes 2.
          model.selectedIndex = companies.indexOf(item)
          findNavController().navigateUp()
        }
      }
    }
    dataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    dataBinding.recyclerView.adapter = adapter
    // The filter is case-sensitive, and clearing the box matches every name, since any text
    // contains the empty string.
    dataBinding.etSearch.doAfterTextChanged { text ->
      adapter.setDatas(companies.filter { it.name.contains(text.toString()) })
    }
  }
}
