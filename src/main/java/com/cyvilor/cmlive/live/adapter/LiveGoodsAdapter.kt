/*
 * Lists goods for a live session. Each row shows an image, name, sales count and price, a mark
 * when stock is zero, and either an add or a remove button depending on isSelected. Callers
 * register add and remove callbacks that receive the row position and bean. A partial rebind whose
 * first payload is item_selected_changed_code swaps only the two buttons and leaves the image and
 * text alone; any other or empty payload does a full bind.
 */
package com.cyvilor.cmlive.live.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseRecyclerAdapter
import com.cyvilor.cmlive.common.base.BaseViewHolder
import com.cyvilor.cmlive.common.utils.DecimalUtil
import com.cyvilor.cmlive.common.utils.ImageLoader
import com.cyvilor.cmlive.common.utils.ScreenUtils
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class LiveGoodsAdapter : BaseRecyclerAdapter<LiveGoodBean>() {

    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCornersTransformation(ScreenUtils.dp2px(3f), 0)
    )

    /**
     * Both callbacks are optional; a click with none registered does nothing.
     */
    private var addListener: ((position: Int, bean: LiveGoodBean) -> Unit)? = null
    private var removeListener: ((position: Int, bean: LiveGoodBean) -> Unit)? = null

    init {
        // Starts with an empty list so that data is something to index before the caller supplies
        // goods.
        setData(arrayListOf<LiveGoodBean>())
    }

    fun setAddListener(listener: (position: Int, bean: LiveGoodBean) -> Unit) {
        this.addListener = listener
    }

    fun setRemoveListener(listener: (position: Int, bean: LiveGoodBean) -> Unit) {
        this.removeListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Listeners are attached once per created holder and read layoutPosition at click time, so
        // a recycled holder reports the row it currently shows, not the one it was created for.
        holder.findView<View>(R.id.tvAddGoodBtn).setOnClickListener {
            val bean = data[holder.layoutPosition]

            addListener?.invoke(holder.layoutPosition, bean)
        }

        holder.findView<View>(R.id.tvRemoveGoodBtn).setOnClickListener {
            val bean = data[holder.layoutPosition]

            removeListener?.invoke(holder.layoutPosition, bean)
        }

        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = data[position]
        ImageLoader.getRequestManager(holder.itemView)
            .load(bean.goodImage)
            .apply(RequestOptions().transform(transformation))
            .into(holder.findView<ImageView>(R.id.ivGoodIcon))

        // A null name is shown as empty text.
        holder.setText2(R.id.tvGoodName, bean.goodName ?: "")
        holder.setText2(R.id.tvSaleCount, "已售" + bean.salesVolume)

        // Divides the price by 100 as a float and keeps at most two decimals: 990 gives 9.9.
        val priceText = DecimalUtil.format("0.##", bean.promotionPrice / 100f)
        holder.setText2(R.id.tvGoodPrice, priceText)

        // The mark appears only when storeCount is exactly 0; negative or positive stock hides it.
        holder.setVisibility2(R.id.tvDarkMark, if (bean.storeCount == 0) View.VISIBLE else View.GONE)

        // Exactly one of the two buttons is visible, so each row offers either add or remove.
        if (bean.isSelected) {
            holder.setVisibility2(R.id.tvAddGoodBtn, View.GONE)
            holder.setVisibility2(R.id.tvRemoveGoodBtn, View.VISIBLE)
        } else {
            holder.setVisibility2(R.id.tvAddGoodBtn, View.VISIBLE)
            holder.setVisibility2(R.id.tvRemoveGoodBtn, View.GONE)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked; when it matches, any payloads merged after it are
        // ignored.
        if (payloads.isNotEmpty() &&
            payloads[0] == "item_selected_changed_code"
        ) {
            val bean = data[position]
            if (bean.isSelected) {
                holder.setVisibility2(R.id.tvAddGoodBtn, View.GONE)
                holder.setVisibility2(R.id.tvRemoveGoodBtn, View.VISIBLE)
            } else {
                holder.setVisibility2(R.id.tvAddGoodBtn, View.VISIBLE)
                holder.setVisibility2(R.id.tvRemoveGoodBtn, View.GONE)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getLayoutId() = R.layout.item_check_live_good
}
