package com.cyvilor.cmlive.net

import com.cyvilor.cmlive.common.bean.BaseResponse
import com.cyvilor.cmlive.live.bean.AnalysisListBean
import com.cyvilor.cmlive.live.bean.AnnounceDetail
import com.cyvilor.cmlive.live.bean.AnnounceListBean
import com.cyvilor.cmlive.live.bean.LiveRoomInfoBean
import com.cyvilor.cmlive.live.bean.NoticeItem
import com.cyvilor.cmlive.live.bean.TraceBackResp
import com.cyvilor.cmlive.live.bean.WatchCountReturnBean
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The live-room service (base http://live-mapp.example/live_room/): forecasts, live rooms, their
 * bulletin notices, replays and analysis.
 */
interface ApiService2 {

    /**
     * 直播预告列表
     */
    @POST("getAnnounceList")
    @FormUrlEncoded
    fun getAnnounceList(@Field("uid") uid: String): Observable<BaseResponse<List<AnnounceListBean>>>

    /**
     * 直播历史
     */
    @POST("getHistoryList")
    @FormUrlEncoded
    fun getHistoryList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("pagesize") pageSize: Int
    ): Observable<BaseResponse<List<AnnounceListBean>>>

    /**
     * 直播记录
     */
    @POST("getAnnounceRecordList")
    @FormUrlEncoded
    fun getAnnounceRecordList(
        @Field("uid") uid: String,
        @Field("page") page: Int,
        @Field("pagesize") pageSize: Int
    ): Observable<BaseResponse<List<AnnounceListBean>>>

    /**
     * 直播数据
     */
    @POST("getAnalysisList")
    @FormUrlEncoded
    fun getAnalysisList(@Field("uid") uid: String): Observable<BaseResponse<List<AnalysisListBean>>>

    /**
     * 预告详情
     */
    @POST("getAnnounceDetail")
    @FormUrlEncoded
    fun getAnnounceDetail(@Field("announceId") announceId: String): Observable<BaseResponse<AnnounceDetail>>

    /**
     * 创建预告
     */
    @POST("createAnnounce")
    @FormUrlEncoded
    fun createAnnounce(
        @Field("zbName") zbName: String,
        @Field("zbId") zbId: String,
        @Field("zbUser") zbUser: String,
        @Field("zbImg") zbImg: String,
        @Field("zbMode") zbMode: Int,
        @Field("content") content: String,
        @Field("pushFlag") pushFlag: String,
        @Field("thirdParty") thirdParty: String,
        @Field("ygTime") ygTime: String
    ): Observable<BaseResponse<LiveRoomInfoBean>>

    /**
     * 预告状态变更：2 取消，-1 删除
     */
    @POST("updateAnnounceStatus")
    @FormUrlEncoded
    fun updateAnnounceStatus(@Field("id") id: String, @Field("status") status: Int): Observable<BaseResponse<Any>>

    /**
     * 回放
     */
    @POST("getTraceBack")
    @FormUrlEncoded
    fun getTraceBack(
        @Field("uid") uid: String,
        @Field("announceId") announceId: String
    ): Observable<BaseResponse<TraceBackResp>>

    /**
     * 创建直播间
     */
    @POST("createLiveRoom")
    @FormUrlEncoded
    fun createLiveRoom(
        @Field("zbId") zbId: String,
        @Field("zbName") zbName: String,
        @Field("shopId") shopId: String,
        @Field("shopName") shopName: String,
        @Field("logoUrl") logoUrl: String,
        @Field("zbMode") zbMode: Int,
        @Field("isCropPush") isCropPush: Int,
        @Field("thirdPartyPush") thirdPartyPush: Int
    ): Observable<BaseResponse<LiveRoomInfoBean>>

    /**
     * 店铺正在进行的直播
     */
    @POST("zbInfoByShop")
    @FormUrlEncoded
    fun zbInfoByShop(@Field("uid") uid: String): Observable<BaseResponse<AnnounceDetail>>

    /**
     * 保存公告
     */
    @POST("saveNotice")
    @FormUrlEncoded
    fun saveNotice(
        @Field("uid") uid: String,
        @Field("zbId") zbId: String,
        @Field("noticeType") noticeType: Int,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("widthPercentage") widthPercentage: String,
        @Field("heightPercentage") heightPercentage: String
    ): Observable<BaseResponse<String>>

    /**
     * 修改公告
     */
    @POST("updateNotice")
    @FormUrlEncoded
    fun updateNotice(
        @Field("noticeId") noticeId: String,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("widthPercentage") widthPercentage: String,
        @Field("heightPercentage") heightPercentage: String
    ): Observable<BaseResponse<Any>>

    /**
     * 公告列表
     */
    @POST("noticeList")
    @FormUrlEncoded
    fun noticeList(@Field("zbId") zbId: String): Observable<BaseResponse<List<NoticeItem>>>

    /**
     * 删除公告
     */
    @POST("removeNotice")
    @FormUrlEncoded
    fun removeNotice(@Field("noticeId") noticeId: String): Observable<BaseResponse<Any>>

    /**
     * 观看人数
     */
    @POST("watchCount")
    @FormUrlEncoded
    fun watchCount(@Field("zbId") zbId: String): Single<BaseResponse<WatchCountReturnBean>>
}
