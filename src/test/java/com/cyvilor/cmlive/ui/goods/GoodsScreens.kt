/*
 * Base for goods screen tests: before each test it resets the backend, logs a seller in, runs Rx
 * io and main-thread work in place and grants camera and storage permissions, and after each test
 * it restores Rx. open() builds GoodsActivity and keeps its controller, so a test can later pause,
 * stop and restart it. The helpers read the current screen from the goods_nav_host's primary
 * navigation fragment, and tap() idles the looper after each click. goods() returns the backend's
 * live JSON, so tests can change stored goods before opening a screen.
 */
package com.cyvilor.cmlive.ui.goods

import android.Manifest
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
import com.google.gson.JsonObject
import com.mylhyl.circledialog.BaseCircleDialog
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.StandInBackend

/**
 * GoodsActivity opened as the shop tab's 商品橱窗 opens it, for seller 13800000001 logged in, with
 * Rx work run in place so that each tap has its answer once the main looper is idle.
 */
abstract class GoodsScreens {
    val backend: StandInBackend = StandInBackend.start()
    /**
     * Set by open(). Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: GoodsActivity
    /**
     * Kept so that tests can drive lifecycle steps such as pause().stop() after setup.
     */
    lateinit var controller: ActivityController<GoodsActivity>

    @Before
    fun logIn() {
        backend.reset()
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Granting these permissions up front lets the photo chooser go straight to the album or
        // camera without a permission prompt.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    fun open(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), GoodsActivity::class.java)) {
        // setup() runs create, start and resume, and the controller is kept for later lifecycle
        // calls.
        controller = Robolectric.buildActivity(GoodsActivity::class.java, intent).setup()
        activity = controller.get()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen the goods graph shows now. */
    fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.goods_nav_host)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * Searches only the current screen's view, so dialogs and pages pushed as activities are
     * reached with allViews instead.
     */
    fun <V : View> view(id: Int): V = screen().requireView().findViewById(id)

    fun tap(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    /**
     * Returns the backend's own object, not a copy, so addProperty on it changes what the backend
     * serves. Null means no goods with that id.
     */
    fun goods(id: String): JsonObject? = backend.seller("13800000001")!!.getAsJsonArray("goods")
        .map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }

    /** The rows of list [id], laid out tall enough to hold them all. */
    fun rowsOf(id: Int): List<View> {
        val list = view<RecyclerView>(id)
        // An exact tall measure lets the RecyclerView attach every row, not just the rows a normal
        // screen height would hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The goods list's rows. */
    fun rows(): List<View> = rowsOf(R.id.recyclerView).filter { it.findViewById<View>(R.id.tvGoodsName) != null }

    /**
     * Names are trimmed before comparing, and a missing row gives null so tests can assert an item
     * is gone.
     */
    fun row(name: String): View? = rows().firstOrNull { it.findViewById<TextView>(R.id.tvGoodsName).text.trim() == name }

    /** Taps the item labelled [label] in the open CircleDialog popup. */
    fun tapPopupItem(label: String) {
        val dialog = screen().parentFragmentManager.findFragmentByTag("circleDialog") as BaseCircleDialog
        // The popup's options are the first RecyclerView in the dialog.
        val list = allViews(dialog.requireView()).filterIsInstance<RecyclerView>().first()
        val adapter = list.adapter!!
        for (n in 0 until adapter.itemCount) {
            // Each option is created and bound off-screen, because the popup's list may not have
            // laid out any children yet.
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(n))
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, n)
            // The first TextView's text is the option's label. A row without one becomes "null"
            // and never matches.
            val shown = allViews(holder.itemView).filterIsInstance<TextView>().firstOrNull()?.text.toString()
            if (shown == label) {
                // The innermost view with a click listener is the one the adapter made clickable,
                // so clicking it runs the option's action.
                allViews(holder.itemView).last { it.hasOnClickListeners() }.performClick()
                idle()
                return
            }
        }
        // No option matched the label, so the test fails here with a clear message.
        throw AssertionError("no popup item $label")
    }

    /**
     * Collects the whole view tree depth-first, each parent before its children.
     */
    fun allViews(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { allViews(root.getChildAt(it)) } else emptyList()
}
