/*
 * Backs a live-streaming room screen by sending requests through two Retrofit services and passing
 * each result to a caller callback or into LiveData fields. Most request methods read the current
 * room id from mLiveRoomId, so it must hold the right id before they run; some also convert it
 * with toInt(), which throws on the empty default. Each subscription is bound to this view model
 * with AutoDispose. Calls that take an activity show a loading dialog through LoadingObserver,
 * while the rest use ResultObserver and call back only on success unless an onError block says
 * otherwise.
 */
package com.cyvilor.cmlive.live.model

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.GoodsListBean
import com.cyvilor.cmlive.common.bean.InviteRankingBean
import com.cyvilor.cmlive.common.bean.ListBean
import com.cyvilor.cmlive.common.bean.LiveUserBeanItem
import com.cyvilor.cmlive.common.bean.OrderRankingBean
import com.cyvilor.cmlive.common.bean.PromotionStatusBean
import com.cyvilor.cmlive.common.bean.TicketListBean
import com.cyvilor.cmlive.common.dialog.LoadingDialogCallback
import com.cyvilor.cmlive.common.ext.formatDecimal
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler2
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.ext.urlEncode
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.GsonHelper
import com.cyvilor.cmlive.common.utils.SpUtils
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveGoodsBean
import com.cyvilor.cmlive.live.bean.LiveProfitReturnBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.bean.NoticeItem
import com.cyvilor.cmlive.live.bean.WatchCountReturnBean
import com.cyvilor.cmlive.live.beauty.BeautyConfig
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class LiveModel : AutoDisposeViewModel() {
    private val liveApi = RetrofitClient.getApiService()
    private val liveRepository = RetrofitClient.getLiveRoomService()

    /**
     * Room id shared by most requests below; it starts empty, and in this class it is written only
     * when room creation fails, where it is cleared.
     */
    val mLiveRoomId = MutableLiveData("")

    val liveStatusText = MutableLiveData("")

    /**
     * Parsed with toInt() by requestLiveRoomInfo and sent as isCropPush, so it must always hold a
     * numeric string.
     */
    val mLivePushFlag = MutableLiveData("1")

    /**
     * Parsed with toInt() by requestLiveRoomInfo and sent as thirdPartyPush; a non-numeric value
     * makes that call throw before any request is made.
     */
    val mLivethirdParty = MutableLiveData("0")

    val liveNameText = MutableLiveData("")

    val liveIntro = MutableLiveData("")

    var firstLoad = true

    val beautyConfig = BeautyConfig()

    val liveGoodList = ArrayList<LiveGoodBean>()

    val goodsKeyword = MutableLiveData("")

    var liveTag: String = ""

    /**
     * Reads both push flags as integers, creates the room behind a loading dialog and hands the
     * returned bean to the callback; zbMode defaults to 1.
     */
    fun requestLiveRoomInfo(activity: Activity, zbName: String, shopId: String, shopName: String, logoUrl: String, zbId: String, zbMode: Int = 1, successCallback: (LiveRoomInfoBean) -> Unit) {
        val isCropPush = mLivePushFlag.value!!.toInt()

        val thirdPartyPush = mLivethirdParty.value!!.toInt()
        liveRepository.createLiveRoom(zbId, zbName, shopId, shopName, logoUrl, zbMode, isCropPush = isCropPush, thirdPartyPush = thirdPartyPush).mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(LoadingObserver(activity, LoadingDialogCallback()) {
                    onSuccess {
                        successCallback(it)
                    }
                    onError {
                        // On failure the room id and status text are reset to empty, so later
                        // requests do not run against the id of a room that was never created.
                        mLiveRoomId.value = ""
                        liveStatusText.value = ""
                    }
                })
    }

    /**
     * Errors are left to ResultObserver's own handling, so the callback is not invoked when the
     * request fails.
     */
    fun liveProdtsChoose(successCallback: (ListBean<LiveGoodsBean>) -> Unit) {
        val liveId = mLiveRoomId.value!!
        liveApi.liveProdtsChoose(liveId).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * Wraps the single pid in a one-element list, so "12" is serialized by GsonHelper as the JSON
     * array ["12"] and then passed through urlEncode before it is sent with the room id.
     */
    fun requestAddLiveGoods(pid: String, successCallback: (String) -> Unit) {
        var json = ""
        json = GsonHelper.toJson(arrayListOf<String>(pid))
        json = json.urlEncode()
        val roomId = mLiveRoomId.value!!
        liveApi.addLiveProducts(json, roomId).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        // A null result is turned into an empty string so the callback always gets
                        // a non-null value.
                        successCallback(it ?: "")
                    }
                })
    }

    /**
     * Builds its payload the same way as the single-item add, but sends it to deleteLiveProducts.
     */
    fun requestDelLiveGoods(pid: String, successCallback: (String) -> Unit) {
        var json = ""
        json = GsonHelper.toJson(arrayListOf<String>(pid))
        json = json.urlEncode()
        val roomId = mLiveRoomId.value!!
        liveApi.deleteLiveProducts(json, roomId).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it ?: "")
                    }
                })
    }

    fun ticketList(successCallback: (ListBean<TicketListBean>) -> Unit) {
        val roomId = mLiveRoomId.value!!
        liveApi.ticketList(roomId).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * Sends the ids of all given goods in one request; unlike the single-item version, it falls
     * back to an empty room id instead of throwing and shows a loading dialog.
     */
    fun requestAddLiveGoods(activity: AppCompatActivity, goodList: List<LiveGoodBean>, successCallback: (String?) -> Unit) {
        val liveId = mLiveRoomId.value ?: ""
        // An empty list sends an empty string rather than an encoded empty array.
        val json = if (goodList.isNotEmpty()) {
            val jsonData = goodList.map {
                it.id
            }
            GsonHelper.toJson(jsonData).urlEncode()
        } else {
            ""
        }
        liveApi.addLiveProducts(json, liveId).mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(LoadingObserver(activity, LoadingDialogCallback()) {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * The room id is converted to Int here, so a non-numeric or empty id throws
     * NumberFormatException before the request starts.
     */
    fun inviteRankingList(successCallback: (InviteRankingBean) -> Unit) {
        val roomId = mLiveRoomId.value!!
        liveApi.inviteRanking(roomId.toInt()).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * ticket_ids is sent exactly as given, with no JSON or URL encoding.
     */
    fun relateTicket(ticket_ids: String, successCallback: (String) -> Unit) {
        val roomId = mLiveRoomId.value!!
        liveApi.relateTickets(roomId, ticket_ids).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * The default shopId is read from the logged-in user when the call is made, so calling without
     * shopId while loginBean is null throws.
     */
    fun requestMiniProgramQrcode(zbId: String = "", shopId: String = UserRepository.instance.loginBean!!.uid, successCallback: ((String) -> Unit)? = null) {
        liveApi.requestMiniProgramQrcode(shopId = shopId, liveno = zbId).mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        // Without a callback the image is stored under key_mini_img through
                        // SpUtils instead of being returned.
                        if (successCallback == null) {
                            SpUtils.getDefault().putString("key_mini_img", it.img)
                        } else {
                            successCallback(it.img)
                        }
                    }
                    onError {
                        // A failure stores an empty value, so an image saved by an earlier call is
                        // not left in place.
                        SpUtils.getDefault().putString("key_mini_img", "")
                    }
                })
    }

    /**
     * Always requests page 1 of the goods list, behind a loading dialog.
     */
    fun requestGoodDataList(activity: AppCompatActivity, successCallback: (GoodsListBean) -> Unit) {
        liveApi.goodsLists(1).mapDataObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(LoadingObserver(activity, LoadingDialogCallback()) {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * Looks up data by the logged-in user's uid rather than the current room id.
     */
    fun getZbInfoByShop(successCallback: (AnnounceDetail) -> Unit) {
        val loginBean = UserRepository.instance.loginBean!!
        liveRepository.zbInfoByShop(loginBean.uid).ioAsyncScheduler2().mapDataObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * Sends the user uid and current room id along with the notice fields; the size percentages
     * are passed as strings unchanged.
     */
    fun saveNotice(noticeType: Int, title: String, content: String, widthPercentage: String, heightPercentage: String, successCallback: (String) -> Unit) {
        val loginBean = UserRepository.instance.loginBean!!
        val uid = loginBean.uid
        val zbId = mLiveRoomId.value!!

        liveRepository.saveNotice(uid, zbId, noticeType, title, content, widthPercentage, heightPercentage).ioAsyncScheduler2().mapDataObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    fun updateNotice(noticeId: String, title: String, content: String, widthPercentage: String, heightPercentage: String, successCallback: (Any) -> Unit) {
        liveRepository.updateNotice(noticeId, title, content, widthPercentage, heightPercentage).ioAsyncScheduler2().mapDataObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * Takes the room id as a parameter instead of reading mLiveRoomId.
     */
    fun noticeList(zbId: String, successCallback: (List<NoticeItem>) -> Unit) {
        liveRepository.noticeList(zbId).ioAsyncScheduler2().mapDataObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    /**
     * Like inviteRankingList, this needs a numeric room id; type and mode default to 0 and 1.
     */
    fun promotionStatus(type: Int = 0, mode: Int = 1, successCallback: (PromotionStatusBean) -> Unit) {
        val roomId = mLiveRoomId.value!!
        liveApi.promotionStatus(roomId.toInt(), type, mode).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    val liveTimeText = MutableLiveData<String>()

    /**
     * Filled only by requestLiveAnalysisData.
     */
    val watchCountData = MutableLiveData<WatchCountReturnBean>()

    val liveProfitData = MutableLiveData<LiveProfitReturnBean>()

    /**
     * Runs the watch-count and profit requests together, each subscribed on Schedulers.io, and
     * only fails through failCallback; success has no callback, since results arrive through the
     * two LiveData fields.
     */
    fun requestLiveAnalysisData(activity: AppCompatActivity, failCallback: (Throwable) -> Unit) {
        val zbId = mLiveRoomId.value ?: ""
        //直播间分析 观看人数
        val obsGetLiveAnce = liveApi.requestLiveProfit(zbId).mapData().subscribeOn(Schedulers.io())
        val obsWatchCount = liveRepository.watchCount(zbId).mapData()
                .subscribeOn(Schedulers.io())
        // zip emits only after both requests succeed, and if either fails the pair fails as a
        // whole, so neither LiveData is updated; watch count is the first source and maps to t1.
        Single.zip(
                obsWatchCount,
                obsGetLiveAnce,
                BiFunction<WatchCountReturnBean, LiveProfitReturnBean, Unit> { t1, t2 ->
                    watchCountData.postValue(t1)
                    // postValue is used because the zip function may run on a background thread,
                    // where setting value directly is not allowed.
                    liveProfitData.postValue(t2)
                }).ioAsyncScheduler2()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(LoadingObserver(activity, LoadingDialogCallback()) {
                    onError(failCallback)
                })
    }

    fun removeNotice(noticeId: String, successCallback: (Any) -> Unit) {
        liveRepository.removeNotice(noticeId).ioAsyncScheduler2().mapDataObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    val viewerCount = MutableLiveData(0)

    val likeCount = MutableLiveData(0)

    val purchaseNotice = MutableLiveData<String>()

    fun onlineAudcRank(successCallback: (List<LiveUserBeanItem>) -> Unit) {
        val room = mLiveRoomId.value!!
        liveApi.onlineAudcRank(room).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {

                    onSuccess {
                        successCallback(it)
                    }

                    // A failure still invokes the callback with an empty list, so the caller gets
                    // a callback whether the request succeeds or fails.
                    onError {
                        successCallback(ArrayList())
                    }
                })
    }

    /**
     * Written only by liveIncome.
     */
    val incomeText = MutableLiveData<String>("")

    fun liveIncome() {
        val liveId = mLiveRoomId.value!!
        liveApi.liveIncome(liveId).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        // salesAmount is divided by 100.0 before formatting, so 12345 becomes
                        // 123.45 and then goes through formatDecimal.
                        incomeText.value = it.salesAmount.div(100.0).toString().formatDecimal()
                    }
                })
    }

    /**
     * Sends the room id as a string, unlike the ranking calls that convert it to Int.
     */
    fun orderRanking(successCallback: (OrderRankingBean) -> Unit) {
        val roomId = mLiveRoomId.value!!
        liveApi.orderRanking(roomId).ioAsyncScheduler2().mapData()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess {
                        successCallback(it)
                    }
                })
    }

    companion object {

    }
}
