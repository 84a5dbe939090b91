/*
 * Shows a paged, pull-to-refresh list of notices and opens a notice's detail page in a web view
 * when the notice allows it. initVariables sets up the back button and title, binds pageState to
 * the layout's state view, then builds the loader around an adapter over the shared list and
 * requests the first page. Each request arrives in onLoad, which asks NoticeModel for that page
 * through a LoadObserver sharing the same controller and pageState.
 */
package com.cyvilor.cmlive.ui.notice

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.NewsListBean
import com.cyvilor.cmlive.common.bean.NewsListInfo
import com.cyvilor.cmlive.common.ext.formatTime
import com.cyvilor.cmlive.databinding.PageStateRefreshBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractActivity
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.load.LoadBuilder
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import kotlinx.android.synthetic.main.layout_item_notice.view.*
import lib.android.arch.rx.collections.DiffObservableList

class NoticeActivity : AbstractActivity<PageStateRefreshBinding>(), LoadListener {
    protected val model: NoticeModel by viewModels()

    /**
     * Backing list of shown entries; the list adapter set on the loader reads from it, so the
     * update and append calls in onLoad are what change the RecyclerView.
     */
    val adapter = DiffObservableList<NewsListInfo>(DiffCallback())
    /**
     * Starts in LOADING; the same instance is bound to the layout and passed to every
     * LoadObserver, so load results and the empty case drive one state view.
     */
    val pageState = PageStateObservable(PageState.LOADING)

    override fun getLayoutId(): Int = R.layout.activity_notice

    override fun initVariables(bundle: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).apply {
            this.setText("视播公告")
        }
        val pageStateLayout = dataBinding.pageStateLayout
        pageState.bind(pageStateLayout)

        val recycledViewPool = RecyclerView.RecycledViewPool()
        val recyclerView = dataBinding.rlContent
        val swipeRefreshLayout = dataBinding.refreshLayout
        val loader = LoadBuilder(recyclerView, SwipeRefreshDelegate(swipeRefreshLayout))
        loader.apply {
            setAdapter(object : ObservableListAdapter<NewsListInfo>(adapter) {
                override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
                    return R.layout.layout_item_notice
                }

                @SuppressLint("SetTextI18n")
                override fun bindItem(holder: PagerViewHolder, item: NewsListInfo, position: Int) {
                    // isEmpty is true for null as well as an empty string, so a missing cover
                    // hides the image instead of showing the placeholder.
                    if (TextUtils.isEmpty(item.coverPic)) {
                        holder.itemView.ivImg.setVisibility(View.GONE)
                    } else {
                        holder.itemView.ivImg.setVisibility(View.VISIBLE)
                        // Cropping runs before rounding, so the 10dp corners are cut on the final
                        // cropped bounds; both placeholder and error fall back to icon_default.
                        Glide.with(this@NoticeActivity).load(item.coverPic).placeholder(R.mipmap.icon_default)
                                .error(R.mipmap.icon_default).transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(10))).into(holder.itemView.ivImg)
                    }
                    holder.itemView.tvInfo.setText(item.summary)
                    holder.itemView.tvTitle.setText(item.title)
                    holder.itemView.tvTime.setText(item.createtime.formatTime())

                    holder.itemView.setOnClickListener {
                        // Only entries whose needRedirect equals "1" open the detail page; clicks
                        // on other entries do nothing.
                        if (item.needRedirect == "1") {
                            WebviewActivity.start(this@NoticeActivity, item.detailUrl, "公告详情")
                        }
                    }
                }
            })
            setLoadListener(this@NoticeActivity)
            setViewPool(recycledViewPool)
            // The loader is built with the adapter, listener and pool set above before loadPage
            // asks for the first page.
            this.build()
            this.loadPage()
        }
    }

    /**
     * Starting page value for the loader; onLoad casts every page value to Int, so this must stay
     * an Int.
     */
    override fun defaultValue(): Any =1

    override fun onLoad(controller: LoadController, pagerValue: Any, refresh: Boolean) {
        model.loadNews(pagerValue as Int, LoadObserver<NewsListBean>(controller,{ it.list.isNullOrEmpty() },pageState){
            onSuccess{  bean ->
                // The first page replaces the list, later pages are appended
                if(controller.isFirstPage(pagerValue)){
                    adapter.update(bean.list)
                }else{
                    adapter.append(bean.list)
                }
                controller.loadComplete()
                // This check also runs after an append, so EMPTY_DATA is shown only when no
                // entries are listed at all.
                if (adapter.isEmpty()) {
                    pageState.setPageState(PageState.EMPTY_DATA)
                }
            }
        })
    }

    /**
     * Both checks use equals, so an entry whose fields change is treated as a removal plus an
     * insertion rather than as an in-place change.
     */
    class DiffCallback : DiffUtil.ItemCallback<NewsListInfo>() {

        override fun areItemsTheSame(oldItem: NewsListInfo, newItem: NewsListInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NewsListInfo, newItem: NewsListInfo): Boolean {
            return oldItem == newItem
        }

    }
}
