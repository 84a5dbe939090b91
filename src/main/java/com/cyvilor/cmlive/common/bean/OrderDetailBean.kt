/*
 * Holds one order's detail record as Gson reads it from JSON, with each SerializedName key mapped
 * onto a camel-case property. Money, count, time and status values all stay strings exactly as
 * sent, so any arithmetic or formatting is left to the code that reads them. The only nested value
 * is lastest_express, read into its own LastestExpress type.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson can
 * build the object through it, and any key missing from the JSON keeps its empty string or a fresh
 * LastestExpress() rather than null.
 */
data class OrderDetailBean(
    @SerializedName("count")
    val count: String = "",
    @SerializedName("cover_img")
    val coverImg: String = "",
    @SerializedName("express_amount")
    val expressAmount: String = "",
    @SerializedName("express_name")
    val expressName: String = "",
    @SerializedName("express_no")
    val expressNo: String = "",
    @SerializedName("express_send_time")
    val expressSendTime: String = "",
    @SerializedName("express_status")
    val expressStatus: String = "",
    @SerializedName("integrals")
    val integrals: String = "",
    @SerializedName("lastest_express")
    val lastestExpress: LastestExpress = LastestExpress(),
    @SerializedName("other_order_no")
    val otherOrderNo: String = "",
    @SerializedName("order_amount")
    val orderAmount: String = "",
    @SerializedName("reduced_amount")
    val reducedAmount: String = "",
    @SerializedName("pay_time")
    val payTime: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("real_amount")
    val realAmount: String = "",
    @SerializedName("jifen_fee")
    val jifenFee: String = "",
    @SerializedName("zf_service_charge")
    val zfServiceCharge: String = "",
    @SerializedName("obtain_price")
    val obtainPrice: String = "",
    @SerializedName("receiver_address")
    val receiverAddress: String = "",
    @SerializedName("receiver_detailed_address")
    val receiverDetailedAddress: String = "",
    @SerializedName("receiver_mobile")
    val receiverMobile: String = "",
    @SerializedName("receiver_name")
    val receiverName: String = "",
    @SerializedName("sender_address")
    val senderAddress: String = "",
    @SerializedName("sender_mobile")
    val senderMobile: String = "",
    @SerializedName("sender_name")
    val senderName: String = "",
    @SerializedName("specification")
    val specification: String = ""
)
