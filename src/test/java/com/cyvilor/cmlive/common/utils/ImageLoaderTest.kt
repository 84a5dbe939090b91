/*
 * Checks that ImageLoader's request manager hands out the app's GlideRequest type, so typed
 * options such as centerCrop chain on it.
 */
package com.cyvilor.cmlive.common.utils

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    @Test
    fun glideAnswersTheAppsTypedRequests() {
        val requests = ImageLoader.getRequestManager(ApplicationProvider.getApplicationContext<android.content.Context>())
        assertTrue(requests.load("http://live-app.example/uploads/1.png").centerCrop() is GlideRequest<*>)
    }
}
