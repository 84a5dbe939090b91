/*
 * Holds one integer sales amount, which defaults to zero when not supplied.
 */
package com.cyvilor.cmlive.common.bean

data class LiveIncomeBean(
    val salesAmount: Int = 0,
)
