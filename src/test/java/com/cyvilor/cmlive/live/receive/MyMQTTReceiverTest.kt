/*
 * Checks the app's handling of device-status MQTT messages for the logged-in seller. Before each
 * test the broker starts, the backend is reset, SELLER logs in, MainActivity opens and the test
 * waits until c.f().d() returns true. Each test publishes JSON through the companion's client and
 * uses waitFor to run the main looper until the token, the login state or the started activities
 * change. The companion's backend, publish and waitFor are shared with
 * CommonObserverRegistrarTest.
 */
package com.cyvilor.cmlive.live.receive

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.DeviceUtils
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.ui.login.LoginActivity
import com.mqtt.sdk.c
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend
import standin.broker.Broker

/** The MQTT messages of the device-status topic, as the broker hands them to the logged-in app. */
@RunWith(RobolectricTestRunner::class)
class MyMQTTReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun logInAndOpenTheMainScreen() {
        Broker.start()
        backend.reset()
        UserRepository.instance.loginBean = JsonUtils.fromJson2(backend.loginBean(SELLER).toString(), LoginBean::class.java)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { c.f().d() }
        // Clears the activities MainActivity started, so nextStartedActivity later returns only
        // ones that a message caused.
        shadowOf(app).clearNextStartedActivities()
    }

    @Test
    fun theAppConnectsAfterLogin() {
        assertTrue(c.f().d())
    }

    @Test
    fun aNewTokenReplacesTheStoredOne() {
        // messageType 2 carries a new token, and the stored "TOKEN" JSON must then hold it with
        // status 1.
        publish("""{"systemType":1,"data":{"messageType":2,"uuid":"","token":"token-from-mqtt"}}""")
        waitFor { UserRepository.instance.token == "token-from-mqtt" }
        val stored = JsonUtils.fromJson2(com.cyvilor.cmlive.common.utils.SpUtils.getDefault().getString("TOKEN"), LoginBean::class.java)
        assertEquals("token-from-mqtt", stored.token)
        assertEquals(1, stored.status)
    }

    @Test
    fun aLoginOnThisDeviceElsewhereLogsOutToTheLoginScreen() {
        // messageType 1 with this device's uuid logs out: the token is dropped, a toast shows and
        // LoginActivity starts with FLAG_ACTIVITY_CLEAR_TASK.
        publish("""{"systemType":1,"data":{"messageType":1,"uuid":"${DeviceUtils.getDeviceUuid(app)}","token":""}}""")
        waitFor { !UserRepository.instance.hasToken() }
        assertEquals(app.getString(R.string.text_kick_off_hint), ShadowToast.getTextOfLatestToast())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun aKickOffForAnotherDeviceOrAnotherSellerIsIgnored() {
        // A kick-off for another uuid, and one for this device on another seller's topic, must
        // both be ignored. The third message's token is awaited so the first two have had time to
        // be handled before the checks run.
        publish("""{"systemType":1,"data":{"messageType":1,"uuid":"another-device","token":""}}""")
        publish("""{"systemType":1,"data":{"messageType":1,"uuid":"${DeviceUtils.getDeviceUuid(app)}","token":""}}""", "/cmshibo/devie_status/another-seller")
        publish("""{"systemType":1,"data":{"messageType":2,"uuid":"","token":"after"}}""")
        waitFor { UserRepository.instance.token == "after" }
        assertTrue(UserRepository.instance.hasToken())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun losingTheNetworkShowsTheMessage() {
        // A DISCONNECTED Wi-Fi NetworkInfo is sent in a CONNECTIVITY_ACTION broadcast, and idle
        // delivers it before the toast is read.
        val lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当前网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        const val SELLER = "13800000001"
        val backend: StandInBackend = StandInBackend.start()
        /**
         * The publishing client is created and connected on first use, to the address in the
         * system property named by Broker.PROPERTY, so that property must be set before the first
         * publish.
         */
        private val server by lazy { MqttClient(System.getProperty(Broker.PROPERTY), "stand-in-server", MemoryPersistence()).apply { connect() } }

        /** Publishes as the server does, by default on the logged-in seller's device-status topic. */
        fun publish(json: String, topic: String = "/cmshibo/devie_status/" + UserRepository.instance.loginBean!!.uid) {
            // Publishes at QoS 1 and not retained, so the message goes at least once to current
            // subscribers and is not kept for later ones. The default topic needs a login
            // (loginBean!!).
            server.publish(topic, json.toByteArray(), 1, false)
        }

        /** Runs the main looper until the broker's message has done its work. */
        fun waitFor(condition: () -> Boolean) {
            // Gives the condition 10 s. Each round idles the looper, checks, then sleeps 20 ms.
            // The final assertTrue evaluates the condition again and fails with "timed out" if it
            // still does not hold.
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition() || System.currentTimeMillis() > end) break
                Thread.sleep(20)
            }
            assertTrue("timed out", condition())
        }
    }
}
