/*
 * Adds or removes a product from the live room through liveModel, then updates the bean's upInlive
 * and redraws the given adapter in the callback.
 */
package com.cyvilor.cmlive.live.activity

import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.live.bean.LiveGoodsBean

internal class LiveGoodsToggle(
    private val activity: CameraAnchorActivity,
) : (LiveGoodsBean, RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Unit {
    override fun invoke(
        bean: LiveGoodsBean,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        toggleGoodsLive(bean, adapter)
    }

    private fun toggleGoodsLive(
        bean: LiveGoodsBean,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        // Adding sends id while removal sends liveProductId, and upInlive changes only when
        // liveModel calls back, so the row keeps its old state until then.
        if (bean.isAdd) {
            activity.liveModel.requestAddLiveGoods(bean.id) {
                bean.upInlive = "1"
                adapter.notifyDataSetChanged()
            }
        } else {
            activity.liveModel.requestDelLiveGoods(bean.liveProductId) {
                bean.upInlive = "0"
                adapter.notifyDataSetChanged()
            }
        }
    }
}
