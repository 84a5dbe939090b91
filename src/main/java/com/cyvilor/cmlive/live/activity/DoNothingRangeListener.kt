/*
 * A date callback that ignores all four values it receives.
 */
package com.cyvilor.cmlive.live.activity

internal object DoNothingRangeListener : (Int, Int, Int, Int) -> Unit{
    override fun invoke(year: Int, month: Int, day: Int, dayOfYear: Int) {

    }
}
