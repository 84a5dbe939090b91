/*
 * Builds the live-creation screen: start, history and announcement entry points above a
 * pull-to-refresh list of announcements fetched through LiveCreateModel. initVariables wires the
 * click handlers, makes the first list request that installs the RecyclerView adapter, and asks
 * LiveModel for a mini-program QR code and for the shop's current live. Later refreshes, from
 * onResume or the swipe gesture, reuse that adapter through refreshData. When the shop's live is
 * in state 1, a dialog lets the user end it through requestLiveAnalysisData or resume it through
 * startLiveFromModel.
 */
package com.cyvilor.cmlive.ui.live

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout


import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.AbstractDialogFragment
import com.cyvilor.cmlive.common.dialog.CommonFragmentDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.ext.runActivity
import com.cyvilor.cmlive.common.ext.startLiveFromModel
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.databinding.BaseRefreshListBinding
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.live.model.LiveModel

import io.github.evnevan.fast4android.arch.AbstractFragment

class LiveCreateFragment : AbstractFragment<BaseRefreshListBinding>() {

    private val model: LiveCreateModel by viewModels()

    private val mLiveModel: LiveModel by viewModels()

    private fun getLiveEnd() {
        mLiveModel.getZbInfoByShop {
            // Only state 1 leads to the dialog; any other state returns without showing anything.
            if (!(it.state == 1)) {
                return@getZbInfoByShop
            }

            ThemeDialog {
                setTitle("重连中")
                setMessage("您有一个直播进行中，是否继续?")
                setNegativeText("结束")
                setNegativeListener(object : AbstractDialogFragment.OnNegativeClickListener<CommonFragmentDialog> {
                    override fun onClick(dialog: CommonFragmentDialog) {
                        // The room id is set just before requestLiveAnalysisData is called and
                        // reset to an empty string as soon as that call returns.
                        mLiveModel.mLiveRoomId.value = it.id.toString()
                        mLiveModel.requestLiveAnalysisData(requireActivity() as AppCompatActivity) {
                            ThemeDialog {
                                setTitle("")
                                setMessage("网络异常部分数据展示错误")
                                setNegativeText("我知道了")
                                // A null positive text leaves this notice with only the "我知道了"
                                // button.
                                setPositiveText(null)
                            }.show(parentFragmentManager, ThemeDialog::class.java.simpleName)
                        }
                        mLiveModel.mLiveRoomId.value = ""
                        dismissAllowingStateLoss()
                    }
                })
                setPositiveText("继续")
                setPositiveListener(object : AbstractDialogFragment.OnPositiveClickListener<CommonFragmentDialog> {
                    override fun onClick(dialog: CommonFragmentDialog) {
                        // These LiveModel fields are filled before startLiveFromModel(true) is
                        // called: id into mLiveRoomId, pushUrl into liveStatusText, zbName into
                        // liveNameText and zbImg into goodsKeyword.
                        mLiveModel.mLiveRoomId.value = it.id.toString()
                        mLiveModel.liveStatusText.value = it.pushUrl
                        mLiveModel.liveNameText.value = it.zbName
                        mLiveModel.goodsKeyword.value = it.zbImg
                        mLiveModel.startLiveFromModel(true)
                        dismissAllowingStateLoss()
                    }
                })
            }.show(parentFragmentManager, ThemeDialog::class.java.simpleName)
        }
    }

    /**
     * Each resume, including coming back from the activities started below, re-fetches the
     * announcement list.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun initVariables(savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvTitle).text = "创建直播"
        // 开始直播
        requireView().findViewById<ImageView>(R.id.ivStartLive).setOnClickListener {
            // Navigation goes ahead only when checkNeedShowAuthDialog returns true; the same gate
            // guards the history and announcement buttons.
            if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) return@setOnClickListener
            runActivity<LiveStartActivity>()
        }
        // 直播历史
        requireView().findViewById<TextView>(R.id.tvHistory).setOnClickListener {
            if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) return@setOnClickListener
            runActivity<LiveHistoryActivity>()
        }
        // 创建预告
        requireView().findViewById<ImageView>(R.id.ivCreateForecast).setOnClickListener {
            if (!AuthDialogUtil.checkNeedShowAuthDialog(requireContext(), parentFragmentManager)) return@setOnClickListener
            runActivity<AddAnnounceActivity>()
        }
        // 下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            refreshData()
        }

        // This is the only place the adapter is created. The result is cast to ArrayList, so the
        // list the model delivers must be an ArrayList or the cast throws.
        model.requestAnnounceList {
            // Skips the update when the callback arrives after the fragment's view is gone.
            if (view == null) return@requestAnnounceList
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = HistroyAdapter(requireActivity(), it as ArrayList<AnnounceListBean>)
            updateEmptyState(it)
        }

        mLiveModel.requestMiniProgramQrcode()
        getLiveEnd()
    }

    /**
     * The empty placeholder is shown only for a zero-length list and hidden otherwise.
     */
    private fun updateEmptyState(list: List<AnnounceListBean>) {
        if (list.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        }
    }

    private fun refreshData() {
        model.requestAnnounceList {
            // the view may already be gone when the list arrives
            if (view?.findViewById<RecyclerView>(R.id.recyclerView) == null || requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter == null) {
                return@requestAnnounceList
            }
            (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as HistroyAdapter).replaceData(it)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            updateEmptyState(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_create
    }

    /**
     * Only delegates to super, because no view is kept in a field and every access goes through
     * requireView().
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
