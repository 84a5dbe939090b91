/*
 * Leaf of the region tree: a county code and name, both defaulting to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class County(

    @SerializedName("countyCode")
    val countyCode: String = "",
    @SerializedName("countyName")
    val countyName: String = ""
)
