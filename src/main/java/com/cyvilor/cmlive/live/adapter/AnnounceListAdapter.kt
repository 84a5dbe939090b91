/*
 * Shows announcements from dataList as rows with a rounded cover, a title and a start time, and
 * opens AddAnnounceActivity for the tapped row. The click listener is registered once at
 * construction and reads dataList by position at tap time, so it sees what the list holds then.
 * Binding never looks at the bean's state: every row gets the same "starting soon" label, color
 * and ready dot.
 */
package com.cyvilor.cmlive.live.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.setTextColor2
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.common.utils.ImageLoader
import com.cyvilor.cmlive.common.utils.ScreenUtils
import com.cyvilor.cmlive.live.activity.AddAnnounceActivity
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import io.github.evnevan.pomelo.pager.adapter.LayoutAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.io.Serializable

class AnnounceListAdapter(val dataList: ArrayList<AnnounceListBean>) :
    LayoutAdapter(0) {

    /**
     * Built once and shared by all rows: the cover is cropped to fill its view, then its corners
     * are rounded by 3 dp converted to pixels.
     */
    private val transformation = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCornersTransformation(ScreenUtils.dp2px(3f), 0)
    )

    init {
        // The id goes in as a String through toString(), while state keeps its own type, so the
        // receiving activity has to read each key with the matching getter.
        setOnItemClickListener { position, _, _ ->
            val pairs = arrayOf<Pair<String, Any?>>(
                "announceId" to dataList[position].liveId.toString(),
                "announceStatus" to dataList[position].state
            )
            val intent = Intent(app.util.AppContext.CONTEXT, AddAnnounceActivity::class.java)
            // NEW_TASK lets startActivity succeed even when the stored CONTEXT is not an activity,
            // which Android otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // copies each pair into the intent extras by value type
            for (pair in pairs) {
                val key = pair.first
                // The first matching branch wins, so a value that is both Parcelable and
                // Serializable uses the Parcelable overload; a null value matches no branch and is
                // left out of the extras.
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

    /**
     * Hides the whole state group when disable is true; the binding below always passes false, so
     * the group stays shown.
     */
    private fun setLiveStateVisible(holder: PagerViewHolder, disable: Boolean) {
        holder.setVisible(R.id.groupLiveState, !disable)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun bindItemView(holder: PagerViewHolder, position: Int) {
        val bean = dataList[position]
        val itemView: View = holder.itemView
        // The same default icon serves as placeholder while loading and as the error image, so a
        // missing or failed cover still shows something.
        ImageLoader.getRequestManager(itemView.context)
            .load(bean.coverPicture)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .apply(RequestOptions().transform(transformation))
            .into(holder.getImageView(R.id.ivCoverPicture))

        holder.setText4(R.id.tvLiveTitle, bean.liveTitle)
        holder.setText4(R.id.tvLiveTime, DateUtils.formatTime(bean.liveTime, "MM/dd HH:mm"))
        holder.setText4(R.id.tvLiveState, "即将开始")
        // Uses a color state list, so the shade follows the view's enabled state; if the lookup
        // returns null, the color is not set.
        ContextCompat.getColorStateList(holder.itemView.context, R.color.text_enable_efc43f_color)?.let {
            setTextColor2(holder, R.id.tvLiveState, it)
        }
        holder.setBackgroundResource2(R.id.viewLiveStateDot, R.drawable.selector_live_ready_state)
        setLiveStateVisible(
            holder,
            disable = false
        )
    }

    override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
        return R.layout.item_announce_list
    }
}
