/*
 * Shows a dialog of the goods in a live room and lets the user remove them. When the view is
 * created, it copies the room id from the app-wide LiveModel into its own LiveGoodModel, binds the
 * page-state layout and requests the goods list. The goodList observer then marks each item
 * selected when LiveModel's liveGoodList holds the same id, refills the adapter and updates the
 * count text. Remove taps from the adapter become removal requests, and on dismiss the optional
 * PayloadListener gets this dialog.
 */
package com.cyvilor.cmlive.live.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.listener.Payload
import com.cyvilor.cmlive.listener.PayloadListener
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.utils.StatusBarUtil
import com.cyvilor.cmlive.live.adapter.GoodsAdapter
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.model.LiveGoodModel
import com.cyvilor.cmlive.live.model.LiveModel
import io.github.evnevan.pomelo.state.PageState
import kotlinx.android.synthetic.main.dialog_live_goods_fragment.*

class LiveGoodsDialog : DialogFragment(),Payload {

    override fun dismiss() {
        super.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("PrivateApi")
    private fun configureWindow() {
        // Both the dialog and its window are force-unwrapped, so this must only run once the
        // fragment's dialog exists, as it does when called from initViews during onViewCreated.
        dialog!!.window!!.run {
            StatusBarUtil.setStatusBarDarkFont(this, true)
        }
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // Reapplies the stored flag now that the dialog exists. A call made before the dialog is
        // created only stores the field, because dialog is still null then.
        setCancelableOnTouchOutside(canceledOnTouchOutside)
        configureWindow()

        //init rv
        recyclerViewGoods.adapter = goodsAdapter

        liveGoodModel.pageState.bind(pageStateLayout)

        // The room id is copied before refreshGoods runs at the end of this method.
        liveGoodModel.mLiveRoomId.value = liveModel.mLiveRoomId.value

        refreshGoods()
    }

    private fun initListeners() {
        // Returning true consumes the key. The back key is swallowed only while cancelable is
        // false; otherwise false is returned and back dismisses as usual.
        dialog?.setOnKeyListener { _, p1, _ ->
            !cancelable && p1 == KeyEvent.KEYCODE_BACK
        }

        ivCloseIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Only the good's goodId is used for removal, not the list position.
        goodsAdapter.setRemoveListener { position, good ->
            onGoodSelected(position, good)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. An empty
        // list clears the adapter, sets EMPTY_DATA and shows a count of 0. A non-empty list does
        // not change the page state here.
        liveGoodModel.goodList.observe(viewLifecycleOwner, Observer<List<LiveGoodBean>> {
            goodsAdapter.data.clear()
            if(it.isEmpty()){
                liveGoodModel.pageState.setPageState(PageState.EMPTY_DATA)
            }

            // Matching is by id, while removal uses goodId. For example, if liveGoodList holds an
            // item with id 5, the incoming item with id 5 gets isSelected = true and every other
            // item gets false.
            it.forEach { goodsBean ->
                val find = liveModel.liveGoodList.find { liveGoodsBean ->
                    goodsBean.id == liveGoodsBean.id
                }
                goodsBean.isSelected = find != null
            }

            goodsAdapter.data.addAll(it)
            goodsAdapter.notifyDataSetChanged()

            refreshSelectedCount()
        })
    }

    private fun onGoodSelected(position: Int, bean: LiveGoodBean) {
        liveGoodModel.requestRemoveLiveGood(bean.goodId)
    }

    private fun refreshGoods() {
        liveGoodModel.requestLiveGoodList()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSelectedCount() {
        // Shows the adapter's total size, not the number selected. Three items with one selected
        // still shows 3.
        tvSelectedCount.text = "全部商品 ${goodsAdapter.data.size}个"
    }

    /**
     * 点击外部区域是否可关闭
     */
    private var canceledOnTouchOutside = true

    /**
     *  是否可关闭dialog
     */
    private var cancelable = true

    // Scoped to this fragment, so each dialog instance gets its own LiveGoodModel. liveModel
    // instead comes from the application-level store and is shared.
    private val liveGoodModel by viewModels<LiveGoodModel>()

    private val goodsAdapter = GoodsAdapter()

    private val liveModel: LiveModel =
        ViewModelProvider(CmApplication.appViewModelStoreOwner).get(LiveModel::class.java)

    private var dismissListener: PayloadListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveGoodDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onPayload(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        initListeners()
    }

    /**
     * 显示Dialog
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        super.showNow(manager, tag)
    }

    // Adds the fragment with commit(). If that throws IllegalStateException, for example after the
    // state has been saved, the stack trace is printed and the dialog is not shown.
    override fun show(manager: FragmentManager, tag: String?){
        try {
            manager.beginTransaction().run {
                add(this@LiveGoodsDialog, tag)
                commit()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

    }

    // Returns this dialog so calls can be chained.
    fun setCancelableOnTouchOutside(canceledOnTouchOutside: Boolean): LiveGoodsDialog {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return apply {
            dialog?.setCanceledOnTouchOutside(this.canceledOnTouchOutside)
        }
    }


    fun getLayoutId(): Int {
        return R.layout.dialog_live_goods_fragment
    }

}
