package com.cyvilor.cmlive.live.bean

/**
 * The room the live-room service made (createLiveRoom, createAnnounce): its id and push address.
 */
data class LiveRoomInfoBean(
    val id: String = "",
    val pushUrl: String = "",
    val zbUrl: String = ""
)
