/*
 * Base for Robolectric tests of the asset screens: before each test it resets the backend, logs a
 * seller in from the backend's login data and runs Rx io and main-thread work in place, and after
 * each test it restores Rx. A test calls open() first, which sets activity. Every other helper
 * finds the current screen through the activity's NavHostFragment, so it only works after open().
 * Each helper that acts (tap, back, pick) then idles the main looper, so the app's answer is on
 * screen before the next line reads it.
 */
package com.cyvilor.cmlive.ui.asset

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/**
 * The asset screens opened as the shop tab's 资产管理 opens them (an application-context intent with
 * NEW_TASK), for seller 13800000001 logged in with the shop tab's audit status, Rx run in place.
 */
abstract class AssetScreens {
    /**
     * One backend per test instance, and logIn resets it, so every test starts from the same
     * seller data.
     */
    val backend: StandInBackend = StandInBackend.start()
    lateinit var activity: FragmentActivity
    /**
     * The getter runs the lookup again on each read, so it sees changes the app has made to the
     * backend. The !! fails the test at once if the seller is missing.
     */
    val seller: JsonObject get() = backend.seller("13800000001")!!

    @Before
    fun logIn() {
        backend.reset()
        // The login bean is parsed from the backend's own JSON, so the app's requests carry this
        // seller's session.
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
        UserRepository.instance.userType = 1
        // With trampoline, subscribeOn(io) and observeOn(main) both run on the calling thread, so
        // a request started by a click has finished by the time idle() returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetRx() {
        // Both plugins are reset so that the scheduler overrides do not carry over into other test
        // classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    fun open(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), AssetManageActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) {
        // The class is taken from the intent's component, so the same helper can open any activity
        // an intent names. setup() runs create, start and resume, and idle() then runs the work
        // those steps posted.
        activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        idle()
    }

    /**
     * Runs every task queued on the main looper, including tasks that those tasks post.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen the activity's graph shows now. */
    fun screen(): Fragment = activity.supportFragmentManager.fragments.first { it is NavHostFragment }
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * [root] defaults to the current screen's view, so a row or a dialog can be searched instead
     * by passing it.
     */
    fun <V : View> view(id: Int, root: View = screen().requireView()): V = root.findViewById(id)

    fun tap(id: Int, root: View = screen().requireView()) {
        // performClick calls the listener synchronously, and idle() then delivers whatever the
        // listener posted.
        view<View>(id, root).performClick()
        idle()
    }

    fun text(id: Int, root: View = screen().requireView()): String = view<TextView>(id, root).text.toString()

    fun back() {
        // onBackPressed goes through the activity's back handling, so a navigation pop or a
        // confirm prompt happens as it would on a device.
        activity.onBackPressed()
        idle()
    }

    /** The rows of list [id] (less the load-more footer), laid out tall enough to hold them all. */
    fun rows(id: Int, root: View = screen().requireView()): List<View> {
        // A RecyclerView only creates child views for items that fit its bounds, so the list is
        // given a fixed size first.
        val list = view<RecyclerView>(id, root)
        // An exact 480 x 20000 measure is tall enough to hold every row of a test list, and it
        // makes the layout ignore the parent's size.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        // layout() must follow measure(), because the RecyclerView attaches its child rows during
        // layout.
        list.layout(0, 0, 480, 20000)
        // A row that contains the load-more progress view is the footer, and it is dropped from
        // the result.
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(com.cyvilor.cmlive.R.id.pomelo_load_more_loading_view) == null }
    }

    /** The texts a row shows, in order. */
    fun shown(row: View): List<String> = all(row).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Walks the tree depth-first with each parent before its children, so the result is in layout
     * order.
     */
    fun all(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it)) } else emptyList()

    /** Turns the wheels of the date picker that [button] opens to [values] and confirms. */
    fun pick(button: View, vararg values: Int) {
        // The button's click opens the date dialog, and idle() lets it show before it is searched.
        button.performClick()
        idle()
        // getLatestDialog returns the dialog that this click just opened, and its decor view holds
        // the wheels and the confirm button.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Wheels and values are paired in layout order. zip stops at the shorter list, so any
        // extra wheels keep their current value.
        all(root).filterIsInstance<NumberPicker>().zip(values.toList()).forEach { (wheel, v) -> wheel.value = v }
        (root.findViewById(com.cyvilor.cmlive.R.id.btnSubmit) ?: all(root).first { it is TextView && it.text == "确定" }).performClick()
        // Confirming posts the picked date back to the screen, and idle() lets the screen show it.
        idle()
    }

    /** The overview card titled [title]. */
    fun card(title: String): View = rows(com.cyvilor.cmlive.R.id.recyclerView).first { text(com.cyvilor.cmlive.R.id.tvTitle, it) == title }

    /**
     * The key is read from the seller's "money" object as a string. A missing key throws, which
     * fails the test.
     */
    fun money(key: String): String = seller.getAsJsonObject("money").get(key).asString
}
