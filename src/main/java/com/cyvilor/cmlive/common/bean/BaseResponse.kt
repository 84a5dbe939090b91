/*
 * A generic Gson envelope that wraps a typed data payload together with msg, result and code
 * fields.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
        @SerializedName("msg")
        val msg: String = "",
        @SerializedName("result")
        val result: Boolean = false,
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("data")
        val data: T
) {
    override fun toString(): String {
        // Concatenates the fields into JSON-shaped text, and data is rendered through its own
        // toString.
        return "{\"msg\":" + msg + ", \"result\":" + result + ", \"code\":" + code + ", \"data\":" + data + "}"
    }
}
