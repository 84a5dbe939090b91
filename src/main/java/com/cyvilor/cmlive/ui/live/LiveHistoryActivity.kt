/*
 * Shows the user's live history in a swipe-to-refresh RecyclerView and switches to an empty view
 * when no items come back. The first load in initVariables sets up the layout manager and the
 * adapter. Later loads from onResume and pull-to-refresh reuse that adapter through replaceData.
 * Each load goes through LiveCreateModel.queryHistoryList with a loading dialog.
 */
package com.cyvilor.cmlive.ui.live

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.SwipeRecyclerBinding
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import io.github.evnevan.fast4android.arch.AbstractActivity
import kotlinx.android.synthetic.main.activity_live_history.*

class LiveHistoryActivity : AbstractActivity<SwipeRecyclerBinding>() {

    // viewModels() scopes the model to this activity, so it survives configuration changes.
    private val model: LiveCreateModel by viewModels()

    override fun getLayoutId(): Int = R.layout.activity_live_history

    override fun onResume() {
        super.onResume()
        model.queryHistoryList(this) {
            // The adapter stays null until the initial request in initVariables returns, and any
            // result arriving before then is dropped.
            if (recyclerView.adapter != null) {
                val adapter = recyclerView.adapter as HistroyAdapter
                adapter.replaceData(it)
                swipeRefresh.isRefreshing = false
                updateEmptyState(it)
            }
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // SwipeRefreshLayout holds only one listener, so the listener set further down replaces
        // this one.
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isRefreshing = false
        }
        ivBack.setOnClickListener {
            finish()
        }
        tvTitle.text = "历史记录"
        model.queryHistoryList(this) {
            // The list is wired up only once the first data arrives.
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter =
                HistroyAdapter(this, it as ArrayList<AnnounceListBean>)
            updateEmptyState(it)
        }
        swipeRefresh.setOnRefreshListener {
            model.queryHistoryList(this) {
                if (recyclerView.adapter != null) {
                    val adapter = recyclerView.adapter as HistroyAdapter
                    adapter.replaceData(it)
                    swipeRefresh.isRefreshing = false
                    updateEmptyState(it)
                }
            }
        }
    }

    // An empty list hides the whole swipeRefresh, so pull-to-refresh is unavailable until a later
    // onResume load returns items.
    private fun updateEmptyState(list: List<AnnounceListBean>) {
        if (list.isEmpty()) {
            llEmpty.visibility = View.VISIBLE
            swipeRefresh.visibility = View.GONE
        } else {
            llEmpty.visibility = View.GONE
            swipeRefresh.visibility = View.VISIBLE
        }
    }

}
