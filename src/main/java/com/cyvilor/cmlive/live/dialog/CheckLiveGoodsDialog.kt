/*
 * Shows the goods linked to a live session in a dialog. It fetches the list through a
 * fragment-scoped goods model and marks each item selected when its id matches an entry in the
 * activity-shared live model. Options and callbacks are stored in fields or passed to the adapter,
 * so they can be set before show. onViewCreated then applies them, binds the page-state layout and
 * starts the request. Each goodList emission rebuilds the adapter list and the count.
 */
package com.cyvilor.cmlive.live.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.listener.Payload
import com.cyvilor.cmlive.listener.PayloadListener
import com.cyvilor.cmlive.common.utils.StatusBarUtil
import com.cyvilor.cmlive.live.adapter.LiveGoodsAdapter
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.model.LiveGoodModel
import com.cyvilor.cmlive.live.model.LiveModel
import io.github.evnevan.pomelo.state.PomeloPageStateLayout

/**
 * Reads the host activity's live model, so the fragment manager can re-create the dialog.
 */
class CheckLiveGoodsDialog : DialogFragment(),
    Payload {

    /**
     * Scoped to the host activity, so its liveGoodList is shared and is read again on every
     * goodList emission to decide selection.
     */
    val mLiveModel: LiveModel by activityViewModels()

    /**
     * Scoped to this fragment; its pageState drives the bound page-state layout and its goodList
     * feeds the observer in initListeners.
     */
    private val mLiveGoodModel: LiveGoodModel by viewModels()

    private val goodsAdapter: LiveGoodsAdapter =
        LiveGoodsAdapter()

    private var addGoodCallback: ((CheckLiveGoodsDialog) -> Unit)? = null

    /**
     * Kept in a field because the dialog may not exist yet when the setter runs; initViews applies
     * it again once it does.
     */
    private var cancelOnTouchOutside = true

    private var backDismissible = true

    private var dismissListener: PayloadListener? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.LiveGoodDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the base dismissal and receives this dialog as its payload.
        dismissListener?.onPayload(this)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initListeners()
    }

    fun getSelectedGoods(): List<LiveGoodBean>? {
        return goodsAdapter.getData()
    }

    @SuppressLint("PrivateApi")
    private fun applyWindowStyle() {
        // Both non-null assertions rely on this running from onViewCreated, when the dialog and
        // its window already exist.
        StatusBarUtil.setStatusBarDarkFont(dialog!!.window!!, true)
    }

    fun initViews() {
        setCancelOnTouchOutside(cancelOnTouchOutside)

        applyWindowStyle()

        requireView().findViewById<RecyclerView>(R.id.recyclerViewGoods).adapter = goodsAdapter

        mLiveGoodModel.pageState.bind(requireView().findViewById<PomeloPageStateLayout>(R.id.pageStateLayout))

        requestGoodsData()

        requireView().findViewById<TextView>(R.id.tvTitle).text = "本次直播关联商品"
    }

    private fun requestGoodsData() {
        mLiveGoodModel.requestLiveGoodList()
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectedCount() {
        // The count is the size of the whole adapter list, so three loaded goods show 3 whatever
        // their selection.
        requireView().findViewById<TextView>(R.id.tvSelectedCount).text =
            "全部商品 ${goodsAdapter.getData().size}个"
    }

    fun initListeners() {
        // Consume the back key while back dismissal is disabled
        dialog?.setOnKeyListener { _, keyCode, event ->
            !backDismissible && keyCode == KeyEvent.KEYCODE_BACK
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<LinearLayout>(R.id.llAddGoodContainer).setOnClickListener {
            addGoodCallback?.invoke(this)
        }

        // Each emission replaces the adapter contents; for example, if the live model holds ids 5
        // and 9 and the request returns 5, 7 and 9, then items 5 and 9 are marked selected, 7 is
        // not, and all three are shown.
        mLiveGoodModel.goodList.observe(viewLifecycleOwner, Observer { dataList ->
            goodsAdapter.getData().clear()

            dataList.forEach {
                it.isSelected =
                    mLiveModel.liveGoodList.any { liveGood -> it.id == liveGood.id }
            }

            goodsAdapter.getData().addAll(dataList)
            goodsAdapter.notifyDataSetChanged()

            updateSelectedCount()
        })
    }

    /**
     * Returns this for chaining; before the dialog exists only the field changes.
     */
    fun setCancelOnTouchOutside(cancel: Boolean): CheckLiveGoodsDialog {
        cancelOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)

        return this
    }

    fun notifyItemSelectedChanged(position: Int) {
        updateSelectedCount()
        // A payload is passed with the change so the adapter can tell a selection update from a
        // full rebind.
        goodsAdapter.notifyItemChanged(position, "item_selected_changed_code")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            // Adds the fragment with a plain commit; an IllegalStateException is printed and the
            // dialog is then not shown.
            transaction.add(this, tag)
            transaction.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    /**
     * Forwarded straight to the adapter, which exists from construction, so it can be set before
     * the view is created.
     */
    fun setOnItemAddGoodClickListener(listener: (position: Int, data: LiveGoodBean) -> Unit) {
        goodsAdapter.setAddListener { p, bean -> listener(p, bean) }
    }

    fun setOnItemRemoveGoodClickListener(listener: (position: Int, data: LiveGoodBean) -> Unit) {
        goodsAdapter.setRemoveListener { p, bean -> listener(p, bean) }
    }

    /**
     * Invoked with this dialog when the add-goods container is tapped.
     */
    fun setOnAddGoodClickListener(listener: (view: CheckLiveGoodsDialog) -> Unit) {
        addGoodCallback = listener
    }

    fun getLayoutId() = R.layout.dialog_check_live_goods_fragment
}
