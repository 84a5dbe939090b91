package com.cyvilor.cmlive.common.bean

import com.mcxtzhang.indexlib.a.a.b

data class OrderExpressBean(
    val name: String = ""
) : b() {

    /**
     * Supplies the name as the target string the b base type works from.
     */
    override fun getTarget(): String {
        return name
    }
}
