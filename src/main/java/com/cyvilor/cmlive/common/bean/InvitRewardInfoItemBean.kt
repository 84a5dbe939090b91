/*
 * One entry of the invitation list, read by Gson from auth_time, mobile and shop_name, with
 * equality and hashing over all three strings.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InvitRewardInfoItemBean(
    @SerializedName("auth_time")
    val authTime: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("shop_name")
    val shopName: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any other type before the cast below.
        if (javaClass != other?.javaClass) return false

        other as InvitRewardInfoItemBean

        if (authTime != other.authTime) return false
        if (mobile != other.mobile) return false
        if (shopName != other.shopName) return false

        return true
    }

    override fun hashCode(): Int {
        // This combines the field hashes as 31*h+next, so three empty strings, each hashing to 0,
        // give 0.
        var result = authTime.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + shopName.hashCode()
        return result
    }
}
