/*
 * Tests NoticeActivity's list of notices against the "news" entry of the backend's state. Before
 * each test the Rx io scheduler is made synchronous, the backend is reset and the seeded seller is
 * logged in; open() then builds the activity and idles the main looper so the first answer is on
 * screen. Tests replace the news entry before opening to cover the empty list and a list longer
 * than one page, and row() finds a laid-out child by its tvTitle text.
 */
package com.cyvilor.cmlive.ui.notice

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import io.github.evnevan.pomelo.state.PageState
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** The notices list (视播公告), opened as the web page's goNotice() opens it. */
@RunWith(RobolectricTestRunner::class)
class NoticeActivityTest {
    private val backend = StandInBackend.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun logIn() {
        // Only the io scheduler is replaced here, so open() idles the main looper afterwards to
        // let results posted there reach the list.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend.reset()
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun open(): NoticeActivity {
        val notices = Robolectric.buildActivity(NoticeActivity::class.java, Intent(app, NoticeActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return notices
    }

    private fun news(count: Int) = JsonArray().apply {
        // Item n gets notice_id n and title 公告n, with the same createtime and need_redirect "0"
        // for all.
        repeat(count) { n -> add(Gson().toJsonTree(mapOf("notice_id" to "$n", "title" to "公告$n", "createtime" to "1717200000", "need_redirect" to "0"))) }
    }

    private fun NoticeActivity.row(title: String): View =
        dataBinding.rlContent.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            .first { it.findViewById<TextView>(R.id.tvTitle)?.text == title }

    @Test
    fun aNoticeThatNeedsRedirectingOpensItsDetailPageAndAnotherStays() {
        val notices = open()
        notices.row("直播规范更新通知").performClick()
        // Clicking the first notice starts no activity at all.
        assertNull(shadowOf(notices).nextStartedActivity)
        notices.row("结算周期调整说明").performClick()
        val detail = shadowOf(notices).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, detail.component!!.className)
        // The other notice opens WebviewActivity with its detail URL and a fixed title in the
        // extras.
        assertEquals("http://live-app.example/news/703.html", detail.getStringExtra("url"))
        assertEquals("公告详情", detail.getStringExtra("title"))
    }

    @Test
    fun noNoticesShowTheEmptyState() {
        // The empty array is set before open(), so the very first load comes back empty.
        backend.state().add("news", JsonArray())
        assertEquals(PageState.EMPTY_DATA, open().dataBinding.pageStateLayout.pageState)
    }

    @Test
    fun furtherPagesAppendToTheFirst() {
        backend.state().add("news", news(16))
        // All sixteen titles are in the adapter in order, the later ones appended after the first
        // page.
        assertEquals((0 until 16).map { "公告$it" }, open().adapter.map { it.title })
    }
}
