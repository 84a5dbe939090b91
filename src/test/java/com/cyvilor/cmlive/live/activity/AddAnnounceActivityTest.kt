/*
 * Robolectric tests for the forecast screen AddAnnounceActivity, driven through view helpers and
 * backend records inherited from AnnounceScreens. Each test taps views, lets queued work run with
 * idle, then checks both the screen and the room JSON the backend keeps. Creation runs from the
 * manager, through a result intent, back to the manager's list. Detail tests open an existing room
 * with open(id, state); the states these tests pass are 1 for an upcoming forecast, 2 after
 * cancelling and 3 for the finished room 3001.
 */
package com.cyvilor.cmlive.live.activity

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LiveStartBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddAnnounceActivityTest : AnnounceScreens() {

    /**
     * setText runs the field's input filters and text watchers as typing would, which the
     * 100-character cap and counter check relies on.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Adds the goods of every row of the goods dialog, one by one, then closes it. */
    private fun addAllGoods(activity: AddAnnounceActivity) {
        activity.tap(R.id.tvGoodsLabel)
        val goods = dialogFragment(activity).requireView().findViewById<RecyclerView>(R.id.recyclerViewGoods)
        // Row views are looked up afresh on each pass, since a click and the idle after it can
        // rebind the list; the number of passes is fixed by the first lookup.
        for (n in rowsOf(goods).indices) {
            rowsOf(goods)[n].findViewById<View>(R.id.tvAddGoodBtn).performClick()
            idle()
        }
        // Dismissed explicitly so the activity's own views are on top for the taps that follow.
        dialogFragment(activity).dismiss()
        idle()
    }

    @Test
    fun aForecastCreatedFromTheManagerWithTimeTitleAndTwoGoodsIsListedAsUpcoming() {
        val manager = openManager()
        manager.findViewById<View>(R.id.tvCreateAnnounce).performClick()
        // The manager starts the screen for a result; building it from that same intent hands it
        // the manager's extras, and the recorded request is reused below to deliver the result.
        val started = shadowOf(manager).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(AddAnnounceActivity::class.java, started.intent).setup().get()
        idle()
        pickCover(activity)
        activity.tap(R.id.tvLiveTimeLabel)
        // Confirms the time picker as it opens, which must give a future time, since ygTime is
        // checked against now below.
        tapInDialog(latestDialogView(), "确定")
        activity.type(R.id.etLiveTitle, "秋装上新")
        activity.type(R.id.etLiveIntroduce, "新款卫衣")
        addAllGoods(activity)
        // tvLiveTitleValueOne acts as the create button here.
        activity.tap(R.id.tvLiveTitleValueOne)

        assertEquals("创建成功", ShadowToast.getTextOfLatestToast())
        val room = room("秋装上新")!!
        assertTrue(room.get("ygTime").asLong > System.currentTimeMillis())
        assertEquals("新款卫衣", room.get("content").asString)
        assertTrue(room.get("zbImg").asString.isNotEmpty())
        // Goods must be stored in the order the dialog's rows were added.
        assertEquals(listOf("101", "103"), room.getAsJsonArray("goods").map { it.asJsonObject.get("product_id").asString })
        // Passing the activity's result code back lets the manager refresh its first list (index
        // 0) before it is read.
        shadowOf(manager).receiveResult(started.intent, shadowOf(activity).resultCode, null)
        idle()
        assertTrue(listed(manager, 0).contains("秋装上新 即将开始"))
    }

    @Test
    fun goodsRemovedInTheOpenGoodsDialogStayRemovedWhenTheScreenTurns() {
        val controller = Robolectric.buildActivity(AddAnnounceActivity::class.java).setup().also { idle() }
        controller.get().tap(R.id.tvGoodsLabel)
        val goods = dialogFragment(controller.get()).requireView().findViewById<RecyclerView>(R.id.recyclerViewGoods)
        // One pass adds every row and a second removes each, leaving the selection empty before
        // the screen is recreated.
        for (button in listOf(R.id.tvAddGoodBtn, R.id.tvRemoveGoodBtn)) {
            for (n in rowsOf(goods).indices) {
                rowsOf(goods)[n].findViewById<View>(button).performClick()
                idle()
            }
        }
        controller.recreate()
        idle()
        // GONE means the empty selection survived recreation instead of the goods list coming
        // back.
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.rlGoods).visibility)
    }

    @Test
    fun aForecastsDetailShowsItAndItsGoods() {
        val id = forecast("冬季专场", "101", "103")
        val activity = open(id.toString(), 1)
        assertEquals("预告详情", activity.text(R.id.tvTitle))
        assertEquals("#$id", activity.text(R.id.tvTopNumber))
        assertEquals("冬季专场", activity.text(R.id.etLiveTitle))
        // This test passes no introduction; the value checked is whatever forecast stores.
        assertEquals("高腰阔腿裤专场", activity.text(R.id.etLiveIntroduce))
        assertTrue(activity.text(R.id.tvLiveTimeLabel).endsWith("分"))
        assertTrue(activity.findViewById<CheckBox>(R.id.swPush).isChecked)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rlGoods).adapter!!.itemCount)
        assertEquals("开始直播", activity.text(R.id.tvStartLiveBtn))
        assertEquals("取消直播", activity.text(R.id.tvLiveFunction))
    }

    @Test
    fun startingAForecastTakesItsRoomLiveOnTheAnchorScreen() {
        val id = forecast("冬季专场", "101")
        open(id.toString(), 1).tap(R.id.tvStartLiveBtn)
        val anchor = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(CameraAnchorActivity::class.java.name, anchor.component!!.className)
        // liveData carries the room as JSON, and its id must be the forecast's.
        val live = Gson().fromJson(anchor.getStringExtra("liveData"), LiveStartBean::class.java)
        assertEquals(id.toString(), live.mLiveRoomId)
        assertTrue(backend.room(id).get("startTime").asLong > 0)
    }

    @Test
    fun cancellingAForecastShowsItCancelledAndDeletingItRemovesIt() {
        val id = forecast("冬季专场")
        val manager = openManager()
        // The manager is opened before cancelling, so the list checks below show that it updates
        // without being rebuilt.
        val activity = open(id.toString(), 1)
        activity.tap(R.id.tvLiveFunction)
        tapInDialog(dialogFragment(activity).requireView(), "取消直播")
        assertEquals(2, backend.room(id).get("state").asInt)
        assertTrue(activity.isFinishing)
        assertTrue(listed(manager, 1).contains("冬季专场 已取消"))

        // Reopened with state 2, so the button and the function dialog offer the actions for a
        // cancelled room.
        val again = open(id.toString(), 2)
        assertEquals("已取消", again.text(R.id.tvStartLiveBtn))
        again.tap(R.id.tvLiveFunction)
        tapInDialog(dialogFragment(again).requireView(), "删除")
        assertNull(room("冬季专场"))
        assertFalse(listed(manager, 1).any { it.startsWith("冬季专场") })
    }

    @Test
    fun aFinishedForecastsReplayOpensThePlayer() {
        // The replay address is set on the room before the screen opens, so the detail can read
        // it.
        backend.room(3001).addProperty("newBackUrl", "http://live-mapp.example/replay/3001.mp4")
        val activity = open("3001", 3)
        assertEquals("查看回放", activity.text(R.id.tvStartLiveBtn))
        activity.tap(R.id.tvStartLiveBtn)
        val player = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertEquals("http://live-mapp.example/replay/3001.mp4", player.getStringExtra("url"))
    }

    @Test
    fun aReplayStillBeingMadeOpensNoPlayer() {
        open("3001", 3).tap(R.id.tvStartLiveBtn)
        assertNull(shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity)
    }

    @Test
    fun withoutACoverTheCreateButtonStaysOff() {
        val activity = open()
        activity.tap(R.id.tvLiveTimeLabel)
        tapInDialog(latestDialogView(), "确定")
        activity.type(R.id.etLiveTitle, "秋装上新")
        activity.type(R.id.etLiveIntroduce, "新款卫衣")
        val create = activity.findViewById<View>(R.id.tvLiveTitleValueOne)
        assertFalse(create.isClickable)
        // performClick would fire even on a non-clickable view, so raw down and up events are
        // dispatched instead; a non-clickable view does not turn these into a click.
        create.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        create.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        assertNull(room("秋装上新"))
        pickCover(activity)
        assertTrue(create.isClickable)
    }

    @Test
    fun anIntroHoldsAHundredCharactersAndTheGoodsTen() {
        val all = backend.seller("13800000001")!!.getAsJsonArray("goods")
        // Appends nine deep copies of the first goods item with ids 701 to 709 (n = 1 gives 701),
        // so adding them all runs into the ten-goods limit.
        for (n in 1..9) all.add(all[0].deepCopy().asJsonObject.apply { addProperty("id", "${700 + n}") })
        val activity = open()
        activity.type(R.id.etLiveIntroduce, "好".repeat(120))
        // 120 characters are typed and 100 kept; the counter shows the kept length against the
        // cap.
        assertEquals(100, activity.text(R.id.etLiveIntroduce).length)
        assertEquals("100/100", activity.text(R.id.tvIntroduceLabel))
        addAllGoods(activity)
        assertEquals("总数不得超出10", ShadowToast.getTextOfLatestToast())
        assertEquals(10, activity.findViewById<RecyclerView>(R.id.rlGoods).adapter!!.itemCount)
    }
}
