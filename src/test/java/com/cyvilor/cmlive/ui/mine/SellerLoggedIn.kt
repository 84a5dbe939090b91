/*
 * Shared fixture and view helpers for the mine-screen tests. SellerLoggedIn is a JUnit rule:
 * before each test it resets the backend, logs the current mobile in and runs Rx io and
 * main-thread work on the trampoline scheduler, and afterwards restores the default Rx plugins.
 * The top-level helpers open MineActivity on the settings list, return the fragment its navigation
 * host is showing, and lay a RecyclerView out so its rows and their visible texts can be searched.
 */
package com.cyvilor.cmlive.ui.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.Gson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/**
 * A seller logged in against the stand-in backend (seeded state), with Rx work run on the test
 * thread so that each answer has reached the screen when a call returns.
 */
class SellerLoggedIn : ExternalResource() {
    /**
     * Started once per rule instance; before() resets its state at the start of every test.
     */
    val backend: StandInBackend = StandInBackend.start()
    /**
     * Remembered so that before() and shop() follow whichever mobile logIn last used.
     */
    private var mobile = "13800000001"

    fun logIn(mobile: String) {
        this.mobile = mobile
        // The bean is parsed from the backend's login JSON, so UserRepository holds what a real
        // login would store.
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean(mobile), LoginBean::class.java)
    }

    override fun before() {
        // Reset comes before logIn, so the bean is built from freshly seeded state.
        backend.reset()
        logIn(mobile)
        // The trampoline runs each task at once on the calling thread, so a request and its
        // delivery both finish inside the click that started them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    override fun after() {
        // Restored so that later tests do not inherit synchronous schedulers.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The shop object of the currently logged-in seller's backend record.
     */
    fun shop() = backend.seller(mobile).getAsJsonObject("shop")
}

/**
 * Runs every task already queued on the main looper.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** MineActivity as the shop tab's settings entry starts it: straight to the settings list. */
fun openSettings(): MineActivity = Robolectric.buildActivity(
    MineActivity::class.java,
    Intent(ApplicationProvider.getApplicationContext(), MineActivity::class.java).putExtra("action", 4097)
).setup().get().also { idle() }

/** The screen of the mine graph that is showing. */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> MineActivity.screen(): F {
    // Idling first lets pending navigation commit before the current destination is read.
    idle()
    // The nav host's primary navigation fragment is the destination on screen; the cast is
    // unchecked, so a wrong type only fails where the result is used.
    return supportFragmentManager.findFragmentById(R.id.mine_nav_host)!!.childFragmentManager.primaryNavigationFragment as F
}

/** The rows of a list, laid out as the screen shows them. */
fun RecyclerView.rows(): List<View> {
    // An exact 1080 by 8000 pixel layout makes the list attach rows down to that height; only rows
    // laid out within it are returned.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 8000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Every visible text under a view. */
fun View.texts(): List<String> = when {
    // A view that is not visible hides its whole subtree.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * The first row showing exactly that text; it throws when no laid-out row has it.
 */
fun RecyclerView.row(text: String): View = rows().first { text in it.texts() }
