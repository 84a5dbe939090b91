/*
 * Backs the order screens: it loads a paged order list into a diffing list, fetches one order's
 * detail, express info and express types, ships an order and updates its receiver address. Every
 * request goes through ioAsyncScheduler, unwraps the response with mapDataObservable and is bound
 * to this model's lifetime with AutoDispose. Calls that use orderId need it assigned first. ship
 * and updateReceiverAddr read the LiveData fields filled by the screen or by orderDetail.
 */
package com.cyvilor.cmlive.ui.order

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmlive.common.bean.GetOrderExpressBean
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.bean.OrderListBean
import com.cyvilor.cmlive.common.bean.OrderListItemBean
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.bus.ResultObserver
import com.uber.autodispose.AutoDispose
import io.github.evnevan.pomelo.pager.load.LoadController
import io.github.evnevan.pomelo.pager.load.LoadListener
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import lib.android.arch.rx.collections.DiffObservableList

class OrderModel : AutoDisposeViewModel(), LoadListener {

    /**
     * The pager starts from this value and onLoad casts it to Int, so pages are numbered from 1.
     */
    override fun defaultValue(): Any {
        return 1
    }

    // The value is not kept.
    fun setPlaceholder(placeholder: String) {

    }

    val pageState = PageStateObservable(PageState.LOADING)

    private val orderApi = RetrofitClient.getApiService()

    /**
     * These start as empty strings so the `!!` reads in ship and updateReceiverAddr do not throw
     * before the user enters anything; orderDetail overwrites the receiver fields.
     */
    val expressNo = MutableLiveData<String>().apply { setValue("") }
    val expressName = MutableLiveData<String>().apply { setValue("") }
    val receiverName = MutableLiveData<String>().apply { setValue("") }
    val receiverMobile = MutableLiveData<String>().apply { setValue("") }
    val receiverAddress = MutableLiveData<String>().apply { setValue("") }
    val receiverDetailedAddress = MutableLiveData<String>().apply { setValue("") }
    val orderDetail = MutableLiveData<OrderDetailBean>()
    val keyword = MutableLiveData<String>()

    var selectedIndex = -1

    /**
     * If province is null or empty, updateReceiverAddr sends "[]" and ignores city and district.
     */
    var province: String? = ""

    var city: String? = ""

    var district: String? = ""

    val listAdapter = DiffObservableList<OrderListItemBean>(OrderItemDiff())
    /**
     * getOrderExpress, orderDetail, ship and updateReceiverAddr all read this, so calling any of
     * them before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var orderId: String
    var hasMore: Boolean = false
    var statusFilter: String? = null
    /**
     * Stays null until getExpressType succeeds, because it is only written on success.
     */
    var expressTypes: List<String>? = null

    fun getOrderExpress(successCallback: (GetOrderExpressBean) -> Unit) {
        orderApi.getOrderExpress(orderId)
            .ioAsyncScheduler()
            .mapDataObservable<GetOrderExpressBean>()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver<GetOrderExpressBean> {
                // The callback runs only on success; failures are left to ResultObserver.
                onSuccess { successCallback(it) }
            })
    }

    fun getExpressType() {
        orderApi.getExpressType()
            .ioAsyncScheduler()
            .mapDataObservable<List<String>>()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver<List<String>> {
                onSuccess { expressTypes = it }
            })
    }

    fun orderDetail() {
        orderApi.orderDetail(orderId)
            .ioAsyncScheduler()
            .mapDataObservable<OrderDetailBean>()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver<OrderDetailBean> {
                onSuccess {
                    // postValue queues each update to the main thread, so it works whichever
                    // thread the observer runs on.
                    orderDetail.postValue(it)
                    receiverName.postValue(it.receiverName)
                    receiverMobile.postValue(it.receiverMobile)
                    receiverAddress.postValue(it.receiverAddress)
                    receiverDetailedAddress.postValue(it.receiverDetailedAddress)
                }
            })
    }

    fun ship(successCallback: (String) -> Unit) {
        orderApi.shipOrder(orderId, expressNo.value!!, expressName.value!!)
            .ioAsyncScheduler()
            .mapDataObservable<String>()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver<String> {
                onSuccess {
                    successCallback(it)
                }
            })
    }

    fun updateReceiverAddr(successCallback: (String) -> Unit) {
        // When province is set, all three parts go as a three-element list, even if city or
        // district is empty.
        var addrJson = "[]"
        if (!TextUtils.isEmpty(province)) {
            addrJson = JsonUtils.toJson2(listOf(province, city, district))
        }
        orderApi.updateReceiverAddress(
            orderId,
            receiverName.value!!,
            receiverMobile.value!!,
            addrJson,
            receiverDetailedAddress.value!!
        )
            .ioAsyncScheduler()
            .mapDataObservable<String>()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver<String> {
                onSuccess { successCallback(it) }
            })
    }

    override fun onLoad(controller: LoadController, pagerValue: Any, refresh: Boolean) {
        // Page size is fixed at 15. keyword has no initial value, and a null statusFilter is
        // passed through unchanged.
        orderApi.orderLists(pagerValue as Int, 15, keyword.value, statusFilter)
            .ioAsyncScheduler()
            .mapDataObservable<OrderListBean>()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadObserver<OrderListBean>(controller, { it.totalPage < pagerValue }, pageState) {
                onSuccess {
                    // The first page replaces the whole list, as on a refresh, and later pages are
                    // appended. loadComplete is called only after the list has been changed.
                    if (controller.isFirstPage(pagerValue)) {
                        listAdapter.update(it.list)
                    }else{
                        listAdapter.append(it.list)
                    }
                    controller.loadComplete()
                }
            })
    }

    /**
     * Both checks use equals, so an item whose fields change counts as a different item and is
     * removed and reinserted instead of being updated in place.
     */
    class OrderItemDiff : DiffUtil.ItemCallback<OrderListItemBean>() {
        override fun areItemsTheSame(oldItem: OrderListItemBean, newItem: OrderListItemBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: OrderListItemBean, newItem: OrderListItemBean): Boolean {
            return oldItem == newItem
        }
    }
}
