/*
 * Gson model of one row: a name, a time and two amounts, all kept as strings exactly as sent.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class DetailListItemBean(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("changed_integrals")
    val changedIntegrals: String = "",
    @SerializedName("rest_jifen")
    val restJifen: String = ""
)
