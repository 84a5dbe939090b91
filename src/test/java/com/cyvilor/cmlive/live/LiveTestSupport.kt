/*
 * Subclasses inherit the @Before and @After steps; the companion starts the backend and Broker
 * once for all subclasses, so state carries across tests and each test resets the backend first.
 */
package com.cyvilor.cmlive.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.ext.startLiveFromModel
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.activity.CameraAnchorActivity
import com.cyvilor.cmlive.live.bean.LiveGoodBean
import com.cyvilor.cmlive.live.model.LiveModel
import com.google.gson.Gson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import standin.broker.Broker

/** The live tests' start: the stand-in backend, Rx on the calling thread, the seller logged in. */
abstract class LiveTestSupport {

    @Before
    fun logIn() {
        backend.reset()
        // Trampoline runs io and main-thread work at once on the calling thread, so requests
        // finish before the next test line.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean(SELLER).toString(), LoginBean::class.java)
        UserRepository.instance.userType = 1
    }

    @After
    fun resetRx() {
        // Restores the default schedulers so later tests are not left on trampoline.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** Opens the anchor's screen as the start screen does, with a title, a cover and these goods. */
    fun startLive(vararg goods: String): CameraAnchorActivity {
        // Fills a LiveModel as the start screen would and launches from it; Robolectric only
        // records the start, so the intent is read back from the application's record.
        LiveModel().apply {
            liveNameText.value = "新品直播"
            goodsKeyword.value = "http://live-app.example/uploads/cover.png"
            goods.forEach { liveGoodList.add(LiveGoodBean(id = it)) }
        }.startLiveFromModel(pushFlag = "1", thirdParty = "")
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Builds the anchor activity with that intent and runs queued main-looper work so its
        // first requests settle.
        return Robolectric.buildActivity(CameraAnchorActivity::class.java, intent).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts a view tree shows. */
    fun text(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { text(view.getChildAt(it)) }
        else -> ""
    }

    companion object {
        const val SELLER = "13800000001"
        val backend: StandInBackend = StandInBackend.start()
        init { Broker.start() } // the main screen connects to MQTT
    }
}
