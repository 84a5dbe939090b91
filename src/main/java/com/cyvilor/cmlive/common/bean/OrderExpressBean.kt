package com.cyvilor.cmlive.common.bean

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean

data class OrderExpressBean(
    val name: String = ""
) : BaseIndexPinyinBean() {

    /**
     * Supplies the name as the target string the BaseIndexPinyinBean base type works from.
     */
    override fun getTarget(): String {
        return name
    }
}
