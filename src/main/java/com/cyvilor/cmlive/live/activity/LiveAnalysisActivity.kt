/*
 * Shows a pull-to-refresh list of live analysis entries backed by LiveAnalysisModel. initExtra
 * sets up the adapter, binds the model's page state to pageStateLayout and builds a LoadBuilder
 * that uses the model as its load listener, then starts the first load. initData observes the
 * model's analysisList and copies each emission into the adapter, so data flows from the model
 * through LiveData into the list.
 */
package com.cyvilor.cmlive.live.activity

import android.graphics.Color
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.utils.StatusBarUtil
import com.cyvilor.cmlive.live.adapter.AnalysisListAdapter
import com.cyvilor.cmlive.live.model.LiveAnalysisModel
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.load.LoadBuilder
import io.github.evnevan.pomelo.state.PageState
import kotlinx.android.synthetic.main.activity_live_analysis.*
import java.util.ArrayList

class LiveAnalysisActivity : BaseActivity<ViewDataBinding>() {
    /**
     * Scoped to this activity by the viewModels delegate, so the same model instance survives
     * configuration changes.
     */
    private val mLiveAnalysisModel by viewModels<LiveAnalysisModel>()
    private lateinit var mAnalysisListAdapter: AnalysisListAdapter
    private lateinit var mListBinder: LoadBuilder

    override fun initExtra() {

        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightStatusBar(this, true)

        mAnalysisListAdapter = AnalysisListAdapter(ArrayList())
        recyclerView.adapter = mAnalysisListAdapter

        // Lets the model's page state decide which state view pageStateLayout shows.
        mLiveAnalysisModel.pageState.bind(pageStateLayout)
        // The empty-data view or its tvHintMessage may be absent, so both lookups are null-safe
        // and the hint is only replaced when both exist.
        pageStateLayout.getStateView(PageState.EMPTY_DATA)?.apply {
            findViewById<TextView>(R.id.tvHintMessage)?.text =
                "当前暂无数据哦~"
        }
        mListBinder = LoadBuilder(
            recyclerView,
            SwipeRefreshDelegate(refreshLayout),
            null
        ).apply {
            setAdapter(mAnalysisListAdapter)
            setLoadListener(mLiveAnalysisModel)
            // build() must run after the adapter and load listener are set, and before reload, or
            // the reload has nothing to drive.
            build()
        }
        refreshPage()

    }

    override fun initListener() {
        ivBackIcon.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_analysis
    }

    override fun initData() {

        mLiveAnalysisModel.analysisList.observe(this, Observer {
            // Replaces the whole list rather than appending, so each emission must carry the
            // complete data; the adapter is lateinit and assigned in initExtra, which must have
            // run before the first emission is delivered.
            mAnalysisListAdapter.dataList.clear()
            mAnalysisListAdapter.dataList.addAll(it)
            mAnalysisListAdapter.notifyDataSetChanged()
        })

    }

    private fun refreshPage() {
        mListBinder.reload()
    }
}
