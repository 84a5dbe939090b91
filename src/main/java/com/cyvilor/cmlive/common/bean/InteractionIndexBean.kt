/*
 * Gson reads the follower count into totalFollower as a string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InteractionIndexBean(@SerializedName(value = "total_follower")
                                val totalFollower: String = "" //关注人数
) {}
