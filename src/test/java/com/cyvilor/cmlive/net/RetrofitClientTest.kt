/*
 * Sends real requests from RetrofitClient's api service to the backend and passes each through
 * mapData into a ResultObserver that only records data or error. Each test first logs a seller in
 * through UserRepository, then subscribes and calls settle. The checks cover the token header,
 * server error messages and toasts, logout on 401, and offline behaviour.
 */
package com.cyvilor.cmlive.net

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.exception.BusinessException
import com.cyvilor.cmlive.common.ext.mapData
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.ui.login.LoginActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import standin.backend.StandInBackend

/**
 * Requests through RetrofitClient's services to the stand-in backend, answered through mapData
 * into a ResultObserver, as the screens' models make them.
 */
@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {
    /**
     * Field initialisers run once per test, because JUnit creates a new instance for each test
     * method.
     */
    private val backend = StandInBackend.start()
    private val api = RetrofitClient.getApiService()

    /**
     * Only one of these two is set per request. settle stops as soon as either is non-null, so a
     * test that reuses the observer clears data before its next request.
     */
    private var data: Any? = null
    private var error: Throwable? = null
    private val observer = ResultObserver<Any> {
        onSuccess { data = it }
        onError { error = it }
    }

    @Before
    fun logIn() {
        // The backend is reset before the login, so the token that UserRepository holds belongs to
        // fresh backend state.
        backend.reset()
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
    }

    /**
     * Idles the main looper so posted callbacks can run, at most 200 times with 20 ms sleeps in
     * between. A request therefore gets about four seconds before the test goes on with whatever
     * has been recorded.
     */
    private fun settle() {
        for (n in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (data != null || error != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aSuccessReachesTheObserverWithItsDataAndTheRequestCarriesTheToken() {
        api.shopInfo().mapData().subscribe(observer)
        settle()
        assertEquals("小美服饰", (data as com.cyvilor.cmlive.common.bean.ShopInfo).shopInfo.shopName)
        // goodsLists has no token field: the backend knows the seller from RequestInterceptor's header.
        data = null
        // data was cleared just above, so settle waits for this second answer instead of returning
        // at once on the first.
        api.goodsLists().mapData().subscribe(observer)
        settle()
        assertNull(error)
        // lastCall looks up the backend's most recent recorded call for a path, so the header
        // checked is the one that really arrived.
        assertEquals(UserRepository.instance.token, backend.lastCall("product/Product/lists").headers["token"])
    }

    @Test
    fun aCodeOtherThanSuccessReachesTheErrorPathWithTheServersMessage() {
        // A wrong password gets a non-success code. mapData turns it into a BusinessException
        // carrying the server's msg, and the same text is also toasted.
        api.loginByPassword("13800000001", "wrong").mapData().subscribe(observer)
        settle()
        assertTrue(error is BusinessException)
        assertEquals("手机号或密码错误", error!!.message)
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
        // An ordinary business error leaves the login in place, and the token set in logIn is
        // still there.
        assertTrue(UserRepository.instance.hasToken())
    }

    @Test
    fun code401LogsOutAndOpensTheLoginScreen() {
        // A token the backend doesn't know gets a 401 answer.
        UserRepository.instance.loginBean = LoginBean(token = "expired")
        api.shopInfo().mapData().subscribe(observer)
        settle()
        assertEquals("登录已失效，请重新登录", error!!.message)
        assertFalse(UserRepository.instance.hasToken())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // nextStartedActivity gives the Intent that was started, here the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun withTheNetworkDownTheRequestIsAnsweredFromTheCacheOnly() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network info, the client treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        api.shopInfo().mapData().subscribe(observer)
        settle()
        // Every endpoint is a POST, which OkHttp's cache never stores: nothing cached, so 504.
        assertEquals(504, (error as HttpException).code())
        // null means no call for this path ever reached the backend, so the 504 comes from the
        // only-if-cached path inside the client.
        assertNull(backend.lastCall("user/Shop/info"))
    }
}
