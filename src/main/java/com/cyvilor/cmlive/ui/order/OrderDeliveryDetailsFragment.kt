/*
 * Shows shipment tracking for an order in a screen with a back arrow and fixed title.
 * initVariables wires those views, then asks the activity-scoped OrderModel for express data
 * through a callback. When the data arrives, the callback fills in the cover image, carrier name
 * and waybill number, then hands the progress entries to renderExpressList. renderExpressList
 * builds a new adapter that draws the entries as a vertical timeline in the binding's
 * RecyclerView.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.ExpressProgres
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.BaseListBinding
import io.github.evnevan.fast4android.arch.AbstractFragment

class OrderDeliveryDetailsFragment : AbstractFragment<BaseListBinding>() {
    /**
     * Scoped to the hosting activity, so this fragment gets its express data from the same model
     * instance that other fragments in that activity use.
     */
    private val model: OrderModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_order_delivery_detail

    override fun initVariables(bundle: Bundle?) {
        // requireView throws if no view exists yet, so initVariables depends on being called after
        // the layout has been inflated.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "物流详情"

        // This callback runs only after the express data arrives and looks views up again each
        // time. If it fires after the view is destroyed, nothing is set.
        model.getOrderExpress {
            if (view == null) return@getOrderExpress
            // The default icon is shown while the cover loads, and stays if the load fails.
            Glide.with(this).load(it.coverPic).placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default).into(requireView().findViewById(R.id.ivDelivervy))
            requireView().findViewById<TextView>(R.id.tvShippingCompanies).text =
                "配送企业：${it.expressName}"
            requireView().findViewById<TextView>(R.id.tvWaybillNumber).text =
                "运单编号：${it.expressNo}"

            renderExpressList(it.expressProgress)
        }
    }

    private fun renderExpressList(expressList: List<ExpressProgres>) {
        // Each call installs a new adapter over the given list and replaces any earlier one, so a
        // repeated callback redraws the whole timeline.
        dataBinding.recyclerView.adapter = object : BaseListAdapter<ExpressProgres>(
            requireContext(),
            R.layout.layout_item_order_delivery_details,
            expressList
        ) {
            // Rows are recycled, so every branch sets colour, arrow icon and both connector lines
            // explicitly. Otherwise a row that was styled as the first entry would keep that
            // styling when reused for a later one.
            override fun convert(holder: BaseViewHolder, bean: ExpressProgres) {
                // The newest entry is highlighted and has no line above it
                if (expressList.indexOf(bean) == 0) {
                    holder.itemView.findViewById<TextView>(R.id.tvContent).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333
                        )
                    )
                    holder.itemView.findViewById<TextView>(R.id.tvTime1).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333
                        )
                    )
                    holder.itemView.findViewById<TextView>(R.id.tvTime2).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_333
                        )
                    )
                    holder.itemView.findViewById<ImageView>(R.id.ivArrow)
                        .setImageResource(R.mipmap.order_dev_arrow_red)
                    holder.itemView.findViewById<View>(R.id.viewTop).visibility = View.GONE
                    // The first row keeps only its lower connector, so the line starts at the
                    // newest entry.
                    holder.itemView.findViewById<View>(R.id.viewBottom).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvContent).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_BEBEBE
                        )
                    )
                    holder.itemView.findViewById<TextView>(R.id.tvTime1).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_BEBEBE
                        )
                    )
                    holder.itemView.findViewById<TextView>(R.id.tvTime2).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_BEBEBE
                        )
                    )
                    holder.itemView.findViewById<ImageView>(R.id.ivArrow)
                        .setImageResource(R.mipmap.order_dev_arrow)

                    holder.itemView.findViewById<View>(R.id.viewTop).visibility = View.VISIBLE
                    // For three entries: index 0 hides its top line, index 1 shows both lines, and
                    // index 2 hides its bottom line, so the line ends at the oldest entry.
                    if (expressList.indexOf(bean) == expressList.size - 1) {
                        holder.itemView.findViewById<View>(R.id.viewBottom).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<View>(R.id.viewBottom).visibility = View.VISIBLE
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.tvContent).text = bean.status
                // The time is shown as date and clock time on separate lines
                bean.time.split(" ").apply {
                    holder.itemView.findViewById<TextView>(R.id.tvTime1).text = get(0)
                    holder.itemView.findViewById<TextView>(R.id.tvTime2).text = get(1)
                }
            }
        }
        // A vertical LinearLayoutManager stacks the rows top to bottom, in list order.
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }
}
