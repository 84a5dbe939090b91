/*
 * Holds per-status order counts read from JSON by Gson; every field is nullable, so a missing key
 * stays null, and two counts are Int while three arrive as String.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderCountBean(
        @SerializedName("all_count")
        val allCount: String?,
        @SerializedName("not_evaluate_count")
        val notEvaluateCount: Int?,
        @SerializedName("not_receive_count")
        val notReceiveCount: String?,
        @SerializedName("not_send_count")
        val notSendCount: String?,
        @SerializedName("refund_count")
        val refundCount: Int?)
