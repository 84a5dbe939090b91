package com.cyvilor.cmlive.live.adapter

import android.view.ViewGroup
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import io.github.evnevan.pomelo.pager.adapter.d

class AnalysisListAdapter(val dataList: ArrayList<AnalysisListBean>) :
    io.github.evnevan.pomelo.pager.adapter.a(0) {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun b(holder: d, position: Int) {
        val bean = dataList[position]
        // Both ends use the same pattern, joined as "start ~ end".
        val timeRange = DateUtils.formatTime(bean.startTime, "MM/dd HH:mm") +
                " ~ " + DateUtils.formatTime(bean.endTime, "MM/dd HH:mm")

        holder.a(R.id.tvLiveTitle, bean.liveTitle)
        holder.a(R.id.tvLiveTimeRange, timeRange)
        // liveDuration is shown as its raw number, with no unit conversion.
        holder.a(R.id.tvLiveDuration, bean.liveDuration.toString())
        holder.a(R.id.tvLiveWatchCount, bean.watchCount.toString())
        holder.a(R.id.tvLiveFollowCouht, bean.fansCount.toString())
        holder.a(R.id.tvBuyerCount, bean.buyerCount.toString())
        // amount is divided by 100 and trailing zeros are dropped, e.g. 12345 → "123.45" and 1200
        // → "12".
        val amountText = DecimalUtil.format("0.##", bean.amount / 100f)
        holder.a(R.id.tvLiveIncome, amountText)
    }

    override fun b(parent: ViewGroup, viewType: Int): Int {
        return R.layout.item_analysis_list
    }
}
