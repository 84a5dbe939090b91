/*
 * Wraps the single pid value Gson reads from JSON, defaulting to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class GoodsAddBean(
    @SerializedName("pid")
    val pid: String = ""
)
