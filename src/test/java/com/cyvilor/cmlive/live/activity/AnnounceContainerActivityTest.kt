/*
 * Checks the forecast manager screen against the rooms held in `backend.state()`. Each test edits
 * that state first, opens the screen with openManager, and reads the rows of the two tabs through
 * listed, which lays out each tab fragment's RecyclerView. The first test also scrolls the record
 * tab to its end so it loads its next page, then taps a forecast row to check the detail screen it
 * starts. The second test empties the rooms and reads each tab's visible hint.
 */
package com.cyvilor.cmlive.live.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmlive.R
import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnnounceContainerActivityTest : AnnounceScreens() {

    @Test
    fun theManagerListsTheForecastsAndPagesTheLiveRecords() {
        val id = forecast("冬季专场")
        val rooms = backend.state().getAsJsonArray("rooms")
        // Adds eleven copies of room 3002 with ids 5001 to 5011 and names 旧预告1 to 旧预告11.
        for (n in 1..11) rooms.add(backend.room(3002).deepCopy().apply { addProperty("id", 5000 + n); addProperty("zbName", "旧预告$n") })
        val manager = openManager()
        val tabs = manager.findViewById<FastTabSegmentLayout>(R.id.tabSegment)
        assertEquals(listOf("直播预告", "直播记录"), allViews(tabs).filterIsInstance<TextView>().map { it.text.toString() })
        assertEquals(14, listed(manager, 0).size)
        assertEquals("冬季专场 即将开始", listed(manager, 0).last())

        assertEquals(10, listed(manager, 1).size)
        manager.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val records = allViews(manager.supportFragmentManager.fragments[1].requireView()).filterIsInstance<RecyclerView>().first()
        // Scrolling to the last row makes the record list ask for page 2. After idle, the list
        // grows from 10 rows to 13.
        records.scrollToPosition(records.adapter!!.itemCount - 1)
        idle()
        assertEquals("2", backend.lastCall("live_room/getAnnounceRecordList").params["page"])
        assertEquals(13, listed(manager, 1).size)
        assertEquals("夏季新品首发 已结束", listed(manager, 1).first())

        // The last forecast row belongs to the room added by forecast, so its click must start the
        // detail screen with that id and status 1.
        rowsOf(allViews(manager.supportFragmentManager.fragments[0].requireView()).filterIsInstance<RecyclerView>().first())
            .last().performClick()
        val detail = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(id.toString(), detail.getStringExtra("announceId"))
        assertEquals(1, detail.getIntExtra("announceStatus", -1))
    }

    @Test
    fun withoutForecastsBothTabsShowTheirEmptyState() {
        // Gson's add replaces the existing rooms array with an empty one, so neither tab has a row
        // to show.
        backend.state().add("rooms", com.google.gson.JsonArray())
        val manager = openManager()
        val hints = (0..1).map { page ->
            allViews(manager.supportFragmentManager.fragments[page].requireView()).filterIsInstance<TextView>()
                .first { it.id == R.id.tvHintMessage && it.isShown }.text.toString()
        }
        assertEquals(listOf("当前暂无预告哦~", "暂无历史记录"), hints)
    }
}
