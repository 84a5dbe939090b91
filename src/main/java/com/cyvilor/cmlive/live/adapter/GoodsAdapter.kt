/*
 * Lists the goods for a live room and binds each LiveGoodBean's image, name, sales count, price,
 * sold-out mark and an add or remove button. Rows are inflated through the base adapter from
 * item_live_good, and the button click listeners are attached once per holder when it is created.
 * Each click reads the item at the holder's current position and passes that position and bean to
 * the matching callback, if one has been set.
 */
package com.cyvilor.cmlive.live.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseRecyclerAdapter
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.cmlive.common.utils.DecimalFormatUtil
import com.cyvilor.cmlive.common.utils.ImageLoader
import com.cyvilor.cmlive.common.utils.ScreenUtils
import com.cyvilor.cmlive.live.bean.LiveGoodBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GoodsAdapter : BaseRecyclerAdapter<LiveGoodBean>() {
    private var addListener: ((Int, LiveGoodBean) -> Unit)? = null
    private var removeListener: ((Int, LiveGoodBean) -> Unit)? = null

    init {
        setData(arrayListOf())
    }

    /**
     * Built once and shared by every row: it centre-crops first, then rounds the corners by 3dp
     * converted to pixels, with no margin.
     */
    private val roundedTransform =
            MultiTransformation<Bitmap>(
                    CenterCrop(),
                    RoundedCornersTransformation(ScreenUtils.dp2px(3f), 0)
            )

    fun setRemoveListener(listener: (Int, LiveGoodBean) -> Unit) {
        removeListener = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        // The position is read at click time, not at creation, because the holder is reused for
        // different rows.
        baseViewHolder.findView<TextView>(R.id.tvAddGoodBtn).setOnClickListener {
            val bean = data[baseViewHolder.layoutPosition]
            addListener?.invoke(baseViewHolder.layoutPosition, bean)
        }
        baseViewHolder.findView<TextView>(R.id.tvRemoveGoodBtn).setOnClickListener {
            val bean = data[baseViewHolder.layoutPosition]
            removeListener?.invoke(baseViewHolder.layoutPosition, bean)
        }
        return baseViewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val goodBean = data[position]
        ImageLoader.getRequestManager(holder.itemView).load(goodBean.goodImage)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .apply(RequestOptions().transform(roundedTransform))
                .into(holder.findView<ImageView>(R.id.ivGoodIcon))
        holder.setText2(R.id.tvGoodName, goodBean.goodName ?: "")
        holder.setText2(R.id.tvSaleCount, "已售${goodBean.salesVolume}")
        // promotionPrice is divided by 100 before formatting; with the 0.## pattern, 1990 would
        // show 19.9 and 2000 would show 20.
        holder.setText2(R.id.tvGoodPrice, DecimalFormatUtil.format2("0.##", goodBean.promotionPrice / 100f))


        // Both branches set the visibility because a recycled holder keeps the state of the row it
        // showed before.
        if (goodBean.storeCount == 0)
        {
            holder.setText2(R.id.tvDarkMark, "已售罄")
            holder.setVisibility2(R.id.tvDarkMark,View.VISIBLE)
        }
        else
        {
            holder.setVisibility2(R.id.tvDarkMark,View.GONE)
        }
        // Exactly one of the two buttons is visible: remove when inlive is 1 or goodStatus is 2,
        // and add otherwise.
        if (goodBean.inlive == 1 || goodBean.goodStatus == 2) {
            holder.setVisibility2(R.id.tvAddGoodBtn, View.GONE)
            holder.setVisibility2(R.id.tvRemoveGoodBtn, View.VISIBLE)
        } else {
            holder.setVisibility2(R.id.tvAddGoodBtn, View.VISIBLE)
            holder.setVisibility2(R.id.tvRemoveGoodBtn, View.GONE)
        }
        // Only the last row hides its divider.
        holder.setVisibility2(R.id.viewDividerSpace, if (position == data.size - 1) View.GONE else View.VISIBLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_live_good
    }
}
