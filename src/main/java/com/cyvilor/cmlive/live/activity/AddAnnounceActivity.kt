/*
 * Builds a live-stream announce, or acts on an existing one, by binding AddAnnounceModel to the
 * layout and collecting a cover, start time, title, introduce text and up to ten goods. The cover
 * path runs from a permission request through the picker result in onActivityResult to an upload
 * whose URL is written to mLiveCoverUrl, which redraws the cover and rechecks the form. Goods
 * picked in the dialog are mirrored into both AddAnnounceModel.goods and LiveModel's good list,
 * and requestRoomInfo copies them again before starting the push. With no announceId and status -1
 * the create controls are wired; otherwise the existing announce is queried and status handling is
 * handed to AddAnnounceStatusAction. The extension members at the end map the names this screen
 * uses onto LiveModel's own members.
 */
package com.cyvilor.cmlive.live.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.base.BaseActivity
import com.cyvilor.cmlive.common.dialog.ShareCardDialog
import com.cyvilor.cmlive.common.dialog.ShareDialog
import com.cyvilor.cmlive.common.ext.startLiveFromParams as startLivePush
import com.cyvilor.cmlive.common.ext.textString
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.CosUploader
import com.cyvilor.cmlive.common.utils.ImageLoader
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.ScreenUtils
import com.cyvilor.cmlive.common.utils.StatusBarUtil
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.AddAnnounceBinding
import com.cyvilor.cmlive.common.widget.BorderTransformation
import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.dialog.CheckLiveGoodsDialog
import com.cyvilor.cmlive.live.dialog.LiveGoodsDialog
import com.cyvilor.cmlive.live.helper.LiveTimeSelectHelper
import com.cyvilor.cmlive.live.model.AddAnnounceModel
import com.cyvilor.cmlive.live.model.AnnounceManageModel
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.ui.goods.GoodsActivity
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.mylhyl.circledialog.CircleDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.github.evnevan.base.util.DimensionUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AddAnnounceActivity : BaseActivity<AddAnnounceBinding>() {

    /**
     * Both request codes are accepted by onActivityResult and take the same path: the first picked
     * item's crop path is uploaded as the cover.
     */
    internal val requestCodeCamera = 0x101
    internal val requestCodeAlbum = 0x102

    /**
     * The scope ends at ON_DESTROY, so the permission subscription started in
     * showSelectCoverDialog is disposed when the activity is destroyed.
     */
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(
            this,
            Lifecycle.Event.ON_DESTROY
        )
    }

    /**
     * Cover bitmaps are center-cropped first, then given rounded corners of 10dp converted to
     * pixels, with a margin of 0.
     */
    private val coverTransformation: MultiTransformation<Bitmap> =
        MultiTransformation(CenterCrop(), RoundedCornersTransformation(ScreenUtils.dp2px(10f), 0))

    /**
     * The factory gets the same extras initData reads: a missing announceId becomes an empty
     * string and a missing status becomes -1, and that pair is what initData treats as create
     * mode.
     */
    internal val mAddAnnounceModel: AddAnnounceModel by viewModels {
        val announceId = intent.getStringExtra("announceId") ?: ""
        val announceStatus = intent.getIntExtra("announceStatus", -1)
        AddAnnounceModel.Factory(announceId, announceStatus)
    }

    /**
     * Its good list is the one the goods dialog keeps in step with AddAnnounceModel.goods and that
     * requestRoomInfo refills before the push starts.
     */
    internal val mLiveModel: LiveModel by viewModels()

    private val mAnnounceManageModel: AnnounceManageModel by viewModels()

    /**
     * NONE mode skips locking; the helper is first used from a click handler on the main thread.
     */
    private val mTimeSelectHelper by lazy(LazyThreadSafetyMode.NONE) {
        TimeSelectHelperFactory.createTimeSelectHelper(this)
    }

    override fun getLayoutId(): Int = R.layout.activity_add_announce

    /**
     * These internal accessors let same-module code that receives this activity, such as the
     * status action and the listener classes, reach the binding, the announce manage model and the
     * lifecycle scope.
     */
    internal val mDataBinding: AddAnnounceBinding get() = binding

    internal val mAnnounceManageModel2 get() = mAnnounceManageModel

    internal fun getMScopeProvider2() = mScopeProvider

    /**
     * 开始直播: the announce's room goes live under its cover and title (SubmitAnnounceClickListener)
     */
    internal fun createRoom(content: String, title: String, announceId: Int) {
        // With no uploaded cover, an empty string is passed as the logo. announceId lands in
        // requestRoomInfo's third parameter and is sent on as its string form in createLiveRoom's
        // zbId slot.
        requestRoomInfo(mAddAnnounceModel.mLiveCoverUrl.value ?: "", title, announceId)
    }

    /**
     * 分享 (ExitLiveClickListener on the share button)
     */
    internal fun exitLive() = showShareDialog()

    /**
     * Two-button confirmation; a button given no action only closes the dialog.
     */
    internal fun showConfirmDialog(content: String, positiveText: String, onPositive: (() -> Unit)?, negativeText: String, onNegative: (() -> Unit)?) {
        // Uses the same 0.74 width as showTipsDialog; each button's action is wrapped in its own
        // listener class.
        CircleDialog.Builder()
            .setWidth(0.74f)
            .setText(content)
            .setPositive(positiveText, OptionalActionClickListener(onPositive))
            .setNegative(negativeText, OptionalActionClickListenerAlt(onNegative))
            .show(supportFragmentManager)
    }

    override fun initData() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE)
        StatusBarUtil.setLightMode(this, true)
        mDataBinding.lifecycleOwner = this
        mDataBinding.model = mAddAnnounceModel
        // toList stores a separate copy in the LiveData, so later clear and addAll calls on
        // LiveModel's list do not change the value already held.
        if (mLiveModel.getGoodList().isNotEmpty()) {
            mAddAnnounceModel.goods.value = mLiveModel.getGoodList().toList()
        }
        // The list is drawn once straight away; the observer below then redraws it on every later
        // change to goods.
        setGoodsList(mDataBinding.rlGoods, mAddAnnounceModel.goods.value ?: emptyList())
        mAddAnnounceModel.goods.observe(this, Observer {
            setGoodsList(mDataBinding.rlGoods, it)
        })
        val announceId = intent.getStringExtra("announceId") ?: ""
        val announceStatus = intent.getIntExtra("announceStatus", -1)
        // Create mode needs both defaults. Any status other than -1, or any non-empty id, takes
        // the else branch, where no cover, time or goods click handlers are set.
        if (announceStatus == -1 && announceId.isEmpty()) {
            mDataBinding.tvTitle.setText("")
            mDataBinding.llCreateAnnounce.visibility = View.VISIBLE


            mDataBinding.clAddCoverContainer.setOnClickListener {
                showSelectCoverDialog()
            }

            mDataBinding.tvLiveTime.setOnClickListener {
                mTimeSelectHelper.show(this)
            }

            mDataBinding.tvGoods.setOnClickListener {
                showCheckLiveGoodsDialog()
            }
        } else {
            // 应用已有预告的信息
            mDataBinding.tvTitle.text = "预告: "
            // The callback's detail may be null, as the safe call shows; the room id label is
            // filled from its id.
            mAnnounceManageModel.queryCurrentAnnounceDetail(this, announceId) {
                mDataBinding.tvRoomId.text = "#${it?.id}"
            }
            // Status-specific UI for the existing announce is applied after the detail query has
            // been started.
            AddAnnounceStatusAction(this).invoke(announceStatus, announceId)
        }
    }

    override fun initListener() {
        mDataBinding.ivBackIcon.setOnClickListener {
            finish()
        }
        // setOnClickListener makes a view clickable again, so updateCreateButton must run after
        // it; otherwise an empty form would leave the submit button clickable.
        mDataBinding.tvCreateAnnounce.setOnClickListener {
            AddAnnounceSubmitClickListener(this).onClick(it)
        }
        updateCreateButton()
        mDataBinding.fixScrollView.setOnResizeListener { id, w, h, oldh ->

        }
    }

    @SuppressLint("")
    override fun initExtra() {
        // Each observer below rechecks the form, so the submit button follows every change to
        // cover, time, title and introduce text.
        mAddAnnounceModel.mLiveCoverUrl.observe(this, Observer {
            updateCoverImage(it)
        })
        mAddAnnounceModel.timeText.observe(this, Observer {
            if (it.isNotEmpty()) {
                mDataBinding.tvLiveTime.text = it
            } else {
                mDataBinding.tvLiveTime.text = ""
            }
            updateCreateButton()
        })
        mAddAnnounceModel.mLiveTitleLiveData.observe(this, Observer {
            updateCreateButton()
        })
        mAddAnnounceModel.introduce.observe(this, Observer {
            updateCreateButton()

            // Shows the current length against a limit of 100; a null value counts as 0, so it
            // reads "0/100".
            mDataBinding.tvIntroduceSizeCount.text = "${it?.length ?: 0}/100"
        })
    }

    /**
     * A new adapter is built on every call rather than updating the old one. An empty list hides
     * the RecyclerView completely (GONE), and a non-empty one shows it as a horizontal row.
     */
    private fun setGoodsList(view: RecyclerView, list: List<LiveGoodBean>) {
        if (list.isNotEmpty()) {
            view.visibility = View.VISIBLE
            view.adapter = object : BaseListAdapter<LiveGoodBean>(
                this,
                R.layout.layout_item_addannounce_item,
                list
            ) {
                // Only the goods image is bound: 5dp rounded corners, with the default icon used
                // both while loading and on error.
                override fun convert(holder: BaseViewHolder, bean: LiveGoodBean) {
                    Glide.with(this@AddAnnounceActivity)
                        .load(bean.goodImage)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(5)))
                            )
                        )
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivIcon))
                }

            }
            view.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Null or empty shows the add-cover button instead of the image. Otherwise the image is loaded
     * with a 1px border and then the crop and round transformation. The button is made INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    private fun updateCoverImage(it: String?) {
        if (it.isNullOrEmpty()) {
            mDataBinding.ivCover.visibility = View.GONE
            mDataBinding.tvAddFrontCoverBtn.visibility = View.VISIBLE
        } else {
            ImageLoader.with(this)
                .load(it)
                .centerCrop()
                .transform(BorderTransformation(1, -1))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().transform(coverTransformation))
                .into(mDataBinding.ivCover)
            mDataBinding.ivCover.visibility = View.VISIBLE
            mDataBinding.tvAddFrontCoverBtn.visibility = View.INVISIBLE
        }
        updateCreateButton()
    }

    /**
     * 申请权限后选择封面
     */
    private fun showSelectCoverDialog() {
        // Camera and storage permissions are asked for together, and CoverPermissionObserver
        // receives the result.
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .`as`(AutoDispose.autoDisposable(this.mScopeProvider))
            .subscribe(CoverPermissionObserver(this))
    }

    private fun uploadCover(photoPath: String) {
        // The upload callback stores the local path and then sets the remote URL. Setting
        // mLiveCoverUrl fires the initExtra observer, which calls updateCoverImage and rechecks
        // the submit button.
        CosUploader().uploadFile(this, photoPath) { uploadUrl ->
            mAddAnnounceModel.coverPath = photoPath
            mAddAnnounceModel.mLiveCoverUrl.value = uploadUrl
        }
    }

    /**
     * Returns false at the first missing field, checked in order: cover URL from the model, then
     * time, title and introduce text read from the views. For example, an uploaded cover with an
     * empty time label returns false at the second check.
     */
    private fun checkFormValidate(): Boolean {
        if (mAddAnnounceModel.mLiveCoverUrl.value.isNullOrEmpty()) {
            return false
        }

        if (mDataBinding.tvLiveTime.textString().isEmpty()) {
            return false
        }

        if (mDataBinding.etLiveTitle.textString().isEmpty()) {
            return false
        }

        if (mDataBinding.etLiveIntroduce.textString().isEmpty()) {
            return false
        }


        return true
    }

    /**
     * 更新创建按钮状态
     */
    private fun updateCreateButton() {
        // An invalid form keeps the button visible but unclickable at half opacity; a valid one
        // restores full opacity.
        val isValid = checkFormValidate()
        mDataBinding.tvCreateAnnounce.isClickable = isValid
        mDataBinding.tvCreateAnnounce.alpha = if (isValid) 1f else 0.5f
    }

    /**
     * 通用的两按钮提示弹框
     */
    private fun showTipsDialog(
        content: String,
        negativeText: String,
        onNegative: () -> Unit,
        positiveText: String,
        onPositive: () -> Unit
    ) {
        // Title and message use empty padding arrays and custom colors; each button's lambda runs
        // only its given callback.
        val builder = CircleDialog.Builder()
        builder.setWidth(0.74f)
        builder.setTitle("")
        builder.configTitle { params ->
            params.textColor = ContextCompat.getColor(this, R.color.color_666666)
            params.padding = intArrayOf()
            params.textSize = 13
            params.styleText = 1
        }
        builder.setText(content)
        builder.configText { params ->
            params.textColor = ContextCompat.getColor(this, R.color.color_333)
            params.padding = intArrayOf()
            params.styleText = 1
        }
        builder.setNegative(negativeText) { onNegative() }
        builder.configNegative { params ->
            params.textColor = ContextCompat.getColor(this, R.color.color_333)
        }
        builder.setPositive(positiveText) { onPositive() }
        builder.configPositive { params ->
            params.textColor = ContextCompat.getColor(this, R.color.colorPrimary)
        }
        builder.show(supportFragmentManager)
    }

    /**
     * 创建直播间
     */
    private fun requestRoomInfo(
        logoUrl: String,
        zbName: String,
        fansCount: Int
    ) {
        // With no logged-in user, uid and shopName fall back to empty strings.
        val uid = UserRepository.get().getLoginBean()?.uid ?: ""
        val shopName = UserRepository.get().getLoginBean()?.shopName ?: ""
        mLiveModel.createLiveRoom(
            this,
            zbName,
            uid,
            shopName,
            logoUrl,
            fansCount.toString(),
            0
        ) {
            // finish only schedules closing, so the statements after it still run and start the
            // push from this callback.
            finish()
            LogUtils.d("${it.zbUrl}")
            // logoUrl, pushUrl and roomId are the extension names below, so these writes go into
            // goodsKeyword, liveStatusText and mLiveRoomId.
            mLiveModel.logoUrl.value = logoUrl
            mLiveModel.pushUrl.value = it.pushUrl ?: ""
            mLiveModel.roomId.value = it.id
            mLiveModel.liveNameText.value = zbName
            // LiveModel's good list is replaced by the announce's goods, so the push screen and
            // the JSON passed below carry the same items.
            mLiveModel.getGoodList().clear()
            mLiveModel.getGoodList().addAll(mAddAnnounceModel.goods.value ?: emptyList())
            // Goods are passed as JSON, and a checked push switch is sent as "1", otherwise "0".
            startLivePush(
                logoUrl,
                it.pushUrl ?: "",
                it.id,
                zbName,
                Gson().toJson(mAddAnnounceModel.goods.value ?: emptyList<LiveGoodBean>()),
                false,
                if (mDataBinding.swPush.isChecked) "1" else "0",
                if (mDataBinding.swTuijianPingTai.isChecked) "" else ""
            )
        }
    }

    /**
     * 显示分享卡片弹窗
     */
    private fun showShareCardDialog() {
        // With no title in the model, the card uses the shop name; cover and time fall back to
        // empty strings.
        val loginBean = UserRepository.get().getLoginBean()
        val shopName = loginBean?.shopName ?: ""
        ShareCardDialog(
            mAddAnnounceModel.mLiveTitleLiveData.value ?: "$shopName",
            mAddAnnounceModel.mLiveCoverUrl.value ?: "",
            mAddAnnounceModel.timeText.value ?: "",
            mAddAnnounceModel.announceId
        )
            .show(supportFragmentManager, ShareCardDialog::class.java.simpleName)
    }

    /**
     * 显示分享弹框
     */
    private fun showShareDialog() {
        ShareDialog()
            .setWechatListener {
                // WeChat sharing goes ahead only after the announce detail has loaded; before
                // that, tapping does nothing and the dialog stays open.
                val announceDetail = mAddAnnounceModel.announceDetail.value
                if (null != announceDetail) {
                    it.dismissAllowingStateLoss()
                    shareToWechat()
                }
            }
            .setMomentsListener {
                it.dismissAllowingStateLoss()
                showShareCardDialog()
            }
            .setCancelListener {
                it.dismissAllowingStateLoss()
            }
            .show(supportFragmentManager, ShareDialog::class.java.simpleName)
    }

    /**
     * 分享到微信
     */
    private fun shareToWechat() {
        // The cover is loaded as a 90dp square bitmap, and the mini-program share starts only once
        // that bitmap is ready.
        ImageLoader.with(this)
            .asBitmap()
            .load(mAddAnnounceModel.mLiveCoverUrl.value ?: "")
            .override(DimensionUtils.dp2px(90), DimensionUtils.dp2px(90))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    WechatShareManager.instance.shareLiveMiniProgram(
                        mAddAnnounceModel.mLiveTitleLiveData.value!!,
                        resource,
                        zbId = mAddAnnounceModel.announceId
                    )
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests, or ones that are not RESULT_OK, are ignored here.
        if (resultCode == Activity.RESULT_OK && (requestCode == requestCodeCamera || requestCode == requestCodeAlbum)) {
            if (data == null) {
                showToast("")
                return
            }
            val selectList = PictureSelector.obtainMultipleResult(data)
            // The crop output path of the first picked item is uploaded, not the original file.
            val path = selectList[0].cutPath
            uploadCover(path)
        }
    }

    /**
     * 显示选择商品弹框
     */
    private fun showCheckLiveGoodsDialog() {
        val dialog = CheckLiveGoodsDialog()
        dialog.setOnItemAddGoodClickListener { position, bean ->
            if ((dialog.getSelectedGoods()?.sumByDouble { if (it.isSelected) 1.0 else 0.0 }
                    ?: 0.0).toInt() >= 10) {
                ToastUtils.showToast("总数不得超出10")
                return@setOnItemAddGoodClickListener
            }
            // After the toggle, both AddAnnounceModel.goods and LiveModel's good list are rebuilt
            // from the dialog's selected items, so they hold the same goods.
            bean.isSelected = !bean.isSelected
            mLiveModel.getGoodList().clear()
            val goods = mAddAnnounceModel.goods
            // Setting this value also fires the initData observer, which redraws the row; the
            // explicit setGoodsList call below draws it once more.
            goods.value = dialog.getSelectedGoods()?.filter { it.isSelected } ?: emptyList()
            dialog.getSelectedGoods()?.filter { it.isSelected }?.run {
                mLiveModel.getGoodList().addAll(this)
            }
            dialog.notifyItemSelectedChanged(position)
            setGoodsList(mDataBinding.rlGoods, goods.value ?: emptyList())
        }
        // Removal has no cap check. Here the row is redrawn from LiveModel's good list rather than
        // from goods.value.
        dialog.setOnItemRemoveGoodClickListener { position, bean ->

            bean.isSelected = !bean.isSelected
            mLiveModel.getGoodList().clear()
            mAddAnnounceModel.goods.value = dialog.getSelectedGoods()?.filter { it.isSelected } ?: emptyList()
            dialog.getSelectedGoods()?.filter { it.isSelected }?.run {
                mLiveModel.getGoodList().addAll(this)

            }
            dialog.notifyItemSelectedChanged(position)
            setGoodsList(mDataBinding.rlGoods, mLiveModel.getGoodList())
        }
        // The add-goods button closes the picker and fetches the goods list before opening
        // GoodsActivity.
        dialog.setOnAddGoodClickListener {
            it.dismissAllowingStateLoss()
            requestGoodListAndTurn()
        }
        dialog.show(supportFragmentManager, LiveGoodsDialog::class.java.simpleName)
    }

    /**
     * 跳转到商品页面
     */
    private fun requestGoodListAndTurn() {
        mLiveModel.getLiveGoodsList(this) {
            // A null or empty goods list opens GoodsActivity with 4098; any other result uses
            // 4097.
            if (it?.list.isNullOrEmpty()) {
                GoodsActivity.start(this, 4098)
            } else {
                GoodsActivity.start(this, 4097)
            }
        }
    }
}

// LiveModel under the names this screen calls it by
internal fun LiveModel.createLiveRoom(activity: Activity, zbName: String, shopId: String, shopName: String, logoUrl: String, zbId: String, zbMode: Int, successCallback: (LiveRoomInfoBean) -> Unit) =
    requestLiveRoomInfo(activity, zbName, shopId, shopName, logoUrl, zbId, zbMode, successCallback)

/**
 * logoUrl reads the model's goodsKeyword, so requestRoomInfo's logo write is stored there.
 */
internal val LiveModel.logoUrl get() = goodsKeyword

/**
 * pushUrl reads liveStatusText, so the push URL from room creation is written into that LiveData.
 */
internal val LiveModel.pushUrl get() = liveStatusText

/**
 * The property and the function below both return mLiveRoomId.
 */
internal val LiveModel.roomId get() = mLiveRoomId

internal fun LiveModel.roomId() = mLiveRoomId

/**
 * getGoodList and liveRoomParams both return liveGoodList itself, so clear and addAll through them
 * change the model's own list.
 */
internal fun LiveModel.getGoodList() = liveGoodList

internal fun LiveModel.liveRoomParams() = liveGoodList

/**
 * Forwards to requestAddLiveGoods with the same activity, goods and callback.
 */
internal fun LiveModel.updateLiveRoom(activity: AppCompatActivity, goods: List<LiveGoodBean>, successCallback: (String?) -> Unit) =
    requestAddLiveGoods(activity, goods, successCallback)

/**
 * Forwards to requestGoodDataList; requestGoodListAndTurn decides which GoodsActivity code to use
 * from the list it returns.
 */
internal fun LiveModel.getLiveGoodsList(activity: AppCompatActivity, successCallback: (GoodsListBean) -> Unit) =
    requestGoodDataList(activity, successCallback)
