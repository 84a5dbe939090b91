/*
 * Gson maps an invitation reward summary onto this class. Totals stay strings, shopUid is an Int
 * defaulting to 0, and list holds one InvitRewardInfoItemBean per entry.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InvitRewardInfoBean(
        @SerializedName("all_invit_rewd")
        val allInvitRewd: String = "",
        @SerializedName("invite_succ_num")
        val inviteSuccNum: String = "",
        @SerializedName("list")
        val list: List<InvitRewardInfoItemBean> = listOf(),
        @SerializedName("parent_aid")
        val parentAid: String = "",
        @SerializedName("shop_uid")
        val shopUid: Int = 0
) {}
