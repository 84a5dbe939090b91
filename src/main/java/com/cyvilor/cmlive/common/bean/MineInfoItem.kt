/*
 * Describes one row of labelled info with an optional icon URL, an arrow and a top margin.
 */
package com.cyvilor.cmlive.common.bean

import android.widget.EditText
import com.cyvilor.cmlive.R

/**
 * editTextBlock is an optional lambda run with an EditText as receiver.
 */
data class MineInfoItem(
    val iconUrl: String? = null,
    val leftText: String = "",
    var rightText: String = "",
    val isArrow: Boolean = false,
    val margeTop: Int = 0,
    val rightTextColor:Int = R.color.color_333,
    var editTextBlock: (EditText.() -> Unit)? = null
)
