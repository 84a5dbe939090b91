/*
 * Binds each AnalysisListBean in dataList to one row of item_analysis_list, filling fixed text
 * views with the title, a start-to-end time range, the duration, the watch, fan and buyer counts,
 * and a formatted amount. The item count follows dataList size, and the layout does not depend on
 * viewType.
 */
package com.cyvilor.cmlive.live.adapter

import android.view.ViewGroup
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import io.github.evnevan.pomelo.pager.adapter.LayoutAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder

class AnalysisListAdapter(val dataList: ArrayList<AnalysisListBean>) :
    LayoutAdapter(0) {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun bindItemView(holder: PagerViewHolder, position: Int) {
        val bean = dataList[position]
        // Both ends use the same MM/dd HH:mm pattern joined by " ~ ", so a range within one day
        // still repeats the date.
        val timeRange = DateUtils.formatTime(bean.startTime, "MM/dd HH:mm") +
                " ~ " + DateUtils.formatTime(bean.endTime, "MM/dd HH:mm")

        holder.setText4(R.id.tvLiveTitle, bean.liveTitle)
        holder.setText4(R.id.tvLiveTimeRange, timeRange)
        holder.setText4(R.id.tvLiveDuration, bean.liveDuration.toString())
        holder.setText4(R.id.tvLiveWatchCount, bean.watchCount.toString())
        holder.setText4(R.id.tvLiveFollowCouht, bean.fansCount.toString())
        holder.setText4(R.id.tvBuyerCount, bean.buyerCount.toString())
        // Divides by 100 as a float and keeps at most two decimals: 12345 gives 123.45 and 1200
        // gives 12.
        val amountText = DecimalUtil.format("0.##", bean.amount / 100f)
        holder.setText4(R.id.tvLiveIncome, amountText)
    }

    override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
        return R.layout.item_analysis_list
    }
}
