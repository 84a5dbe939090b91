/*
 * Checks how the anchor's live screen reacts to messages published on the room topic. goLive
 * starts the broker, resets the backend, makes Rx synchronous, logs in as SELLER, opens
 * MainActivity and waits until c.f().d() returns true. It then starts a live from a LiveModel and
 * builds CameraAnchorActivity from the intent that start produced. Each test publishes JSON with
 * the companion helpers of MyMQTTReceiverTest, then waits, running the main looper, until the
 * shown text or the model's counts change.
 */
package com.cyvilor.cmlive.live.activity

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.ext.startLiveFromModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.live.model.LiveModel
import com.cyvilor.cmlive.live.receive.MyMQTTReceiverTest.Companion.SELLER
import com.cyvilor.cmlive.live.receive.MyMQTTReceiverTest.Companion.backend
import com.cyvilor.cmlive.live.receive.MyMQTTReceiverTest.Companion.publish
import com.cyvilor.cmlive.live.receive.MyMQTTReceiverTest.Companion.waitFor
import com.mqtt.sdk.c
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.broker.Broker

/** Room messages on the room's topic, as the broker hands them to the anchor's screen. */
@RunWith(RobolectricTestRunner::class)
class CommonObserverRegistrarTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var anchor: CameraAnchorActivity

    @Before
    fun goLive() {
        Broker.start()
        backend.reset()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        UserRepository.instance.loginBean = JsonUtils.fromJson2(backend.loginBean(SELLER).toString(), LoginBean::class.java)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { c.f().d() }
        LiveModel().apply { liveNameText.value = "新品直播"; goodsKeyword.value = "" }.startLiveFromModel(pushFlag = "1", thirdParty = "")
        // nextStartedActivity is the intent that startLiveFromModel started, so the screen opens
        // just as that call asked.
        anchor = Robolectric.buildActivity(CameraAnchorActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Joins the text of every TextView under view, depth-first, with spaces between. Other views
     * add an empty string, so a single TextView gives exactly its own text.
     */
    private fun texts(view: View): String = when (view) {
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
        is TextView -> view.text.toString()
        else -> ""
    }

    private fun shown(id: Int): String = anchor.findViewById<View>(id).let {
        // A RecyclerView is measured and laid out at 1000 by 2000 px first, since its rows only
        // exist as children once they are laid out.
        if (it is RecyclerView) { it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
        texts(it)
    }

    @Test
    fun aChatAndAPurchaseShowOnTheAnchorsScreen() {
        // Publishes a chat (messageType 2) and then a purchase (messageType 5) whose goods field
        // is itself a JSON string. roomInfo hot 12 becomes viewerCount 12.
        publish("""{"systemType":2,"data":{"messageType":2,"content":"主播好"},"user":{"name":"小王"},"roomInfo":{"hot":12,"upvoteCount":3}}""", UserRepository.instance.topic)
        publish("""{"systemType":2,"data":{"messageType":5,"goods":"{\"name\":\"小王\",\"product_name\":\"保温杯\"}"},"user":{"name":"小王"},"roomInfo":{"salesAmount":12345}}""", UserRepository.instance.topic)
        // Waits on the marquee of the later message, the purchase. salesAmount 12345 is then shown
        // as 123.45, a hundredth of it.
        waitFor { shown(R.id.marqueeTextView) == "小王购买了保温杯" }
        assertTrue(shown(R.id.recyclerViewChat), shown(R.id.recyclerViewChat).contains("主播好"))
        assertTrue(shown(R.id.llIncomeContainer), shown(R.id.llIncomeContainer).contains("123.45"))
        assertEquals(12, anchor.liveModel.viewerCount.value)
    }

    @Test
    fun visitorsWithAPictureJoinLikeAndLeaveTheAudience() {
        // One user member, spliced into the join, like and leave messages alike.
        val visitor = """"user":{"id":7,"name":"小李","img":"http://live-app.example/uploads/7.png","amount":"0"}"""
        // msgType 1 is a join: tvUserNum becomes 1 and the visitor's name appears in the chat.
        publish("""{"systemType":1,"data":{"msgType":1},$visitor,"roomInfo":{"fansCount":5,"upvoteCount":2}}""", UserRepository.instance.topic)
        waitFor { shown(R.id.tvUserNum) == "1" }
        assertTrue(shown(R.id.recyclerViewChat).contains("小李"))
        // msgType 2 sets likeCount from upvoteCount 3, while viewerCount stays at the 5 from the
        // join rather than this message's fansCount 9.
        publish("""{"systemType":1,"data":{"msgType":2},$visitor,"roomInfo":{"fansCount":9,"upvoteCount":3}}""", UserRepository.instance.topic)
        waitFor { anchor.liveModel.likeCount.value == 3 }
        assertEquals(5, anchor.liveModel.viewerCount.value)
        // msgType 0, sent without roomInfo, takes the visitor back out, so tvUserNum returns to 0.
        publish("""{"systemType":1,"data":{"msgType":0},$visitor}""", UserRepository.instance.topic)
        waitFor { shown(R.id.tvUserNum) == "0" }
    }
}
