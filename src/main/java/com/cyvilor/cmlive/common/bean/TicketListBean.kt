/*
 * Holds one ticket entry that Gson fills from JSON, binding each property to its snake_case key.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * isChecked is the only var, so it can be toggled after parsing; as a constructor property it also
 * changes equals and hashCode.
 */
data class TicketListBean(@SerializedName("have_related") val haveRelated: Int = 0,
                          @SerializedName("left_ticket") val leftTicket: String = "",
                          @SerializedName("name") val name: String = "",
                          @SerializedName("product_limit") val productLimit: Int = 0,
                          @SerializedName("receiver_condition") val receiverCondition: String = "",
                          @SerializedName("strength_num") val strengthNum: String = "",
                          @SerializedName("threshold") val threshold: String = "",
                          @SerializedName("ticket_id") val ticketId: String = "",
                          @SerializedName("type") val type: String = "",
                          var isChecked: Boolean = false)
