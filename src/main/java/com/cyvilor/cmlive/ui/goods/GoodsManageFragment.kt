/*
 * Shows a paged, pull-to-refresh list of goods fed by GoodsManageModel, with two checkbox-driven
 * popups that pick a status index and a category index, store them in the model and reload the
 * list. Each row can open the add/edit screen or a popup of row actions (edit, list or unlist,
 * delete) that call back into the model and then reload. GoodsAddModel is prepared with goodsId,
 * isFirstLoad, reset() and sometimes isEdited before every navigation to the add screen. Both
 * models are activity-scoped, so filter indices and add-screen state are shared with other
 * fragments of the same activity. Every change ends in reloadList(), and binder must be assigned
 * in initVariables before that can run.
 */
package com.cyvilor.cmlive.ui.goods

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.bean.GoodsListItemBean
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.ext.spanString
import com.cyvilor.cmlive.common.utils.index.BaseListAdapter
import com.cyvilor.cmlive.common.utils.index.BaseViewHolder
import com.cyvilor.cmlive.databinding.AnnounceListBinding
import com.cyvilor.cmlive.databinding.GoodsManageItemBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.callback.ConfigDialog
import com.mylhyl.circledialog.callback.ConfigPopup
import com.mylhyl.circledialog.params.DialogParams
import com.mylhyl.circledialog.params.PopupParams
import app.util.ToastUtil
import io.github.evnevan.base.util.DimensionUtils
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.load.LoadBuilder

class GoodsManageFragment : AbstractFragment<AnnounceListBinding>() {
    /**
     * Activity-scoped, so status and sortOrder outlive this fragment's view and are read back as
     * indices into the two label lists in initVariables.
     */
    protected val model by activityViewModels<GoodsManageModel>()
    protected val addModel by activityViewModels<GoodsAddModel>()
    /**
     * Assigned only inside initVariables; any reloadList() call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binder: LoadBuilder

    // Set when the web page is opened so the list is reloaded on return
    private var needsRefresh = false

    /**
     * The single reload path used after filtering, listing, unlisting and deleting; the scroll to
     * the top is posted 500 ms later on the RecyclerView rather than run at once.
     */
    private fun reloadList() {
        binder.reload()
        dataBinding.rlContent.postDelayed({
            dataBinding.rlContent.scrollToPosition(0)
        }, 500L)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared after reloading so a later resume without another web-page visit
        // does not reload again; it starts false, so the first resume does not double the load
        // from initVariables.
        if (needsRefresh) {
            reloadList()
            needsRefresh = false
        }
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so without an "action" extra no navigation
        // happens; only the exact value 4098 opens the add popup destination.
        val extras = requireActivity().intent?.extras

        if (extras != null) {
            val int = extras.getInt("action")
            if (int == 4098) {
                findNavController().navigate(
                    R.id.action_fragment_goods_manage_to_fragment_goods_add_pop
                )
            }
        }

        model.pageState.bind(dataBinding.pageStateLayout)

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // popBackStack returns false when this fragment is the start destination, and then the
            // whole activity is closed instead.
            if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }

        val viewPool = RecyclerView.RecycledViewPool()

        // LoadBuilder ties the RecyclerView to the refresh layout; the adapter observes
        // model.goodsList and the model is also the load listener that fills it.
        with(LoadBuilder(dataBinding.rlContent, SwipeRefreshDelegate(dataBinding.refreshLayout))) {
            this.setAdapter(
                object : ObservableListAdapter<GoodsListItemBean>(
                    model.goodsList
                ) {
                    override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
                        return R.layout.layout_goodsmanage_item
                    }

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
                        // Binding is created once per new holder so that
                        // DataBindingUtil.findBinding in bindItem finds it; the !! there relies on
                        // this step.
                        val holder = super.onCreateViewHolder(parent, viewType)
                        GoodsManageItemBinding.bind(holder.itemView)
                        return holder
                    }

                    @SuppressLint("SetTextI18n")
                    override fun bindItem(holder: PagerViewHolder, item: GoodsListItemBean, position: Int) {
                        // Listeners are reassigned on every bind, so a recycled holder always acts
                        // on the item it currently shows.
                        val binding = DataBindingUtil.findBinding<GoodsManageItemBinding>(holder.itemView)!!
                        binding.moreTouchArea.setOnClickListener {
                            showItemActions(binding, item)
                        }
                        binding.tvPrice.text = buildPrice(item)
                        // inventory is a String and the sold-out badge appears only for exactly
                        // "0".
                        binding.tvInfo.text = "已售${item.salesVolume}   库存${item.inventory}"
                        if (item.inventory == "0") {
                            binding.tvSellOut.visibility = View.VISIBLE
                        } else {
                            binding.tvSellOut.visibility = View.GONE
                        }

                        // The request is tied to the fragment's lifecycle; crop runs before
                        // rounding, so the 3 dp corners are cut from the final cropped bitmap, and
                        // a failed load shows the same default icon as the placeholder.
                        Glide
                            .with(this@GoodsManageFragment)
                            .load(item.coverPic)
                            .placeholder(R.mipmap.icon_default)
                            .error(R.mipmap.icon_default)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCorners(DimensionUtils.dp2px(3))
                                    )
                                )
                            )
                            .into(binding.coverImage)

                        val hasCommission = item.shareMoney.isNotEmpty() && item.shareMoney.toDouble() > 0
                        // Prefix is 送 for typeWay 0 and 赚 otherwise; for example typeWay 0, no
                        // commission and sendJifen 100 yields "送100积分".
                        binding.tvIntegral.text = "${if (item.typeWay == 0) "送" else "赚"}${if (hasCommission) {
                            "${item.shareMoney.formatDecimal()}元"
                        } else {
                            "${item.sendJifen}积分"
                        }}"
                        // The span is measured on the text just set: for "赚12.50元" (length 7)
                        // the end is 6, leaving the trailing 元 unstyled; for "送100积分" the end
                        // is length minus 2, leaving 积分 unstyled. A start of 1 skips the leading
                        // 送/赚 character.
                        val text = binding.tvIntegral.text
                        binding.tvIntegral.spanString(
                            DimensionUtils.dp2px(18),
                            start = 1,
                            end = if (text.contains("元")) {
                                text.length - 1
                            } else {
                                text.length - 2
                            }
                        )

                        // The badge shows for any non-zero typeWay, matching the padded title
                        // below.
                        binding.ivXuanPin.visibility = if (item.typeWay == 0) View.GONE else View.VISIBLE

                        // Leading spaces leave room for the ivXuanPin badge
                        binding.tvTitle.text = if (item.typeWay == 0) {
                            item.name
                        } else {
                            "           " + item.name
                        }
                        // Editing an existing item: the id is set and first-load is turned off
                        // before reset, and isEdited records whether the item has a non-zero
                        // typeWay. The 编辑 action in the popup repeats this same sequence.
                        binding.root.setOnClickListener {
                            addModel.goodsId = item.id
                            addModel.isFirstLoad = false
                            addModel.reset()
                            addModel.isEdited = item.typeWay != 0
                            findNavController().navigate(R.id.action_fragment_goods_manage_to_fragment_goods_add)
                        }
                    }

                    // A promotion price wins unless it is empty or exactly "0"; for example
                    // promotionPrice "" and price "99" gives "售价￥99", while "0.00" still counts as
                    // a promotion price.
                    private fun buildPrice(item: GoodsListItemBean): CharSequence {
                        return "售价￥${if (item.promotionPrice.isNotEmpty() && item.promotionPrice != "0") {
                            item.promotionPrice
                        } else {
                            item.price
                        }}"
                    }

                }
            )
            this.setLoadListener(model)
            this.setViewPool(viewPool)
            this.build()

            // Keeps the configured builder for reloadList, which every later refresh uses.
            binder = this
        }

        // First load; the same delayed scroll to the top applies.
        reloadList()

        dataBinding.tvLeft.setOnClickListener {
            // A new item starts from a null id with first-load on before reset; isEdited is not
            // assigned on this path.
            addModel.goodsId = null
            addModel.isFirstLoad = true
            addModel.reset()
            findNavController()
                .navigate(R.id.action_fragment_goods_manage_to_fragment_goods_add)
        }

        val statuses = listOf("销售中", "已售罄", "仓库中")
        val filters = listOf("全部商品", "自有商品", "视播选品")
        val cbRight = dataBinding.tvStateScreen
        // model.status indexes statuses, so it must stay within 0..2 or this lookup throws
        // IndexOutOfBoundsException.
        cbRight.text = statuses[model.status]
        // Checking opens the popup; unchecking comes from the dismiss listener in showScreenDialog
        // and lands here with false to hide the background.
        cbRight.setOnCheckedChangeListener { _, isChecked ->
            updateFilterState(cbRight, isChecked)
            if (isChecked) {
                showScreenDialog(cbRight, statuses)
            }
        }
        val cbLeft = dataBinding.tvGoodsScreen
        cbLeft.text = filters[model.sortOrder]
        cbLeft.setOnCheckedChangeListener { _, isChecked ->
            updateFilterState(cbLeft, isChecked)
            if (isChecked) {
                showScreenDialog(cbLeft, filters)
            }
        }

        dataBinding.tvRight.setOnClickListener {
            needsRefresh = true
            WebviewActivity.start(
                requireContext(),
                UrlConfig.instance.goodsUrl,
                "商品管理"
            )
        }
    }

    /**
     * Open tints the box and shows the dim view; close hides the view, dismisses any screen popup
     * and restores the grey text.
     */
    private fun updateFilterState(view: TextView, open: Boolean) {
        if (open) {
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            dataBinding.viewBg.visibility = View.VISIBLE
        } else {
            dataBinding.viewBg.visibility = View.GONE
            screenDialog?.dismissAllowingStateLoss()
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
        }
    }

    /**
     * Kept so the item click listener and updateFilterState can dismiss the popup; only this class
     * assigns it.
     */
    var screenDialog: BaseCircleDialog? = null
        private set
    var actionDialog: BaseCircleDialog? = null
        private set


    /**
     * Anchored below viewDivider at full width with no dim and square corners; each call builds a
     * fresh popup and replaces the stored reference.
     */
    private fun showScreenDialog(box: CheckBox, list: List<String>) {
        box.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        screenDialog = CircleDialog
            .Builder()
            .setPopup(dataBinding.viewDivider, PopupParams.TRIANGLE_TOP_CENTER)
            .configDialog(ConfigDialog { params ->
                params.isDimEnabled = false
                params.width = 1F
                params.radius = 0
                params.backgroundColor = ContextCompat.getColor(requireContext(), R.color.white)
            })
            .setPopupItems(list, null)
            .configPopup(ScreenDialogConfig(box, list))
            .setOnDismissListener(DialogInterface.OnDismissListener {
                // Unchecking here re-enters the checked-change listener with false, which hides
                // viewBg.
                box.isChecked = false
                box.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
            })
            .show(parentFragmentManager)
    }

    /**
     * Inner so its adapter can read the fragment's model and binding.
     */
    inner class ScreenDialogConfig(
        private val box: CheckBox,
        private val list: List<String>
    ) : ConfigPopup {

        override fun onConfig(params: PopupParams) {
            params.dividerHeight = 0
            params.triangleShow = false
            // The custom adapter takes over row drawing from the default popup items.
            params.adapterRv = ScreenItemAdapter(
                requireContext(),
                R.layout.item_goodsmanage_screen,
                list
            )
        }

        inner class ScreenItemAdapter(context: Context, layoutRes: Int, items: List<String>) :
            BaseListAdapter<String>(
                context, layoutRes, items
            ) {
            override fun convert(helper: BaseViewHolder, t: String) {
                // The labels are distinct, so indexOf gives the row's position; the box identity
                // decides whether it is compared with status or sortOrder, and the current choice
                // is tinted with the highlight color.
                val index = list.indexOf(t)
                val value = if (box == dataBinding.tvStateScreen) {
                    model.status
                } else {
                    model.sortOrder
                }
                if (index == value) {
                    helper.itemView.findViewById<TextView>(R.id.tvContent)
                        .setTextColor(Color.parseColor("#4D3CFF"))
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tvContent)
                        .setTextColor(Color.parseColor("#333333"))
                }
                helper.itemView.findViewById<TextView>(R.id.tvContent).text = t

                helper.itemView.findViewById<TextView>(R.id.tvContent)
                    .setOnClickListener(ScreenItemClickListener(t))
            }

            inner class ScreenItemClickListener(private val txt: String) :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    // Stores the chosen index in the matching model field and updates that box's
                    // label; dismissing then unchecks the box through the dismiss listener, and
                    // the reload applies the new filter.
                    if (box == dataBinding.tvStateScreen) {
                        model.status = list.indexOf(txt)
                        dataBinding.tvStateScreen.text = txt
                    } else {
                        model.sortOrder = list.indexOf(txt)
                        dataBinding.tvGoodsScreen.text = txt
                    }
                    screenDialog?.dismissAllowingStateLoss()
                    reloadList()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_goods_manage
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shared by every row's action popup: no dim, with one fixed background color.
     */
    object TranslucentDialogStyle : ConfigDialog {
        override fun onConfig(params: DialogParams) {
            params.isDimEnabled = false
            params.backgroundColor = Color.parseColor("#E6464648")
        }
    }

    /**
     * The middle label depends only on model.status: 0 gives 下架, any other status gives 上架.
     */
    private fun showItemActions(binding: GoodsManageItemBinding, item: GoodsListItemBean) {
        actionDialog = CircleDialog
            .Builder()
            .setPopup(binding.moreButton, PopupParams.TRIANGLE_RIGHT_CENTER)
            .configDialog(TranslucentDialogStyle)
            .setPopupItems(
                listOf(
                    "编辑",
                    if (model.status == 0) {
                        "下架"
                    } else {
                        "上架"
                    },
                    "删除"
                )
                , null
            )
            .configPopup(object : ConfigPopup {
                override fun onConfig(params: PopupParams) {
                    params.dividerHeight = 0
                    params.triangleShow = true
                    // Triangle size is passed as a two-value int array.
                    params.triangleSize = intArrayOf(9, 16)
                    params.adapterRv = createMoreAdapter(params, item)
                    // Lays the three actions out in one horizontal row.
                    params.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
                }
            })
            .show(parentFragmentManager)
    }

    /**
     * Rows come from params.items, which holds the labels passed to setPopupItems, so the adapter
     * shows exactly those three entries.
     */
    private fun createMoreAdapter(params: PopupParams, item: GoodsListItemBean): BaseListAdapter<String> {
        return object : BaseListAdapter<String>(
            requireContext(),
            R.layout.item_goodsmanage_more,
            params.items as MutableList<String>
        ) {

            override fun convert(helper: BaseViewHolder, t: String) {

                val itemView = helper.itemView as TextView

                itemView.text = t
                // Icon sits above the text; 上架 and 下架 share one icon, and anything else, here only
                // 删除, gets the bin icon.
                itemView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        when (t) {
                            "编辑" -> R.mipmap.ic_edit_wihte
                            "上架" -> R.mipmap.ic_dismount_white
                            "下架" -> R.mipmap.ic_dismount_white
                            else -> R.mipmap.ic_edit_bin_white
                        }
                    ),
                    null,
                    null
                )


                // Dispatch is by label text, so these strings must match the labels built in
                // showItemActions.
                helper.itemView.setOnClickListener {
                    when (t) {
                        "编辑" -> {
                            addModel.goodsId = item.id
                            addModel.isFirstLoad = false
                            addModel.reset()
                            addModel.isEdited = item.typeWay != 0
                            findNavController().navigate(R.id.action_fragment_goods_manage_to_fragment_goods_add)
                            // The popup is dismissed only after navigation has been requested.
                            actionDialog?.dismissAllowingStateLoss()
                        }

                        "上架" -> {
                            // inventory is parsed as Int: "5" allows listing, "0" only toasts and
                            // leaves the popup open, and a non-integer string throws
                            // NumberFormatException.
                            if (item.inventory.toInt() > 0) {
                                // The lambda dismisses the popup, reloads and toasts; when it runs
                                // is decided by updateStatus.
                                model.updateStatus(
                                    item.id.toInt(),
                                    "online"
                                ) {
                                    actionDialog?.dismissAllowingStateLoss()
                                    reloadList()
                                    ToastUtil.show("上架成功")
                                }
                            } else {
                                ToastUtil.show("库存不足无法上架")
                            }
                        }

                        "下架" -> {
                            // Same callback sequence as listing, but with no inventory check
                            // before the request.
                            model.updateStatus(item.id.toInt(), "oiffline") {
                                actionDialog?.dismissAllowingStateLoss()
                                reloadList()
                                ToastUtil.show("下架成功")
                            }
                        }

                        "删除" -> {
                            // Deletion is requested at once with no confirmation; the callback
                            // then dismisses, reloads and toasts like the status actions.
                            model.productaDelete(item.id.toInt()) {
                                actionDialog?.dismissAllowingStateLoss()
                                reloadList()
                                ToastUtil.show("删除成功")
                            }
                        }
                    }
                }
            }
        }
    }
}
