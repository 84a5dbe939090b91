package com.cyvilor.cmlive.common.bean

/**
 * Carries push settings between screens; push flag defaults to "1" and third party to "0", both
 * kept as strings.
 */
data class LiveStartBean(
    val mLiveCoverUrl: String = "", //直播封面图片
    val mLivePushUrl: String = "", //直播推流地址
    val mLiveRoomId: String = "", //群聊id
    val mLiveTitleLiveData: String = "", //房间昵称
    val mLivePushFlag: String = "1", //推流协议类型
    val mLivethirdParty: String = "0", //第三方平台
    val mCheckLiveGoodList: String = "", //直播商品列表
    val isRePush: Boolean = false//是否是重新推流

)
