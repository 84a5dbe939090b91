/*
 * Checks the home tab of MainActivity: its list of the shop's forecasts, and the prompt shown on
 * start when a live session is already running. That prompt can continue the live in the anchor
 * activity or end it on the backend. startLive, text, idle and backend come from LiveTestSupport.
 * The prompt dialog is found by searching every fragment manager below the activity.
 */
package com.cyvilor.cmlive.ui.live

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.CommonFragmentDialog
import com.cyvilor.cmlive.live.LiveTestSupport
import com.cyvilor.cmlive.live.activity.CameraAnchorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveCreateFragmentTest : LiveTestSupport() {

    /**
     * Builds MainActivity through resume, then idles so the home data has loaded.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @Test
    fun theHomeTabListsTheShopsForecasts() {
        // Both forecast titles must appear somewhere in the list's text.
        val list = home().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(text(list).contains("夏季新品首发"))
        assertTrue(text(list).contains("牛仔裤专场"))
    }

    @Test
    fun aRunningLiveFoundOnStartCanBeContinued() {
        val room = startLive("101").liveModel.mLiveRoomId.value
        // Clears the activities started so far, so the next started activity is the one launched
        // by the prompt's button.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        prompt(home()).findViewById<View>(R.id.positive_tv).performClick()
        val anchor = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CameraAnchorActivity::class.java.name, anchor.component!!.className)
        // The room id only needs to appear in one of the extras, whatever its key.
        assertTrue(anchor.extras!!.keySet().any { anchor.extras!!.get(it).toString().contains(room!!) })
    }

    @Test
    fun aRunningLiveFoundOnStartCanBeEnded() {
        // The room id is converted to Int to look the room up on the backend.
        val room = startLive("101").liveModel.mLiveRoomId.value!!.toInt()
        prompt(home()).findViewById<View>(R.id.negative_tv).performClick()
        idle()
        // Ending from the prompt leaves the room in state 3 on the backend.
        assertEquals(3, backend.room(room).get("state").asInt)
    }

    private fun prompt(activity: MainActivity): View {
        // Searches the fragment tree recursively, because the dialog may be added by a nested
        // fragment's child manager and not by the activity.
        fun dialogs(fragments: List<Fragment>): List<CommonFragmentDialog> =
            fragments.filterIsInstance<CommonFragmentDialog>() + fragments.flatMap { dialogs(it.childFragmentManager.fragments) }
        // The last dialog found is taken as the prompt, and its text is checked before its view is
        // returned.
        val dialog = dialogs(activity.supportFragmentManager.fragments).last()
        assertTrue(text(dialog.requireView()).contains("您有一个直播进行中"))
        return dialog.requireView()
    }
}
