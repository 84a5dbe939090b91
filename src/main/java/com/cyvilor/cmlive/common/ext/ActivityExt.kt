/*
 * Extension functions that open the app's shared dialogs and pickers from an Activity, Fragment or
 * Context. The phone and picture flows first ask for runtime permissions through RxPermissions.
 * They build their dialog only once the grant arrives, and show a toast when it is refused.
 * Dialogs go through the host's fragment manager, so an Activity receiver must really be an
 * AppCompatActivity. Chosen pictures come back through the host's result callback under the given
 * request code, while the date picker hands its formatted date to a lambda.
 */
package com.cyvilor.cmlive.common.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.util.ToastUtil
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.VersionUpdateBean
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.dialog.CommonLoadingDialog
import com.cyvilor.cmlive.common.utils.ImageEngineProvider
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.king.app.updater.AppUpdater
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.mylhyl.circledialog.CircleDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 展示dialog
 */
fun Activity.showLoading(): CommonLoadingDialog? {
    // The loading dialog cannot be closed by touching outside or pressing back, so whoever holds
    // the returned instance has to dismiss it.
    return CommonLoadingDialog()
        .setTouchOutsideCancelable(false)
        .setBackCancelable(false).apply {
            // The receiver is cast to reach supportFragmentManager; a plain Activity makes this
            // throw ClassCastException.
            show<CommonLoadingDialog>((this@showLoading as AppCompatActivity).supportFragmentManager)
        }

}

/**
 * CALL_PHONE is requested first because the positive button uses ACTION_CALL, which needs that
 * permission; the confirm dialog is built only on grant.
 */
fun FragmentActivity.callPhone() {
    // Binds the permission subscription to this activity's lifecycle, so a result arriving after
    // the matching end event is dropped.
    val scope by lazy { AndroidLifecycleScopeProvider.from(this) }
    RxPermissions(this).request(Manifest.permission.CALL_PHONE)
        .autoDispose(scope)
        .subscribe { granted ->
            if (granted) {
                CircleDialog.Builder().apply {
                    // Width is a fraction of the available width, not a pixel value.
                    setWidth(0.74f)
                    setTitle("联系客服")
                    configTitle { params -> //标题 Title
                        params.textColor =
                            ContextCompat.getColor(this@callPhone, R.color.color_666666)
                        params.padding =
                            intArrayOf(28, 18, 28, 3)
                        params.textSize = 13
                        params.styleText = 1
                    }
                    setText("400-0000000")
                    configText { params -> //内容 Text
                        params.textColor = ContextCompat.getColor(this@callPhone, R.color.color_333)
                        params.padding =
                            intArrayOf(28, 0, 28, 18)
                        params.styleText = 1
                    }
                    setNegative("取消", null) //文本 Negative Button
                    configNegative {
                            params ->
                        params.textColor = ContextCompat.getColor(this@callPhone, R.color.color_333)//文本颜色 Text Color
                    }
                    // The positive button places the call directly with ACTION_CALL instead of
                    // opening the dialer.
                    setPositive("拨打", View.OnClickListener {
                        startActivity(
                            Intent(Intent.ACTION_CALL)
                                .apply {
                                    data = Uri.parse("tel:4000000000")
                                }
                        )
                    }) //文本 Positive Button
                    configPositive { params ->
                        params.textColor = ContextCompat.getColor(this@callPhone, R.color.colorPrimary) //文本颜色 Text Color
                    }

                }.show(this@callPhone.supportFragmentManager)
            } else {
                // A refused permission ends the flow with a toast and no dialog.
                ToastUtil.show("请开启拨打电话权限")
            }
        }

}

/**
 * 更新
 */
fun Activity.showUpdate(bean: VersionUpdateBean) {
    // Any failure while inflating, casting or showing is printed and swallowed, so the update
    // prompt may simply not appear.
    try {

        val v = View.inflate(this, R.layout.mine_dialog_versionupdate, null)
        val tv = v.findViewById<TextView>(R.id.content)

        tv.text = bean.content
        val  circleDialog = CircleDialog.Builder().apply {
            configDialog { params ->
                params.canceledOnTouchOutside = bean.is_force != 1
                params.cancelable = bean.is_force != 1
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // With TOP gravity, this offset places the dialog 150dp below the top edge instead
                // of centering it.
                params.yOff = DimensionUtils.dp2px(150)
            }
            setBodyView(v, null)
            setWidth(0.8f)
        }.show((this@showUpdate as AppCompatActivity).supportFragmentManager)
        // Listeners are attached after show() because they need the returned dialog;
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws once state is
        // saved.
        v.findViewById<TextView>(R.id.tvCancle).setOnClickListener {
            circleDialog.dismissAllowingStateLoss()
        }
        // 确定
        v.findViewById<FastAlphaRoundTextView>(R.id.tvConfim).setOnClickListener {
            // Starts the download from bean.address, then closes the prompt.
            AppUpdater(this@showUpdate, bean.address).start()
            circleDialog.dismissAllowingStateLoss()
        }
        val versionTv = v.findViewById<TextView>(R.id.tvVersion)
        // The edition gets a "v" prefix, e.g. edition 2.1 is shown as v2.1.
        versionTv.text = "v" + bean.edition
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 选择图片
 */
fun FragmentActivity.selectPicture(
    requestCode: Int = 0x102,
    enableCrop: Boolean = false,
    onCancel: (() -> Unit)? = null
): Disposable? = RxPermissions(this)
    .request(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).subscribe { aBoolean ->
        if (aBoolean) {
            // aBoolean is true only when both permissions are granted; the returned Disposable is
            // not lifecycle-bound, so disposing it is up to the caller.
            ChoosePhotoDialog()
                .setTouchOutsideCancelable(false)
                .setCameraListener {
                    // With enableCrop, the crop box is locked to 4:3 and output at 1000x750; the
                    // result reaches the activity's onActivityResult under requestCode, default
                    // 0x102 (258).
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(ImageEngineProvider.get())
                        .enableCrop(enableCrop)
                        .previewImage(true)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(4, 3)
                        .cropWH(1000, 750)
                        .compress(true)
                        .forResult(requestCode)
                    // The chooser closes as soon as a picker is launched.
                    it.dismissAllowingStateLoss()
                }
                .setAlbumListener {
                    // The gallery allows one image and offers a camera entry; preview is off here,
                    // unlike the camera path.
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(ImageEngineProvider.get())
                        .maxSelectNum(1)
                        .enableCrop(enableCrop)
                        .freeStyleCropEnabled(false)
                        .cropWH(1000, 750)
                        .withAspectRatio(4, 3)
                        .isCamera(true)
                        .previewImage(false)
                        .compress(true)
                        .forResult(requestCode)
                    it.dismissAllowingStateLoss()
                }
                .setCancelListener {
                    // Only cancelling calls onCancel; the camera and album choices never do.
                    it.dismissAllowingStateLoss()
                    onCancel?.invoke()
                }.show<ChoosePhotoDialog>(supportFragmentManager)
        } else {
            ToastUtils.showToast("获取权限失败, 请开启权限")
        }
    }

/**
 * Fragment variant: results arrive in the fragment and free-style crop is allowed.
 */
fun Fragment.selectPicture(
    requestCode: Int = 0x102,
    enableCrop: Boolean = false,
    onCancel: (() -> Unit)? = null
): Disposable? = RxPermissions(this)
    .request(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).subscribe { aBoolean ->
        if (aBoolean) {
            // Unlike the activity version, free-style crop is on and results go to this fragment's
            // onActivityResult; parentFragmentManager throws if the fragment is detached when the
            // grant arrives.
            ChoosePhotoDialog()
                .setCameraListener {
                    PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .loadImageEngine(ImageEngineProvider.get())
                        .enableCrop(enableCrop)
                        .previewImage(true)
                        .withAspectRatio(4, 3)
                        .cropWH(1000, 750)
                        .compress(true)
                        .freeStyleCropEnabled(true)
                        .forResult(requestCode)
                    it.dismissAllowingStateLoss()
                }
                .setAlbumListener {
                    PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(ImageEngineProvider.get())
                        .maxSelectNum(1)
                        .enableCrop(enableCrop)
                        .cropWH(1000, 750)
                        .freeStyleCropEnabled(true)
                        .withAspectRatio(4, 3)
                        .isCamera(true)
                        .previewImage(false)
                        .compress(true)
                        .forResult(requestCode)
                    it.dismissAllowingStateLoss()
                }
                .setCancelListener {
                    it.dismissAllowingStateLoss()
                    onCancel?.invoke()
                }.show<ChoosePhotoDialog>(parentFragmentManager)
        } else {
            ToastUtils.showToast("获取权限失败, 请开启权限")
        }
    }


/**
 * 时间选择器
 */
fun Context.showTime(block: (String) -> Unit) {
    // Declared before building so the button listeners inside the builder can reach the picker
    // that build() assigns afterwards.
    var pvTime: TimePickerView? = null
    //起始时间
    val startDate: Calendar = Calendar.getInstance()
    startDate.set(2020, 3, 1)

    // The select callback runs when returnData() is called, formats the date as yyyy-MM-dd with a
    // fixed locale and passes it to block.
    pvTime = TimePickerBuilder(
        this
    ) { date, v ->
        val time: String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        block.invoke(time)
    }.apply {

        //自定义布局
        setLayoutRes(
            R.layout.dialog_pickerview_time,
            CustomListener {
                    // The custom layout's buttons replace the library's: cancel only dismisses,
                    // while submit pushes the current selection and then dismisses.
                    v ->
                val tvSubmit =
                    v.findViewById<View>(R.id.btnSubmit) as TextView
                val ivCancel =
                    v.findViewById<View>(R.id.btnCancel) as TextView
                ivCancel.setOnClickListener { v -> pvTime?.dismiss() }
                //确定按钮
                tvSubmit.setOnClickListener {
                    pvTime?.returnData()
                    pvTime?.dismiss()
                }
            })
        // The flags are year, month, day, hour, minute and second, so only the date columns are
        // shown.
        setType(
            booleanArrayOf(
                true,
                true,
                true,
                false,
                false,
                false
            )
        )
        setItemVisibleCount(5)
        setLineSpacingMultiplier(3.0f)
        setSubCalSize(15)
        setTextColorCenter(Color.parseColor("#FF333333"))
        setOutSideCancelable(true)
        setContentTextSize(20)
        // The range runs from the fixed start date to the current moment, so future days cannot be
        // picked.
        setRangDate(startDate, Calendar.getInstance())
    }.build()
    pvTime?.show()
}
