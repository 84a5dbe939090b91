/*
 * Gson wrapper whose list is mutable, so callers can add or remove entries in place.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class FollowerListBean(
    @SerializedName("list")
    val list: MutableList<FollowerListBeanItem> = mutableListOf()
)
