/*
 * Represents a version-update payload read from JSON with Gson; each property is bound by
 * @SerializedName to its snake_case key and defaults to empty or zero.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class VersionUpdateBean(@SerializedName("edition") val edition: String = "",
                             @SerializedName("address") var address: String = "",
                             @SerializedName("is_force") var is_force: Int = 0,
                             @SerializedName("content") var content: String = "",
                             @SerializedName("versions") var versions: String = "")
