/*
 * Lists the user's withdrawal records in a paged, pull-to-refresh RecyclerView and opens a detail
 * screen when a row is tapped. initVariables sets up the header and binds the model's page state
 * to the layout. It then builds a LoadBuilder around the list, with an adapter over
 * model.recordList and the model as load listener, and finally asks for the first page. A row tap
 * stores the record's id and creation time in the activity-scoped model before navigating, so the
 * detail fragment reads them from that same instance. The adapter remembers the item layout's
 * original status text and colours so that recycled rows can be restored.
 */
package com.cyvilor.cmlive.ui.withdrawals

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordListBean
import com.cyvilor.cmlive.databinding.ListPageLayoutBinding
import com.cyvilor.cmlive.databinding.WithdrawalsRecordItemBinding
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.pomelo.pager.SwipeRefreshDelegate
import io.github.evnevan.pomelo.pager.adapter.ObservableListAdapter
import io.github.evnevan.pomelo.pager.adapter.PagerViewHolder
import io.github.evnevan.pomelo.pager.load.LoadBuilder
import java.util.Calendar

class WithdrawalsRecordFragment : AbstractFragment<ListPageLayoutBinding>() {
    /**
     * Assigned only at the end of initVariables, after the local builder has been fully configured
     * and built.
     */
    lateinit var binder: LoadBuilder
    override fun getLayoutId(): Int = R.layout.fragment_withdrawals_record

    protected val model: WithdrawalsRecordModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun initVariables(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // navigateUp returns false when the back stack has nothing to pop, so the activity is
            // closed instead.
            if (!findNavController().navigateUp()) {
                requireActivity().finish()
            }
        }
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            text = "提现记录"
        }

        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so one is added: in March it returns 2 and the label shows
        // 3.
        dataBinding.tvTimeShow.text = "${calendar.get(Calendar.YEAR)}年${calendar.get(Calendar.MONTH) + 1}月"
        dataBinding.tvTimeShow.setOnClickListener(NoOpClickListener)
        model.pageState.bind(dataBinding.pageStateLayout)

        // A fresh pool is made on each setup and handed to the builder below.
        val viewPool = RecyclerView.RecycledViewPool()
        val binder = LoadBuilder(dataBinding.rlContent, SwipeRefreshDelegate(dataBinding.refreshLayout))
        binder.setAdapter(object : ObservableListAdapter<WithdrawalsRecordListBean>(model.recordList) {
                // These are captured once, from the first inflated row, and used to undo the
                // status styling on a recycled row that shows any other status.
                private var defaultStatusText: CharSequence? = null
                private var defaultStatusColors: ColorStateList? = null
                private var defaultMoneyColors: ColorStateList? = null

                override fun bindItem(
                    holder: PagerViewHolder,
                    item: WithdrawalsRecordListBean,
                    position: Int
                ) {
                    // The binding is already attached to this view by the bind call in
                    // onCreateViewHolder, so findBinding finds it; the !! fails only for a view
                    // that was never bound that way.
                    val binding = DataBindingUtil.findBinding<ViewDataBinding>(holder.itemView)!!

                    val bind = binding as WithdrawalsRecordItemBinding
                    // A new listener is set on every bind so a tap uses the item the row shows
                    // now, not the one it showed before it was recycled.
                    bind.root.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Both values go into the shared model before navigating, so the
                            // detail screen finds them there.
                            model.updateRecordId(item.id)
                            model.updateCreateTime(item.createtime)
                            findNavController().navigate(R.id.action_fragment_withdrawals_record_to_fragment_withdrawals_record_detail)
                        }

                    })
                    // Glide is tied to this fragment's lifecycle; the default icon is shown while
                    // loading and on failure, and the logo is centre-cropped.
                    Glide.with(this@WithdrawalsRecordFragment)
                        .load(item.bankLogo)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .apply(RequestOptions.bitmapTransform(CenterCrop()))
                        .into(bind.iconView)
                    bind.tvName.text = item.khh
                    bind.tvInfo.text = item.shopName
                    bind.tvTime.text = item.createtime
                    bind.tvMoney.text = item.price
                    // Statuses "2" and "-1" set their own text and colours; any other status
                    // restores the layout's original text and colours.
                    if (item.status.equals("2")) {
                        bind.tvStatus.text = "提现成功"
                        bind.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                        bind.tvMoney.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999))
                    }
                    else if (item.status.equals("-1")){
                        bind.tvStatus.text = "提现失败"
                        bind.tvStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FE0000))
                        bind.tvMoney.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_FE0000))
                    }
                    else {
                        // For example, a row that showed status -1 in red and is reused for status
                        // 1 gets back both the layout's text and its colours here.
                        bind.tvStatus.text = defaultStatusText
                        defaultStatusColors?.let { bind.tvStatus.setTextColor(it) }
                        defaultMoneyColors?.let { bind.tvMoney.setTextColor(it) }
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
                    val holder = super.onCreateViewHolder(parent, viewType)
                    // Binding the new item view attaches WithdrawalsRecordItemBinding, which
                    // bindItem later retrieves with findBinding.
                    val itemBinding = WithdrawalsRecordItemBinding.bind(holder.itemView)
                    // Only the first row is sampled; getLayoutRes always returns the same layout,
                    // so its untouched defaults stand for every row.
                    if (defaultStatusColors == null) {
                        defaultStatusText = itemBinding.tvStatus.text
                        defaultStatusColors = itemBinding.tvStatus.textColors
                        defaultMoneyColors = itemBinding.tvMoney.textColors
                    }
                    return holder
                }

                override fun getLayoutRes(parent: ViewGroup, viewType: Int): Int {
                    return R.layout.layout_withdrawalsrecord_item
                }
            })
        binder.setLoadListener(model)
        binder.setViewPool(viewPool)
        binder.build()
        this.binder = binder
        // The first page is requested only after build has put the adapter, listener and pool
        // together.
        binder.loadPage()
    }

    /**
     * A single stateless listener that ignores clicks; being an object, no new instance is created
     * per setup.
     */
    private object NoOpClickListener : View.OnClickListener{
        override fun onClick(v: View?) {
        }

    }
}
