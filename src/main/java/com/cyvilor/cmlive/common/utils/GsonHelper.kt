/*
 * Forwards any object to JsonUtils.toJson2 and returns its JSON text.
 */
package com.cyvilor.cmlive.common.utils

object GsonHelper {
    fun toJson(any: Any): String = JsonUtils.toJson2(any)
}
