/*
 * Fills each row of the live-history list from an announce: a rounded cover image, title,
 * formatted time, a state label with its colour and badge, and a click that opens
 * AddAnnounceActivity for that announce. convert runs for each bound row. replaceData is how
 * callers swap in new results, through the same list the base adapter reads.
 */
package com.cyvilor.cmlive.ui.live

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.formatTime
import com.cyvilor.cmlive.common.ext.runActivity
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

/**
 * The activity serves Glide, colour lookup and starting the next screen; data is the list handed
 * to BaseListAdapter, so changes to it show after notifyDataSetChanged.
 */
class HistroyAdapter(
    private val activity: Activity,
    private val data: ArrayList<AnnounceListBean>
) : BaseListAdapter<AnnounceListBean>(activity, R.layout.layout_item_create_live, data) {

    override fun convert(holder: BaseViewHolder, bean: AnnounceListBean) {
        // The default icon shows while loading and also when the load fails. The cover is
        // center-cropped before its corners are rounded by 5 dp converted to pixels, so the crop
        // cannot cut the rounding off.
        Glide.with(activity)
            .load(bean.coverPicture)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .transform(
                CenterCrop(),
                RoundedCorners(DimensionUtils.dp2px(5))
            )
            .into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))

        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = bean.liveTitle

        // liveTime is turned into text first because formatTime is applied to a String.
        holder.itemView.findViewById<TextView>(R.id.tvTime).text =
            bean.liveTime.toString().formatTime()

        // States 2, 3 and 4 map to fixed labels; every other value, including unknown codes, shows
        // as upcoming.
        holder.itemView.findViewById<TextView>(R.id.tvState).text = when (bean.state) {
            // Example: state 3 shows 已结束 in color_999 with the second badge; state 1 or an unknown
            // 7 shows 即将开始 in color_FA9742 with the first.
            2 -> "已取消"
            3 -> "已结束"
            4 -> "已过期"
            else -> "即将开始"
        }

        // The state colour and badge are chosen by comparing against the label set above, so the
        // branch covers state 1 and any code other than 2, 3 or 4; changing the "即将开始" text in one
        // place without the other breaks this test.
        if (holder.itemView.findViewById<TextView>(R.id.tvState).text == "即将开始") {
            holder.itemView.findViewById<TextView>(R.id.tvState)
                .setTextColor(ContextCompat.getColor(activity, R.color.color_FA9742))

            // Both badges are set on every bind because rows are recycled; setting only one would
            // leave the other's visibility from a previous item.
            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius1).visibility = View.VISIBLE
            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius2).visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvState)
                .setTextColor(ContextCompat.getColor(activity, R.color.color_999))

            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius1).visibility = View.INVISIBLE
            holder.itemView.findViewById<FastAlphaRoundTextView>(R.id.tvRadius2).visibility = View.VISIBLE
        }

        // A new listener is attached each bind so the click uses this row's bean, not one captured
        // for an earlier item in the recycled view.
        holder.itemView.setOnClickListener {
            // Extras go as key-value pairs: the id converted to a string under announceId and the
            // raw state under announceStatus.
            activity.runActivity<AddAnnounceActivity>(
                "announceId" to bean.liveId.toString(),
                "announceStatus" to bean.state
            )
        }
    }

    /**
     * The adapter's list is emptied and refilled in place rather than replaced, since the base
     * adapter was handed this same list; an empty input leaves the list empty.
     */
    fun replaceData(it: List<AnnounceListBean>) {
        this.data.clear()
        this.data.addAll(it)
        notifyDataSetChanged()
    }
}
