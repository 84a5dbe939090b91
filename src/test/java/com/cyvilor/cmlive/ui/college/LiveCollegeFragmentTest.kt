/*
 * Checks that the college fragment, added to a bare FragmentActivity, shows its title, a banner,
 * and one course list for each tab filled from the backend. Only the io scheduler is replaced, so
 * answers still reach the main thread as posted tasks, and the test's idle() delivers them. The
 * rows helper reads each child of a tab fragment's rlContent and keeps only the rows that have a
 * tvTitle, so any other children are skipped.
 */
package com.cyvilor.cmlive.ui.college

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.Gson
import com.youth.banner.Banner
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** The native college: a banner over two tabs of courses, 新手教程 (type 2) and 进阶课堂 (type 3). */
@RunWith(RobolectricTestRunner::class)
class LiveCollegeFragmentTest {
    /**
     * A new backend handle per test instance. logIn resets it, so the course data is the same in
     * every test.
     */
    private val backend = StandInBackend.start()

    @Before
    fun logIn() {
        // Io work runs in place, while main-thread delivery waits on the looper until idle() runs
        // it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend.reset()
        // The login bean must be set before the fragment is added, because the fragment loads its
        // courses as soon as it starts.
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** Each course row as "title count". */
    private fun rows(list: LiveCollegeListFragment) = list.dataBinding.rlContent.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        .mapNotNull { row -> row.findViewById<TextView>(R.id.tvTitle)?.let { "${it.text} ${row.findViewById<TextView>(R.id.tvNum).text}" } }

    @Test
    fun eachTabListsItsTypeOfCoursesUnderTheBanner() {
        // A plain FragmentActivity is enough to host the fragment, so the app's own activity is
        // not needed here.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val college = LiveCollegeFragment()
        // commitNow attaches the fragment synchronously, and idle() then delivers the posted
        // course answers.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, college).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("视播学院", college.requireView().findViewById<TextView>(R.id.tvTitle).text)
        // college.fragments[0] and [1] are the 新手教程 and 进阶课堂 tabs. The counts come from the
        // backend's course data.
        assertEquals(listOf("新手开播第一课 3260人已学", "如何上架第一件商品 2110人已学"), rows(college.fragments[0]))
        assertEquals(listOf("直播间话术进阶 980人已学", "用优惠券提升转化 640人已学"), rows(college.fragments[1]))
        // realCount counts the banner's data items and leaves out the copies used for looping, so
        // 1 means one banner entry.
        assertEquals(1, college.requireView().findViewById<Banner<*, *>>(R.id.banner).realCount)
    }
}
