/*
 * Drives the add and edit product screen. An activity-scoped GoodsAddModel holds the form state,
 * image URLs, goods id and freight template, and this fragment binds it, loads details when needed
 * and opens the spec screens. When model.isEdited is true, name, feature, photos and freight are
 * locked, and the two bottom buttons only change the product's status through GoodsManageModel;
 * otherwise they save through model.add with status argument 2 or 1. A new product gets its goods
 * id from a first save, made before a spec screen opens so that screen has a pid. The back handler
 * is registered with GoodsActivity while the fragment is started and cleared in onStop.
 */
package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.utils.PageRouter
import com.cyvilor.cmlive.common.utils.ToastUtils
import com.cyvilor.cmlive.databinding.GoodsAddBinding
import com.cyvilor.cmlive.ui.asset.OnBackPressedHandler
import com.luck.picture.lib.PictureSelector
import com.mylhyl.circledialog.CircleDialog
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment

class GoodsAddEditFragment : AbstractFragment<GoodsAddBinding>() {

  /**
   * Each value also serves as an index into model.imageUrls and as the index loadPhoto maps to an
   * ImageView.
   */
  enum class PIC_TYPE(val value: Int) {
    MAIN_PIC(0), COVER_PIC_ONE(1), COVER_PIC_TWO(2), COVER_PIC_THREE(3)
  }

  protected val model by activityViewModels<com.cyvilor.cmlive.ui.goods.GoodsAddModel>()

  protected val goodsManageModel by activityViewModels<GoodsManageModel>()

  /**
   * pickPhoto sets this before launching the picker, and uploadCover reads it when the result
   * returns, so it decides which slot the picked image fills.
   */
  var picType: PIC_TYPE =
      PIC_TYPE.MAIN_PIC
    private set

  /**
   * This code goes to selectPicture; onActivityResult treats either this code or 258 as a picture
   * result.
   */
  private val picRequestCode = 257
  private val picRequestCodeAlt = 258

  private var backPressHandler: OnBackPressedHandler? = null

  override fun initVariables(savedInstanceState: Bundle?) {
    // Every path returns true, so the activity treats back as consumed. When isEdited it leaves at
    // once; otherwise it asks for confirmation through showExit.
    backPressHandler = object : OnBackPressedHandler {
      override fun onBackPressed(): Boolean? {
        if (model.isEdited) {
          // popBackStack returns false when this is the start destination, so the hosting activity
          // is finished instead.
          if (!findNavController().popBackStack()) {
            requireActivity().finish()
          }
        } else {
          showExit()
        }
        return true
      }
    }
    (requireActivity() as GoodsActivity).setBackPressHandler(backPressHandler)

    val ivBack = requireView().findViewById<ImageView>(R.id.ivBack)
    ivBack.setOnClickListener {
      if (model.isEdited) {
        if (!findNavController().popBackStack()) {
          requireActivity().finish()
        }
      } else {
        showExit()
      }
    }

    // Keeps the keyboard hidden on entry and resizes the window when it opens.
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    // Clears the freight selection on each setup; the freightTempName observer then shows empty
    // text until onActivityResult delivers a chosen template.
    model.freightTempName.value = ""
    model.status = 0

    // There are three cases. If isFirstLoad is false, an existing product's details are loaded. If
    // isFirstLoad is set with no goodsId, a new product is bound directly. If isFirstLoad is set
    // and goodsId exists, the details are loaded the same way as an existing product.
    if (!model.isFirstLoad) {
      val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
      tvTitle.text = "商品详情"
      initData()
    } else {
      if (model.goodsId == null) {
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = "添加商品"

        dataBinding.model = model
        bindListeners()

        // Only a new product gets the shop's default points ratio in etNum; the detail load
        // fills it for a saved draft or an existing product.
        model.shopInfo {
          // 平台抽佣积分数--店铺积分比例--积分抽佣
          dataBinding.etNum.setText(it.shopInfo.integralsPopt)
        }
      } else {
        initData()
      }
    }

    // 商品名称
    dataBinding.etGoodsName.isEnabled = !model.isEdited
    // 商品特色
    dataBinding.etCharacteristic.isEnabled = !model.isEdited
    // 商品图片
    dataBinding.ivPhotoMain.isEnabled = !model.isEdited
    dataBinding.ivPhoto1.isEnabled = !model.isEdited
    dataBinding.ivPhoto2.isEnabled = !model.isEdited
    dataBinding.ivPhoto3.isEnabled = !model.isEdited
    // 运费（平台配送）
    dataBinding.llYunfei.isEnabled = !model.isEdited
    // Freight is fixed to platform delivery when isEdited, so this label is overwritten here and
    // again by the freightTempName observer.
    if (model.isEdited) {
      dataBinding.tvYunfeiInfo.text = "平台配送"
    }

    dataBinding.etNum.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      // The text is normalised to 0..100: empty becomes "0", "05" becomes "5", and anything above
      // 100 becomes "100". Each setText re-enters this method, so the preview is computed only on
      // the pass where the text is already normal. Equal truncated max and min show a single
      // number; otherwise a range built from both is shown.
      override fun afterTextChanged(s: Editable?) {
        var num = s.toString().trim()

        if (num.isEmpty()) {
          dataBinding.etNum.setText("0")
        } else {
          if (num.toInt() > 0 && num.length > 1 && num[0] == '0') {  //01579
            num = num.substring(1)
            dataBinding.etNum.setText(num)
          } else if (num.toInt() > 100) {
            dataBinding.etNum.setText("100")
          } else {
            if (model.skuData.isEmpty()) {
              dataBinding.tvCalculation.visibility = View.GONE
            } else {
              dataBinding.tvCalculation.visibility = View.VISIBLE

              val list: MutableList<Double> = ArrayList()

              for (goodsSpec in model.skuData) {
                // The points per SKU are price times ratio divided by 100; for example, price "80"
                // with ratio 10 gives 8.0.
                val integral: Double = goodsSpec.price.toDouble() * num.toDouble() / 100
                list.add(integral)
              }

              dataBinding.tvCalculation.text = if (list.max()?.toInt() == list.min()?.toInt()) {
                "约送出${list.max()?.toInt()}积分"
              } else {
                "约送出${list.max()?.toInt()}～${list.min()?.toInt()}积分"
              }
            }
          }
        }
        // Moves the cursor to the end after any rewrite, so typing continues after the last digit.
        dataBinding.etNum.setSelection(dataBinding.etNum.text.length)
      }

    })

    // For an unsaved new product, a save with status argument 2 runs first and its returned pid
    // becomes goodsId before navigating, so the spec screen works on a stored product; later
    // clicks navigate directly.
    dataBinding.viewSpec.setOnClickListener {
      if (!model.isEdited && model.goodsId == null) {
        model.add(2, dataBinding.etNum.text.toString()) {
          model.goodsId = it.pid
          findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_spec)
        }
      } else {
        findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_spec)
      }
    }

    dataBinding.viewSpecDetail.setOnClickListener {
      if (!model.isEdited && model.goodsId == null) {
        model.add(2, dataBinding.etNum.text.toString()) {
          model.goodsId = it.pid
          findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_specdetail)
        }
      } else {
        findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_specdetail)
      }
    }

    // When isEdited, this takes the product offline through a status update; otherwise it saves
    // with status argument 2, the same call used before opening the spec screens, and then leaves.
    dataBinding.tvPut.setOnClickListener {
      if (model.isEdited) {
        model.run {
          goodsManageModel.updateStatus(Integer.parseInt(goodsId!!), "oiffline") {
            if (!findNavController().popBackStack()) {
              requireActivity().finish()
            }
          }
        }
      } else {
        model.add(2, dataBinding.etNum.text.toString()) {
          if (!findNavController().popBackStack()) {
            requireActivity().finish()
          }
        }
      }
    }

    // Mirrors tvPut, using "online" and status argument 1. Both parse goodsId as an Int, so
    // goodsId must be set and numeric whenever isEdited is true.
    dataBinding.tvShop.setOnClickListener {
      if (model.isEdited) {
        model.run {
          goodsManageModel.updateStatus(Integer.parseInt(goodsId!!), "online") {
            if (!findNavController().popBackStack()) {
              requireActivity().finish()
            }
          }
        }
      } else {
        model.add(1, dataBinding.etNum.text.toString()) {
          if (!findNavController().popBackStack()) {
            requireActivity().finish()
          }
        }
      }
    }
  }

  /**
   * Starts three separate model loads. Binding, listeners and photo drawing wait for the detail
   * callback; this code does not order the three callbacks against each other.
   */
  private fun initData() {
    model.detail {
      dataBinding.model = model
      bindListeners()

      dataBinding.etNum.setText(it.integralsPopt)

      // When isEdited, the ratio preview is replaced by a read-only reward line: shareMoney in
      // yuan if it is positive, otherwise shareUIntegral points.
      if (model.isEdited) {
        dataBinding.llLexiangSend.visibility = View.VISIBLE
        val isMoney = it.shareMoney.isNotEmpty() && it.shareMoney.toDouble() > 0

        dataBinding.tvNum.text = if (isMoney) "${it.shareMoney}元" else "${it.shareUIntegral}积分"
        dataBinding.tvCalculation.visibility = View.GONE
        dataBinding.llSend.visibility = View.GONE
      } else {
        dataBinding.llLexiangSend.visibility = View.GONE
        dataBinding.tvCalculation.visibility = View.VISIBLE
        dataBinding.llSend.visibility = View.VISIBLE
      }
    }

    model.attributeDetail {
      dataBinding.tvGungeInfo.text = "已添加"
    }

    model.skuDetail {
      // isReady is a one-shot flag, cleared here so the jump to the SKU detail screen happens once
      // after a load and not on every later skuDetail callback.
      if (model.isReady) {
        model.isReady = false
        findNavController().navigate(R.id.action_fragment_goods_add_to_fragment_goods_specdetail)
      }
      dataBinding.tvGungeDetailInfo.text = "已添加"
    }
  }

  /**
   * Runs either from initVariables or from the detail callback; both observers use the fragment as
   * their lifecycle owner.
   */
  private fun bindListeners() {

    dataBinding.ivPhotoMain.setOnClickListener {
      pickPhoto(PIC_TYPE.MAIN_PIC)
    }
    dataBinding.ivPhoto1.setOnClickListener {
      pickPhoto(PIC_TYPE.COVER_PIC_ONE)
    }
    dataBinding.ivPhoto2.setOnClickListener {
      pickPhoto(PIC_TYPE.COVER_PIC_TWO)
    }
    dataBinding.ivPhoto3.setOnClickListener {
      pickPhoto(PIC_TYPE.COVER_PIC_THREE)
    }

    // Shows the feature text length against a 100-character limit; for example, 37 characters
    // gives "37/100".
    model.intro.observe(this, Observer {
      if (model.intro.value!!.isNotEmpty()) {
        dataBinding.tvCharacteristicInfo.text = "${it.length}/100"
      } else {
        dataBinding.tvCharacteristicInfo.text = "0/100"
      }
    })

    // Only slots with a stored URL are drawn, so empty slots keep the layout's image.
    for (i in model.imageUrls.indices) {
      if (model.imageUrls[i].isNotEmpty()) {
        loadPhoto(model.imageUrls[i], i)
      }
    }

    dataBinding.llYunfei.setOnClickListener {
      if (model.isEdited) {
        app.util.ToastUtil.show("商品由平台配送，暂无模板")
      } else {
        // Opens the freight template page with the current template id as selected_id; the choice
        // comes back through onActivityResult with request code 0.
        val args = hashMapOf<String, String>()
        args["need_selected"] = "need_selected"
        args["selected_id"] = "${model.status}"
        PageRouter.openPageByUrl(this@GoodsAddEditFragment, this.requireContext(), "entrance_page", args)
      }
    }

    // 运费快递
    model.freightTempName.observe(this, Observer {
      if (model.isEdited) {
        requireView().findViewById<TextView>(R.id.tvYunfeiInfo).text = "平台配送"
      } else {
        requireView().findViewById<TextView>(R.id.tvYunfeiInfo).text = it ?: ""
      }
    })
  }

  /**
   * 确认是否放弃添加或编辑商品
   * 添加商品时若已生成商品id，确定后先删除该商品再退出
   */
  private fun showExit() {
    // The title says "adding" when isFirstLoad and "editing" otherwise. On confirm, if isFirstLoad
    // and a goodsId already exists from a spec-screen save, that product is deleted before
    // leaving.
    CircleDialog.Builder().apply {
      setWidth(0.74f)
      setTitle("确定放弃" + (if (model.isFirstLoad) "添加" else "编辑") + "商品")
      configTitle { params ->
        params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
        params.padding = intArrayOf(28, 18, 28, 18)
      }
      setNegative("取消", null as View.OnClickListener?)
      configNegative { params ->
        params.textColor = ContextCompat.getColor(requireContext(), R.color.color_333)
      }
      setPositive("确定", View.OnClickListener {
        if (model.goodsId != null && model.isFirstLoad) {
          model.productaDelete {
            if (!findNavController().popBackStack()) {
              requireActivity().finish()
            }
          }
        } else {
          if (!findNavController().popBackStack()) {
            requireActivity().finish()
          }
        }
      })
      configPositive { params -> params.textColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary) }
    }.show(parentFragmentManager)
  }

  /**
   * For a picture result, the first selected item's cropped path is used, or its compressed path
   * if no cropped path exists. For request code 0, the freight page returns a pid and a name; the
   * selection is applied only if both have the expected types.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == picRequestCode || requestCode == picRequestCodeAlt) {
        if (data == null) {
          ToastUtils.showToast("获取图片失败")
          return
        }
        val photos = PictureSelector.obtainMultipleResult(data)
        var photoPath = photos[0].cutPath
        if (photoPath == null) {
          photoPath = photos[0].compressPath
        }
        uploadCover(photoPath)

      } else if (requestCode == 0) {
        val routerResult = data?.getSerializableExtra("_flutter_result_")
        if (routerResult is HashMap<*, *>) {
          val selectId = routerResult["pid"] as? Int
          val name = routerResult["name"] as? String
          if (selectId != null && name != null) {
            model.status = selectId
            // 修改选中的运费模板id
            model.freightTempName.value = name

          }
        }
      }
    }
  }

  /**
   * Registers the handler again when returning from another page; the null check skips the call if
   * initVariables has not run yet.
   */
  override fun onStart() {
    super.onStart()
    if (backPressHandler != null) {
      (requireActivity() as GoodsActivity).setBackPressHandler(backPressHandler)
    }
  }

  /**
   * Clears the handler so back presses do not reach a stopped fragment.
   */
  override fun onStop() {
    (requireActivity() as GoodsActivity).setBackPressHandler(null)
    super.onStop()
  }

  override fun getLayoutId(): Int = R.layout.fragment_goods_add

  /**
   * The main picture passes true to selectPicture, and the three covers pass false.
   */
  private fun pickPhoto(type: PIC_TYPE) {
    this.picType = type
    selectPicture(picRequestCode, this.picType == PIC_TYPE.MAIN_PIC)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * The preview shows the local file, while imageUrls stores the string returned by the upload; an
   * empty result leaves both the slot and the preview unchanged.
   */
  private fun uploadCover(photoPath: String) {
    // 上传图片
    model.uploadImage(requireActivity() as AppCompatActivity, photoPath) {
      if (it.isNotEmpty()) { // 上传成功
        // 本地预览
        loadPhoto(photoPath, picType.value)
        // 记录上传后的图片url
        model.imageUrls[picType.value] = it
      }
    }
  }

  /**
   * Does nothing when the fragment has no context. Index 0, 1 and 2 map to their own views, and
   * any other index falls to ivPhoto3; images are center-cropped with 3dp rounded corners.
   */
  private fun loadPhoto(photoPath: String, index: Int) {
    if (context != null) {
      Glide.with(this)
          .load(photoPath)
          .placeholder(R.mipmap.ic_photo)
          .error(R.mipmap.ic_photo)
          .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(3)))))
          .into(
              when {
                index == PIC_TYPE.MAIN_PIC.value -> {
                  dataBinding.ivPhotoMain
                }
                index == PIC_TYPE.COVER_PIC_ONE.value -> {
                  dataBinding.ivPhoto1
                }
                index == PIC_TYPE.COVER_PIC_TWO.value -> {
                  dataBinding.ivPhoto2
                }
                else -> {
                  dataBinding.ivPhoto3
                }
              }
          )
    }
  }

}
