/*
 * Shows the shop settings screen. Once the activity-scoped MineModel loads shop info, a fixed list
 * of labelled rows is built and bound to a RecyclerView through the inner adapter. The adapter's
 * click handler routes each row by its label text to navigation, the picture picker, web pages or
 * the promotion-code dialog. A picked logo comes back through onActivityResult, which uploads it,
 * updates it through the model and redraws it into headImageView, the view the adapter recorded
 * for the icon row. The promotion-code dialog can save its content: it is drawn to a PNG on an IO
 * thread, inserted into the media store, and the outcome message is toasted on the main thread.
 */
package com.cyvilor.cmlive.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.MineInfoItem
import com.cyvilor.cmlive.common.dialog.LoadingDialogCallback
import com.cyvilor.cmlive.common.ext.base64ToBitmap
import com.cyvilor.cmlive.common.ext.getVersionName
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.CosUploader
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.databinding.ListBinding
import com.cyvilor.cmlive.ui.login.LoginActivity
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.mylhyl.circledialog.CircleDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import app.util.ToastUtil
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.fast4android.core.alpha.FastAlphaRoundTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class MineSettingsFragment : AbstractFragment<ListBinding>() {

  /**
   * Scoped to the hosting activity, so other destinations in the same activity see the same
   * instance, including the buttonStatus and verifyCode values set before navigating.
   */
  private val model: MineModel by activityViewModels()
  /**
   * Built lazily, so requireActivity runs on first use and the fragment must be attached by then.
   * Subscriptions end on the activity's ON_DESTROY, not the fragment's, so they can outlive this
   * fragment's view.
   */
  private val mScopeProvider: ScopeProvider by lazy {
    AndroidLifecycleScopeProvider.from(
      requireActivity(), Lifecycle.Event.ON_DESTROY
    )
  }
  lateinit var data: ArrayList<MineInfoItem>
  /**
   * Set by the adapter when it binds a row that has an icon URL; stays null until that row is
   * bound, in which case a new logo is uploaded but not redrawn here.
   */
  var headImageView: ImageView? = null

  override fun getLayoutId(): Int {
    return R.layout.fragment_mine_settings
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // Falls back to finishing the activity when there is no navigation back stack entry to pop.
    requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
      if (!findNavController().navigateUp()) {
        requireActivity().finish()
      }
    }
    val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
    tvTitle.text = "设置"
    dataBinding.tvLogout.setOnClickListener {
      performLogout()
    }
    model.loadShopInfo {
      // Throws if no login is stored, since the password row reads isSetPassword from it.
      val loginBean = UserRepository.instance.loginBean!!
      val info = it.shopInfo
      // keep the bank name up to and including "行"
      val bankCard = info.khhName.let {
        // If "行" is absent, indexOf gives -1 and the end index becomes 0, so the row shows an
        // empty string rather than throwing.
        it.substring(0, it.indexOf("行") + 1)
      }
      data = arrayListOf(
        MineInfoItem(info.logoUrl, "店铺头像", "", isArrow = true),
        MineInfoItem(null, "店铺名称", info.shopName, isArrow = false),
        MineInfoItem(null, "店铺类目", info.categoryName, isArrow = false),
        MineInfoItem(null, "管理人姓名", info.realName, isArrow = false),
        MineInfoItem(null, "手机号", info.mobile, isArrow = true),
        MineInfoItem(null, "提现银行卡", bankCard, isArrow = false),
        MineInfoItem(null, "发货地址", "", isArrow = true),
        MineInfoItem(null, "设置密码", if (loginBean.isSetPassword == "1") {
          "已设置"
        } else {
          "未设置"
        }, isArrow = true, margeTop = 10, rightTextColor = R.color.color_999),
        MineInfoItem(null, "关于我们", CmApplication.getInstance().getVersionName(), isArrow = true, rightTextColor = R.color.color_999),
        MineInfoItem(null, "文明公约", "", isArrow = true, margeTop = 10),
        MineInfoItem(null, "商品禁售类目", "", isArrow = true),
        MineInfoItem(null, "店铺推广码", "", isArrow = true)
      )
      dataBinding.rlContent.apply {
        // The rows are rebuilt and a new adapter is set each time loadShopInfo calls back.
        initAdapter(this, data)
      }
    }
  }

  fun performLogout() {
    model.requestLogout(requireActivity() as AppCompatActivity) {
      CmApplication.getInstance().logout()
      ToastUtil.show("退出成功")
      val intent = Intent(requireContext(), LoginActivity::class.java)
      // NEW_TASK together with CLEAR_TASK empties the existing task, so the login screen becomes
      // its only activity and back cannot return here.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      startActivity(intent)
    }
  }

  private fun performSaveImage(view: View) {
    // The capture and file writing run on an IO thread. The result string, which is either a
    // success or a failure message, is delivered on the main thread and toasted either way.
    val modelObservable = Single.fromCallable {
      captureViewAsFile(view)
    }.let {
      it.subscribeOn(Schedulers.io())
    }.observeOn(AndroidSchedulers.mainThread()).let {
      it.autoDispose(mScopeProvider)
    }
    modelObservable.subscribeWith(
      LoadingObserver<String>(activity = requireActivity(), loadingDialogCallback = LoadingDialogCallback()) {
        onSuccess {
          ToastUtils.showToast(it)
        }
      }
    )
  }

  private fun captureViewAsFile(view: View): String {
    // Returned unchanged when writing the PNG or saving to the gallery throws, so the caller
    // always gets a message to show.
    var fileContent: String = "图片保存失败，请确认有SD卡并给了读写权限"
    val bitmap = drawViewToBitmap(view)
    val fileName = "cmlive" + "_" + System.currentTimeMillis() + ".png"
    // Written first to app-private storage; saveFileToGallery then copies it into the shared media
    // store.
    val file = File(requireContext().filesDir, fileName)
    try {
      val outputStream = FileOutputStream(file)
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
      outputStream.close()
      fileContent = saveFileToGallery(file)
    } catch (e: FileNotFoundException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return fileContent
  }

  private fun drawViewToBitmap(view: View): Bitmap {
    // Uses the view's current laid-out size; createBitmap throws if either dimension is zero, so
    // the view must already be measured and laid out.
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    canvas.save()
    return bitmap
  }

  @SuppressLint("Recycle")
  @Throws(FileNotFoundException::class)
  private fun saveFileToGallery(file: File): String {
    val contentResolver = CmApplication.getInstance().contentResolver
    // insertImage copies the file into the media store and returns its content URI as a string.
    // The DATA column is then queried to get a file path for the scanner broadcast.
    val url = MediaStore.Images.Media.insertImage(contentResolver, file.path, file.name, null)
    val cursor = contentResolver.query(Uri.parse(url), arrayOf(MediaStore.Images.Media.DATA), null, null, null)
    if (cursor != null) {
      val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
      // Reads the first row only; the query targets a single inserted image.
      cursor.moveToFirst()
      val picturePath = cursor.getString(columnIndex)
      cursor.close()
      val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
      intent.data = Uri.fromFile(File(picturePath))
      CmApplication.getInstance().sendBroadcast(intent)
      return "图片保存成功，请到相册中查看"
    } else {
      return "游标为空, 保存失败"
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or empty results are ignored.
    if (resultCode == Activity.RESULT_OK && data != null) {
      when (requestCode) {
        // picked shop logo
        258 -> {
          val list = PictureSelector.obtainMultipleResult(data)
          // Prefers the cropped path and falls back to the compressed one; only the first selected
          // item is used.
          var photoPath = list[0].cutPath
          if (photoPath == null) {
            photoPath = list[0].compressPath
          }
          // The uploaded value is passed to updateLogo, but the header is redrawn from the local
          // photoPath so no download is needed.
          CosUploader().uploadFile(activity, photoPath) {
            model.updateLogo(it) {
              if (headImageView != null) {
                Glide.with(this)
                  .load(photoPath)
                  .placeholder(R.mipmap.ic_headpic_n)
                  .error(R.mipmap.ic_headpic_n)
                  .apply(RequestOptions.bitmapTransform(CircleCrop()))
                  .into(headImageView!!)
              }
            }
          }
        }
      }
    }
  }

  /**
   * Does nothing if no login is stored. Any exception while building or showing the dialog is
   * caught and printed, so a bad base64 image or a failed inflate does not crash the screen.
   */
  fun showPromotionCode(img: String) {
    try {
      val loginBean = UserRepository.instance.loginBean
      if (loginBean != null) {
        val view = View.inflate(requireContext(), R.layout.mine_dialog_promotioncode, null)
        Glide.with(this)
          .load(loginBean.shop_logo)
          .placeholder(R.mipmap.ic_headpic_n)
          .error(R.mipmap.ic_headpic_n)
          .apply(RequestOptions.bitmapTransform(CircleCrop()))
          .into(view.findViewById<ImageView>(R.id.ivCodeIcon))
        view.findViewById<TextView>(R.id.tvCodeName).text = loginBean.shopName
        view.findViewById<TextView>(R.id.tvCodeInfo).text = "店铺ID " + loginBean.uid
        view.findViewById<ImageView>(R.id.ivCodeImg).setImageBitmap(img.base64ToBitmap())
        view.findViewById<FastAlphaRoundTextView>(R.id.tvCodeSave).setOnClickListener {
          // The storage permission is requested each time Save is tapped. Only a grant triggers
          // the capture, and it captures only the clContent container, so the close icon outside
          // it is not part of the image.
          RxPermissions(this@MineSettingsFragment)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .autoDispose(mScopeProvider)
            .subscribe {
              if (it) {
                performSaveImage(view.findViewById<ConstraintLayout>(R.id.clContent))
              } else {
                ToastUtils.showToast("保存图片需要SD卡权限")
              }
            }
        }
        val dialog = CircleDialog.Builder().apply {
          configDialog { params -> params.gravity = Gravity.CENTER }
          setBodyView(view, null)
          setAlpha(1.0f)
        }.show(parentFragmentManager)
        view.findViewById<ImageView>(R.id.ivCodeCloseIcon).setOnClickListener {
          // Dismissing while allowing state loss avoids an exception if the fragment's state has
          // already been saved.
          dialog.dismissAllowingStateLoss()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  private fun initAdapter(
    view: RecyclerView,
    items: List<MineInfoItem>
  ) {
    // The shop info callback may arrive after the fragment is detached; requireContext would throw
    // then, so binding is skipped.
    if (!isAdded) {
      return
    }
    val adapter = InfoItemAdapter(items, requireContext(), R.layout.layout_item_mineinfo_fragment, items)
    view.adapter = adapter
    view.layoutManager = LinearLayoutManager(requireContext())
  }

  inner class InfoItemAdapter(
    items: List<MineInfoItem>,
    context: Context,
    layoutId: Int,
    data: List<MineInfoItem>
  ) : BaseListAdapter<MineInfoItem>(context, layoutId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, bean: MineInfoItem) {
      // In the list built here only the shop avatar row passes an icon URL, so that row's image
      // view becomes headImageView.
      val iconUrl = bean.iconUrl
      if (iconUrl != null) {
        holder.itemView.findViewById<ImageView>(R.id.ivIcon).apply {
          Glide.with(this@MineSettingsFragment)
            .load(iconUrl)
            .placeholder(R.mipmap.ic_headpic_n)
            .error(R.mipmap.ic_headpic_n)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(this)
          visibility = View.VISIBLE
          headImageView = this
        }
      }
      if (bean.rightText.isNotEmpty()) {
        holder.itemView.findViewById<TextView>(R.id.tvRight).apply {
          visibility = View.VISIBLE
          text = bean.rightText
        }
      }
      (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
        // margeTop is in dp and converted to pixels; zero or negative values give no gap.
        this.topMargin = if (bean.margeTop > 0) {
          DimensionUtils.dp2px(bean.margeTop)
        } else {
          0
        }
      }
      holder.itemView.findViewById<TextView>(R.id.tvRight).setTextColor(ContextCompat.getColor(requireContext(), bean.rightTextColor))
      holder.itemView.findViewById<TextView>(R.id.tvLeft).text = bean.leftText
      holder.itemView.findViewById<ImageView>(R.id.ivArrow).visibility = if (bean.isArrow) {
        View.VISIBLE
      } else {
        View.GONE
      }

      if (bean.leftText == "文明公约") {
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply { this.topMargin = DimensionUtils.dp2px(10) }
      }

      holder.itemView.setOnClickListener {
        // Rows are identified by their label text, so renaming a label in initVariables also
        // requires changing the matching branch here. Labels with no branch do nothing when
        // tapped.
        when (bean.leftText) {
          "店铺头像" -> {
            this@MineSettingsFragment.selectPicture()
          }
          "手机号" -> {
            // The phone and password rows open the same verify destination. buttonStatus true or
            // false tells the shared model which flow it is, and verifyCode is cleared first so no
            // earlier code is shown. postValue applies that value asynchronously on the main
            // thread.
            model.buttonStatus = true
            model.verifyCode.postValue("")
            findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_verify_phone)
          }
          "发货地址" -> {
            findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_address)
          }
          "设置密码" -> {
            model.buttonStatus = false
            model.verifyCode.postValue("")
            findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_verify_phone)
          }
          "关于我们" -> {
            findNavController().navigate(R.id.action_fragment_mine_settings_to_fragment_mine_about)
          }
          "文明公约" -> {
            WebviewActivity.start(requireContext(), UrlConfig.agreementUrl, "文明公约", 200)
          }
          "商品禁售类目" -> {
            WebviewActivity.start(requireContext(), UrlConfig.forbidSalesUrl, "文明公约", 200)
          }
          "店铺推广码" -> {
            // The promotion image is fetched on every tap and arrives as a base64 string that
            // showPromotionCode decodes.
            model.loadMiniImage {
              showPromotionCode(it.img)
            }
          }
        }
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
