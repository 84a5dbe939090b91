/*
 * Opens a known route for a result and an unknown one without, reading the outcome from
 * Robolectric's record of started activities.
 */
package com.cyvilor.cmlive.common.utils

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Flutter pages PageRouter opens by route name. */
@RunWith(RobolectricTestRunner::class)
class PageRouterTest {

    @Test
    fun theRouteIsTheNameBeforeTheQueryAndAnUnknownPageOpensNothing() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route is cut at '?': the started intent carries only the part before it as its url
        // extra, with 7 as its request code.
        assertTrue(PageRouter.openPageByUrl(activity, "template_detail_page?id=3", hashMapOf("id" to 3), 7))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        assertEquals("template_detail_page", started.intent.getStringExtra("url"))
        // Pops the same start from the plain started-activity queue, so the assertNull below sees
        // only what the second call starts.
        shadowOf(activity).nextStartedActivity

        assertFalse(PageRouter.openPageByUrl(activity, "goods_page", hashMapOf<String, Any>()))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
