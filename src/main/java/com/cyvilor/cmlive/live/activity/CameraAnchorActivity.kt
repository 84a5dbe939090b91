package com.cyvilor.cmlive.live.activity

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.common.dialog.ShareDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.ext.blurBitmap
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import com.google.gson.reflect.TypeToken

class CameraAnchorActivity : BaseActivity() {

    private inner class GoodsToggleListener : (LiveGoodsBean, Int) -> Unit {
        override fun invoke(item: LiveGoodsBean, index: Int) {
            toggleGoodsDisplay(item, index)
        }
        private fun toggleGoodsDisplay(item: LiveGoodsBean, position: Int) {
            // A goods entry takes priority over a special entry; if both are null, tapping does
            // nothing.
            if (item.goods != null) {
                LiveDialogs.showLiveRoomGoodsDetail(
                    this@CameraAnchorActivity, item.goods!!,
                    position,
                    GoodStatus.TYPE_PUSHED
                )
            } else if (item.special != null) {
                LiveDialogs.showLiveRoomGoodsDetail(
                    this@CameraAnchorActivity,
                    item.special!!, position,
                    GoodStatus.TYPE_SPECIAL
                )
            }
        }
    }

    private object ShareDialogDismisser : (ShareDialog) -> Unit {
        override fun invoke(dialog: ShareDialog) {
            // Allowing state loss lets the dialog be dismissed even after the activity has saved
            // its state, without throwing.
            dialog.dismissAllowingStateLoss()
        }
    }
    private object LiveEndDialogConfig : (ThemeDialog) -> Unit {
        override fun invoke(dialog: ThemeDialog) {
            dialog.apply {
                setTitle("")
                setMessage("网络异常部分数据展示错误")
                setNegativeText("我知道了")
                // A null positive text leaves only the acknowledge button.
                setPositiveText(null)
            }
        }
    }

    // Loads the cover image, blurs it and shows it as the live-end background
    private inner class LiveEndBackgroundTask(private val url:String): () -> Unit {
        override fun invoke() {
            // Blocks on submit().get() until the image loads, so this must run off the main
            // thread; the view change is posted back with runOnUiThread.
            Glide.with(this@CameraAnchorActivity)
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.shape_live_end_dialog_bg)
                .error(R.drawable.shape_live_end_dialog_bg)
                .submit()
                .get()
                .blurBitmap(this@CameraAnchorActivity)
                .apply {
                    // The background is set on the UI thread because the bitmap is produced on the
                    // calling thread; touching the view there would throw.
                    runOnUiThread {
                        findViewById<ConstraintLayout>(R.id.llLiveEndContainer).background =
                            BitmapDrawable(this)
                    }
                }
        }
    }

    private inner class GoodsClickListener(private val bean: ListBean<LiveGoodsBean>) : View.OnClickListener {
        override fun onClick(v: View?) {
            // An empty list shows the empty-state dialog instead of an empty goods list.
            if (bean.list.isEmpty()) {
                LiveDialogs.showEmpty(this@CameraAnchorActivity, false)
            } else {
                LiveDialogs.showLiveGoods(
                    this@CameraAnchorActivity, bean.list,
                    GoodsToggleListener()
                )
            }
        }
    }

    private inner class GoodsCountListener : (ListBean<LiveGoodsBean>) -> Unit {
        override fun invoke(data: ListBean<LiveGoodsBean>) {
            data.updateGoodsCount()
        }

        private fun ListBean<LiveGoodsBean>.updateGoodsCount() {
            findViewById<TextView>(R.id.tvGoodIcon).apply {
                // A null or empty list shows "0" rather than an empty label.
                text = if (list.isNullOrEmpty()) {
                    "0"
                } else {
                    "${list.size}"
                }
            }
            // The click listener is rebuilt with the latest list on every count update, so a tap
            // always shows the most recent goods data.
            findViewById<TextView>(R.id.tvGoodIcon).apply {
                setOnClickListener(GoodsClickListener(this@updateGoodsCount))
            }
        }
    }

    private inner class InviteRankingHandler : (InviteRankingBean) -> Unit {
        override fun invoke(item: InviteRankingBean) {
            handleInviteRanking(item)
        }

        private fun handleInviteRanking(item: InviteRankingBean) {
            // Status "0" means promotion is off: the entry stays hidden until the user confirms in
            // the open-first dialog and the status is set to 1.
            if (item.promotionStatus == "0") {
                findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE

                LiveDialogs.showOpenFirst(this@CameraAnchorActivity, true) {
                    liveModelOf().getPromotionStatus(1) {
                        findViewById<TextView>(R.id.tvInviteRanking).visibility = View.VISIBLE
                        // Closing the ranking dialog sets the status back to 0 and hides the entry
                        // again, so visibility follows the server-side status.
                        LiveDialogs.showInvitationPowerList(this@CameraAnchorActivity, item) {
                            liveModelOf().getPromotionStatus(0) {
                                findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                findViewById<TextView>(R.id.tvInviteRanking).visibility = View.VISIBLE
                LiveDialogs.showInvitationPowerList(this@CameraAnchorActivity, item) {
                    liveModelOf().getPromotionStatus(0) {
                        findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE
                    }
                }
            }

        }
    }

    private inner class ShoppingTalentHandler : (OrderRankingBean) -> Unit {
        override fun invoke(item: OrderRankingBean) {
            handleShoppingTalent(item)
        }

        private fun handleShoppingTalent(item: OrderRankingBean) {
            // Same flow as the invite ranking, but the status calls pass 2 as the second argument
            // and the flag field is promotionsStatus.
            if (item.promotionsStatus == "0") {
                findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE

                LiveDialogs.showOpenFirst(this@CameraAnchorActivity, false) {
                    liveModelOf().getPromotionStatus(1, 2) {
                        findViewById<TextView>(R.id.tvShoppingList).visibility = View.VISIBLE
                        LiveDialogs.showShoppingTalent(this@CameraAnchorActivity, item) {
                            liveModelOf().getPromotionStatus(0, 2) {
                                findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                findViewById<TextView>(R.id.tvShoppingList).visibility = View.VISIBLE
                LiveDialogs.showShoppingTalent(this@CameraAnchorActivity, item) {
                    liveModelOf().getPromotionStatus(0, 2) {
                        findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE
                    }
                }
            }

        }
    }


    /**
     * Named subclass keeps the generic List<LiveGoodBean> type at runtime for Gson parsing.
     */
    class LiveGoodTypeToken : TypeToken<List<LiveGoodBean>>()


    /**
     * Holds the activity strongly, so posting this task keeps the activity alive until it runs.
     */
    private class BulletinBoardLayoutTask(
        private val rect: Rect,
        private val activity: CameraAnchorActivity
    ):Runnable {
        override fun run() {
            activity.findViewById<ImageView>(R.id.ivBulletinBoardView).run {
                // Places the view directly at the given bounds; a later layout pass of its parent
                // can override this position.
                layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }
}
