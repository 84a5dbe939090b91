/*
 * Forwards the pattern and number unchanged to DecimalFormatUtil.format2.
 */
package com.cyvilor.cmlive.common.utils

object DecimalUtil {
    fun format(pattern: String, number: Float): String = DecimalFormatUtil.format2(pattern, number)
}
