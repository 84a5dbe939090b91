/*
 * Shows one category of college items as a paged, pull-to-refresh list. newInstance puts the
 * category string in the arguments. initVariables maps that string to a numeric model.type before
 * setupList runs, because setupList starts the first load. setupList binds the page-state view,
 * then wires the RecyclerView, the swipe refresh, an adapter over model.collegeList and the model
 * as load listener into a LoadBuilder. It then loads the first page. Each onResume reloads the
 * list through the same builder.
 */
package com.cyvilor.cmlive.ui.college

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LiveCollegeInfo
import com.cyvilor.cmlive.databinding.PageStateRefreshListBinding
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.load.LoadBuilder

class LiveCollegeListFragment : AbstractFragment<PageStateRefreshListBinding>() {
    /**
     * Scoped to this fragment, so each tab has its own list and type.
     */
    val model by viewModels<LiveCollegeModel>()

    /**
     * Assigned in setupList, and onResume calls reload on it, so setupList must run before the
     * first onResume.
     */
    lateinit var binder: LoadBuilder

    companion object {
        /**
         * Stores the category under the "type" key that initVariables reads back.
         */
        fun newInstance(type:String): LiveCollegeListFragment {
            val fragment = LiveCollegeListFragment()
            val bundle = Bundle()
            bundle.putString("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setupList() {
        model.pageState.bind(dataBinding.pageStateLayout)

        // A new pool is created for each fragment, so the two tabs do not share recycled views.
        val recycledViewPool = RecyclerView.RecycledViewPool()

        val loadBuilder = LoadBuilder(dataBinding.rlContent,SwipeRefreshDelegate(dataBinding.refreshLayout))
        // The adapter is built over model.collegeList, so it shows whatever the model's loads put
        // there.
        loadBuilder.setAdapter(object : ObservableListAdapter<LiveCollegeInfo>(model.collegeList) {
                    override fun getLayoutRes(parent: ViewGroup, position: Int): Int {
                        return R.layout.livecollege_item
                    }

                    override fun bindItem(holder: PagerViewHolder, item: LiveCollegeInfo, position: Int) {
                        // The request is tied to this fragment's lifecycle and shows the default
                        // icon while loading and on failure. CenterCrop runs before the 5dp
                        // rounding, so the corners are cut on the cropped image.
                        Glide.with(this@LiveCollegeListFragment)
                            .load(item.coverPic)
                            .placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default)
                            .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(5)))
                            .into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))
                        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
                        holder.itemView.findViewById<TextView>(R.id.tvTime).text = item.pushTime
                        // For example, a studyCount of 12 shows "12人已学".
                        holder.itemView.findViewById<TextView>(R.id.tvNum).text = "${item.studyCount}人已学"
                    }
                })
        // The model serves as the load listener for paging and refresh.
        loadBuilder.setLoadListener(model)
        loadBuilder.setViewPool(recycledViewPool)
        loadBuilder.build()
        binder = loadBuilder
        binder.loadPage()
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The !! throws if there is no "type" argument. "tutorial" maps to 2, and "advanced_class"
        // or any other value maps to 3.
        model.type = (if (arguments?.getString("type")!! == "tutorial") { 2 } else { 3 })
        setupList()
    }

    override fun onResume() {
        super.onResume()
        // Under the parent's resume-only-current behavior, this reload runs each time this tab
        // becomes the current page.
        binder.reload()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_livecollege_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
