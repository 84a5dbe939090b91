/*
 * Wraps an UpdateUserData under the "data" key beside an integer systemType for Gson.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class UpdateUserInfoBean(@SerializedName("data") val data: UpdateUserData,
                              @SerializedName("systemType") val systemType: Int = 0)
