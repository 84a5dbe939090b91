/*
 * Shows live-stream announcements in a pull-to-refresh, paged list with an empty-state hint.
 * initData attaches the adapter and AnnounceManageModel to a LoadBuilder and loads the first page.
 * initView reloads the list on each AnnounceEvent from RxBus and opens AddAnnounceActivity on tap.
 * initExtra reorders each list the model emits before handing it to the adapter. mListBinder is
 * assigned in initData, so reload and refreshList depend on that having run first.
 */
package com.cyvilor.cmlive.live.fragment

import android.content.Intent
import android.graphics.Color
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.bus.RxBus
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.base.BaseFragment
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.common.utils.StatusBarUtil
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.activity.AnnounceEvent
import com.cyvilor.cmlive.live.adapter.AnnounceListAdapter
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.live.model.AnnounceManageModel
import com.cyvilor.cmlive.live.model.LiveModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.load.LoadBuilder
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.rxresult.RxResult
import io.reactivex.functions.Consumer

import app.rx.CallbackObserver

import kotlinx.android.synthetic.main.fragment_announce_manage.*

class AnnounceManageFragment : BaseFragment<ViewDataBinding>() {

    companion object {

        @JvmStatic
        fun newInstance() = AnnounceManageFragment()
    }

    private val mAnnounceManageModel by viewModels<AnnounceManageModel>()

    // Taken from a ViewModelProvider built on the application instance, so this LiveModel lives in
    // the application's store rather than the fragment's.
    private val model = ViewModelProvider(CmApplication.getInstance()).get(LiveModel::class.java)

    private lateinit var mAnnounceListAdapter: AnnounceListAdapter

    private lateinit var mListBinder: LoadBuilder

    // Lazy, so the provider is created on first subscription; subscriptions bound to it end at the
    // fragment's ON_DESTROY, not when its view is destroyed.
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(
            this,
            Lifecycle.Event.ON_DESTROY
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_announce_manage
    }

    override fun initData() {
        StatusBarUtil.setStatusBarColor(requireActivity(), Color.WHITE)
        StatusBarUtil.setLightStatusBar(requireActivity(), true)

        mAnnounceListAdapter = AnnounceListAdapter(arrayListOf())
        recyclerViewAnnounceList.adapter = mAnnounceListAdapter

        // The page-state layout follows the model's pageState; the empty-data view gets its own
        // hint text.
        mAnnounceManageModel.pageState.bind(pageStateLayout)
        pageStateLayout.getStateView(PageState.EMPTY_DATA)
            ?.findViewById<TextView>(R.id.tvHintMessage)?.run {
                text = "当前暂无预告哦~"
            }

        mListBinder = LoadBuilder(
            recyclerViewAnnounceList,
            SwipeRefreshDelegate(refreshLayout),
            null
        ).apply {
            // Adapter and model are attached before build() runs, and refreshList() runs only
            // after this block, since mListBinder must be initialised first.
            setAdapter(mAnnounceListAdapter)
            setLoadListener(mAnnounceManageModel)
            build()
        }
        refreshList()
    }

    private fun refreshList() {
        mListBinder.loadPage()
    }

    override fun initView() {
        RxBus.getInstance()
            .toObservable(AnnounceEvent::class.java)
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe(CallbackObserver<AnnounceEvent> {
                // Any event reloads the list through the same LoadBuilder; errors from the bus are
                // ignored.
                setOnSuccess { mListBinder.reload() }
                setOnError { }
            })

        tvCreateAnnounce.setOnClickListener { startAddAnnounceActivity() }
    }

    override fun initExtra() {
        mAnnounceManageModel.announceList.observe(this, Observer { originalList ->

            val currentTimeMillis = System.currentTimeMillis()
            // Sorts ascending by liveTime; both groups below are filtered from this sorted list,
            // so each keeps that order.
            val sortedBy = originalList.sortedWith(Comparator { o1, o2 -> compareValues(o1.liveTime, o2.liveTime) })

            // 先输出一个正在直播时间段内的信息列表
            val pair1 = arrayListOf<AnnounceListBean>()
            // Entries whose window from DateUtils.startMillis to endMillis of liveTime includes
            // the current time, with both ends inclusive, go first. For example, with times 9:00,
            // 10:00 and 11:00 and only 10:00's window covering now, the result is 10:00, 9:00,
            // 11:00.
            sortedBy.forEach { announceListBean ->
                if (currentTimeMillis in DateUtils.startMillis(announceListBean.liveTime)..DateUtils.endMillis(announceListBean.liveTime)) {
                    pair1.add(announceListBean)
                }
            }

            // 再输出一个不在直播时间段内的列表
            val pair2 = arrayListOf<AnnounceListBean>()
            // The complement of the test above, so every entry lands in exactly one group.
            sortedBy.forEach { announceListBean ->
                if (!(currentTimeMillis in DateUtils.startMillis(announceListBean.liveTime)..DateUtils.endMillis(announceListBean.liveTime))) {
                    pair2.add(announceListBean)
                }
            }

            // 最后合并两个集合返回给RecyclerView
            val finalList = pair1.plus(pair2)

            // Replaces the adapter's list in place and redraws everything rather than diffing.
            mAnnounceListAdapter.dataList.clear()
            mAnnounceListAdapter.dataList.addAll(finalList)
            mAnnounceListAdapter.notifyDataSetChanged()
        })
    }

    private fun startAddAnnounceActivity() {
        val rxResult = RxResult(this)
        // checkNotNull throws IllegalStateException if RxResult has no host activity.
        val activity = checkNotNull(rxResult.activity)
        rxResult.setIntent(Intent(activity, AddAnnounceActivity::class.java))
        rxResult.startForResult()
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe(Consumer {
                // Only an OK result reloads the first page; cancelled results leave the list as
                // is.
                if (it.isOk()) {
                    refreshList()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
