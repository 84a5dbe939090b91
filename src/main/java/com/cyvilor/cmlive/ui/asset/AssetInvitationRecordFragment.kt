/*
 * Shows the invitation record screen: a paged, pull-to-refresh list of invited shops under a
 * header of invitation totals. Setup builds a LoadBuilder over the RecyclerView and swipe layout
 * and gives it an adapter backed by the DiffObservableList. It registers this fragment as the
 * LoadListener and starts loading. Each onLoad asks the shared model for one page. On success it
 * refreshes the header and share action, replaces the list on the first page or appends to it on
 * later pages, and then reports completion to the controller.
 */
package com.cyvilor.cmlive.ui.asset

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.bean.InvitRewardInfoBean
import com.cyvilor.cmlive.common.bean.InvitRewardInfoItemBean
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.databinding.IncomeBinding
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.load.LoadBuilder
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

class AssetInvitationRecordFragment : AbstractFragment<IncomeBinding>(), LoadListener {
    protected val model: AssetManageModel by activityViewModels()
    /**
     * Despite its name, this is the backing list and not the RecyclerView adapter. The
     * ObservableListAdapter built in setup is given this list, and update compares items through
     * InvitRewardDiffCallback.
     */
    val adapter = DiffObservableList<InvitRewardInfoItemBean>(InvitRewardDiffCallback())
    /**
     * Starts in the loading state and is bound to the page state layout in setup; it is also
     * handed to every LoadObserver created in onLoad.
     */
    private val pageStateObservable = PageStateObservable(PageState.LOADING)

    override fun initVariables(bundle: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<TextView>(R.id.tvTitle).setText("邀请记录")

        pageStateObservable.bind(dataBinding.pageStateLayout)

        val decoration = RecyclerView.RecycledViewPool()

        val recyclerView = dataBinding.rlContent

        val pager = LoadBuilder(recyclerView, SwipeRefreshDelegate(dataBinding.refreshLayout))

        // Each row uses one fixed layout and shows the shop name, mobile and authTime of a single
        // invited item.
        pager.setAdapter(object : ObservableListAdapter<InvitRewardInfoItemBean>(adapter) {
            @SuppressLint("SetTextI18n")
            override fun bindItem(holder: PagerViewHolder, item: InvitRewardInfoItemBean, position: Int) {
                holder.itemView.apply {
                    findViewById<TextView>(R.id.tvName).setText(item.shopName)
                    findViewById<TextView>(R.id.tvPhone).setText(item.mobile)
                    findViewById<TextView>(R.id.tvRealTime).setText(item.authTime)
                }
            }

            override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
                return R.layout.layout_item_asset_invitaionrecord
            }

        })

        pager.setLoadListener(this)

        pager.setViewPool(decoration)
        // build has to run after the adapter, listener and view pool are set, and before
        // loadPage, which triggers the first onLoad with defaultValue.
        pager.build()
        pager.loadPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_asset_incaitation_record
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoad(controller: LoadController, pagerValue: Any, isRefresh: Boolean) {
        // pagerValue starts as the 1 returned by defaultValue and is cast to Int here, so the
        // controller must keep passing back Int page values.
        model.loadInvitRewards(pagerValue as Int,
            LoadObserver<InvitRewardInfoBean>(controller, { it.list.isEmpty() }, pageStateObservable) {
                onSuccess { bean ->
                    dataBinding.apply {
                        tvPNum.setText(bean.inviteSuccNum)
                        tvIncomeNum.setText(bean.allInvitRewd)
                        tvCode.setText("邀请码：${bean.shopUid}")
                        shareView.setOnClickListener {
                            // The shared link is the registration URL with aid set to parentAid
                            // and inviter_uid set to shopUid.
                            WechatShareManager.instance.shareWebpage(UrlConfig.instance.getRegisterUrl() + "?aid=" + bean.parentAid + "&inviter_uid=" + bean.shopUid)
                        }
                    }

                    // On the first page the whole list is replaced. Later pages add to it, so page
                    // 1 with 10 items followed by page 2 with 10 items gives 20 rows.
                    if (controller.isFirstPage(pagerValue)) {
                        adapter.update(bean.list)
                    } else {
                        adapter.append(bean.list)
                    }
                    controller.loadComplete()
                }
            })
    }

    /**
     * Page numbering starts at 1, and this value is what the first onLoad receives.
     */
    override fun defaultValue(): Any {
        return 1
    }
}
