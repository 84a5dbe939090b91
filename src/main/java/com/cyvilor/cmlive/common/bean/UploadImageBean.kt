/*
 * Holds the single img string that Gson maps from JSON.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class UploadImageBean(@SerializedName("img") val img: String = "")
