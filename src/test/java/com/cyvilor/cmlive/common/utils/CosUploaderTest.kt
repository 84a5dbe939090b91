/*
 * Logs a seller in, uploads a small temporary file through CosUploader, waits for the callback's
 * URL and downloads it to check that the same bytes come back.
 */
package com.cyvilor.cmlive.common.utils

import android.os.Looper
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CosUploaderTest {

    @Test
    fun aPickedImageIsUploadedAndServedBackAtTheAnsweredUrl() {
        val backend = StandInBackend.start()
        backend.reset()
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
        val bytes = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val picked = File.createTempFile("cover", ".png").apply { writeBytes(bytes) }
        var url: String? = null
        CosUploader().uploadFile(null, picked.path) { url = it }
        // Waits at most 200 rounds of 20 ms, about 4 s, running main-looper tasks each round so a
        // callback posted to the main thread can fire; if no URL arrives, url!! below throws.
        for (n in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (url != null) break
            Thread.sleep(20)
        }
        val served = OkHttpClient().newCall(Request.Builder().url(url!!).build()).execute().body()!!.bytes()
        assertArrayEquals(bytes, served)
    }
}
