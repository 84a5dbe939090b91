/*
 * Binds an observable list of announcements in one of two modes chosen by adapterType.
 * TYPE_PREPARE disables the state dot and label and maps the bean's state code to a label.
 * TYPE_PROCESSING derives the label by comparing the live time with the current clock. Any other
 * adapterType throws only when a row is bound, not when the adapter is built. Tapping a row reads
 * the list item at that position and starts AddAnnounceActivity with its status and id.
 */
package com.cyvilor.cmlive.live.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.setEnable
import com.cyvilor.cmlive.common.ext.setTextColor2
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.common.utils.ImageLoader
import com.cyvilor.cmlive.common.utils.ScreenUtils
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.Serializable

/**
 * 预告单列表通用adapter
 */
class AnnounceListItemAdapter(
    list: ObservableList<AnnounceListBean>,
    private val adapterType: Int
) :
    ObservableListAdapter<AnnounceListBean>(list) {

    /**
     * The only two adapterType values that bindItem accepts.
     */
    companion object {
        const val TYPE_PREPARE = 1
        const val TYPE_PROCESSING = 2
    }

    init {
        setOnItemClickListener { position, _, _ ->
            with(list[position]) {
                // Status keeps the state's own type and the id is sent as a String; a null state
                // matches no branch below and is not put into the intent.
                val pairs = arrayOf<Pair<String, Any?>>(
                    "announceStatus" to this@with.state,
                    "announceId" to this@with.liveId.toString()
                )
                val intent = Intent(app.util.AppContext.CONTEXT, AddAnnounceActivity::class.java)
                // NEW_TASK lets the launch work even when the stored CONTEXT is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // copies each pair into the intent extras by value type
                for (pair in pairs) {
                    val key = pair.first
                    when (val value = pair.second) {
                        is String -> intent.putExtra(key, value)
                        is Int -> intent.putExtra(key, value)
                        is Double -> intent.putExtra(key, value)
                        is Float -> intent.putExtra(key, value)
                        is Byte -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Bundle -> intent.putExtra(key, value)
                        is Long -> intent.putExtra(key, value)
                        is Char -> intent.putExtra(key, value)
                        is Short -> intent.putExtra(key, value)
                        is Parcelable -> intent.putExtra(key, value)
                        is IntArray -> intent.putExtra(key, value)
                        is ByteArray -> intent.putExtra(key, value)
                        is FloatArray -> intent.putExtra(key, value)
                        is DoubleArray -> intent.putExtra(key, value)
                        is BooleanArray -> intent.putExtra(key, value)
                        is Serializable -> intent.putExtra(key, value)
                        is LongArray -> intent.putExtra(key, value)
                        is CharSequence -> intent.putExtra(key, value)
                    }
                }
                app.util.AppContext.CONTEXT.startActivity(intent)
            }
        }
    }

    /**
     * Declared after the init block but read only in bindItem, which runs after construction, so
     * it is already set whenever it is used.
     */
    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCornersTransformation(ScreenUtils.dp2px(3f), 0)
    )

    override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
        return R.layout.item_announce_list_item
    }

    override fun bindItem(holder: PagerViewHolder, item: AnnounceListBean, position: Int) {
        val itemView = holder.itemView

        ImageLoader.getRequestManager(itemView.context)
            .load(item.coverPicture)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .apply(RequestOptions().transform(transformation))
            .into(holder.getImageView(R.id.ivCoverPicture))

        holder.setText4(R.id.tvLiveTitle, item.liveTitle)
        holder.setText4(R.id.tvLiveTime, DateUtils.formatTime(item.liveTime, "MM/dd HH:mm"))

        when (adapterType) {
            TYPE_PREPARE -> {
                // Disabling both views makes their selector drawable and color list show the
                // inactive look.
                holder.setEnable(R.id.viewLiveStateDot, false)
                holder.setEnable(R.id.tvLiveState, false)
                holder.setText4(
                    R.id.tvLiveState,
                    when (item.state) {
                        3 -> "已结束"
                        4 -> "已过期"
                        2 -> "已取消"
                        else -> ""
                    }
                )
            }
            TYPE_PROCESSING -> {
                updateStateByTime(holder, item)
            }
            else -> {
                throw IllegalArgumentException("not support adapterType = $adapterType")
            }
        }
    }

    /**
     * Chooses among three cases. For a live at 10:00, at 09:00 the row shows "starting soon" with
     * the ready dot and the group hidden. At 15:00 the same day the group is only made visible,
     * and the label text and colors are not changed here. At 08:00 the next day the row shows
     * "ended" with the grey end dot and the group hidden.
     */
    private fun updateStateByTime(
        holder: PagerViewHolder,
        bean: AnnounceListBean
    ) {
        val cur = System.currentTimeMillis()
        if (cur < DateUtils.toMillis(bean.liveTime)) {
            holder.setText4(
                R.id.tvLiveState,
                "即将开始"
            )
            val itemView = holder.itemView
            ContextCompat.getColorStateList(itemView.context, R.color.text_enable_efc43f_color)
                ?.let {
                    setTextColor2(holder, R.id.tvLiveState, it)
                }
            holder.setBackgroundResource2(
                R.id.viewLiveStateDot,
                R.drawable.selector_live_ready_state
            )
            holder.setVisible(
                R.id.groupLiveState,
                false
            )
        } else {
            // Now is already at or past the live time, so its day start can only equal or exceed
            // the live day's start, and this holds only when the live began earlier the same day.
            if (DateUtils.toDayStart(cur) <= DateUtils.toDayStart(bean.liveTime)) {
                holder.setVisible(
                    R.id.groupLiveState,
                    true
                )
            } else {
                holder.setText4(
                    R.id.tvLiveState,
                    "已结束"
                )
                val itemView = holder.itemView
                ContextCompat.getColorStateList(itemView.context, R.color.text_enable_999_color)
                    ?.let {
                        setTextColor2(holder, R.id.tvLiveState, it)
                    }
                holder.setBackgroundResource2(R.id.viewLiveStateDot, R.drawable.selector_live_end_state)
                holder.setVisible(
                    R.id.groupLiveState,
                    false
                )
            }
        }
    }
}
