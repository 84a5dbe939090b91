/*
 * Wraps the single img string from a response, left empty when the key is absent.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class LiveCodeImageBean(
    @SerializedName("img")
    val img: String = ""
)
