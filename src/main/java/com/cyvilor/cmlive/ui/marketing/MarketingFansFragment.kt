/*
 * Shows the follower list screen: it sets the title, wires the back button to pop the navigation
 * stack, and asks the activity-scoped MarketingModel for the follower list. The model answers
 * through a callback, which either shows the empty-state view or hands the list to setupList.
 * setupList then binds a RecyclerView whose rows show each follower's avatar and user name.
 */
package com.cyvilor.cmlive.ui.marketing

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.FollowerListBeanItem
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.common.widget.BorderTransformation
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_marketing_fans.*
import kotlinx.android.synthetic.main.layout_item_marketing_fragment.view.*

/**
 * @Description: 粉丝列表
 */
class MarketingFansFragment : AbstractFragment<ViewDataBinding>() {

    override fun getLayoutId() = R.layout.fragment_marketing_fans

    // activityViewModels scopes the model to the host activity, so this fragment and
    // MarketingFragment share one instance and whatever state it holds.
    private val model: MarketingModel by activityViewModels()

    override fun initVariables(savedInstanceState: Bundle?) {
        tvTitle.text = "粉丝列表"
        ivBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // A null or empty list only makes llEmpty visible and leaves the RecyclerView untouched;
        // any other list hides llEmpty and binds the rows.
        model.loadFollowerList {
            if (it.list.isNullOrEmpty()) {
                llEmpty.visibility = View.VISIBLE
            } else {
                llEmpty.visibility = View.GONE
                setupList(rlContent, it.list)
            }
        }
    }

    private fun setupList(view: androidx.recyclerview.widget.RecyclerView, list: MutableList<FollowerListBeanItem>) {
        // The list arrives through an asynchronous callback, so the fragment may already be
        // detached; requireContext() would throw then, so the adapter and the layout manager are
        // only set while added.
        if (isAdded) {
            view.adapter = object : BaseListAdapter<FollowerListBeanItem>(requireContext(), R.layout.layout_item_marketing_fragment, list) {
                override fun convert(holder: BaseViewHolder, bean: FollowerListBeanItem) {
                    // Glide is tied to this fragment's lifecycle, and the default head image
                    // serves as both placeholder and error image; the border transformation draws
                    // a 1dp edge in white at cc alpha (204 of 255, about 80% opaque).
                    Glide.with(this@MarketingFansFragment)
                            .load(bean.photo)
                            .placeholder(R.mipmap.ic_headpic_n)
                            .error(R.mipmap.ic_headpic_n)
                            .apply(RequestOptions.bitmapTransform(BorderTransformation(requireContext(),
                                    DimensionUtils.dp2px(1),
                                    Color.parseColor("#ccffffff"))))
                            .into(holder.itemView.ivIcon)
                    holder.itemView.tvName.text = bean.userName
                }
            }
            // With no orientation given, LinearLayoutManager lays the rows out vertically.
            view.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        }
    }
}
