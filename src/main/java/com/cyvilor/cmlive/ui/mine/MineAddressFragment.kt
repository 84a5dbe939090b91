/*
 * Shows the user's delivery addresses in a list, marks the entry whose id equals the default id,
 * and lets the user add, edit or delete entries. On start it wires the header's back, title and
 * right-side button, then asks the activity-scoped MineModel to load the list. The load callback
 * flags the default entry, toggles the empty view and builds the adapter. Add and edit both call
 * model.fillDelivery before navigating to the edit screen: null for a new address, the bean for an
 * existing one. Deleting calls model.deleteDelivery, and its callback removes the bean from the
 * same list the adapter holds and redraws.
 */
package com.cyvilor.cmlive.ui.mine

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.common.bean.DeliveryListsItemBean
import com.cyvilor.cmlive.databinding.BaseRecyclerBinding
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineAddressFragment : AbstractFragment<BaseRecyclerBinding>() {

    /**
     * activityViewModels scopes the model to the host activity, so the edit fragment reached by
     * navigation shares this instance and the values set here.
     */
    private val model: MineModel by activityViewModels()

    /**
     * Header views are looked up through requireView(), so this must run after the fragment's view
     * exists.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).text = "发货地址"
        requireView().findViewById<TextView>(R.id.tvRight).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener {
            // Passing null rather than a bean marks this path as adding a new address, unlike the
            // edit path below, which passes the selected bean.
            model.fillDelivery(null)
            findNavController().navigate(R.id.action_fragment_mine_address_to_fragment_mine_address_edit)
        }

        model.loadDeliveryLists {
            // Skipped when either value is empty, and isDefault then keeps whatever the loaded
            // beans carry. For example, a defaultId of "5" with entries whose ids are "3" and "5"
            // sets isDefault to 1 on the second entry only.
            if (it.defaultId.isNotEmpty() && it.list.isNotEmpty()) {
                // Flag the entry that matches the default address
                it.list.forEach { bean ->
                    if (bean.id == it.defaultId) {
                        bean.isDefault = 1
                    }
                }
            }

            if (it.list.isEmpty()) {
                requireView().findViewById<View>(R.id.llEmpty).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.llEmpty).visibility = View.GONE
            }
            // The adapter receives this list object itself, so later removals in the delete
            // callbacks change what it shows.
            initAdapter(dataBinding.rlContent, it.list as ArrayList<DeliveryListsItemBean>)


        }
    }

    /**
     * Each call installs a new adapter and adds another divider decoration to the same
     * RecyclerView.
     */
    private fun initAdapter(
        view: RecyclerView,
        list: ArrayList<DeliveryListsItemBean>
    ) {

        view.adapter = object : BaseListAdapter<DeliveryListsItemBean>(
            requireContext(),
            R.layout.layout_item_mineaddress,
            list
        ) {

            override fun convert(holder: BaseViewHolder, bean: DeliveryListsItemBean) {
                holder.itemView.findViewById<TextView>(R.id.ivTag).visibility =
                    if (bean.isDefault == 1) View.VISIBLE else View.GONE
                // The 6dp left margin applies only when the default tag is visible. The else
                // branch resets it to 0 because rows are recycled, and a row that once showed the
                // tag would otherwise keep the margin.
                holder.itemView.findViewById<TextView>(R.id.tvName).apply {
                    (layoutParams as ConstraintLayout.LayoutParams).leftMargin = if (bean.isDefault == 1) {
                        DimensionUtils.dp2px(6)
                    } else {
                        0
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.tvName).text = bean.name
                holder.itemView.findViewById<TextView>(R.id.tvPhone).text = bean.phone
                holder.itemView.findViewById<TextView>(R.id.tvInfo).text = bean.address

                holder.itemView.findViewById<ImageView>(R.id.ivEdit).setOnClickListener {
                    // defaultFlag is stored on the model apart from the bean before navigating, so
                    // the edit screen can read whether this entry was the default.
                    model.defaultFlag = bean.isDefault
                    model.fillDelivery(bean)
                    findNavController().navigate(R.id.action_fragment_mine_address_to_fragment_mine_address_edit)
                }

                holder.itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                    if (bean.isDefault == 1) {
                        // Deleting the default address needs a confirmation dialog
                        CircleDialog.Builder().apply {
                            setWidth(0.74f)
                            setTitle("是否删除默认地址?")
                            configTitle { params ->
                                params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                                params.padding = intArrayOf(28, 18, 28, 4)
                                params.styleText = 1
                            }
                            setPositive("确定", View.OnClickListener {
                                // The list changes only inside deleteDelivery's callback, so the
                                // row stays on screen until the model reports back.
                                model.deleteDelivery(bean.id.toInt()) {
                                    list.remove(bean)
                                    view.adapter?.notifyDataSetChanged()
                                    // Emptiness is checked again after removal so that deleting
                                    // the last entry shows the empty view.
                                    if (list.isEmpty()) {
                                        requireView().findViewById<View>(R.id.llEmpty).visibility =
                                            View.VISIBLE
                                    } else {
                                        requireView().findViewById<View>(R.id.llEmpty).visibility =
                                            View.GONE
                                    }
                                }
                            })
                            configPositive { params ->
                                params.textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                            }
                            // The explicit cast selects the setNegative overload that takes a
                            // click listener, here with no listener attached.
                            setNegative("取消", null as View.OnClickListener?)
                            configNegative { params ->
                                params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
                            }
                        }.show(parentFragmentManager)
                    } else {
                        // Non-default entries skip the dialog and are deleted at once, with the
                        // same removal and empty-view handling as the confirmed path.
                        model.deleteDelivery(bean.id.toInt()) {
                            list.remove(bean)
                            view.adapter?.notifyDataSetChanged()
                            if (list.isEmpty()) {
                                requireView().findViewById<View>(R.id.llEmpty).visibility =
                                    View.VISIBLE
                            } else {
                                requireView().findViewById<View>(R.id.llEmpty).visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }

        view.layoutManager = LinearLayoutManager(requireContext())
        // VERTICAL matches the LinearLayoutManager's default orientation, so the divider separates
        // rows. Its drawable is a plain color.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.color_E5E5E5))
        )
        view.addItemDecoration(dividerItemDecoration)

    }

    /**
     * Returns the layout resource the base fragment uses for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_address
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
