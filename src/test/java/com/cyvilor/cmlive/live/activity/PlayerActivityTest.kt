/*
 * Opens the replay player with url, hot and shopName extras. It checks the name line and the media
 * item the player was given during setup.
 */
package com.cyvilor.cmlive.live.activity

import android.content.Intent
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @Test
    fun aReplayPlaysTheFinishedLivesUrl() {
        // The extras the trace-back answer hands on (BindResultHandler).
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("url", "http://live-mapp.example/live_room/replay/3001.mp4").putExtra("hot", "128").putExtra("shopName", "示例小店")
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // tvName puts shopName and hot on two lines, with hot 128 shown as "128人气".
        assertEquals("示例小店\n128人气", activity.findViewById<TextView>(R.id.tvName).text.toString())
        // player!! needs a player attached to the PlayerView by the end of setup(). The uri of its
        // current item must be the url extra, unchanged.
        val player = activity.findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals("http://live-mapp.example/live_room/replay/3001.mp4", player.currentMediaItem!!.playbackProperties!!.uri.toString())
    }
}
