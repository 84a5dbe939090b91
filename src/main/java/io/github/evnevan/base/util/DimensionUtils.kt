/*
 * Converts dp to pixels by scaling with a display density and rounding to the nearest whole pixel.
 */
package io.github.evnevan.base.util

import android.content.Context
import android.content.res.Resources

/**
 * dp to pixels, rounded to the nearest pixel.
 */
object DimensionUtils {

    /**
     * With the system's display density.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int = toPx(dp, Resources.getSystem().displayMetrics.density)

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int = toPx(dp, context.resources.displayMetrics.density)

    /**
     * Adding 0.5 before truncating rounds the result, e.g. 3 dp at density 1.5 gives 4.5 + 0.5 =
     * 5.0, so 5 px.
     */
    private fun toPx(dp: Int, density: Float): Int = (dp * density + 0.5f).toInt()
}
