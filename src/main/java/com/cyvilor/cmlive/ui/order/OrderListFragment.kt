/*
 * Shows a paged, pull-to-refresh list of orders filtered by a status string taken from the
 * fragment's arguments. newInstance stores that string in the arguments and keeps the click
 * callback; initVariables copies the string to OrderModel and then builds the pager. The pager's
 * adapter draws each row from an OrderListItemBean, and the model serves as its load listener. The
 * LoadBuilder is kept in binder so onResume can reload the list, which means initPager must run
 * before the first onResume. Taps on a row or its buttons notify the callback and then navigate to
 * the order detail or delivery detail screen.
 */
package com.cyvilor.cmlive.ui.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.OrderListItemBean
import com.cyvilor.cmlive.databinding.ListPageBinding
import com.cyvilor.cmlive.databinding.OrderListItemBinding
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.load.LoadBuilder

class OrderListFragment : AbstractFragment<ListPageBinding>() {
  /**
   * onItemClick gets the tapped order and a flag that is true when the tap came through the
   * deliver-goods button, or through the row while that button is visible.
   */
  interface ItemClickListener {
    fun onItemClick(bean: OrderListItemBean, isDeliverGoods: Boolean)
  }

  /**
   * Only newInstance sets this, so it stays null for a fragment created any other way; every call
   * site uses ?. and still navigates.
   */
  var itemClickListener: ItemClickListener? = null
    private set

  companion object Factory {
    fun newInstance(type: String, callBack: ItemClickListener): OrderListFragment {
      val fragment = OrderListFragment()
      fragment.itemClickListener = callBack
      val bundle = Bundle()
      // Read back in initData as the status filter; a fragment made without this key passes null
      // to statusFilter.
      bundle.putString("type", type)
      fragment.arguments = bundle
      return fragment
    }
  }

  val model by viewModels<OrderModel>()

  /**
   * Assigned only in initPager; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binder: LoadBuilder

  override fun getLayoutId(): Int = R.layout.fragment_order_list

  private fun initPager() {
    val pageState = model.pageState
    pageState.bind(dataBinding.pageStateLayout)

    val viewPool = RecyclerView.RecycledViewPool()
    val recyclerView = dataBinding.rlContent
    val swipeRefreshController = SwipeRefreshDelegate(dataBinding.refreshLayout)
    // Configured in this order: setAdapter, setLoadListener, setViewPool, build, and only then
    // loadPage.
    val loadController = LoadBuilder(recyclerView, swipeRefreshController)
    loadController.setAdapter(object :
        ObservableListAdapter<OrderListItemBean>(model.listAdapter) {
      override fun bindItem(
          holder: PagerViewHolder,
          item: OrderListItemBean,
          position: Int
      ) {
        // The binding exists because onCreateViewHolder attached it to itemView; without that,
        // findBinding returns null and !! throws.
        val bind = DataBindingUtil.findBinding<OrderListItemBinding>(holder.itemView)!!
        bind.tvOrderId.text = "订单号${item.otherOrderNo}"
        // "1" and "2" hide the deliver button and show the delivery-detail link. Any other value,
        // including null, hides the link. Example: expressStatus "3" with typeWay 0 shows the
        // deliver button, and the same status with typeWay 1 hides it.
        when (item.expressStatus) {
          "1" -> {
            bind.tvStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_E6BB31
                )
            )
            bind.tvDeliverGoods.visibility = View.GONE
            bind.tvLookDeliverDetail.visibility = View.VISIBLE
            bind.tvStatus.text = "待收货"
          }
          "2" -> {
            bind.tvStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            bind.tvDeliverGoods.visibility = View.GONE
            bind.tvLookDeliverDetail.visibility = View.VISIBLE
            bind.tvStatus.text = "已完成"
          }
          else -> {
            bind.tvStatus.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_E6BB31
                )
            )
            // Hiding the button here also makes a row tap send false, because the row handler
            // reads this visibility.
            if (item.typeWay == 0) {
              bind.tvDeliverGoods.visibility = View.VISIBLE
            } else {
              bind.tvDeliverGoods.visibility = View.GONE
            }
            bind.tvLookDeliverDetail.visibility = View.GONE
            bind.tvStatus.text = "待发货"
          }
        }

        // The request is tied to the fragment's lifecycle; the image is center-cropped and then
        // given 3dp rounded corners, with the default icon used while loading and on error.
        Glide.with(this@OrderListFragment)
            .load(item.coverImg)
            .error(R.mipmap.icon_default)
            .placeholder(R.mipmap.icon_default)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(CenterCrop(), RoundedCorners(DimensionUtils.dp2px(3)))
                )
            )
            .into(bind.ivIcon)

        bind.tvGoodsName.text = item.productName
        bind.tvGoodsPrice.text = "￥${item.price}"
        bind.tvPrice.text = "￥${item.realAmount}"
        bind.tvGoodsNum.text = "x${item.count}"
        bind.tvTime.text = item.payTime
        bind.tvGoodsInfo.text = item.skuAttrName
        // Listeners are set again on every bind so that a recycled holder acts on its current item
        // rather than the one it showed before.
        bind.root.setOnClickListener {
          // integrals is stored on the model before every detail navigation; the delivery-detail
          // link below skips this step.
          model.setPlaceholder(item.integrals)
          // Both cases open the order detail; the flag tells whether the order still awaits delivery
          if (bind.tvDeliverGoods.visibility == View.VISIBLE) {
            itemClickListener?.onItemClick(item, true)
            findNavController().navigate(R.id.action_fragment_order_to_fragment_order_detail)
          } else {
            itemClickListener?.onItemClick(item, false)
            findNavController().navigate(R.id.action_fragment_order_to_fragment_order_detail)
          }
        }
        bind.tvDeliverGoods.setOnClickListener {
          model.setPlaceholder(item.integrals)
          itemClickListener?.onItemClick(item, true)
          findNavController().navigate(R.id.action_fragment_order_to_fragment_order_detail)
        }
        bind.tvLookDeliverDetail.setOnClickListener {
          itemClickListener?.onItemClick(item, false)
          findNavController().navigate(R.id.action_fragment_order_to_fragment_order_delivery_detail)
        }
      }

      override fun onCreateViewHolder(
          parent: ViewGroup,
          viewType: Int
      ): PagerViewHolder {
        // super inflates the layout returned by getLayoutRes; bind then attaches the binding that
        // bindItem later looks up.
        val onCreateViewHolder = super.onCreateViewHolder(parent, viewType)
        OrderListItemBinding.bind(onCreateViewHolder.itemView)
        return onCreateViewHolder
      }

      override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
        return R.layout.layout_orderlist_item
      }
    })
    // Page load requests go to the model, which also owns the list data the adapter observes.
    loadController.setLoadListener(model)
    loadController.setViewPool(viewPool)
    loadController.build()
    binder = loadController
    binder.loadPage()
  }

  override fun onResume() {
    super.onResume()
    // Reloads the list on every resume, for example on returning from the detail screens.
    binder.reload()
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    // The filter is null when the fragment has no arguments or no "type" key.
    model.statusFilter = this@OrderListFragment.arguments?.getString("type")
    initPager()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
