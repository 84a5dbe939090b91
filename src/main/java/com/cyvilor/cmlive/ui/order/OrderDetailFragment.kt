/*
 * Shows one order's details and, when the shared model's hasMore flag is set, a shipping form for
 * an express number and company. OrderModel is scoped to the activity, so values chosen on the
 * address or express screens reached from here are still present on return. initVariables sets
 * which sections are visible, registers observers and then requests the order. The result arrives
 * through the orderDetail LiveData and is drawn by bindOrderDetail. The deliver button is
 * re-evaluated whenever expressNo or expressName changes.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.util.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.databinding.FragmentOrderDetailBinding
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_order_detail.*

class OrderDetailFragment : AbstractFragment<FragmentOrderDetailBinding>() {

  // Activity scope makes this the same instance that the address edit, express and delivery detail
  // destinations use.
  private val model by activityViewModels<OrderModel>()

  override fun getLayoutId(): Int {
    return R.layout.fragment_order_detail
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    FastStatusBarHelper.setStatusBarTransparent(requireActivity())
    FastStatusBarHelper.applyLightStatusBar(requireActivity())

    ivBack.setOnClickListener {
      findNavController().popBackStack()
    }

    // Shipping mode: both fields are reset to empty strings so the deliver button starts disabled
    // and the non-null assertions in refreshDeliverButton hold, then the express types are
    // requested.
    if (model.hasMore) {
      model.expressNo.value = ""
      model.expressName.value = ""
      dataBinding.clExpress.visibility = VISIBLE
      dataBinding.flBottom.visibility = VISIBLE
      model.getExpressType()

      // Only a non-negative index with a loaded, non-empty list is used. The list is read again
      // when the delayed task runs, not when it is posted.
      if (model.selectedIndex > -1 && model.expressTypes != null && model.expressTypes!!.isNotEmpty()) {
        // Prefill the previously selected express company once the view is laid out
        dataBinding.etExpressName.postDelayed({
          dataBinding.etExpressName.setText(model.expressTypes!![model.selectedIndex])
        }, 300)
      }
    } else {
      tvTitle.text = "订单待收货"
      dataBinding.clExpress.visibility = GONE
      dataBinding.flBottom.visibility = GONE
    }
    // Hands the model to layout expressions before the order data arrives.
    dataBinding.model = model
    // Bound to this fragment's lifecycle; each emission redraws every order field.
    model.orderDetail.observe(this) { bindOrderDetail(it) }
    model.orderDetail()

    dataBinding.clAddress.setOnClickListener {
      findNavController().navigate(R.id.action_fragment_order_detail_to_fragment_address_edit)
    }
    dataBinding.viewSelectExpress.setOnClickListener {
      // Taps do nothing until the express types have loaded.
      if (model.expressTypes != null) {
        findNavController().navigate(R.id.action_fragment_order_detail_to_fragment_order_express)
      }
    }

    dataBinding.tvDeliverGoods.setChangeAlphaWhenPress(false)
    dataBinding.tvDeliverGoods.setOnClickListener {
      // The block runs only when ship reports success; it shows a toast and returns to the
      // previous screen.
      model.ship {
        ToastUtil.show("发货成功")
        findNavController().popBackStack()
      }
    }
    // Both fields are observed, so whichever changes last decides the state. For example, typing a
    // number leaves the button disabled until a company is also picked.
    model.expressNo.observe(this) { refreshDeliverButton() }
    model.expressName.observe(this) { refreshDeliverButton() }

    dataBinding.clSendInfo.setOnClickListener {
      findNavController().navigate(R.id.action_fragment_order_detail_to_fragment_order_delivery_detail)
    }
  }

  // The deliver button is only active once both express number and company are filled in
  private fun refreshDeliverButton() {
    if (model.expressNo.value!!.isNotEmpty() && model.expressName.value!!.isNotEmpty()) {
      dataBinding.tvDeliverGoods.alpha = 1f
      dataBinding.tvDeliverGoods.isClickable = true
    } else {
      dataBinding.tvDeliverGoods.alpha = 0.5f
      dataBinding.tvDeliverGoods.isClickable = false
    }
  }

  private fun bindOrderDetail(detailBean: OrderDetailBean) {
    // An empty status falls back to a fixed placeholder text.
    dataBinding.tvSendInfo.text = if (detailBean.lastestExpress.status.isNotEmpty()) {
      detailBean.lastestExpress.status
    } else {
      "暂无物流信息"
    }
    dataBinding.tvSendTime.text = detailBean.lastestExpress.time

    dataBinding.tvShopInfo.text = "${detailBean.receiverName} ${detailBean.receiverMobile}"
    dataBinding.tvShopAddress.text = "${detailBean.receiverAddress}${detailBean.receiverDetailedAddress}"

    // The shop name comes from the logged-in user rather than the order and assumes a login bean
    // exists.
    dataBinding.tvShopName.text = UserRepository.instance.loginBean!!.shopName

    // Crops to fill the view, then rounds the corners by 3dp converted to pixels. The default icon
    // shows while loading and on error.
    Glide.with(this)
      .load(detailBean.coverImg)
      .placeholder(R.mipmap.icon_default)
      .error(R.mipmap.icon_default)
      .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(3)))))
      .into(dataBinding.ivCover)

    dataBinding.tvGoodsName.text = detailBean.productName
    dataBinding.tvGoodsNum.text = "x${detailBean.count}"
    dataBinding.tvGoodsInfo.text = detailBean.specification

    // The unit price and the total both show the same price field.
    dataBinding.tvPrice.text = "￥${detailBean.price}"
    dataBinding.tvAllPrice.text = "￥${detailBean.price}"
    dataBinding.tvYouhuiPrice.text = "￥${detailBean.reducedAmount}"
    dataBinding.tvKuaiDiPrice.text = "￥${detailBean.expressAmount}"
    dataBinding.tvRealPrice.text = "￥${detailBean.realAmount}"

    // Converting to Double and then to Int truncates toward zero, so 12.8 is shown as 12.
    dataBinding.tvJiFen.text = "赠送积分 ${detailBean.integrals.toDouble().toInt()}"

    dataBinding.tvOrderInfo.text = detailBean.otherOrderNo
    dataBinding.tvCreatTime.text = detailBean.payTime
    dataBinding.tvPayTime.text = detailBean.expressSendTime
    dataBinding.tvKuaidi.text = detailBean.expressName
    dataBinding.tvYunDan.text = detailBean.expressNo

    // The status is compared as a string. "1" and "2" show the send-info panel with their own
    // status label and title. Any other value, including an empty one, hides the send-info panel
    // and every express row.
    when (detailBean.expressStatus) {
      "1" -> {
        dataBinding.clSendInfo.visibility = VISIBLE
        dataBinding.tvZhuangTai.text = "待收货"
        dataBinding.tvTitle.text = "订单待收货"
      }
      "2" -> {
        dataBinding.clSendInfo.visibility = VISIBLE
        dataBinding.tvZhuangTai.text = "已完成"
        dataBinding.tvTitle.text = "订单已完成"
      }
      else -> {
        dataBinding.clSendInfo.visibility = GONE
        dataBinding.tvZhuangTai.visibility = GONE
        dataBinding.tvZhuangTaiInfo.visibility = GONE
        dataBinding.tvYunDan.visibility = GONE
        dataBinding.tvYunDanInfo.visibility = GONE
        dataBinding.tvKuaidi.visibility = GONE
        dataBinding.tvKuaidiInfo.visibility = GONE
        dataBinding.tvPayTime.visibility = GONE
        dataBinding.tvPayTimeInfo.visibility = GONE
        dataBinding.tvTitle.text = "订单待发货"
      }
    }
  }
}
