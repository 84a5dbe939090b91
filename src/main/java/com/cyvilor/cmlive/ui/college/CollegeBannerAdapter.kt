/*
 * Shows each BannerInfo as a full-size image in a banner carousel. onCreateHolder builds a bare
 * ImageView for each page, and onBindView loads that entry's cover picture into it with Glide,
 * tied to the given LiveCollegeFragment's lifecycle.
 */
package com.cyvilor.cmlive.ui.college

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.BannerInfo
import com.youth.banner.adapter.BannerAdapter
import io.github.evnevan.base.util.DimensionUtils

class CollegeBannerAdapter(
    private val activity: LiveCollegeFragment,
    datas: List<BannerInfo>
) : BannerAdapter<BannerInfo, CollegeBannerAdapter.BannerViewHolder>(datas) {

    override fun onBindView(holder: BannerViewHolder, data: BannerInfo, position: Int, size: Int) {
        // CenterCrop runs before RoundedCorners, so the 10dp corners are cut on the cropped frame
        // that is shown. The same default icon covers both loading and failure.
        Glide.with(activity)
            .load(data.coverPic)
            .placeholder(R.mipmap.icon_default)
            .error(R.mipmap.icon_default)
            .transform(
                CenterCrop(),
                RoundedCorners(DimensionUtils.dp2px(10))
            )
            .into(holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Glide's transforms act on the loaded image, so this scale type decides how the
        // placeholder shows.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

}
