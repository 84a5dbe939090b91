/*
 * Holds one row of an applied-quota list; Gson fills each string field from the JSON key in its
 * annotation.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ApplyedQuotaListItemBean(
        // 申请额度值
        @SerializedName("apply_quota")
        val applyQuota: String = "",
        //提交时间
        @SerializedName("apply_time")
        val applyTime: String = "",
        //审核状态提示
        @SerializedName("status_text")
        val statusText: String = ""
)
