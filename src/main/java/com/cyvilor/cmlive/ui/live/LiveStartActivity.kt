/*
 * Sets up the screen where a user names a live stream, picks and uploads a cover image, chooses
 * goods and then starts the stream. A picked picture comes back through onActivityResult, goes to
 * uploadCover, and the upload callback writes the returned value into goodsKeyword. The
 * goodsKeyword observer then draws the cover into ivIcon. The Next button checks liveNameText and
 * goodsKeyword in the shared LiveModel before checkPermissionsAndStart, which starts the stream
 * and closes the activity. The goods dialog keeps LiveModel.liveGoodList rebuilt from the dialog's
 * selection flags.
 */
package com.cyvilor.cmlive.ui.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.ext.startLiveFromModel
import com.cyvilor.cmlive.common.utils.AuthDialogUtil
import com.cyvilor.cmlive.common.utils.CosUploader
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.databinding.LiveBaseBinding
import com.cyvilor.cmlive.live.dialog.CheckLiveGoodsDialog
import com.cyvilor.cmlive.live.dialog.LiveGoodsDialog
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.ui.goods.GoodsActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yanzhenjie.permission.AndPermission
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractActivity
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView

class LiveStartActivity : AbstractActivity<LiveBaseBinding>() {

    /**
     * The model is scoped to this activity; it carries liveNameText, goodsKeyword (the uploaded
     * cover value), liveTag and liveGoodList, which the start call and the layout share.
     */
    private val mLiveModel: LiveModel by viewModels()

    override fun getLayoutId(): Int {
        return R.layout.activity_live_start
    }

    override fun initVariables(bundle: Bundle?) {
        // The Next handler reads the stream name from the model's liveNameText, not from
        // etLiveName directly.
        dataBinding.setLive(mLiveModel)

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = ""
        // Press-alpha is turned off so the alpha set by hand below stays as the dimmed-or-ready
        // signal for Next.
        findViewById<FastAlphaRoundTextView>(R.id.tvNext).setChangeAlphaWhenPress(false)

        findViewById<EditText>(R.id.etLiveName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                if (text.trim().isNotEmpty()) {
                    findViewById<ImageView>(R.id.ivDelete).visibility = View.VISIBLE
                    // Next reads 0.6 until a cover exists; uploadCover makes the matching check
                    // from the other side. For example, typing a name with no cover gives 0.6, and
                    // a later upload with the name present sets it to 1.
                    findViewById<FastAlphaRoundTextView>(R.id.tvNext).alpha = if (TextUtils.isEmpty(mLiveModel.goodsKeyword.value)) 0.6f else 1f
                } else {
                    findViewById<ImageView>(R.id.ivDelete).visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(
                sequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }
        })

        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            findViewById<EditText>(R.id.etLiveName).setText("")
        }

        findViewById<ImageView>(R.id.ivIcon).setOnClickListener {
            selectPicture(enableCrop = true)
        }

        findViewById<TextView>(R.id.tvLiveGoods).setOnClickListener {
            // The goods dialog opens only when checkNeedShowAuthDialog returns true; false ends
            // the click here.
            if (!AuthDialogUtil.checkNeedShowAuthDialog(this, supportFragmentManager)) {
                return@setOnClickListener
            }

            showCheckLiveGoodsDialog()
        }

        // The name is checked before the cover, and permissions are requested only after both are
        // non-empty.
        findViewById<FastAlphaRoundTextView>(R.id.tvNext).setOnClickListener {
            if (TextUtils.isEmpty(mLiveModel.liveNameText.value)) {
                ToastUtils.showToast("")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(mLiveModel.goodsKeyword.value)) {
                ToastUtils.showToast("请先上传封面")
                return@setOnClickListener
            }

            checkPermissionsAndStart()
        }

        // On each cover value change, a non-empty value is loaded into ivIcon, center-cropped with
        // 5dp rounded corners, and tvShowHide is shown; an empty value hides tvShowHide.
        mLiveModel.goodsKeyword.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                if (t.isNotEmpty()) {
                    Glide.with(this@LiveStartActivity)
                        .load(t)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .transform(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(5)))
                        .into(findViewById<ImageView>(R.id.ivIcon))

                    findViewById<FastAlphaRoundTextView>(R.id.tvShowHide).visibility =
                        View.VISIBLE
                } else {
                    findViewById<FastAlphaRoundTextView>(R.id.tvShowHide).visibility = View.GONE
                }
            }
        })
    }

    private fun checkPermissionsAndStart() {
        if (!AuthDialogUtil.checkNeedShowAuthDialog(this, supportFragmentManager)) {
            return
        }

        // The same auth check runs again, then camera, audio and storage are requested together,
        // and the stream starts only from onGranted.
        AndPermission.with(this).runtime().permission(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .onGranted {
                // pushFlag is "1" when swFans is checked and "0" otherwise; the activity finishes
                // right after the start call.
                mLiveModel.startLiveFromModel(
                    flag = false,
                    pushFlag = if (findViewById<CheckBox>(R.id.swFans).isChecked)
                        "1"
                    else
                        "0",
                    thirdParty = if (findViewById<CheckBox>(R.id.swTuijian).isChecked)
                        ""
                    else
                        ""
                )
                finish()
            }
            .onDenied {
                ToastUtils.showToast("直播需要开启相应权限")
            }
            .start()
    }

    private fun showCheckLiveGoodsDialog() {
        val addGoodDialog =
            CheckLiveGoodsDialog()
        // A new dialog is built on every open, and each item listener toggles item.isSelected and
        // then rebuilds liveGoodList from scratch from getSelectedGoods. This keeps the list equal
        // to the selected items with no duplicates from repeated taps.
        addGoodDialog.setOnItemAddGoodClickListener { position, item ->
            val oldSize = addGoodDialog.getSelectedGoods()?.count { it.isSelected }
            //总数不得超过10
            if ((oldSize ?: 0) >= 10) {
                ToastUtils.showToast("总数不得超出10")
                return@setOnItemAddGoodClickListener
            }
            item.isSelected = !item.isSelected
            mLiveModel.liveGoodList.clear()
            addGoodDialog.getSelectedGoods()?.forEach {
                if (it.isSelected) {
                    mLiveModel.liveGoodList.add(it)
                }
            }
            addGoodDialog.notifyItemSelectedChanged(position)
            // The label shows the count of the rebuilt list, so it updates after every toggle.
            findViewById<TextView>(R.id.tvLiveGoods).text =
                "本场直播商品                                                     ${mLiveModel.liveGoodList.size}"
        }
        // The remove path toggles and rebuilds the same way but has no count limit.
        addGoodDialog.setOnItemRemoveGoodClickListener { position, item ->
            item.isSelected = !item.isSelected
            mLiveModel.liveGoodList.clear()
            addGoodDialog.getSelectedGoods()?.forEach {
                if (it.isSelected) {
                    mLiveModel.liveGoodList.add(it)
                }
            }
            addGoodDialog.notifyItemSelectedChanged(position)
            findViewById<TextView>(R.id.tvLiveGoods).text =
                "本场直播商品                                                     ${mLiveModel.liveGoodList.size}"
        }
        // The dialog is dismissed, then the goods list is requested; a null or empty list opens
        // GoodsActivity with request code 4098, and any other result uses 4097.
        addGoodDialog.setOnAddGoodClickListener {
            it.dismissAllowingStateLoss()

            mLiveModel.requestGoodDataList(this) {
                if (it?.list.isNullOrEmpty()) {
                    GoodsActivity.Starter.start(this, 4098)
                } else {
                    GoodsActivity.Starter.start(this, 4097)
                }
            }
        }
        addGoodDialog.show(supportFragmentManager, LiveGoodsDialog::class.java.simpleName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with request code 258, the picture-selector result, is handled; the
        // codes 4097 and 4098 do nothing here.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                258 -> {
                    data?.let {
                        val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                        // Uses the first picked item, preferring its cropped path and falling back
                        // to the compressed path when cutPath is null.
                        val photoPath = selectList[0].cutPath
                            ?: selectList[0].compressPath
                        uploadCover(photoPath)
                    }
                }
            }
        }
    }

    private fun uploadCover(photoPath: String) {
        // The callback keeps the local path in liveTag and puts the value the uploader returns
        // into goodsKeyword, which fires the observer above. It then recomputes Next's alpha from
        // the name, mirroring the name watcher.
        CosUploader().uploadFile(this, photoPath) {
            mLiveModel.liveTag = photoPath
            mLiveModel.goodsKeyword.value = it
            findViewById<FastAlphaRoundTextView>(R.id.tvNext).alpha =
                if (TextUtils.isEmpty(mLiveModel.liveNameText.value)) 0.6f else 1f
        }
    }
}
