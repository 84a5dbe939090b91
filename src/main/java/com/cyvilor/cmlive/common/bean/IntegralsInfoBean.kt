/*
 * Gson maps a JSON object onto this data class, binding each property to the snake_case key given
 * in its @SerializedName.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves its empty string or empty list. Every value except agreement stays a
 * string, so any arithmetic on one must parse it first.
 */
data class IntegralsInfoBean(@SerializedName(value = "avail_cred_quota")
                             val availCredQuota: String = "",
                             @SerializedName(value = "being_settled_integ")
                             val beingSettledInteg: String = "",
                             @SerializedName(value = "credit_quota")
                             val creditQuota: String = "",
                             @SerializedName(value = "open_reward_integ")
                             val openRewardInteg: String = "",
                             @SerializedName(value = "rest_integrals")
                             val restIntegrals: String = "",
                             @SerializedName(value = "integrals_popt")
                             val integralsPopt: String = "",
                             @SerializedName(value = "agreement")
                             val agreement: MutableList<AgreementItemBean> = mutableListOf(),
                             @SerializedName(value = "reward_invited_itg")
                             val rewardInvitedItg: String = "") {
}
