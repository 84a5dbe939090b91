/*
 * Describes one function entry with an icon resource, a number string and a title.
 */
package com.cyvilor.cmlive.common.bean

import com.cyvilor.cmlive.R

data class MineFuncationBean(
    val icon: Int = R.mipmap.icon_default,
    var number: String = "",
    val title:String = ""
)
