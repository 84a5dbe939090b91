/*
 * Shows the announcement history as a paged, pull-to-refresh list and lets the user create an
 * announcement. initData binds the page-state layout to the model, then builds a LoadBuilder over
 * the RecyclerView and SwipeRefreshLayout, with the model as load listener and the model's
 * announceList as adapter data. The builder is kept in binder, which the first load, the RxBus
 * subscription and the AddAnnounceActivity result all drive.
 */
package com.cyvilor.cmlive.live.fragment

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseFragment
import com.cyvilor.cmlive.common.utils.StatusBarUtil
import com.cyvilor.cmlive.bus.RxBus
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.activity.RefreshAnnounceEvent
import com.cyvilor.cmlive.live.adapter.AnnounceListItemAdapter
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.load.LoadBuilder
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PomeloPageStateLayout
import io.github.evnevan.rxresult.RxResult
import app.rx.CallbackObserver

/**
 * 直播间-公告历史记录页面
 */
class AnnounceRecordListFragment : BaseFragment<ViewDataBinding>() {

    companion object {
        fun newInstance() = AnnounceRecordListFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_announce_record_list

    /**
     * Created by viewModels(), so the list and page state outlive configuration changes while the
     * fragment's ViewModelStore lives.
     */
    private val model: AnnounceRecordModel by viewModels()

    /**
     * Looks up views through requireView(), so this must run only after the fragment's view
     * exists, or requireView() throws.
     */
    override fun initData() {
        StatusBarUtil.setStatusBarColor(requireActivity(), Color.WHITE)
        StatusBarUtil.setLightMode(requireActivity(), true)

        // Only the empty-data state's hint text changes; the ?.run calls skip it if that state
        // view or its TextView is absent.
        requireView().findViewById<PomeloPageStateLayout>(R.id.pageStateLayout).getStateView(PageState.EMPTY_DATA)?.run {
            findViewById<TextView>(R.id.tvHintMessage)?.run {
                text = "暂无历史记录"
            }
        }

        model.pageStateObservable.bind(requireView().findViewById<PomeloPageStateLayout>(R.id.pageStateLayout))

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val pagerDelegate = SwipeRefreshDelegate(swipeRefreshLayout)
        val builder = LoadBuilder(recyclerView, pagerDelegate)
        builder.setAdapter(AnnounceListItemAdapter(model.announceList, 1))
        builder.setLoadListener(model)
        builder.build()
        // binder must be assigned before loadPage() and before either subscription can call it,
        // because reading an unassigned lateinit throws.
        binder = builder

        binder.loadPage()

        RxBus.getInstance()
            .toObservable(RefreshAnnounceEvent::class.java)
            .autoDispose(mScopeProvider)
            .subscribe(CallbackObserver<RefreshAnnounceEvent> {
                // Each RefreshAnnounceEvent on the bus triggers binder.reload() on the existing list.
                setOnSuccess { binder.reload() }
            })

        requireView().findViewById<TextView>(R.id.tvCreateAnnounce).setOnClickListener {
            openAddAnnounce()
        }
    }

    private fun openAddAnnounce() {
        val rxResult = RxResult(this)
        // Throws IllegalStateException if RxResult has no activity, so the intent is never built
        // without a context.
        val context = checkNotNull(rxResult.activity)
        rxResult.setIntent(Intent(context, AddAnnounceActivity::class.java))
        rxResult.startForResult()
            .autoDispose(mScopeProvider)
            .subscribe {
                // Only an OK result triggers loadPage(); any other result leaves the list
                // unchanged.
                if (it.isOk()) {
                    binder.loadPage()
                }
            }
    }

    /**
     * Built lazily on first use in initData; subscriptions tied to it are disposed when the
     * fragment reaches ON_DESTROY.
     */
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    private lateinit var binder: LoadBuilder

}
