/*
 * Drives the anchor's live screen. Each test starts a live through startLive with some goods ids,
 * works the screen and the dialog fragments it opens, then checks what the screen shows and the
 * room the backend holds for the id in liveModel.mLiveRoomId. The private helpers idle the main
 * looper before reading the newest DialogFragment, so views read right after a click belong to the
 * dialog that click opened. Several tests chain dialogs, where each click replaces the newest
 * fragment that the next dialog() call reads.
 */
package com.cyvilor.cmlive.live.activity

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.live.LiveTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.cyvilor.cmlive.ui.live.LiveHistoryActivity
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CameraAnchorActivityTest : LiveTestSupport() {

    @Test
    fun startingALiveMakesTheRoomWithItsGoods() {
        // Goods keep the order they were passed in, and tvGoodIcon shows their count, here "2".
        val activity = startLive("101", "103")
        val room = room(activity)
        assertTrue(room.get("startTime").asLong > 0)
        assertEquals("新品直播", room.get("zbName").asString)
        assertEquals(listOf("101", "103"), room.getAsJsonArray("goods").map { it.asJsonObject.get("product_id").asString })
        assertEquals("2", activity.findViewById<TextView>(R.id.tvGoodIcon).text.toString())
    }

    @Test
    fun addingAThirdGoodsShowsItAndRemovingOneDropsIt() {
        // Setting the status of goods 102 to "1" before the live starts makes it a row of the
        // goods dialog. The result below shows that row 0 is 101 and row 1 is 102.
        backend.seller(SELLER).getAsJsonArray("goods").first { it.asJsonObject.get("id").asString == "102" }.asJsonObject.addProperty("status", "1")
        val activity = startLive("101", "103")
        activity.findViewById<View>(R.id.tvGoodIcon).performClick()
        val rows = dialog(activity).findViewById<RecyclerView>(R.id.recyclerView)
        rows.getChildAt(1).findViewById<View>(R.id.tvLiveGoodsAdd).performClick()
        // The room already holds three goods before any idle, so the add reaches the backend at
        // once. The row's remove button is checked only after idle.
        assertEquals(3, room(activity).getAsJsonArray("goods").size())
        idle()
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.tvLiveGoodsRemove).visibility)
        rows.getChildAt(0).findViewById<View>(R.id.tvLiveGoodsRemove).performClick()
        // Removing 101 from row 0 leaves [103, 102], with the added goods at the end.
        assertEquals(listOf("103", "102"), room(activity).getAsJsonArray("goods").map { it.asJsonObject.get("product_id").asString })
    }

    @Test
    fun aSavedBulletinShowsOnTheScreenAndCanBeRemoved() {
        val activity = startLive("101")
        // ivCredit opens the tool dialog, then ivTools1 and view2 lead on to the bulletin editor.
        // dialog() re-reads the newest fragment after each click.
        activity.findViewById<View>(R.id.ivCredit).performClick()
        dialog(activity).findViewById<View>(R.id.ivTools1).performClick()
        dialog(activity).findViewById<View>(R.id.view2).performClick()
        val editor = dialog(activity)
        // Pressing next with an empty title is refused with a toast, and the same editor view is
        // filled in afterwards.
        editor.findViewById<View>(R.id.tvChooseNext).performClick()
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast())
        editor.findViewById<EditText>(R.id.etChooseTitle).setText("今晚福利")
        editor.findViewById<EditText>(R.id.etChooseContent).setText("下单满100减20")
        editor.findViewById<View>(R.id.tvChooseNext).performClick()
        dialog(activity).findViewById<View>(R.id.tvDragFinish).performClick()
        val notice = room(activity).getAsJsonArray("notices")[0].asJsonObject
        assertEquals("今晚福利", notice.get("title").asString)
        assertEquals(2, notice.get("type").asInt)
        val board = activity.findViewById<View>(R.id.ivBulletinBoardView)
        assertEquals(View.VISIBLE, board.visibility)
        // Tapping the board opens a dialog whose tvEditDelete empties the room's notices and hides
        // the board again.
        board.performClick()
        dialog(activity).findViewById<View>(R.id.tvEditDelete).performClick()
        assertEquals(0, room(activity).getAsJsonArray("notices").size())
        assertEquals(View.GONE, board.visibility)
    }

    @Test
    fun endingTheLiveShowsItsFigures() {
        val activity = startLive("101")
        // ivBgClose ends the live: after idle, the room's state is 3 and the end panel shows the
        // figures, with 观看人数 0 since nobody joined.
        activity.findViewById<View>(R.id.ivBgClose).performClick()
        idle()
        assertEquals(3, room(activity).get("state").asInt)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llLiveEndContainer).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.live_tvEndFigures).text.contains("观看人数 0"))
        // The analysis and history screens are built fresh and must list the finished live by the
        // name "新品直播", the name the room was given.
        val analysis = Robolectric.buildActivity(LiveAnalysisActivity::class.java).setup().get()
        idle()
        assertTrue(text(analysis.findViewById(R.id.recyclerView)).startsWith("新品直播"))
        val history = Robolectric.buildActivity(LiveHistoryActivity::class.java).setup().get()
        idle()
        assertTrue(text(history.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)).contains("新品直播"))
    }

    @Test
    fun aSecondLiveIsRefusedWhileOneRuns() {
        // While a live is running, the second startLive is answered with a toast and its
        // mLiveRoomId stays "".
        startLive("101")
        val second = startLive("103")
        assertEquals("已有正在进行的直播", ShadowToast.getTextOfLatestToast())
        assertEquals("", second.liveModel.mLiveRoomId.value)
    }

    @Test
    fun theInviteRankingIsOpenedFirst() {
        val activity = startLive("101")
        activity.findViewById<View>(R.id.tvInviteRanking).performClick()
        // tvGo starts the invite ranking. The room's promotions object records "1" under "1", and
        // the dialog shows zero participants and zero invites.
        dialog(activity).findViewById<View>(R.id.tvGo).performClick()
        assertEquals("1", room(activity).getAsJsonObject("promotions").get("1").asString)
        assertEquals("0人参与，总邀请0人", dialog(activity).findViewById<TextView>(R.id.tvNum).text.toString())
    }

    @Test
    fun theShoppingRankingShowsMedalsForTheFirstThreeAndRanksAfter() {
        val activity = startLive("101")
        val orders = backend.seller(SELLER).getAsJsonArray("orders")
        // Adds four orders for this live's room id, from buyers 甲 to 丁, with real_amount 40 - n,
        // i.e. 40, 39, 38 and 37.
        listOf("甲", "乙", "丙", "丁").forEachIndexed { n, buyer ->
            orders.add(JsonObject().apply {
                addProperty("live_no", activity.liveModel.mLiveRoomId.value)
                addProperty("buyer_name", buyer)
                addProperty("real_amount", 40 - n)
            })
        }
        activity.findViewById<View>(R.id.ivCredit).performClick()
        dialog(activity).findViewById<View>(R.id.ivActivity2).performClick()
        dialog(activity).findViewById<View>(R.id.tvGo).performClick()
        val rows = dialog(activity).findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) is an UNSPECIFIED measure of size 0. The fixed layout after it creates the
        // rows, so getChildAt can reach the fourth one.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // Row 0 hides its number, while row 3 hides ivShoppingLevel and shows its number, "4".
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.tvShoppingNumber).visibility)
        assertEquals(View.GONE, rows.getChildAt(3).findViewById<View>(R.id.ivShoppingLevel).visibility)
        assertEquals("4", rows.getChildAt(3).findViewById<TextView>(R.id.tvShoppingNumber).text.toString())
    }

    @Test
    fun aFailingNetworkShowsItsDialogs() {
        val activity = startLive("101")
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // Every registered network callback gets onLosing for the active network, which must exist
        // (!!). The newest dialog fragment then mentions 环境差, and after onLost it mentions 重连中.
        connectivity.networkCallbacks.forEach { it.onLosing(manager.activeNetwork!!, 1000) }
        idle()
        assertTrue(text(dialogFragment(activity).requireView()).contains("环境差"))
        connectivity.networkCallbacks.forEach { it.onLost(manager.activeNetwork!!) }
        idle()
        assertTrue(text(dialogFragment(activity).requireView()).contains("重连中"))
    }

    /**
     * toInt() needs a live to have started, because an empty room id throws NumberFormatException.
     */
    private fun room(activity: CameraAnchorActivity) = backend.room(activity.liveModel.mLiveRoomId.value!!.toInt())

    private fun dialogFragment(activity: CameraAnchorActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /**
     * idle() runs the click's pending work and fragment transaction first, so the last
     * DialogFragment is the one just opened. The decor view of its dialog holds the views.
     */
    private fun dialog(activity: CameraAnchorActivity): View {
        idle()
        return dialogFragment(activity).dialog!!.window!!.decorView
    }
}
