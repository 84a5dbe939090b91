/*
 * Holds an icon resource id, which defaults to a bundled mipmap, and three reassignable text
 * fields.
 */
package com.cyvilor.cmlive.common.bean

import com.cyvilor.cmlive.R

data class AssetItemBean(val icon: Int = R.mipmap.icon_default,
                         var title: String = "",
                         var info: String = "",
                         var content: String = ""
)
