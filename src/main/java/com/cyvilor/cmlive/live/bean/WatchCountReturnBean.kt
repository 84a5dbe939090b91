package com.cyvilor.cmlive.live.bean

/**
 * A live's audience figures for its end screen (watchCount).
 */
data class WatchCountReturnBean(
    val watchCount: Int = 0,
    val hot: Int = 0,
    val fansCount: Int = 0,
    val upvoteCount: Int = 0
)
