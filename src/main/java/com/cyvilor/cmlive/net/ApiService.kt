/*
 * Declares the app's backend calls as a Retrofit service: each method is one POST to a relative
 * path, and its return type says how the reply is decoded. Every reply is parsed into
 * BaseResponse<T>, with T the bean, list or String that the endpoint's data turns into. Most calls
 * send form-urlencoded fields, and image upload sends one multipart part. Login, SMS and
 * withdrawal-record calls return an Observable, while the rest return a one-shot Single. Kotlin
 * evaluates default arguments on every call, so defaults such as
 * UserRepository.instance.getToken2() or the app's version name are read at the moment each
 * request is made.
 */
package com.cyvilor.cmlive.net

import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.bean.AcademyListBean
import com.cyvilor.cmlive.common.bean.ApplyedQuotaListBean
import com.cyvilor.cmlive.common.bean.AttributeDetailBean
import com.cyvilor.cmlive.common.bean.AttributeSkuDetailBean
import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.common.bean.BenefitDayListBean
import com.cyvilor.cmlive.common.bean.BenefitListBean
import com.cyvilor.cmlive.common.bean.CashoutListBean
import com.cyvilor.cmlive.common.bean.CouponsDetailBean
import com.cyvilor.cmlive.common.bean.CouponsDetailGoodsBean
import com.cyvilor.cmlive.common.bean.CouponsListaBean
import com.cyvilor.cmlive.common.bean.DayDetailIncomeBean
import com.cyvilor.cmlive.common.bean.DeliveryListsBean
import com.cyvilor.cmlive.common.bean.DeliverySaveBean
import com.cyvilor.cmlive.common.bean.DetailListBean
import com.cyvilor.cmlive.common.bean.FollowerListBean
import com.cyvilor.cmlive.common.bean.GetOrderExpressBean
import com.cyvilor.cmlive.common.bean.GoodsAddBean
import com.cyvilor.cmlive.common.bean.GoodsDetailBean
import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthDetailListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBean
import com.cyvilor.cmlive.common.bean.IntegralsInfoBean
import com.cyvilor.cmlive.common.bean.InteractionIndexBean
import com.cyvilor.cmlive.common.bean.InvitRewardInfoBean
import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.bean.LiveIncomeBean
import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.bean.MiniProfileBean
import com.cyvilor.cmlive.common.bean.NewsListBean
import com.cyvilor.cmlive.common.bean.OrderCountBean
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.bean.OrderListBean
import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.common.bean.PromotionIndexBean
import com.cyvilor.cmlive.common.bean.PromotionStatusBean
import com.cyvilor.cmlive.common.bean.ResetBean
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.bean.ShowDataBean
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.common.bean.TodayProfitBean
import com.cyvilor.cmlive.common.bean.UploadImageBean
import com.cyvilor.cmlive.common.bean.ValidVerifySmsBean
import com.cyvilor.cmlive.common.bean.VersionUpdateBean
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordDetailBean
import com.cyvilor.cmlive.common.bean.WithdrawalsRecordListBean
import com.cyvilor.cmlive.common.ext.getVersionName
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.bean.LiveCodeImageBean
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import com.cyvilor.cmlive.live.bean.LiveProfitReturnBean

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiService {

    /**
     * 发送验证码
     */
    @POST("user/Login/sendSms")
    @FormUrlEncoded
    fun sendSms(@Field("mobile") mobile: String): Observable<BaseResponse<String>>

    /**
     * 短信-登录
     */
    @POST("user/Login/smsLogin2")
    @FormUrlEncoded
    fun loginBySms(
        @Field("mobile") mobile: String, @Field("sms_code") smsCode: String
    ): Observable<BaseResponse<LoginBean>>

    /**
     * 密码登录
     */
    @POST("user/Login/pwdLogin")
    @FormUrlEncoded
    fun loginByPassword(
        @Field("mobile") mobile: String, @Field("password") password: String
    ): Observable<BaseResponse<LoginBean>>

    /**
     * 重置登录密码-短信验证
     */
    @POST("user/Info/validResetSms")
    @FormUrlEncoded
    fun validResetSms(
        @Field("mobile") mobile: String, @Field("sms_code") smsCode: String
    ): Observable<BaseResponse<ResetBean>>

    /**
     * 重置登录密码
     */
    @POST("user/Info/resetPwd")
    @FormUrlEncoded
    fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("reset_token") resetToken: String,
        @Field("password") password: String,
        @Field("password_repeat") passwordRepeat: String
    ): Observable<BaseResponse<String>>

    /**
     * 发送重置登录密码-短信
     */
    @POST("user/Info/sendResetSms")
    @FormUrlEncoded
    fun sendResetSms(@Field("mobile") mobile: String): Observable<BaseResponse<String>>

    /**
     * 提现记录列表
     */
    @POST("benefit/Cash/withdraw")
    @FormUrlEncoded
    fun withdraw(
        @Field("page") page: Int = 0, @Field("pagesize") pageSize: Int = 15
    ): Observable<BaseResponse<List<WithdrawalsRecordListBean>>>

    /**
     * 提现记录详情
     */
    @POST("benefit/Cash/withdrawDetail")
    @FormUrlEncoded
    fun withdrawDetail(
        @Field("id") id: String, @Field("createtime") createtime: String
    ): Observable<BaseResponse<WithdrawalsRecordDetailBean>>

    /**
     * 商品列表
     */
    @POST("product/Product/lists")
    @FormUrlEncoded
    fun goodsLists(
        @Field("page") page: Int = 0,
        @Field("pagesize") pageSize: Int = 15,
        @Field("sale_status") saleStatus: Int = 0,
        @Field("source") source: Int = 0
    ): Observable<BaseResponse<GoodsListBean>>

    /**
     * 商品详情
     */
    @POST("product/Product/detail")
    @FormUrlEncoded
    fun goodsDetail(@Field("pid") pid: Int?): Single<BaseResponse<GoodsDetailBean>>

    /**
     * 商品上下架
     */
    @POST("product/Product/updateStatus")
    @FormUrlEncoded
    fun updateProductStatus(
        @Field("pid") pid: Int, @Field("type") type: String
    ): Single<BaseResponse<String>>

    /**
     * 商品删除
     */
    @POST("product/producta/delete")
    @FormUrlEncoded
    fun deleteProduct(@Field("pid") pid: Int): Single<BaseResponse<String>>

    /**
     * 申领积分额度
     */
    @POST("user/Shop/applyCreditQuota")
    @FormUrlEncoded
    fun applyCreditQuota(@Field("quota") quota: Int): Single<BaseResponse<String>>

    /**
     * 已申领额度
     */
    @POST("user/Shop/applyedQuotaList")
    @FormUrlEncoded
    fun applyedQuotaList(
        @Field("token") token: String = UserRepository.instance.getToken2()
    ): Single<BaseResponse<ApplyedQuotaListBean>>

    /**
     * 店铺信息
     */
    @POST("user/Shop/info")
    @FormUrlEncoded
    fun shopInfo(@Field("token") token: String = UserRepository.instance.getToken2()): Single<BaseResponse<ShopInfo>>

    /**
     * 退出登录
     */
    @POST("user/Logout/index")
    @FormUrlEncoded
    fun requestLogout(
        @Field("token") token: String = UserRepository.instance.getToken2()
    ): Single<BaseResponse<Any>>

    /**
     * 积分信息
     */
    @POST("assets/AssetsStatis/integralsInfo")
    @FormUrlEncoded
    fun integralsInfo(
        @Field("token") token: String = UserRepository.instance.getToken2()
    ): Single<BaseResponse<IntegralsInfoBean>>

    /**
     * 粉丝列表
     */
    @POST("user/Follower/followerList")
    @FormUrlEncoded
    fun followerList(@Field("pagesize") pageSize: Int = Int.MAX_VALUE): Single<BaseResponse<FollowerListBean>>

    /**
     * 设置转积分比例
     */
    @POST("user/Shop/setIntegralsPropt")
    @FormUrlEncoded
    fun setIntegralsPropt(@Field("integ_propt") integProp: Int): Single<BaseResponse<String>>

    /**
     * 更改商铺logo
     */
    @POST("user/Info/updateLogo")
    @FormUrlEncoded
    fun updateLogo(@Field("logo_url") logoUrl: String): Single<BaseResponse<String>>

    /**
     * 发送验证码
     */
    @POST("set/ResetInfo/sendVerifySms")
    @FormUrlEncoded
    fun sendVerifySms(@Field("mobile") mobile: String): Single<BaseResponse<String>>

    /**
     * 验证短信验证码
     */
    @POST("set/ResetInfo/validVerifySms")
    @FormUrlEncoded
    fun validVerifySms(
        @Field("mobile") mobile: String, @Field("sms_code") smsCode: String
    ): Single<BaseResponse<ValidVerifySmsBean>>

    /**
     * 重置密码
     */
    @POST("set/ResetInfo/resetPwd2")
    @FormUrlEncoded
    fun resetPasswordV2(
        @Field("mobile") mobile: String,
        @Field("reset_token") resetToken: String,
        @Field("password") password: String,
        @Field("password_repeat") passwordRepeat: String
    ): Single<BaseResponse<LoginBean>>

    /**
     * 换绑手机号
     */
    @POST("set/ResetInfo/mobileBind")
    @FormUrlEncoded
    fun bindMobile(
        @Field("sms_code") smsCode: String,
        @Field("reset_token") resetToken: String,
        @Field("old_mobile") oldMobile: String,
        @Field("new_mobile") newMobile: String
    ): Single<BaseResponse<LoginBean>>

    /**
     * 版本检查
     */
    @POST("set/Set/versionCheck")
    @FormUrlEncoded
    fun versionCheck(
        @Field("ver") ver: String = getVersionName(CmApplication.instance),
        @Field("versions") type: String = "Android"
    ): Single<BaseResponse<VersionUpdateBean>>

    /**
     * 获取物流公司名
     */
    @POST("order/Order/getExpressType")
    @FormUrlEncoded
    fun getExpressType(
        @Field("token") token: String = UserRepository.instance.getToken2(),
    ): Single<BaseResponse<List<String>>>

    /**
     * 保存物流
     */
    @POST("order/Order/ship")
    @FormUrlEncoded
    fun shipOrder(
        @Field("other_order_no") otherOrderNo: String,
        @Field("express_no") expressNo: String,
        @Field("express_name") expressName: String
    ): Single<BaseResponse<String>>

    /**
     * 更新地址
     */
    @POST("order/Order/updateReceiverAddr")
    @FormUrlEncoded
    fun updateReceiverAddress(
        @Field("other_order_no") otherOrderNo: String,
        @Field("receiver_name") receiverName: String,
        @Field("receiver_mobile") receiverMobile: String,
        @Field("receiver_address") receiverAddress: String?,
        @Field("receiver_detailed_address") receiverDetailedAddress: String
    ): Single<BaseResponse<String>>

    /**
     * 今日收益
     */
    @POST("order/Live/todayProfit")
    @FormUrlEncoded
    fun todayProfit(@Field("token") token: String = UserRepository.instance.getToken2()): Single<BaseResponse<TodayProfitBean>>

    /**
     * 订单数量
     */
    @POST("order/Live/orderCount")
    @FormUrlEncoded
    fun orderCount(@Field("token") token: String = UserRepository.instance.getToken2()): Single<BaseResponse<OrderCountBean>>


    /**
     * 订单列表
     */
    @POST("order/Order/lists")
    @FormUrlEncoded
    fun orderLists(
        @Field("page") page: Int,
        @Field("pagesize") pageSize: Int,
        @Field("keywords") keyWords: String?,
        @Field("status") status: String?
    ): Single<BaseResponse<OrderListBean>>

    /**
     * 获取二维码
     */
    @POST("other/Wechat/miniImg")
    @FormUrlEncoded
    fun requestMiniProgramQrcode(
        @Field("token") token: String = UserRepository.instance.getToken2(),
        @Field("shopId") shopId: String = "",
        @Field("zbId") liveno: String = ""
    ): Single<BaseResponse<LiveCodeImageBean>>

    /**
     * 直播中的商品列表
     */
    @POST("product/Live/onlineProducts")
    @FormUrlEncoded
    fun onlineProducts(
        @Field("live_no") liveNo: String
    ): Single<BaseResponse<ListBean<LiveGoodBean>>>

    /**
     * 在线观众排行
     */
    @POST("live/AudienceAbtOne/onlineAudcRank")
    @FormUrlEncoded
    fun onlineAudcRank(
        @Field("live_no") liveNo: String = "",
        @Field("page") page: Int = 1,
        @Field("limit") limit: Int = Integer.MAX_VALUE
    ): Single<BaseResponse<List<LiveUserBeanItem>>>

    /**
     * 直播中上架商品
     */
    @POST("product/Live/add")
    @FormUrlEncoded
    fun addLiveProducts(
        @Field("pids") pids: String,
        @Field("live_no") liveNo: String
    ): Single<BaseResponse<String>>

    /**
     * 直播中删除商品
     */
    @POST("product/Live/del")
    @FormUrlEncoded
    fun deleteLiveProducts(
        @Field("ids") pids: String,
        @Field("live_no") liveNo: String
    ): Single<BaseResponse<String>>

    /**
     * 直播中下架商品
     */
    @POST("product/Live/offline")
    @FormUrlEncoded
    fun offlineProducts(
        @Field("live_pid") pids: String,
        @Field("live_no") liveNo: String
    ): Single<BaseResponse<String>>

    /**
     * 商品属性 - 详情
     */
    @POST("product/Attribute/detail")
    @FormUrlEncoded
    fun attributeDetail(
        @Field("product_id") productId: Int?
    ): Single<BaseResponse<AttributeDetailBean>>

    /**
     * 编辑商品属性 - 保存
     */
    @POST("product/Attribute/save")
    @FormUrlEncoded
    fun saveAttribute(
        @Field("product_id") productId: Int?,
        @Field("attribute") attribute: String
    ): Single<BaseResponse<String>>

    /**
     * 商品SKU - 详情
     */
    @POST("product/Attribute/skuDetail")
    @FormUrlEncoded
    fun skuDetail(
        @Field("product_id") productId: Int?
    ): Single<BaseResponse<AttributeSkuDetailBean>>

    /**
     * 商品SKU - 保存
     */
    @POST("product/Attribute/saveSku")
    @FormUrlEncoded
    fun saveSku(
        @Field("product_id") productId: Int?,
        @Field("sku") sku: String
    ): Single<BaseResponse<String>>

    /**
     * 添加商品
     */
    @POST("product/Product/add")
    @FormUrlEncoded
    fun addGoods(
        @Field("pid") pid: Int?,
        @Field("name") name: String,
        @Field("intro") desc: String,
        @Field("cover_pic") imgUrl: String,
        @Field("status") status: Int,
        @Field("freight_temp_id") freightTempId: Int,
        @Field("preview_picture") preview_picturW: String,
        @Field("integrals_popt") integralsPopt: String
    ): Single<BaseResponse<GoodsAddBean>>

    /**
     * 保存收货地址
     */
    @POST("user/delivery/save")
    @FormUrlEncoded
    fun saveDelivery(
        @Field("id") id: Int,
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("address") address: String,
        @Field("province") province: String?,
        @Field("city") city: String?,
        @Field("area") area: String?,
        @Field("is_default") is_default: Int
    ): Single<BaseResponse<DeliverySaveBean>>

    /**
     * 收货地址列表
     */
    @POST("user/delivery/lists")
    @FormUrlEncoded
    fun deliveryLists(
        @Field("token") token: String = UserRepository.instance.getToken2(),
    ): Single<BaseResponse<DeliveryListsBean>>

    /**
     * 删除收货地址
     */
    @POST("user/delivery/delete")
    @FormUrlEncoded
    fun deleteDelivery(
        @Field("id") id: Int
    ): Single<BaseResponse<String>>

    /**
     * 资产数据
     */
    @POST("assets/AssetsStatis/showData")
    @FormUrlEncoded
    fun showData(
        @Field("token") token: String = UserRepository.instance.getToken2(),
    ): Single<BaseResponse<ShowDataBean>>

    @POST("order/Live/miniProfile")
    @FormUrlEncoded
    fun miniProfile(
        @Field("test") test: Int = 1
    ): Single<BaseResponse<MiniProfileBean>>

    /**
     * 推广状态变更
     */
    @POST("live/promotion/status")
    @FormUrlEncoded
    fun promotionStatus(
        @Field("live_no") liveNo: Int,
        @Field("status") status: Int,
        @Field("type") type: Int
    ): Single<BaseResponse<PromotionStatusBean>>

    /**
     * 直播中商品
     */
    @POST("product/Live/onlineProducts")
    @FormUrlEncoded
    fun fetchOnlineProducts(
        @Field("live_no") liveNo: String
    ): Single<BaseResponse<ListBean<LiveGoodBean>>>

    /**
     * 订单详情
     */
    @POST("order/Order/detail")
    @FormUrlEncoded
    fun orderDetail(
        @Field("other_order_no") otherOrderNo: String
    ): Single<BaseResponse<OrderDetailBean>>

    /**
     * 订单物流
     */
    @POST("order/Express/getOrderExpress")
    @FormUrlEncoded
    fun getOrderExpress(
        @Field("other_order_no") otherOrderNo: String
    ): Single<BaseResponse<GetOrderExpressBean>>

    /**
     * 直播收益数据
     */
    @POST("live/OrderAbtOne/liveIncome")
    @FormUrlEncoded
    fun liveIncome(
        @Field("live_no") liveNo: String
    ): Single<BaseResponse<LiveIncomeBean>>

    /**
     * 直播订单排行
     */
    @POST("live/OrderAbtOne/orderRanking")
    @FormUrlEncoded
    fun orderRanking(
        @Field("live_no") liveNo: String
    ): Single<BaseResponse<OrderRankingBean>>

    /**
     * 直播收益
     */
    @POST("order/Live/liveProfit")
    @FormUrlEncoded
    fun requestLiveProfit(
        @Field("live_no") liveNo: String,
        @Field("is_finish") isFinish: Int = 1
    ): Single<BaseResponse<LiveProfitReturnBean>>

    /**
     * 直播可选商品列表
     */
    @POST("product/live/liveProdtsChoose")
    @FormUrlEncoded
    fun liveProdtsChoose(
        @Field("live_no") liveNo: String,
        @Field("page") page: Int = 1,
        @Field("pagesize") pageSize: Int = Int.MAX_VALUE
    ): Single<BaseResponse<ListBean<LiveGoodsBean>>>

    /**
     * 统计数据
     */
    @POST("order/Statis/dayDetailIncome")
    @FormUrlEncoded
    fun dayDetailIncome(
        @Field("day") day: String
    ): Single<BaseResponse<DayDetailIncomeBean>>

    /**
     * 营销入口
     */
    @POST("cash/Promotion/index")
    @FormUrlEncoded
    fun promotionIndex(
        @Field("test") test: Int = 1
    ): Single<BaseResponse<PromotionIndexBean>>

    /**
     * 邀请用户记录
     */
    @POST("user/Shop/invitRewardInfo")
    @FormUrlEncoded
    fun invitRewardInfo(
        @Field("page") page: Int = 0,
        @Field("pagesize") pageSize: Int = 15
    ): Single<BaseResponse<InvitRewardInfoBean>>

    /**
     * 提现记录
     */
    @POST("cash/Promotion/cashoutList")
    @FormUrlEncoded
    fun cashoutList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pageSize: Int = 15
    ): Single<BaseResponse<CashoutListBean>>

    /**
     * 月收益列表
     */
    @POST("cash/Promotion/incomeMonthsList")
    @FormUrlEncoded
    fun incomeMonthsList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pageSize: Int = 15
    ): Single<BaseResponse<IncomeMonthsListBean>>

    /**
     * 月收益列表 - 详情
     */
    @POST("cash/Promotion/incomeMonthDetailList")
    @FormUrlEncoded
    fun incomeMonthDetailList(
        @Field("month") month: String = "",
        @Field("pagesize") pageSize: Int = Integer.MAX_VALUE,
        @Field("pay_time") payTime: Int = 0,
        @Field("last_id") lastId: Int = 0
    ): Single<BaseResponse<IncomeMonthDetailListBean>>

    /**
     * 提现
     */
    @POST("cash/Promotion/cashout")
    @FormUrlEncoded
    fun cashout(
        @Field("money") money: String
    ): Single<BaseResponse<String>>

    /**
     * 积分列表
     */
    @POST("user/Integrals/detailList")
    @FormUrlEncoded
    fun detailList(
        @Field("month") month: String = "",
        @Field("page") page: Int = 0,
        @Field("pagesize") pageSize: Int = 15
    ): Single<BaseResponse<DetailListBean>>

    /**
     * 会员中心
     */
    @POST("market/Interaction/index")
    @FormUrlEncoded
    fun interactionIndex(
        @Field("test") test: Int = 1
    ): Single<BaseResponse<InteractionIndexBean>>

    /**
     * 收益列表
     */
    @POST("assets/AssetsStatis/benefitList")
    @FormUrlEncoded
    fun benefitList(
        @Field("time_type") time_type: Int = 1,
        @Field("month") month: String = "",
        @Field("page") page: Int = 0,
        @Field("pagesize") pageSize: Int = 15
    ): Single<BaseResponse<BenefitListBean>>

    /**
     * 每日收益列表
     */
    @POST("assets/AssetsStatis/benefitDayList")
    @FormUrlEncoded
    fun benefitDayList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pageSize: Int = 15,
        @Field("type") type: Int = 0,
        @Field("is_jifen_fee") isJifenFee: Int = 0,
        @Field("begin_day") beginDay: String = "",
        @Field("end_day") endDay: String = ""
    ): Single<BaseResponse<List<BenefitDayListBean>>>

    /**
     * 优惠卷列表
     */
    @POST("coupons/Index/lista")
    @FormUrlEncoded
    fun couponsList(
        @Field("status") status: Int,
    ): Single<BaseResponse<ListBean<CouponsListaBean>>>

    /**
     * 优惠卷删除
     */
    @POST("coupons/Index/del")
    @FormUrlEncoded
    fun deleteCoupons(
        @Field("id") id: Int,
    ): Single<BaseResponse<String>>

    /**
     * 优惠卷状态变更
     */
    @POST("coupons/Index/changeStatus")
    @FormUrlEncoded
    fun couponsChangeStatus(
        @Field("id") id: Int = 0,
        @Field("status") status: Int = 2,
    ): Single<BaseResponse<String>>

    /**
     * 优惠卷详情
     */
    @POST("coupons/Index/detail")
    @FormUrlEncoded
    fun couponsDetail(
        @Field("id") id: Int,
    ): Single<BaseResponse<CouponsDetailBean>>

    /**
     *优惠券详情 -商品列表
     */
    @POST("coupons/Index/detailGoods")
    @FormUrlEncoded
    fun couponsDetailGoods(
        @Field("id") id: Int = 0,
        @Field("page") page: Int = 1,
        @Field("pagesize") pageSize: Int = Int.MAX_VALUE,
    ): Single<BaseResponse<ListBean<CouponsDetailGoodsBean>>>

    /**
     * 优惠券新增
     */
    @POST("coupons/Index/store")
    @FormUrlEncoded
    fun storeCoupon(
        @Field("name") name: String,
        @Field("type") type: Int,
        @Field("reduction_amount") reductionAmount: Double, //满减金额
        @Field("discount_rate") discountRate: Int, //(折扣百分比)
        @Field("threshold") threshold: Double, //使用门槛
        @Field("expire_days") expireDays: Int, //有效期
        @Field("count") count: Int, //发放数量
        @Field("related_products") relatedProducts: String, //相关商品
        @Field("receiver_condition") receiverCondition: Int //领取条件
    ): Single<BaseResponse<String>>

    /**
     * 新闻公告
     */
    @POST("other/News/list")
    @FormUrlEncoded
    fun getNewsList(
        @Field("page") page: Int = 1,
        @Field("pagesize") pageSize: Int = 15
    ): Single<BaseResponse<NewsListBean>>

    /**
     * 抵价券
     */
    @POST("live/ticket/list")
    @FormUrlEncoded
    fun ticketList(
        @Field("live_no") live_no: String = "",
        @Field("page") page: Int = 1,
        @Field("pagesize") pageSize: Int = Integer.MAX_VALUE
    ): Single<BaseResponse<ListBean<TicketListBean>>>

    /**
     * 绑定抵价券
     */
    @POST("live/ticket/relate_ticket")
    @FormUrlEncoded
    fun relateTickets(
        @Field("live_no") live_no: String,
        @Field("ticket_ids") ticket_ids: String,
    ): Single<BaseResponse<String>>

    /**
     * 学院列表
     */
    @POST("other/Academy/list")
    @FormUrlEncoded
    fun academyList(
        @Field("page") page: Int,
        @Field("pagesize") pageSize: Int,
        @Field("type") type: Int
    ): Single<BaseResponse<AcademyListBean>>

    /**
     * 邀请排行
     */
    @POST("live/InviteRanking/list")
    @FormUrlEncoded
    fun inviteRanking(
        @Field("live_no") liveNo: Int,
    ): Single<BaseResponse<InviteRankingBean>>

    /**
     * 二维码
     */
    @POST("other/Wechat/miniImgAll")
    @FormUrlEncoded
    fun miniImgAll(
        @Field("page_way") page_way: Int = 3,
        @Field("zbId") live_no: String = "",
    ): Single<BaseResponse<LiveCodeImageBean>>

    /**
     * 上传图片
     */
    @POST("other/Upload/image")
    @Multipart
    fun uploadImage(@Part file: MultipartBody.Part): Single<BaseResponse<UploadImageBean>>
}
