/*
 * Holds the coupon form state and runs the network requests for the marketing screens: interaction
 * index, coupon detail and goods, coupon list, followers, save, delete, status change and goods
 * list. Each request starts from the shared service, goes through ioAsyncScheduler and a mapData
 * step, is bound to this view model with AutoDispose, and passes only the success value to the
 * caller's callback. Request methods read the current field values when called, so callers set
 * couponId, pageNum or the form fields first. validateInput checks the same form fields and
 * updates tipText and submitEnabled.
 */
package com.cyvilor.cmlive.ui.marketing

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.common.bean.CouponsDetailBean
import com.cyvilor.cmlive.common.bean.CouponsDetailGoodsBean
import com.cyvilor.cmlive.common.bean.CouponsListaBean
import com.cyvilor.cmlive.common.bean.FollowerListBean
import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.common.bean.InteractionIndexBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.uber.autodispose.AutoDispose

/**
 * autoDisposable(this) in every request uses this view model as the AutoDispose scope.
 */
class MarketingModel : AutoDisposeViewModel() {

    /** 优惠券ID */
    var couponId = 0

    /** 优惠券金额 */
    var amount = 0.0
    /**
     * Only checked when couponType is 2: 0 counts as not entered, and values above 99 are
     * rejected.
     */
    var discountRate = 0
    /**
     * Comma-separated IDs, as the saveCoupon doc says; an empty value blocks submission.
     */
    var goodsIds = ""
    /**
     * 1 makes amount required and 2 makes discountRate required in validateInput.
     */
    var couponType = 1
    var threshold = 0.0
    /**
     * Sent only by saveCoupon; loadCouponsList does not use it.
     */
    var pageSize = 30
    /**
     * Read by loadCouponsList when it is called, so the caller sets the page before loading.
     */
    var pageNum = 1
    var scope = 0
    var validDays = 0
    /** 优惠券名称 */
    var couponName = ""

    /**
     * One service instance is shared by every request in this class.
     */
    private val service = RetrofitClient.getApiService()

    /** 提示文字，提示需要输入的内容 */
    var tipText = "请输入优惠券名称"
        /**
         * Only validateInput changes it, so it is stale until validation runs.
         */
        private set

    /** 是否允许提交 */
    val submitEnabled = MutableLiveData(false)


    /**
     * 加载互动首页数据
     * */
    fun loadInteractionIndex(successCallback: (InteractionIndexBean) -> Unit) {
        // Only the success branch is set here, so the callback does not run when the request
        // fails.
        service.interactionIndex().ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }


    /**
     * 网络请求 —— 优惠券详情
     * */
    fun loadCouponsDetail(successCallback: (CouponsDetailBean) -> Unit) {
        // Uses couponId as it is at call time; set it before loading.
        service.couponsDetail(couponId).ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }

    /**
     * 优惠券适用商品列表
     * */
    fun loadCouponsDetailGoods(successCallback: (ListBean<CouponsDetailGoodsBean>) -> Unit) {
        service.couponsDetailGoods(couponId).ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }

    /**
     * 网络请求 —— 获取优惠券列表信息
     *
     * @param pageNum: 页码
     * */
    fun loadCouponsList(successCallback: (ListBean<CouponsListaBean>) -> Unit) {
        // The page comes from the pageNum field, not from a parameter.
        service.couponsList(pageNum).ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }


    /**
     * 网络请求 —— 获取粉丝列表
     * */
    fun loadFollowerList(successCallback: (FollowerListBean) -> Unit) {
        service.followerList().ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }

    // 保存优惠券
    /**
     * @param type: 类型 1 现金券 2 直降券
     * @param amount: 金额
     * @param discount: 折扣
     * @param threshold: 使用门槛
     * @param pageSize
     * @param validDays: 有效期
     * @param goodsIds: 适用商品ID，英文逗号隔开
     * @param scope: 使用范围 1 全部商品 2 部分商品
     * */

    fun saveCoupon(successCallback: (String) -> Unit) {

        // Arguments are passed by position, so this order must match storeCoupon. amount and
        // discountRate are both sent whatever couponType is.
        service.storeCoupon(couponName, couponType, amount, discountRate, threshold, pageSize, validDays, goodsIds, scope).ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }


    /**
     * 网络请求 —— 删除优惠券
     * */
    fun deleteCoupon(successCallback: (String) -> Unit) {
        // Deletes the coupon whose ID is currently in couponId.
        service.deleteCoupons(couponId).ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }


    /**
     * 网络请求 —— 改变优惠券状态
     * */
    fun changeCouponStatus(successCallback: (String) -> Unit) {
        service.couponsChangeStatus(couponId).ioAsyncScheduler()
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }

    /** 输入框输入验证 */
    fun validateInput() {
        // The first failing check wins. Example: name "A", type 2, discountRate 120 gives the
        // "must be less than 10" tip. With all fields valid, tipText becomes empty and submit is
        // enabled.
        when {
            couponName.isEmpty() -> tipText = "请输入优惠券名称"
            couponType == 1 && amount == 0.0 -> tipText = "请输入优惠券金额(元)"
            couponType == 2 && discountRate == 0 -> tipText = "请输入优惠力度(折)"
            couponType == 2 && discountRate > 99 -> tipText = "优惠力度(折)必须小于10"
            // A threshold of 0.0 is treated as missing, so a zero threshold never passes
            // validation.
            threshold == 0.0 -> tipText = "请输入使用门槛(元)"
            goodsIds.isEmpty() -> tipText = "请选择适用商品"
            else -> tipText = ""
        }
        //根据提示是否存在控制是否起用提交按钮
        submitEnabled.postValue(tipText.isEmpty())
    }

    /**
     * type and sort are sent as saleStatus and source, and the first argument is fixed at 1.
     */
    fun loadGoodsList(type: Int = 3, sort: Int = 1, successCallback: (GoodsListBean) -> Unit) {

        // Unlike the other requests, this chain does not call ioAsyncScheduler and uses mapData
        // instead of mapDataObservable.
        service.goodsLists(1, saleStatus = type, source = sort)
            .mapData()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    successCallback(it)
                }
            })
    }
}
