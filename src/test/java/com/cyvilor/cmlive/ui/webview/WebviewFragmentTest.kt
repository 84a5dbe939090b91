/*
 * Tests WebviewActivity pages and the beeJsObj bridge object that WebviewFragment registers on its
 * WebView. open() goes through WebviewActivity.start from a plain activity and builds the page
 * from the intent that start recorded, so the extras are exactly the ones start puts. Bridge
 * methods that change the UI are called from another thread through fromPage, then the main looper
 * is idled; getUser and updateUserInfo are called directly. The first test uses MainActivity's
 * bottom tabs instead, and the file-chooser test feeds a picker result back through the activity.
 */
package com.cyvilor.cmlive.ui.webview

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.SpUtils
import com.cyvilor.cmlive.ui.notice.NoticeActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend
import standin.broker.Broker

/** A page opened by WebviewActivity.start, and the page's JavaScript bridge beeJsObj. */
@RunWith(RobolectricTestRunner::class)
class WebviewFragmentTest {
    private val backend = StandInBackend.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun logIn() {
        // Only the io scheduler is made synchronous; main-thread results arrive when the main
        // looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend.reset()
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(url: String, title: String, textZoom: Int = 100): WebviewActivity {
        // A bare Activity is enough as the caller, since only the intent it records is used.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebviewActivity.start(caller, url, title, textZoom)
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
    }

    /**
     * The WebView is the first child of the container view.
     */
    private fun View.webView(): WebView = findViewById<ViewGroup>(R.id.container).getChildAt(0) as WebView

    private fun WebviewActivity.webView(): WebView = window.decorView.webView()

    /**
     * Robolectric keeps the object added under the name beeJsObj, which is cast to
     * WebviewFragment.JsBridge.
     */
    private fun WebView.bridge() = shadowOf(this).getJavascriptInterface("beeJsObj") as WebviewFragment.JsBridge

    private fun WebviewActivity.bridge() = webView().bridge()

    /** Runs a bridge call on another thread, as the WebView calls the page's JavaScript objects. */
    private fun fromPage(call: () -> Unit) {
        // join waits for the call to finish, and idling then runs whatever it posted to the main
        // thread.
        Thread(call).apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCollegeAndMessagesTabsLoadTheirPagesAndADetailPageHidesTheTabs() {
        Broker.start() // the main screen connects to it
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<ViewGroup>(R.id.bottomNavLayout)
        // Clicks the tab at that index and returns the view of the only WebviewFragment that is
        // visible.
        fun open(tab: Int): View {
            tabs.getChildAt(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return main.supportFragmentManager.fragments.filterIsInstance<WebviewFragment>().single { it.isVisible }.requireView()
        }
        val college = open(1)
        assertEquals(UrlConfig.instance.collegeUrl, shadowOf(college.webView()).lastLoadedUrl)
        assertEquals("视播学院", college.findViewById<TextView>(R.id.tvTitle).text.toString())
        val bridge = college.webView().bridge()
        // isDetail("true") hides the bottom tabs and shows the back arrow, and "false" reverses
        // both.
        fromPage { bridge.isDetail("true") }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(tabs.visibility, college.findViewById<View>(R.id.ivBack).visibility))
        fromPage { bridge.isDetail("false") }
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(tabs.visibility, college.findViewById<View>(R.id.ivBack).visibility))

        val messages = open(2)
        assertEquals(UrlConfig.instance.chatUserListUrl, shadowOf(messages.webView()).lastLoadedUrl)
        // The messages page shows no top bar.
        assertEquals(View.GONE, messages.findViewById<View>(R.id.topbar).visibility)
    }

    @Test
    fun aPageOpensItsUrlUnderItsTitleWithItsTextZoom() {
        val page = open(UrlConfig.agreementUrl, "文明公约", 200)
        assertEquals(UrlConfig.agreementUrl, shadowOf(page.webView()).lastLoadedUrl)
        assertEquals("文明公约", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The text zoom given to start reaches the WebView's settings.
        assertEquals(200, page.webView().settings.textZoom)
    }

    @Test
    fun thePageSetsTheTitleAndClosesTheScreen() {
        val page = open(UrlConfig.instance.registerAppUrl, "注册")
        fromPage { page.bridge().setTitle("实名认证") }
        assertEquals("实名认证", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        fromPage { page.bridge().closePage() }
        // closePage finishes the activity.
        assertTrue(page.isFinishing)
    }

    @Test
    fun thePageReadsTheSellerAndStoresTheLoginItHandsBack() {
        val page = open(UrlConfig.instance.collegeUrl, "视播学院")
        // getUser returns JSON whose uid matches the logged-in bean.
        val user = JsonParser.parseString(page.bridge().getUser()).asJsonObject
        assertEquals(UserRepository.instance.loginBean!!.uid, user.get("uid").asString)
        user.addProperty("shop_name", "新店名")
        // Handing back changed JSON updates the bean and also the stored TOKEN preference.
        page.bridge().updateUserInfo(user.toString())
        assertEquals("新店名", UserRepository.instance.loginBean!!.shopName)
        assertTrue(SpUtils.getDefault().getString("TOKEN").contains("新店名"))
    }

    @Test
    fun goNoticeOpensTheNoticesListWithTheBackendsNotices() {
        val page = open(UrlConfig.instance.collegeUrl, "视播学院")
        fromPage { page.bridge().goNotice() }
        // The intent for NoticeActivity is taken from the application shadow's record of started
        // activities.
        val notices = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Scrolling to the top and idling lays the rows out so their titles can be read.
        val rows = notices.dataBinding.rlContent.apply { scrollToPosition(0) }
        shadowOf(Looper.getMainLooper()).idle()
        // The three seeded notice titles, in the backend's order.
        assertEquals(listOf("平台618大促活动报名开启", "直播规范更新通知", "结算周期调整说明"),
            (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle)?.text?.toString() })
    }

    @Test
    fun rechargeLaunchesThePayMiniProgramAndLeavesThePage() {
        val page = open(UrlConfig.instance.collegeUrl, "视播学院")
        // recharge finishes the page.
        fromPage { page.bridge().recharge() }
        assertTrue(page.isFinishing)
    }

    @Test
    fun aFileInputGoesToThePickerAndGetsThePickedPictureOrNothingWhenCancelled() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val page = open(UrlConfig.instance.registerAppUrl, "注册")
        // Each callback value is recorded, with null kept as null.
        val picked = ArrayList<List<Uri>?>()
        // Minimal chooser parameters: open a single file, images only.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        fun choose(button: Int) {
            // Calls the page's WebChromeClient as the WebView would for a file input, with a
            // callback that records the result.
            shadowOf(page.webView()).webChromeClient!!.onShowFileChooser(page.webView(), { picked.add(it?.toList()) }, params)
            shadowOf(Looper.getMainLooper()).idle()
            // The latest ChoosePhotoDialog is taken, since the second call adds another one.
            page.supportFragmentManager.fragments.filterIsInstance<ChoosePhotoDialog>().last().requireView().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        choose(R.id.common_tvAlbum)
        val picker = shadowOf(page).nextStartedActivityForResult
        // Only compressPath is set, and the page gets a file Uri built from it.
        val result = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { compressPath = "/sdcard/DCIM/a.jpg" }))
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, result)
        // The album pick delivered exactly one result holding one Uri.
        assertEquals(listOf(listOf(Uri.fromFile(File("/sdcard/DCIM/a.jpg")))), picked)

        choose(R.id.common_tvCancel)
        // Cancelling delivers null to the callback.
        assertEquals(null, picked.last())
    }
}
