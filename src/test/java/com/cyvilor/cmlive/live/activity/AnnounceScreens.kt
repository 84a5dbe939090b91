/*
 * A shared base for the forecast screen tests. Before each test, logIn resets the backend,
 * installs the seller's login and makes Rx synchronous; after each test, resetRx undoes the Rx
 * change. The helpers open AddAnnounceActivity or AnnounceContainerActivity, tap views and then
 * idle the main looper, find the newest dialog, and walk view trees. They also add forecast rooms
 * straight into the backend state, which the screens then load.
 */
package com.cyvilor.cmlive.live.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend
import java.io.File

/**
 * The forecast screens for seller 13800000001 logged in (on-shelf goods 101 and 103; room 3001
 * ended, 3002 cancelled), with Rx work run in place so each tap has its answer once the main
 * looper is idle.
 */
abstract class AnnounceScreens {
    /**
     * Each test instance takes `backend` from start(), and logIn calls reset() on it before every
     * test.
     */
    val backend: StandInBackend = StandInBackend.start()

    @Before
    fun logIn() {
        backend.reset()
        // The seller's login JSON is parsed into a LoginBean and set on UserRepository, so the
        // screens act as that seller.
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
        // Trampoline schedulers run io and main-thread Rx work on the calling thread at once, so
        // one idle covers a tap's request and its answer.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Granting camera and storage up front makes checks for these permissions report them as
        // granted.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun resetRx() {
        // Puts the default schedulers back so the trampoline does not carry over into later test
        // classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** AddAnnounceActivity as a list row opens it (or, with no id, as 创建预告 does). */
    fun open(announceId: String = "", status: Int = -1): AddAnnounceActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddAnnounceActivity::class.java)
        if (announceId.isNotEmpty()) intent.putExtra("announceId", announceId).putExtra("announceStatus", status)
        return Robolectric.buildActivity(AddAnnounceActivity::class.java, intent).setup().get().also { idle() }
    }

    fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Taps the button labelled [label] in the latest dialog (a picker or a CircleDialog). */
    fun tapInDialog(root: View, label: String) {
        allViews(root).filterIsInstance<TextView>().first { it.text.toString().trim() == label.trim() }.performClick()
        idle()
    }

    fun latestDialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

    fun dialogFragment(activity: AddAnnounceActivity): DialogFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    /** A cover picked from the album and uploaded. */
    fun pickCover(activity: AddAnnounceActivity) {
        // Sets the static lastClickTime of DoubleUtils to 0 by reflection before the tap, so no
        // click time stored by an earlier tap carries into this one.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        activity.tap(R.id.tv)
        dialogFragment(activity).requireView().findViewById<View>(R.id.common_tvAlbum).performClick()
        idle()
        // Choosing the album starts an activity for result. Its intent is taken back here so the
        // result can be delivered against it.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A three-byte temporary file is handed back as the cutPath of one LocalMedia in the
        // selection extra.
        val file = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val result = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
            arrayListOf(LocalMedia().apply { cutPath = file.path }))
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
        // Polls for up to 200 rounds of idle plus a 20 ms sleep, about 4 s, and stops once
        // llAlphaContainer is visible. It never fails on its own, so a missed upload shows up in
        // the caller's later assertions.
        for (n in 0 until 200) {
            idle()
            if (activity.findViewById<View>(R.id.llAlphaContainer).visibility == View.VISIBLE) break
            Thread.sleep(20)
        }
    }

    /** The rows of list [list], laid out tall enough to hold them all. */
    fun rowsOf(list: RecyclerView): List<View> {
        // An exact 480 by 20000 px measure and layout makes the RecyclerView create a child for
        // every item that fits in that height, since it only keeps children for rows that are laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Walks depth-first with the root first, so a parent always comes before its descendants and
     * first { } finds the outermost match.
     */
    fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()

    /** AnnounceContainerActivity as the shop tab's 直播预告 opens it. */
    fun openManager(): AnnounceContainerActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AnnounceContainerActivity::class.java)
        return Robolectric.buildActivity(AnnounceContainerActivity::class.java, intent).setup().get().also { idle() }
    }

    /** The titles and state labels of the rows the manager's tab [page] shows. */
    fun listed(manager: AnnounceContainerActivity, page: Int): List<String> {
        val fragment = manager.supportFragmentManager.fragments[page]
        // mapNotNull drops rows that have no tvLiveTitle view. Every other row gives its title, a
        // space and its state label, e.g. "冬季专场 即将开始".
        return rowsOf(allViews(fragment.requireView()).filterIsInstance<RecyclerView>().first()).mapNotNull { row ->
            row.findViewById<TextView>(R.id.tvLiveTitle)?.let { it.text.toString() + " " + row.findViewById<TextView>(R.id.tvLiveState).text }
        }
    }

    /** An upcoming forecast (tomorrow) with goods [goods] in its room, as the live-room service holds it. */
    fun forecast(name: String, vararg goods: String): Int {
        // Ids are 4000 plus the current room count, e.g. 4002 when two rooms are held. Copying
        // room 3002 gives the new room all of that room's other fields.
        val id = 4000 + rooms().size
        val room = backend.room(3002).deepCopy()
        room.addProperty("id", id)
        room.addProperty("zbName", name)
        room.addProperty("state", 1)
        // ygTime is set 86,400,000 ms (one day) after now, in epoch milliseconds.
        room.addProperty("ygTime", System.currentTimeMillis() + 86_400_000)
        room.add("goods", JsonArray().apply {
            // Each goods id g becomes an entry with product_id g, live_product_id "7" + g ("101"
            // gives "7101"), and status 1.
            goods.forEach { add(JsonObject().apply { addProperty("product_id", it); addProperty("live_product_id", "7$it"); addProperty("status", 1) }) }
        })
        // The room goes straight into the backend state, and screens see it only on their next
        // load, so this must be called before the screen is opened.
        backend.state().getAsJsonArray("rooms").add(room)
        return id
    }

    fun rooms(): List<JsonObject> = backend.state().getAsJsonArray("rooms").map { it.asJsonObject }

    /**
     * Returns the first room whose zbName equals name, or null if there is none.
     */
    fun room(name: String): JsonObject? = rooms().firstOrNull { it.get("zbName").asString == name }
}
