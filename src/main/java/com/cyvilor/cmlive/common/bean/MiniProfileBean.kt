/*
 * Holds two amount figures from JSON, kept as strings that default to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class MiniProfileBean(
    @SerializedName("tod_share_amount")
    val todShareAmount: String = "",
    @SerializedName("tod_zy_amount")
    val todZyAmount: String = ""
)
