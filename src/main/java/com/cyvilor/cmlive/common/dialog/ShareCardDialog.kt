/*
 * Full-screen dialog fragment that shows a share card with the live title, cover image, optional
 * start time, shop logo and name, and a QR code, and can save the card area into the gallery.
 * onCreateView strips the window title and background before inflating, onViewCreated fills the
 * views and wires the clicks, and onActivityCreated stretches the window to the screen size.
 * Saving asks for storage permission, then renders the card container to a PNG on the io
 * scheduler, inserts it into MediaStore and toasts the returned message on the main thread while a
 * loading dialog shows. Rx subscriptions are tied to ON_DESTROY through mScopeProvider, and
 * onDismiss notifies dismissListener.
 */
package com.cyvilor.cmlive.common.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.listener.Payload
import com.cyvilor.cmlive.listener.PayloadListener
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.ext.base64ToBitmap
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.ImageLoader
import com.cyvilor.cmlive.common.utils.ScreenUtils
import com.cyvilor.cmlive.common.utils.SpUtils
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.common.widget.BorderTransformation
import com.cyvilor.cmlive.live.model.LiveModel
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.AutoDispose
import io.github.evnevan.base.util.DimensionUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 分享卡片dialog
 */
class ShareCardDialog(
    private val liveTitle: String = "",
    private val liveImgUrl: String = "",
    private val liveTime: String = "",
    private val zbId: String = ""
) : DialogFragment(), Payload {

    /**
     * Needs a laid-out view: the bitmap takes the view's current width and height, and a zero size
     * makes createBitmap throw, so the card must already be on screen when this runs.
     */
    private fun captureView(view: View): Bitmap {
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        view.draw(canvas)
        canvas.save()
        return bmp
    }

    private var dismissListener: PayloadListener? = null
    private var canceledOnTouchOutside = true
    private var dismissible = true
    /**
     * Created when the dialog object is constructed, from a ViewModelProvider whose owner is what
     * CmApplication.getAppContext() returns, so the model is scoped to that owner and not to this
     * fragment.
     */
    private val liveModel = ViewModelProvider(CmApplication.getAppContext())[LiveModel::class.java]
    /**
     * Lazy, so the provider is built on first use in a click handler, after the fragment has a
     * lifecycle; subscriptions bound to it are disposed at ON_DESTROY.
     */
    private val mScopeProvider: ScopeProvider by lazy {
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
    }

    private fun initData() {
        // Re-applies the stored flag now that the dialog exists, since a setter call made before
        // the dialog was created could not reach it.
        setCancelOnTouchOutside(this.canceledOnTouchOutside)
        // With no start time the function text is shown and both time views are hidden; INVISIBLE
        // keeps their space, so the card layout does not shift between the two cases.
        if (liveTime.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tvFunction).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTimeNotice).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTime).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvFunction).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTimeNotice).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTime).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvLiveTime).text = liveTime
        }
        Glide.with(this).load(liveImgUrl).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default)
            .into(requireView().findViewById<ImageView>(R.id.ivLiveLogo))
        // The shop logo is only loaded when the logged-in user has a non-empty logo URL; otherwise
        // ivShopLogo keeps whatever the layout gives it.
        val shopLogoUrl = UserRepository.INSTANCE.loginBean?.shop_logo ?: ""
        if (shopLogoUrl.isNotEmpty()) {
            // The bitmap transformation draws a 5dp white border around the loaded logo.
            ImageLoader.with(this).load(shopLogoUrl)
                .apply(
                    RequestOptions.bitmapTransform(
                        BorderTransformation(
                            requireContext(),
                            DimensionUtils.dp2px(5),
                            Color.parseColor("#ffffff")
                        )
                    )
                )
                .into(requireView().findViewById<ImageView>(R.id.ivShopLogo))
        }

        requireView().findViewById<TextView>(R.id.tvAnchorName).text = liveTitle
        requireView().findViewById<TextView>(R.id.tvShopName).text =
            UserRepository.INSTANCE.loginBean?.shopName ?: ""
        if (zbId.isNotEmpty()) {
            // The model fetches a QR code for zbId and hands the callback a base64 string, which
            // is decoded to a bitmap.
            liveModel.requestMiniProgramQrcode(zbId, "") {
                // This runs when the request returns. If the view has been destroyed by then,
                // nothing is set.
                view?.findViewById<ImageView>(R.id.ivCode)
                    ?.setImageBitmap(it.base64ToBitmap())
            }
        } else {
            // Without a zbId, a QR image cached as base64 in the default preferences under
            // "key_mini_img" is shown instead.
            requireView().findViewById<ImageView>(R.id.ivCode)
                .setImageBitmap(SpUtils.getDefault().getString("key_mini_img").base64ToBitmap())
        }

    }

    private fun setupListeners() {
        // Returning true consumes the event, so the back key is swallowed only while dismissible
        // is false; other keys always pass through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            return@setOnKeyListener !dismissible && keyCode == KeyEvent.KEYCODE_BACK
        }
        requireView().findViewById<ImageView>(R.id.ivCloseIcon).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // A denied permission only shows a toast; once granted, the card container alone is
        // captured, so the close icon and save button are not part of the image.
        requireView().findViewById<TextView>(R.id.tvSaveCardBtn).setOnClickListener {
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .`as`(AutoDispose.autoDisposable(mScopeProvider))
                .subscribe {
                    if (it) {
                        val findViewById =
                            requireView().findViewById<ConstraintLayout>(R.id.clCardContentContainer)
                        performSaveImage(findViewById)
                    } else {
                        ToastUtils.showToast("保存图片需要SD卡权限")
                    }
                }
        }
    }

    /**
     * Errors while saving do not surface as Rx errors, because saveCardToFile catches them and
     * returns a message; both success and failure therefore reach onSuccess and are toasted.
     */
    private fun performSaveImage(view: View) {
        Single.fromCallable {
            saveCardToFile(view)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe(LoadingObserver<String>(requireActivity(), LoadingDialogCallback()) {
                onSuccess {
                    ToastUtils.showToast(it)
                }
            })
    }

    @SuppressLint("Recycle")
    private fun insertImageToGallery(imageFile: File): String {
        val cr = CmApplication.getAppContext().contentResolver
        // insertImage copies the file into MediaStore and returns the new content URI as a string,
        // which is parsed so it can be queried.
        val url = Uri.parse(
            MediaStore.Images.Media
                .insertImage(cr, imageFile.path, imageFile.name, null)
        )
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        // Queries the DATA column of the inserted image to get its file path on disk, which the
        // scan broadcast needs.
        val cursor = cr.query(url, proj, null, null, null)
        // A null cursor gives the failure message, and no scan broadcast is sent.
        if (cursor != null) {
            val columnIndex = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            val path = cursor.getString(columnIndex)
            cursor.close()
            // Asks the media scanner to index the inserted file so it shows up in gallery apps.
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(path))
            CmApplication.getAppContext().sendBroadcast(intent)
            return "图片保存成功，请到相册中查看"
        }
        return "游标为空, 保存失败"
    }

    private fun saveCardToFile(view: View): String {
        // Kept as the returned message when opening or writing the file throws, because both catch
        // blocks only print the stack trace.
        var result = "图片保存失败，请确认有SD卡并给了读写权限";
        val bitmap = captureView(view)
        // The millisecond timestamp keeps names apart, e.g. cmlive_123.png when currentTimeMillis
        // returns 123.
        val filename = "cmlive_" + System.currentTimeMillis() + ".png"//文件名
        // Written to the app's private files directory first; MediaStore then makes the copy
        // visible in the gallery.
        val file = File(requireContext().filesDir, filename)
        try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            result = insertImageToGallery(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the dialog window exists and sets its layout size to the full screen width
        // and height.
        dialog?.window?.attributes?.run {
            width = ScreenUtils.getScreenWidth()
            height = ScreenUtils.getScreenHeight()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature must run before the window's content is set, which DialogFragment does
        // after onCreateView returns, so it is called here, before inflating.
        dialog?.window?.run {
            //去掉标题栏
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.MenuDialogAnim
        }
        return inflater.inflate(R.layout.dialog_share_card_dialog, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Tells the listener the dialog has closed, passing this dialog as the payload.
        dismissListener?.onPayload(this@ShareCardDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        setupListeners()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the activity saved its
     * state does not throw; any IllegalStateException from the transaction is printed and the
     * dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: java.lang.IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * 设置点击空白区域关闭窗口
     * @param canceledOnTouchOutside true：可关闭，false:点击空白区域无效
     */
    fun setCancelOnTouchOutside(canceledOnTouchOutside: Boolean) = apply {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        // The dialog is null before it is created, so the call only takes effect later; initData
        // applies the stored value again once the view exists.
        dialog?.setCanceledOnTouchOutside(this.canceledOnTouchOutside)
    }
}
