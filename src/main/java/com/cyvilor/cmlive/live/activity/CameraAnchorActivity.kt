/*
 * Runs the anchor's side of a camera live room. initData binds the LiveModel, sets up the chat and
 * follow lists, and reads a LiveStartBean from the "liveData" JSON extra. It then joins the room
 * id it was given, or asks the model to create a room and joins the new id. joinRoom subscribes to
 * MattCommonBean events on RxBus until ON_DESTROY and loads income, goods and, for a continued
 * live, the bulletin. The shared bulletinBoard field is drawn by refreshBulletinBoard and synced
 * through the model by saveNotice and removeNotice, while a network callback (registered in
 * initData, removed in onDestroy) raises weak-network or reconnecting dialogs.
 */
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
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvilor.cmlive.common.bean.BulletinBoardBean
import com.cyvilor.cmlive.common.bean.LiveStartBean
import com.cyvilor.cmlive.common.dialog.ShareCardDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.databinding.LiveRoomBinding
import com.cyvilor.cmlive.live.adapter.ChatAdapter
import com.cyvilor.cmlive.live.adapter.LiveInteractAdapter
import com.cyvilor.cmlive.live.bean.User
import com.cyvilor.cmlive.live.model.LiveModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import androidx.lifecycle.Lifecycle
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.bus.RxBus
import com.cyvilor.cmlive.common.utils.DeviceUtils
import com.cyvilor.cmlive.live.bean.MattCommonBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class CameraAnchorActivity : BaseActivity<LiveRoomBinding>() {

    /**
     * Built on first access, so the binding.setModel call in initData is what creates it for this
     * activity.
     */
    val liveModel: LiveModel by ViewModelLazy(LiveModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this))

    /**
     * Replaced whole by the notice loaded in joinRoom and by removeNotice; saveNotice only fills
     * in its noticeId once the model returns one.
     */
    var bulletinBoard = BulletinBoardBean()

    /**
     * Set only in initData; joinRoom, showShare and showLiveEnd read it, so none of them may run
     * before initData.
     */
    private lateinit var liveData: LiveStartBean

    /** The room's audience, chat and follow/like rows, as the room's messages fill them. */
    val users = ArrayList<User>()
    /**
     * Both adapters are lateinit and made in initData, so the getters below throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var chatAdapter: ChatAdapter
    private lateinit var followAdapter: LiveInteractAdapter
    fun getChatAdapter() = chatAdapter
    fun getFollowAdapter() = followAdapter

    override fun getLayoutId() = R.layout.activity_camera_anchor

    override fun initData() {
        binding.lifecycleOwner = this
        binding.setModel(liveModel)
        // The adapter is built inside also with the same LinearLayoutManager the RecyclerView
        // gets, so list and adapter share one manager; it starts with an empty list.
        findViewById<RecyclerView>(R.id.recyclerViewChat).layoutManager = LinearLayoutManager(this).also { chatAdapter = ChatAdapter(ArrayList(), it) }
        findViewById<RecyclerView>(R.id.recyclerViewChat).adapter = chatAdapter
        findViewById<RecyclerView>(R.id.recyclerViewFollow).layoutManager = LinearLayoutManager(this).also { followAdapter = LiveInteractAdapter(ArrayList(), it) }
        findViewById<RecyclerView>(R.id.recyclerViewFollow).adapter = followAdapter
        liveData = Gson().fromJson(intent.getStringExtra("liveData"), LiveStartBean::class.java)
        liveModel.liveNameText.value = liveData.mLiveTitleLiveData
        liveModel.goodsKeyword.value = liveData.mLiveCoverUrl
        // Starts as the push URL handed in; a newly created room replaces it with its own pushUrl
        // in the callback below.
        liveModel.liveStatusText.value = liveData.mLivePushUrl
        // A room handed over (a forecast started, a live continued) is joined; otherwise it is made
        // here, with the notify-fans choice as its push flag.
        if (liveData.mLiveRoomId.isNotEmpty()) {
            joinRoom(liveData.mLiveRoomId)
        } else {
            // A logged-in user is required on this path: the !! throws if loginBean is null.
            val user = UserRepository.instance.loginBean!!
            liveModel.mLivePushFlag.value = liveData.mLivePushFlag
            liveModel.requestLiveRoomInfo(this, liveData.mLiveTitleLiveData, user.uid, user.shopName, liveData.mLiveCoverUrl, "") {
                liveModel.liveStatusText.value = it.pushUrl
                // The room is joined only once the model reports it created, so joinRoom always
                // gets the server's id on this path.
                joinRoom(it.id)
            }
        }
        // Any new profit value opens the end screen; showLiveEnd itself returns early while the
        // value is null.
        liveModel.liveProfitData.observe(this, Observer { showLiveEnd() })
        liveModel.purchaseNotice.observe(this, Observer { findViewById<TextView>(R.id.marqueeTextView).text = it })
        // Callbacks arrive off the main thread, which is why networkCallback hops to the UI thread
        // before showing a dialog.
        getSystemService(ConnectivityManager::class.java).registerDefaultNetworkCallback(networkCallback)
    }

    private fun joinRoom(roomId: String) {
        liveModel.mLiveRoomId.value = roomId
        // The room's messages (enter, leave, like, follow, chat, purchase) come on this device's
        // command topic while the room is open.
        UserRepository.instance.topic = "/1007/" + DeviceUtils.getUuid(this) + "/user/iot/cmd"
        // The subscription is disposed at ON_DESTROY, so events stop reaching
        // CommonObserverRegistrar once the activity is destroyed.
        RxBus.getInstance().observe(MattCommonBean::class.java)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(ResultObserver(CommonObserverRegistrar(this)))
        liveModel.liveIncome()
        if (liveData.isRePush) {
            // A continued live shows the bulletin it had.
            liveModel.noticeList(roomId) { notices ->
                notices.firstOrNull()?.let {
                    // The id becomes a non-empty string here, so a later saveNotice takes the
                    // update branch for this notice instead of saving a new one.
                    bulletinBoard = BulletinBoardBean(it.title, it.content, type = it.type, noticeId = it.id.toString())
                    showBulletinBoardChoose(true)
                }
            }
            liveModel.liveProdtsChoose(GoodsCountListener())
        } else {
            // The checked goods come as JSON text; a null parse result becomes an empty list, and
            // the goods count is loaded only after the add request reports back.
            liveModel.requestAddLiveGoods(this, Gson().fromJson<List<LiveGoodBean>>(liveData.mCheckLiveGoodList, LiveGoodTypeToken().type).orEmpty()) {
                liveModel.liveProdtsChoose(GoodsCountListener())
            }
        }
    }

    override fun initListener() {
        // Several of these actions are reachable twice: directly here and from the tool menu
        // opened by ivCredit below.
        findViewById<TextView>(R.id.tvUserNum).setOnClickListener { liveModel.onlineAudcRank { showAudience(it) } }
        findViewById<TextView>(R.id.tvInviteRanking).setOnClickListener { liveModel.inviteRankingList(InviteRankingHandler()) }
        findViewById<TextView>(R.id.tvShoppingList).setOnClickListener { liveModel.orderRanking(ShoppingTalentHandler()) }
        findViewById<View>(R.id.llIncomeContainer).setOnClickListener { liveModel.liveIncome() }
        findViewById<ImageView>(R.id.ivBulletinBoardView).setOnClickListener { showBulletinBoardEdit() }
        findViewById<ImageView>(R.id.ivShare).setOnClickListener { showShare() }
        findViewById<ImageView>(R.id.ivBgClose).setOnClickListener {
            // The dialog appears only from the analysis request's callback, and
            // LiveEndDialogConfig gives it a message and a single negative button.
            liveModel.requestLiveAnalysisData(this) { ThemeDialog(LiveEndDialogConfig).show(supportFragmentManager, ThemeDialog::class.java.simpleName) }
        }
        findViewById<View>(R.id.live_tvEndLeave).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivCredit).setOnClickListener {
            // Each tool id routes to the same model call or handler the direct buttons use; ids
            // not listed are ignored.
            showFunction { view ->
                when (view.id) {
                    R.id.ivTools1 -> showBulletinBoard()
                    R.id.ivTools2 -> TicketClickListener(this).onClick(view)
                    R.id.ivTools3 -> liveModel.onlineAudcRank { showAudience(it) }
                    R.id.ivActivity1 -> liveModel.inviteRankingList(InviteRankingHandler())
                    R.id.ivActivity2 -> liveModel.orderRanking(ShoppingTalentHandler())
                }
            }
        }
    }

    /**
     * Built at construction, so it already exists when initData registers it.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onLosing(network: Network, maxMsToLive: Int) {
            // Skipped once the fragment manager has saved state, since a dialog shown then would
            // be committed after onSaveInstanceState.
            runOnUiThread { if (!supportFragmentManager.isStateSaved) ThemeDialog(WeakNetworkDialogConfigurer).show(supportFragmentManager, ThemeDialog::class.java.simpleName) }
        }

        override fun onLost(network: Network) {
            runOnUiThread { if (!supportFragmentManager.isStateSaved) ThemeDialog(ReconnectingDialogConfigurer).show(supportFragmentManager, ThemeDialog::class.java.simpleName) }
        }
    }

    override fun onDestroy() {
        // Paired with the registration in initData so the system stops calling back into a
        // destroyed activity.
        getSystemService(ConnectivityManager::class.java).unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    private fun showShare() {
        ShareDialog()
            .setWechatListener {
                it.dismissAllowingStateLoss()
                // The share needs the cover as a Bitmap, so it waits for Glide; if the load fails,
                // onResourceReady never runs and nothing is shared.
                Glide.with(this).asBitmap().load(liveData.mLiveCoverUrl).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        WechatShareManager.instance.shareLiveMiniProgram(liveData.mLiveTitleLiveData, resource)
                    }
                })
            }
            .setMomentsListener {
                it.dismissAllowingStateLoss()
                // Moments sharing hands the title and the cover URL itself to ShareCardDialog
                // instead of a loaded bitmap.
                ShareCardDialog(liveData.mLiveTitleLiveData, liveData.mLiveCoverUrl).show(supportFragmentManager, ShareCardDialog::class.java.simpleName)
            }
            .setCancelListener(ShareDialogDismisser)
            .show(supportFragmentManager, ShareDialog::class.java.simpleName)
    }

    /** The end screen: the live's figures over its blurred cover. */
    private fun showLiveEnd() {
        val profit = liveModel.liveProfitData.value ?: return
        // Watch data may still be missing; its counts then show as 0.
        val watch = liveModel.watchCountData.value
        // Example: amount 12.5, 3 orders, 2 buyers, no watch data and 40 minutes give "¥12.5",
        // "3", "2", "0", "0" and "40" in the four lines.
        findViewById<TextView>(R.id.live_tvEndFigures).text =
            "成交金额 ¥${profit.amount}\n订单数 ${profit.orderCount}  下单人数 ${profit.buyerCount}\n" +
                "观看人数 ${watch?.watchCount ?: 0}  新增粉丝 ${watch?.fansCount ?: 0}\n直播时长 ${profit.min}分钟"
        findViewById<ConstraintLayout>(R.id.llLiveEndContainer).visibility = View.VISIBLE
        // A plain thread is used because Glide's submit().get() blocks and must not run on the
        // main thread.
        Thread { LiveEndBackgroundTask(liveData.mLiveCoverUrl)() }.start()
    }

    /** Shows the bulletin's image on the screen, at the place it was given. */
    fun refreshBulletinBoard() {
        val view = findViewById<ImageView>(R.id.ivBulletinBoardView)
        view.setImageBitmap(bulletinBoard.bitmap)
        // With no bitmap the view is GONE, which is how an empty bulletin hides itself.
        view.visibility = if (bulletinBoard.bitmap == null) View.GONE else View.VISIBLE
        // Posted so the rect is applied after the view's pending layout pass instead of being
        // undone by it.
        bulletinBoard.layoutRect?.let { view.post(BulletinBoardLayoutTask(it, this)) }
    }

    /** Saves the bulletin (a new one, or the one shown), its place as shares of the screen. */
    fun saveNotice() {
        val root = findViewById<View>(android.R.id.content)
        val rect = bulletinBoard.layoutRect ?: Rect()
        // Positions go out as integer percent of the content view: left 270 of width 1080 gives
        // "25" in width, top 480 of height 1920 gives "25" in height. coerceAtLeast(1) keeps a
        // zero size before layout from dividing by zero, and a missing rect sends "0" and "0".
        val width = "${rect.left * 100 / root.width.coerceAtLeast(1)}"
        val height = "${rect.top * 100 / root.height.coerceAtLeast(1)}"
        // An empty noticeId means the bulletin was never saved; the returned id is kept so the
        // next call updates instead.
        if (bulletinBoard.noticeId.isEmpty()) {
            liveModel.saveNotice(bulletinBoard.type, bulletinBoard.title, bulletinBoard.content, width, height) {
                bulletinBoard.noticeId = it
                refreshBulletinBoard()
            }
        } else {
            liveModel.updateNotice(bulletinBoard.noticeId, bulletinBoard.title, bulletinBoard.content, width, height) { refreshBulletinBoard() }
        }
    }

    fun removeNotice() {
        liveModel.removeNotice(bulletinBoard.noticeId) {
            // A fresh bean clears title, content and id, and refreshBulletinBoard then draws
            // whatever that empty bean holds.
            bulletinBoard = BulletinBoardBean()
            refreshBulletinBoard()
        }
    }

    private inner class GoodsToggleListener : (LiveGoodsBean, Int) -> Unit {
        override fun invoke(item: LiveGoodsBean, index: Int) {
            // goods wins when both fields are set; if both are null nothing is shown.
            toggleGoodsDisplay(item, index)
        }
        private fun toggleGoodsDisplay(item: LiveGoodsBean, position: Int) {
            if (item.goods != null) {
                showLiveRoomGoodsDetail(
                    item.goods!!,
                    position,
                    GoodStatus.TYPE_PUSHED
                )
            } else if (item.special != null) {
                showLiveRoomGoodsDetail(
                    item.special!!, position,
                    GoodStatus.TYPE_SPECIAL
                )
            }
        }
    }

    private object ShareDialogDismisser : (ShareDialog) -> Unit {
        override fun invoke(dialog: ShareDialog) {
            dialog.dismissAllowingStateLoss()
        }
    }
    /**
     * A positive text of null leaves the dialog with only its negative button.
     */
    private object LiveEndDialogConfig : (ThemeDialog) -> Unit {
        override fun invoke(dialog: ThemeDialog) {
            dialog.apply {
                setTitle("")
                setMessage("网络异常部分数据展示错误")
                setNegativeText("我知道了")
                setPositiveText(null)
            }
        }
    }

    // Loads the cover image, blurs it and shows it as the live-end background
    private inner class LiveEndBackgroundTask(private val url:String): () -> Unit {
        /**
         * Runs on the thread started by showLiveEnd; the blur also stays off the main thread.
         */
        override fun invoke() {
            try {
                Glide.with(this@CameraAnchorActivity)
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.shape_live_end_dialog_bg)
                    .error(R.drawable.shape_live_end_dialog_bg)
                    .submit()
                    .get()
                    .blurBitmap(this@CameraAnchorActivity)
                    .apply {
                        // Only the background change goes back to the UI thread, since views may
                        // be touched only there.
                        runOnUiThread {
                            findViewById<ConstraintLayout>(R.id.llLiveEndContainer).background =
                                BitmapDrawable(this)
                        }
                    }
            } catch (e: Exception) {
                // No cover loaded: the end screen keeps its plain background.
            }
        }
    }

    /**
     * Holds the list from the latest count update, so a tap shows those goods or, when the list is
     * empty, the empty state.
     */
    private inner class GoodsClickListener(private val bean: ListBean<LiveGoodsBean>) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (bean.list.isEmpty()) {
                showEmpty(false)
            } else {
                showLiveGoods(bean.list, LiveGoodsToggle(this@CameraAnchorActivity))
            }
        }
    }

    private inner class GoodsCountListener : (ListBean<LiveGoodsBean>) -> Unit {
        override fun invoke(data: ListBean<LiveGoodsBean>) {
            // Called with each goods list the model loads, after joinRoom.
            data.updateGoodsCount()
        }

        private fun ListBean<LiveGoodsBean>.updateGoodsCount() {
            findViewById<TextView>(R.id.tvGoodIcon).apply {
                // A null or empty list shows "0"; three goods show "3".
                text = if (list.isNullOrEmpty()) {
                    "0"
                } else {
                    "${list.size}"
                }
            }
            findViewById<TextView>(R.id.tvGoodIcon).apply {
                // Each update replaces the click listener, so the icon always opens the most
                // recently loaded list.
                setOnClickListener(GoodsClickListener(this@updateGoodsCount))
            }
        }
    }

    private inner class InviteRankingHandler : (InviteRankingBean) -> Unit {
        override fun invoke(item: InviteRankingBean) {
            handleInviteRanking(item)
        }

        private fun handleInviteRanking(item: InviteRankingBean) {
            // "0" means the promotion is off: the button stays hidden until showOpenFirst's
            // callback turns it on (status 1). Closing the list sets status 0 and hides the button
            // again.
            if (item.promotionStatus == "0") {
                findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE

                showOpenFirst(true) {
                    liveModel.promotionStatus(1) {
                        findViewById<TextView>(R.id.tvInviteRanking).visibility = View.VISIBLE
                        showInvitationPowerList(item) {
                            liveModel.promotionStatus(0) {
                                findViewById<TextView>(R.id.tvInviteRanking).visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                // Already on: the button is shown and the list opens at once, with the same close
                // path.
                findViewById<TextView>(R.id.tvInviteRanking).visibility = View.VISIBLE
                showInvitationPowerList(item) {
                    liveModel.promotionStatus(0) {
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
            // Same flow as the invite ranking, but showOpenFirst gets false and every
            // promotionStatus call passes 2 as its second argument.
            if (item.promotionsStatus == "0") {
                findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE

                showOpenFirst(false) {
                    liveModel.promotionStatus(1, 2) {
                        findViewById<TextView>(R.id.tvShoppingList).visibility = View.VISIBLE
                        showShoppingTalent(item) {
                            liveModel.promotionStatus(0, 2) {
                                findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                findViewById<TextView>(R.id.tvShoppingList).visibility = View.VISIBLE
                showShoppingTalent(item) {
                    liveModel.promotionStatus(0, 2) {
                        findViewById<TextView>(R.id.tvShoppingList).visibility = View.GONE
                    }
                }
            }

        }
    }


    /**
     * A subclass keeps the List<LiveGoodBean> type past erasure so Gson in joinRoom can build the
     * right element type.
     */
    class LiveGoodTypeToken : TypeToken<List<LiveGoodBean>>()


    /**
     * Holds the activity strongly until the posted run finishes.
     */
    private class BulletinBoardLayoutTask(
        private val rect: Rect,
        private val activity: CameraAnchorActivity
    ):Runnable {
        override fun run() {
            activity.findViewById<ImageView>(R.id.ivBulletinBoardView).run {
                // Places the view straight at the saved rect's edges, without changing its layout
                // params.
                layout(rect.left, rect.top, rect.right, rect.bottom)
            }
        }
    }
}
