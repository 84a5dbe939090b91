/*
 * Declares an accept test for either a Rect area or any object.
 */
package app.util.filter

import android.graphics.Rect

interface Filter {
    fun accepts(area: Rect): Boolean

    fun accepts(o: Any): Boolean
}
