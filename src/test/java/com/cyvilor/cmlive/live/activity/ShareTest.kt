/*
 * Shares a forecast from its detail screen. A forecast is added, AddAnnounceActivity is opened on
 * it with status 1, tvShareLiveBtn opens ShareDialog, and a channel is picked there. The moments
 * channel leads to a ShareCardDialog poster that can be saved as a file. The WeChat channel builds
 * a card from the room's cover and hands it to the WeChat SDK, whose log is then read back.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.ShareCardDialog
import com.cyvilor.cmlive.common.dialog.ShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ShareTest : AnnounceScreens() {

    @Test
    fun aForecastsPosterShowsItsTimeAndCodeAndIsSavedAsAnImage() {
        val id = forecast("冬季专场")
        val activity = open(id.toString(), 1)
        activity.tap(R.id.tvShareLiveBtn)
        (dialogFragment(activity) as ShareDialog).requireView().findViewById<View>(R.id.llWechatMomentsContainer).performClick()
        idle()
        // The poster is now the newest dialog fragment, and its time must match the detail
        // screen's tvLiveTimeLabel.
        val card = dialogFragment(activity) as ShareCardDialog
        assertEquals("冬季专场", card.requireView().findViewById<TextView>(R.id.tvAnchorName).text)
        assertEquals(activity.text(R.id.tvLiveTimeLabel), card.requireView().findViewById<TextView>(R.id.tvLiveTime).text)
        assertNotNull(card.requireView().findViewById<ImageView>(R.id.ivCode).drawable)
        // The code image comes from a miniImg call that carries the forecast id as zbId.
        assertEquals(id.toString(), backend.lastCall("other/Wechat/miniImg").params["zbId"])
        card.requireView().findViewById<View>(R.id.tvSaveCardBtn).performClick()
        idle()
        // Saving writes a non-empty file whose name starts with cmlive_ into the app's files
        // directory.
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>().filesDir.listFiles()!!.any { it.name.startsWith("cmlive_") && it.length() > 0 })
    }

    @Test
    fun aForecastIsSharedToWechatAsACardOfItsCover() {
        val cover = File.createTempFile("cover", ".png")
        // A real 40 by 30 PNG is written so that the cover at zbImg can be decoded when the card
        // is built.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", cover)
        val id = forecast("冬季专场")
        backend.room(id).addProperty("zbImg", cover.path)
        val activity = open(id.toString(), 1)
        activity.tap(R.id.tvShareLiveBtn)
        (dialogFragment(activity) as ShareDialog).requireView().findViewById<View>(R.id.llWechatContainer).performClick()
        // Without WeChat on the device the SDK answers that it could not send the card.
        val sdk = { ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").map { it.msg } }
        // Polls for up to 200 rounds, about 4 s, for the SDK's failure log line, then asserts once
        // more so that a timeout fails the test.
        for (n in 0 until 200) {
            idle()
            if (sdk().any { it.startsWith("sendReq failed") }) break
            Thread.sleep(20)
        }
        assertTrue(sdk().any { it.startsWith("sendReq failed") })
    }
}
