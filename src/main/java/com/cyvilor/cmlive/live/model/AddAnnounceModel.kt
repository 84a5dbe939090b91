/*
 * Holds the editable fields of a live-room announcement as LiveData and uses two Retrofit services
 * to fill and submit them. loadDetail sends two independent requests, one for the announcement and
 * one for its online products, and copies the results into the cover, time, title, introduction,
 * switch and goods fields. The screen edits those same LiveData objects, and requestCreateAnnounce
 * reads them back to build the create request. Each request is bound to this ViewModel's scope
 * through AutoDispose, and the second block of members exposes the same LiveData instances under
 * other names.
 */
package com.cyvilor.cmlive.live.model

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvilor.cmlive.common.dialog.LoadingDialogCallback
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler2
import com.cyvilor.cmlive.common.ext.ioAsyncSchedulerObservable
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.cyvilor.cmlive.bus.LoadingObserver
import com.cyvilor.cmlive.net.ApiService
import com.cyvilor.cmlive.net.ApiService2
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.AutoDispose
import app.util.ToastUtil
import app.rx.CallbackObserver
import io.reactivex.Observable
import java.util.Calendar

/**
 * An empty announceId makes loadDetail do nothing, so every field keeps its initial empty or false
 * value, while status only decides which timestamp loadDetail shows.
 */
class AddAnnounceModel(internal val announceId: String,private val status: Int) : AutoDisposeViewModel() {

    class Factory(private val announceId: String,private val status: Int) : ViewModelProvider.Factory{
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and an AddAnnounceModel is always built, so the unchecked cast
            // holds only when this class is the one requested.
            return AddAnnounceModel(announceId,status) as T
        }
    }

    private val announceApi: ApiService2 = RetrofitClient.getLiveRoomService()
    private val goodsApi: ApiService = RetrofitClient.getApiService()
    private val coverUrl: MutableLiveData<String> = MutableLiveData("")
    internal val timeText: MutableLiveData<String> = MutableLiveData("")
    private val title: MutableLiveData<String> = MutableLiveData("")
    internal val introduce: MutableLiveData<String> = MutableLiveData("")
    private val pushEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private val thirdPartyEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    internal val goods: MutableLiveData<List<LiveGoodBean>> = MutableLiveData()

    private val detail: MutableLiveData<AnnounceDetail> = MutableLiveData()

    fun getStatus(): Int = status

    fun getTitle(): MutableLiveData<String> = title

    fun getTimeText(): MutableLiveData<String> = timeText

    fun getIntroduce(): MutableLiveData<String> = introduce

    fun getCoverUrl(): MutableLiveData<String> = coverUrl

    fun getThirdPartyEnabled(): MutableLiveData<Boolean> = thirdPartyEnabled

    fun getPushEnabled(): MutableLiveData<Boolean> = pushEnabled

    fun getGoods(): MutableLiveData<List<LiveGoodBean>> = goods

    fun getAnnounceId(): String = announceId

    fun getDetail(): MutableLiveData<AnnounceDetail> = detail

    fun setTitle(v: String) {
        // 不保存传入的值
    }

    fun fetchTraceBack() : Observable<TraceBackResp> {
        // With no logged-in user the request is still sent, with an empty uid.
        val uid = UserRepository.getInstance().loginBean?.uid ?: ""
        return announceApi.getTraceBack(uid,announceId)
            .ioAsyncScheduler2()
            .mapData()
    }

    fun loadDetail() {
        if(announceId.isNotEmpty()) {
            announceApi.getAnnounceDetail(announceId)
                .mapDataObservable()
                .ioAsyncSchedulerObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(CallbackObserver {
                    this.setOnSuccess {
                        detail.setValue(it)
                        coverUrl.setValue(it.zbImg)
                        // Status 3 formats the detail's startTime. Every other status formats
                        // ygTime instead.
                        if(status == 3){
                            /**
                             * 取直播间开始时间
                             */
                            timeText.setValue(DateUtils.formatTimestamp(
                                it.startTime, "MM月dd日HH时mm分"
                            ))
                        }else {
                            // ygTime arrives as a string of milliseconds. A null or non-numeric
                            // value falls back to 0 and is formatted as the epoch start instead of
                            // failing.
                            val ms = it.ygTime?.toLongOrNull() ?: 0L
                            timeText.setValue(DateUtils.formatTimestamp(
                                ms, "MM月dd日HH时mm分"
                            ))
                        }
                        title.setValue(it.zbName)
                        introduce.setValue(it.content)
                        // Only the exact string "1" turns a switch on. Any other value, including
                        // null, leaves it off.
                        pushEnabled.setValue(it.pushFlag == "1")
                        thirdPartyEnabled.setValue(it.thirdParty == "1")
                    }
                    this.setOnError {
                        ToastUtil.show(it.toString())
                    }
                })

            // This request runs alongside the detail request. A failure in either one shows its
            // own toast and does not stop the other.
            goodsApi.fetchOnlineProducts(announceId)
                .mapDataObservable()
                .ioAsyncSchedulerObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(CallbackObserver {
                    this.setOnSuccess {
                        goods.setValue(it.list)
                    }
                    this.setOnError {
                        ToastUtil.show(it.toString())
                    }
                })
        }
    }

    fun requestCreateAnnounce(
        pushFlag: String,
        thirdParty: String,
        activity: AppCompatActivity,
        successCallback: LiveRoomInfoBean.() -> Unit
    ) {
        val zbName = title.value ?: ""
        val zbId = UserRepository.getInstance().loginBean?.uid ?: ""
        // An empty shop name is replaced by the fixed anonymous label.
        val zbUser = if(UserRepository.getInstance().loginBean!!.shopName.isNotEmpty()){
            UserRepository.getInstance().loginBean!!.shopName
        }else "匿名"
        val zbImg = coverUrl.value ?: ""
        val content = introduce.value ?: ""
        // timeText carries only month, day, hour and minute, so the current calendar year is put
        // in front before parsing with the full yyyy pattern. The result is then formatted again
        // as yyyy-MM-dd HH:mm:ss for the request.
        val ygTime = Calendar.getInstance().get(Calendar.YEAR).toString() + "年" + timeText.value
        val formattedTime = DateUtils.formatTimestamp(DateUtils.parseTimestamp(
            ygTime, "yyyy年MM月dd日HH时mm分"
        ), "yyyy-MM-dd HH:mm:ss")
        // The fields are read once at call time, so edits made after this call are not sent.
        // successCallback runs with the returned LiveRoomInfoBean as its receiver.
        announceApi.createAnnounce(zbName,zbId,zbUser,zbImg,0,content,pushFlag,thirdParty,formattedTime)
            .mapDataObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(LoadingObserver(activity, LoadingDialogCallback()) { onSuccess { successCallback.invoke(it) } })
    }

    // The names the announce screen and its listeners read these by
    val mLiveCoverUrl get() = coverUrl

    /**
     * mLiveTitleLiveData and mLiveTitle both return the same title LiveData that getTitle returns.
     */
    val mLiveTitleLiveData get() = title

    val mLiveTitle get() = title

    val mLiveContent get() = introduce

    val announceDetail get() = detail

    /**
     * coverPath is a plain property and is not observed. requestCreateAnnounce sends coverUrl, not
     * this value.
     */
    var coverPath = ""

    fun startTime() = timeText

    fun pushSwitchState() = pushEnabled

    fun recommendSwitchState() = thirdPartyEnabled

    fun loadData() = loadDetail()

    fun traceBack() = fetchTraceBack()

    /**
     * A plain function type is accepted here and passed on where a receiver lambda is expected, so
     * callers see the bean as an argument instead.
     */
    fun createAnnounce(pushFlag: String, thirdParty: String, activity: AppCompatActivity, successCallback: (LiveRoomInfoBean) -> Unit) =
        requestCreateAnnounce(pushFlag, thirdParty, activity, successCallback)
}
