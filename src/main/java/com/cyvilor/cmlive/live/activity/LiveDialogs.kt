/*
 * Builds the sheets shown on the anchor's live camera screen as extension functions on
 * CameraAnchorActivity. Each one inflates a layout, wraps it in a CircleDialog placed by one of
 * the ConfigDialog objects, and wires the views. Lists of audience, goods, rankings and coupons
 * are bound through BaseListAdapter subclasses, whose convert fills a single row. The bulletin
 * board dialogs form a chain that shares the activity's bulletinBoard object: pick a type, enter
 * text and capture it as a bitmap, then position and save it. An edit sheet leads back into text
 * entry, positioning or removal. Results leave through callbacks passed in or through activity
 * methods such as saveNotice and removeNotice.
 */
package com.cyvilor.cmlive.live.activity

import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mylhyl.circledialog.CircleDialog
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.common.bean.InviteeData
import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.common.bean.OrderRanking
import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.common.ext.screenShot
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import io.github.evnevan.base.util.DimensionUtils
import kotlinx.android.synthetic.main.camera_dialog_audience.view.recyclerView
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board.view.*
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board_choose.view.*
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board_drag.view.*
import kotlinx.android.synthetic.main.camera_dialog_bulletin_board_edit.view.*
import kotlinx.android.synthetic.main.camera_dialog_coupons.view.*
import kotlinx.android.synthetic.main.camera_dialog_empty.view.*
import kotlinx.android.synthetic.main.camera_dialog_invitationpower.view.llEmpty
import kotlinx.android.synthetic.main.camera_dialog_invitationpower.view.tvNum
import kotlinx.android.synthetic.main.camera_dialog_invitationpower.view.tvRight
import kotlinx.android.synthetic.main.camera_dialog_livefunction.view.*
import kotlinx.android.synthetic.main.camera_dialog_livegoods.view.*
import kotlinx.android.synthetic.main.camera_dialog_open_first.view.*
import kotlinx.android.synthetic.main.camera_dialog_shopping_talent.view.*
import kotlinx.android.synthetic.main.layout_item_audience.view.*
import kotlinx.android.synthetic.main.layout_item_dialog_coupons.view.*
import kotlinx.android.synthetic.main.layout_item_dialog_invitationpower.view.*
import kotlinx.android.synthetic.main.layout_item_dialog_livegoods.view.*
import kotlinx.android.synthetic.main.layout_item_dialog_shoppingtalent.view.*

/**
 * 录制界面弹窗相关
 */
internal fun CameraAnchorActivity.showAudience(data: List<LiveUserBeanItem>) {
    // Only inflation and dialog setup run inside this try; row binding in convert and the click
    // listeners run later and are not covered by it.
    try {
        val view = View.inflate(this, R.layout.camera_dialog_audience, null)
        // A width ratio of 1 makes the sheet span the screen width; AudienceDialogConfig puts it
        // at the bottom.
        CircleDialog.Builder().apply {
            this.configDialog(AudienceDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        // The adapter is attached after show(). This works because view is the same body instance
        // the dialog displays.
        view.recyclerView.layoutManager = LinearLayoutManager(this)
        view.recyclerView.adapter =
            object : BaseListAdapter<LiveUserBeanItem>(
                this@showAudience,
                R.layout.layout_item_audience,
                data
            ) {
                // Fills one audience row with a round avatar (the default head image while loading
                // and on error), the name, the follow status and the like count.
                override fun convert(holder: BaseViewHolder?, bean: LiveUserBeanItem) {
                    holder?.itemView?.run {
                        Glide.with(this@showAudience)
                            .load(bean.avatar)
                            .placeholder(R.mipmap.ic_headpic_n)
                            .error(R.mipmap.ic_headpic_n)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(ivAudienceIcon)

                        tvAudienceName.text = bean.username
                        // Subscription wins over follow: a user with subscribe 1 and follow 1 gets
                        // the subscribed label. When neither equals 1, the label is hidden.
                        when {
                            bean.subscribe == 1 -> {
                                tvAudienceStatus.visibility = View.VISIBLE
                                tvAudienceStatus.text = "已订阅主播"
                            }
                            bean.follow == 1 -> {
                                tvAudienceStatus.visibility = View.VISIBLE
                                tvAudienceStatus.text = "已关注主播"
                            }
                            else -> {
                                tvAudienceStatus.visibility = View.GONE
                            }
                        }

                        tvAudienceNum.text = bean.praiseCount.toString()
                    }
                }
            }
    } catch (ex: Exception) {
        // A failure here is only printed, so the caller gets no sign that the sheet did not
        // appear.
        ex.printStackTrace()
    }

}

/**
 * Shows a sheet holding only a no-data message. hasNoPurchase true picks the wording about no
 * shopper purchases and no ranking yet; false picks the generic wording.
 */
internal fun CameraAnchorActivity.showEmpty(hasNoPurchase: Boolean) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_empty, null)
        view.tvNodata.text = if (hasNoPurchase) {
            "目前暂无达人购买，暂无榜单哦～"
        } else {
            "目前暂无数据哦～"
        }

        CircleDialog.Builder().apply {
            this.configDialog(EmptyDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

}

/**
 * 通告板编辑
 */
internal fun CameraAnchorActivity.showBulletinBoardEdit() {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board_edit, null)

        // The dialog returned by show is kept so each button can dismiss it.
        // dismissAllowingStateLoss avoids the state-loss exception if the activity has already
        // saved its state.
        val dialog = CircleDialog.Builder().apply {
            this.configDialog(BulletinBoardEditDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        // Edit reopens text entry with the stored text filled in, move goes straight to
        // positioning, and delete calls removeNotice. Every path closes this sheet.
        view.tvEdit.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            showBulletinBoardChoose(false)
        }
        view.tvEditMove.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            showBulletinBoardDrag()
        }
        view.tvEditDelete.setOnClickListener {
            removeNotice()
            dialog.dismissAllowingStateLoss()
        }
        view.tvCancle.setOnClickListener {
            dialog.dismissAllowingStateLoss()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 通告板拖拽
 */
internal fun CameraAnchorActivity.showBulletinBoardDrag() {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board_drag, null)
        // bulletinBoard.bitmap is set by the capture in showBulletinBoardChoose. While it is null,
        // ivDrag keeps whatever image the layout gives it.
        bulletinBoard.bitmap?.let {
            view.ivDrag.setImageBitmap(it)
        }

        val dialog = CircleDialog.Builder().apply {
            this.configDialog(BulletinBoardDragDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        // Back returns to text entry, where the stored title and content are filled in again.
        view.tvDragBack.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            showBulletinBoardChoose(false)
        }
        // Stores ivDrag's left, top, right and bottom within its parent as the board's position,
        // read at the moment of the click, then saveNotice persists the board.
        view.tvDragFinish.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            bulletinBoard.layoutRect = view.ivDrag.layoutRect
            saveNotice()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 通告板
 */
internal fun CameraAnchorActivity.showBulletinBoard() {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board, null)
        val dialog = CircleDialog.Builder().apply {
            this.configDialog(BulletinBoardDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        // Each tile sets bulletinBoard.type to 1, 2 or 3, which picks the background, colour and
        // hints in showBulletinBoardChoose, and then opens that dialog for editing.
        view.view1.setOnClickListener {
            bulletinBoard.type = 1
            showBulletinBoardChoose(false)
            dialog.dismissAllowingStateLoss()
        }
        view.view2.setOnClickListener {
            bulletinBoard.type = 2
            showBulletinBoardChoose(false)
            dialog.dismissAllowingStateLoss()
        }
        view.view3.setOnClickListener {
            bulletinBoard.type = 3
            showBulletinBoardChoose(false)
            dialog.dismissAllowingStateLoss()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Text entry for the board. With isPreview false, the user edits and presses next, which validates
 * the text, stores it with a capture of clChooseContent, and opens the drag dialog. With isPreview
 * true, no buttons are wired. The dialog is shown with the stored text, captured after 200 ms into
 * bulletinBoard.bitmap, then refreshBulletinBoard is called and the dialog closes itself.
 */
internal fun CameraAnchorActivity.showBulletinBoardChoose(isPreview: Boolean = false) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_bulletin_board_choose, null)

        // Prefills the fields from bulletinBoard. setupChooseStyle repeats this for types 1 to 3,
        // so this block alone fills the fields for any other type.
        if (bulletinBoard.title.isNotEmpty()) {
            view.etChooseTitle.setText(bulletinBoard.title)
        }
        if (bulletinBoard.content.isNotEmpty()) {
            view.etChooseContent.setText(bulletinBoard.content)
        }

        // Type 3 uses a different title hint from types 1 and 2. An unmatched type gets no style
        // call and keeps the layout's own background, colours and hints.
        when (bulletinBoard.type) {
            1 -> {
                setupChooseStyle(view, R.mipmap.ic_style_one_n, R.color.color_5671FC, "主题文字内容", "文字内容")
            }
            2 -> {
                setupChooseStyle(view, R.mipmap.ic_style_two_n, R.color.color_C856FC, "主题文字内容", "文字内容")
            }
            3 -> {
                setupChooseStyle(
                    view,
                    R.mipmap.ic_style_three_n,
                    R.color.color_E85A65,
                    "个人资料信息",
                    "文字内容"
                )
            }
        }

        val dialog = CircleDialog.Builder().apply {
            this.configDialog(BulletinBoardChooseDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        if (isPreview) {
            // The 200 ms delay gives the just-shown dialog time to attach and lay out
            // clChooseContent before it is drawn into a bitmap.
            view.postDelayed({
                bulletinBoard.bitmap = view.clChooseContent.screenShot()
                refreshBulletinBoard()

                dialog.dismissAllowingStateLoss()
            }, 200)
        } else {
            // Both fields are trimmed, so whitespace-only input counts as empty. The title is
            // checked first, and either empty field keeps the dialog open with a toast.
            view.tvChooseNext.setOnClickListener {
                val title = view.etChooseTitle.text.toString().trim()
                val content = view.etChooseContent.text.toString().trim()
                if (title.isEmpty()) {
                    app.util.ToastUtil.show("请输入公告标题")
                    return@setOnClickListener
                }
                if (content.isEmpty()) {
                    app.util.ToastUtil.show("请输入公告内容")
                    return@setOnClickListener
                }

                // Focus is cleared before the capture so the text cursor is not drawn into the
                // bitmap.
                view.etChooseTitle.clearFocus()
                view.etChooseContent.clearFocus()
                bulletinBoard.title = title
                bulletinBoard.content = content
                // The capture is taken before the dialog is dismissed, while clChooseContent is
                // still on screen with the entered text.
                bulletinBoard.bitmap = view.clChooseContent.screenShot()

                showBulletinBoardDrag()
                dialog.dismissAllowingStateLoss()
            }

            view.tvChooseCancle.setOnClickListener {
                dialog.dismissAllowingStateLoss()
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Applies one board style: a background image on clChooseContent, one colour for the text and hint
 * of both fields, and, for each field, either the stored text or the given hint.
 */
private fun CameraAnchorActivity.setupChooseStyle(
    view: View,
    bg: Int,
    color: Int,
    titleHint: String,
    contentHint: String
) {
    view.clChooseContent.setBackgroundResource(bg)

    view.etChooseContent.setTextColor(ContextCompat.getColor(this, color))
    view.etChooseTitle.setTextColor(ContextCompat.getColor(this, color))
    view.etChooseContent.setHintTextColor(ContextCompat.getColor(this, color))
    view.etChooseTitle.setHintTextColor(ContextCompat.getColor(this, color))

    // A field gets the hint only when nothing is stored for it, so a stored value is never covered
    // by the hint.
    if (bulletinBoard.title.isNotEmpty()) {
        view.etChooseTitle.setText(bulletinBoard.title)
    } else {
        view.etChooseTitle.hint = titleHint
    }
    if (bulletinBoard.content.isNotEmpty()) {
        view.etChooseContent.setText(bulletinBoard.content)
    } else {
        view.etChooseContent.hint = contentHint
    }
}


/**
 * 直播商品
 */
internal fun CameraAnchorActivity.showLiveGoods(
    data: List<LiveGoodsBean>,
    callBack: (bean: LiveGoodsBean, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Unit
) {
    // Lists goods with an add or remove action per row. The callback receives the tapped bean,
    // with isAdd already set, plus the list's adapter, so the caller can refresh rows after
    // changing state.
    try {
        val view = View.inflate(this, R.layout.camera_dialog_livegoods, null)

        // The header count is data.size when the sheet opens; nothing here updates it afterwards.
        view.tvGoodsNum.text = "全部商品 ${data.size}个"
        CircleDialog.Builder().apply {
            this.configDialog(LiveGoodsDialogConfig)
            this.setBodyView(view, null)
            // The height is capped at 0.62 of the screen height, so a long list scrolls inside the
            // sheet.
            this.setMaxHeight(0.62f)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        view.recyclerView.layoutManager = LinearLayoutManager(this)
        view.recyclerView.adapter =
            object : BaseListAdapter<LiveGoodsBean>(
                this,
                R.layout.layout_item_dialog_livegoods,
                data
            ) {
                // The cover image is centre-cropped, then given 3 dp rounded corners converted to
                // pixels by DimensionUtils.
                override fun convert(holder: BaseViewHolder?, bean: LiveGoodsBean) {
                    holder?.itemView?.run {
                        Glide.with(this@showLiveGoods)
                            .load(bean.coverPic)
                            .placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCorners(
                                            DimensionUtils.dp2px(
                                                3
                                            )
                                        )
                                    )
                                )
                            )
                            .into(ivLiveGoodsIcon)
                        tvLiveGoodsTitle.text = bean.name

                        // When upInlive equals "0", only the add button is shown; every other
                        // value, including an empty string, shows only remove. INVISIBLE keeps the
                        // hidden button's space, so both states lay out alike.
                        if (bean.upInlive == "0") {
                            tvLiveGoodsRemove.visibility = View.INVISIBLE
                            tvLiveGoodsAdd.visibility = View.VISIBLE
                        } else {
                            tvLiveGoodsRemove.visibility = View.VISIBLE
                            tvLiveGoodsAdd.visibility = View.INVISIBLE

                        }
                        tvLiveGoodsPrice.text = "￥${bean.price}"
                        tvLiveGoodsStock.text = "库存${bean.inventory}"

                        // Sets isAdd on the shared bean before calling back. The adapter is
                        // non-null here because it is assigned before any row is bound.
                        tvLiveGoodsRemove.setOnClickListener {
                            bean.isAdd = false
                            callBack(bean, view.recyclerView.adapter!!)
                        }
                        tvLiveGoodsAdd.setOnClickListener {
                            bean.isAdd = true
                            callBack(bean, view.recyclerView.adapter!!)
                        }
                    }

                }
            }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * One goods of the room, pushed or special as GoodStatus says, in the live goods dialog.
 */
internal fun CameraAnchorActivity.showLiveRoomGoodsDetail(bean: LiveGoodsBean, position: Int, status: Int) =
    showLiveGoods(listOf(bean), LiveGoodsToggle(this))

/** Where a view stands in its parent. */
private val View.layoutRect get() = Rect(left, top, right, bottom)

/**
 * 功能集合
 */
internal fun CameraAnchorActivity.showFunction(onClickListener: View.OnClickListener) {
    // Each of the five tool and activity buttons closes the sheet first, then passes the tapped
    // view to onClickListener, which can tell them apart by view id.
    try {
        val view = View.inflate(this, R.layout.camera_dialog_livefunction, null)

        val dialog = CircleDialog.Builder().apply {
            this.configDialog(LiveFunctionDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        view.ivTools1.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivTools1)
        }
        view.ivTools2.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivTools2)
        }
        view.ivTools3.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivTools3)
        }
        view.ivActivity1.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivActivity1)
        }
        view.ivActivity2.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            onClickListener.onClick(view.ivActivity2)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 首次开启榜单
 */
internal fun CameraAnchorActivity.showOpenFirst(isOpened: Boolean, callback: () -> Unit) {
    // With isOpened false, the header image and every text are replaced by the ranking
    // introduction copy, and the button reads as opening the ranking. With true, the layout's own
    // texts stay. The button closes the sheet and then calls callback.
    try {
        val view = View.inflate(this, R.layout.camera_dialog_open_first, null)
        if (!isOpened) {
            view.ivTop.setImageResource(R.mipmap.ic_tittle_shopping)
            view.tvTitle1.text = "以榜单形式展示邀请人数"
            view.tvInfo1.text = "在直播界面展示观众邀请他人进入直播间的人数"
            view.tvTitle2.text = "奖励促进购买转换率"
            view.tvInfo2.text = "针对一定名次予以奖励促进观众直播购买转化率"
            view.tvGo.text = "开启榜单"
        }
        val dialog = CircleDialog.Builder().apply {
            this.configDialog(OpenFirstDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        view.tvGo.setOnClickListener {
            dialog.dismissAllowingStateLoss()
            callback()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 购物达人榜
 */
internal fun CameraAnchorActivity.showShoppingTalent(item: OrderRankingBean, coloseCallback: () -> Unit) {
    val data = item.orderRanking
    try {
        val view = View.inflate(this, R.layout.camera_dialog_shopping_talent, null)

        // A null or empty ranking shows the empty block and hides the list.
        if (data.isNullOrEmpty()) {
            view.llShoppingEmpty.visibility = View.VISIBLE
            view.recyclerView.visibility = View.GONE
        } else {
            view.llShoppingEmpty.visibility = View.GONE
            view.recyclerView.visibility = View.VISIBLE
        }

        val dialog = CircleDialog.Builder().apply {
            this.configDialog(ShoppingTalentDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
            // The height is capped at 0.56 of the screen height, so a long ranking scrolls inside
            // the sheet.
            this.setMaxHeight(0.56f)
        }.show(supportFragmentManager)


        // coloseCallback runs before the dismissal, while the sheet is still showing.
        view.tvRight.setOnClickListener {
            coloseCallback()
            dialog.dismissAllowingStateLoss()
        }

        view.recyclerView.layoutManager = LinearLayoutManager(this)
        view.recyclerView.adapter =
            object : BaseListAdapter<OrderRanking>(
                this,
                R.layout.layout_item_dialog_shoppingtalent,
                data
            ) {
                // The rank comes from the bean's position in data. Indexes 0, 1 and 2 show the
                // first, second and third medal images; any later index shows its number plus one,
                // so index 4 shows 5.
                override fun convert(holder: BaseViewHolder, bean: OrderRanking) {
                    if (data.indexOf(bean) < 3) {
                        holder.itemView.ivShoppingLevel.visibility = View.VISIBLE
                        holder.itemView.tvShoppingNumber.visibility = View.GONE
                        holder.itemView.ivShoppingLevel.setImageResource(
                            when (data.indexOf(bean)) {
                                0 -> {
                                    R.mipmap.ic_one
                                }
                                1 -> {
                                    R.mipmap.ic_two
                                }
                                else -> {
                                    R.mipmap.ic_three
                                }
                            }
                        )
                    } else {
                        holder.itemView.ivShoppingLevel.visibility = View.GONE
                        holder.itemView.tvShoppingNumber.visibility = View.VISIBLE
                        holder.itemView.tvShoppingNumber.text = (data.indexOf(bean) + 1).toString()
                    }

                    // The avatar is circle-cropped, with the default head image while loading and
                    // on failure.
                    Glide.with(this@showShoppingTalent)
                        .load(bean.avatarUrl)
                        .placeholder(R.mipmap.ic_headpic_n)
                        .error(R.mipmap.ic_headpic_n)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(holder.itemView.ivShoppingIcon)

                    holder.itemView.tvShoppingName.text = bean.username
                    // tradeSum is divided by 100 before it is shown after the yuan sign.
                    holder.itemView.tvShoppingNum.text = "¥${bean.tradeSum / 100}"
                }
            }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 邀请达人榜
 */
internal fun CameraAnchorActivity.showInvitationPowerList(
    item: InviteRankingBean,
    coloseCallback: () -> Unit
) {
    // Follows the same rules as the shopping ranking: null or empty data shows llEmpty instead of
    // the list, the close action runs coloseCallback before dismissing, and rows get medals for
    // the first three positions.
    try {
        val data = item.inviteeData
        val view = View.inflate(this, R.layout.camera_dialog_invitationpower, null)

        if (data.isNullOrEmpty()) {
            view.llEmpty.visibility = View.VISIBLE
            view.recyclerView.visibility = View.GONE
        } else {
            view.llEmpty.visibility = View.GONE
            view.recyclerView.visibility = View.VISIBLE
        }

        view.tvNum.text = "${item.inviteeCount}人参与，总邀请${item.inviteeCount}人"

        val dialog = CircleDialog.Builder().apply {
            this.configDialog(InvitationPowerDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
            this.setMaxHeight(0.56f)
        }.show(supportFragmentManager)


        view.tvRight.setOnClickListener {
            coloseCallback()
            dialog.dismissAllowingStateLoss()
        }

        view.recyclerView.layoutManager = LinearLayoutManager(this)
        view.recyclerView.adapter =
            object : BaseListAdapter<InviteeData>(
                this,
                R.layout.layout_item_dialog_invitationpower,
                data
            ) {
                // Position in data drives the rank display; the tenth entry, at index 9, shows 10.
                override fun convert(holder: BaseViewHolder, bean: InviteeData) {
                    if (data.indexOf(bean) < 3) {
                        holder.itemView.ivInvitationLevel.visibility = View.VISIBLE
                        holder.itemView.tvInvitationNumber.visibility = View.GONE
                        holder.itemView.ivInvitationLevel.setImageResource(
                            when (data.indexOf(bean)) {
                                0 -> {
                                    R.mipmap.ic_one
                                }
                                1 -> {
                                    R.mipmap.ic_two
                                }
                                else -> {
                                    R.mipmap.ic_three
                                }
                            }
                        )
                    } else {
                        holder.itemView.ivInvitationLevel.visibility = View.GONE
                        holder.itemView.tvInvitationNumber.visibility = View.VISIBLE
                        holder.itemView.tvInvitationNumber.text =
                            (data.indexOf(bean) + 1).toString()
                    }

                    Glide.with(this@showInvitationPowerList)
                        .load(bean.photo)
                        .placeholder(R.mipmap.ic_headpic_n)
                        .error(R.mipmap.ic_headpic_n)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(holder.itemView.ivInvitationIcon)

                    holder.itemView.tvInvitationName.text = bean.username
                    holder.itemView.tvInvitationNum.text = "${bean.inviteCount}人"
                }
            }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * Coupon picker. Rows can be ticked; rows with haveRelated 1 are shown ticked and locked. The add
 * button passes the ids of every ticked coupon to block as one string.
 */
internal fun CameraAnchorActivity.showCoupons(
    data: List<TicketListBean>,
    block: (ticketIds: String) -> Unit
) {
    try {
        val view = View.inflate(this, R.layout.camera_dialog_coupons, null)

        val dialog = CircleDialog.Builder().apply {
            this.configDialog(CouponsDialogConfig)
            this.setBodyView(view, null)
            this.setWidth(1f)
        }.show(supportFragmentManager)

        // With no coupons, the add button is hidden and llEmpty is shown, so block cannot be
        // called from an empty list.
        if (data.isEmpty()) {
            view.tvCouponAdd.visibility = View.GONE
            view.llEmpty.visibility = View.VISIBLE
        } else {
            view.tvCouponAdd.visibility = View.VISIBLE
            view.llEmpty.visibility = View.GONE
        }

        view.tvCouponAdd.setOnClickListener {
            // The ids are joined by the list's toString with its brackets cut off. Ticked ids 12
            // and 34 give "[12, 34]" and then "12, 34"; nothing ticked gives "[]" and then an
            // empty string. A related coupon counts as ticked once its row has been bound, because
            // convert forces its box on.
            block.invoke(
                data.filter { it.isChecked }
                    .map { it.ticketId }
                    .toString()
                    .let {
                        it.substring(1, it.length - 1)
                    }
            )
            dialog.dismissAllowingStateLoss()
        }

        view.couponRecyclerView.layoutManager = LinearLayoutManager(this)
        view.couponRecyclerView.adapter =
            object : BaseListAdapter<TicketListBean>(
                this,
                R.layout.layout_item_dialog_coupons,
                data
            ) {
                override fun convert(holder: BaseViewHolder, bean: TicketListBean) {
                    // The old listener is cleared and the state set before the new listener is
                    // attached, so rebinding a recycled row does not trigger the old row's
                    // listener with this state.
                    holder.itemView.cbCouponCheck.setOnCheckedChangeListener(null)
                    holder.itemView.cbCouponCheck.isChecked = bean.isChecked

                    // The listener keeps bean.isChecked in step with the box and picks its image
                    // from the checked state and haveRelated: ticked and related, ticked and
                    // unrelated, or unticked.
                    holder.itemView.cbCouponCheck.setOnCheckedChangeListener { _, isChecked ->
                        bean.isChecked = isChecked

                        if (isChecked && bean.haveRelated == 1) {
                            holder.itemView.cbCouponCheck.setBackgroundResource(R.mipmap.ic_unused_choose_s)
                        } else if (isChecked && bean.haveRelated == 0) {
                            holder.itemView.cbCouponCheck.setBackgroundResource(R.mipmap.ic_use_choose_p)
                        } else {
                            holder.itemView.cbCouponCheck.setBackgroundResource(R.mipmap.ic_useunchecke_choose_n)
                        }
                    }
                    // Tapping anywhere on the row flips the box. Setting isChecked fires the
                    // listener above, which also updates the bean and the image.
                    holder.itemView.setOnClickListener {
                        val checked = !holder.itemView.cbCouponCheck.isChecked
                        holder.itemView.cbCouponCheck.isChecked = checked
                        bean.isChecked = checked
                    }

                    // This runs after the listener is attached, so forcing a related coupon to
                    // ticked fires the listener when the row was unticked, storing true in the
                    // bean and setting the related image. Disabling both the box and the row stops
                    // the user from unticking it.
                    if (bean.haveRelated == 1) {
                        holder.itemView.cbCouponCheck.isChecked = true
                        holder.itemView.cbCouponCheck.isEnabled = false
                        holder.itemView.isEnabled = false
                    } else {
                        holder.itemView.cbCouponCheck.isEnabled = true
                        holder.itemView.isEnabled = true
                    }

                    holder.itemView.tvCouponPrice.text = bean.strengthNum
                    holder.itemView.tvCouponName.text = bean.name
                    holder.itemView.tvCouponThreshold.text = "满${bean.threshold}可用"
                    holder.itemView.tvCouponConditions.text = "限条件：${bean.receiverCondition}"
                    holder.itemView.tvCouponTime.text =
                        "限商品：${if (bean.productLimit == 0) "全部商品可用" else "部分商品可用"}"
                    // leftTicket is a string: a positive number such as "5" shows a remaining
                    // count of 5, while "0" or an empty string shows the unlimited text.
                    holder.itemView.tvCouponNum.text =
                        if (bean.leftTicket.isNotEmpty() && bean.leftTicket.toInt() > 0) {
                            "剩余${bean.leftTicket}张"
                        } else {
                            "不限制"
                        }
                    // A type of "1" shows only the first tag and "2" only the second; any other
                    // value shows neither. INVISIBLE keeps the tags' space.
                    holder.itemView.tvTag1.visibility = if (bean.type == "1") View.VISIBLE else View.INVISIBLE
                    holder.itemView.tvTag2.visibility = if (bean.type == "2") View.VISIBLE else View.INVISIBLE
                }

            }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
