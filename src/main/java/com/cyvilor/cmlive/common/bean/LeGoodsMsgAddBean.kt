/*
 * Gson model for one add result entry: a message tied to its offer_id.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LeGoodsMsgAddBean(
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("offer_id")
    val offerId: String = ""
)
