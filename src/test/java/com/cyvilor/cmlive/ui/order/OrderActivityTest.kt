/*
 * Tests the order screens OrderActivity shows when opened with a tab extra, using the activity's
 * own models and Retrofit against the backend with the seeded seller logged in. Everything is
 * located from screen(), the current destination of the order nav host, and page(), the resumed
 * tab inside OrderFragment, so ids resolve against whatever is showing after each navigation.
 * Clicks are followed by idle(), which advances the main looper's clock so delayed work also runs,
 * and tap() sends real touch events where a button's clickable state has to count. Outcomes are
 * read back from the backend's order records and recorded calls.
 */
package com.cyvilor.cmlive.ui.order

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend
import java.time.Duration

/**
 * The order screens as the shop tab opens them (OrderActivity with the tab extra), the activity's
 * own models and Retrofit through the stand-in backend, with the seeded seller logged in.
 */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    private val backend = StandInBackend.start()

    @Before
    fun logIn() {
        // Only io work is made synchronous; results posted to the main thread land when idle()
        // advances the looper.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        backend.reset()
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000001"), LoginBean::class.java)
    }

    @After
    fun plugins() = RxJavaPlugins.reset()

    /**
     * idleFor moves the main looper's clock forward by the given time, running delayed tasks due
     * within it as well as queued ones; 20 ms is the default step.
     */
    private fun idle(ms: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The shop tab's grid: 0 all, 1 to ship, 2 to receive. */
    private fun open(tab: Int): OrderActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), OrderActivity::class.java)
            .putExtra(OrderFragment.orderTypeKey(), tab)
        // The extra is keyed by OrderFragment.orderTypeKey(), so the activity opens on that tab.
        return Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun OrderActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.order_nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /** The tab page in view (the one resumed). */
    private fun OrderActivity.page(): View =
        (screen() as OrderFragment).childFragmentManager.fragments.single { it.isResumed }.requireView()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only rows the RecyclerView has attached are returned.
     */
    private fun OrderActivity.rows(): List<View> = page().findViewById<RecyclerView>(R.id.rlContent).children.toList()

    private fun OrderActivity.row(orderNo: String): View =
        rows().single { it.findViewById<TextView>(R.id.tvOrderId)?.text == "订单号$orderNo" }

    private fun OrderActivity.text(id: Int) = (view(id) as TextView).text.toString()

    private fun OrderActivity.click(id: Int) {
        view(id).performClick()
        idle()
    }

    private fun OrderActivity.type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        idle()
    }

    /**
     * Looked up in the current destination's view, so the same id reads from whichever screen is
     * showing.
     */
    private fun OrderActivity.view(id: Int): View = screen().requireView().findViewById(id)

    /** The express-company picker, from the detail of an order awaiting shipment. */
    private fun OrderActivity.pickCompany(name: String) {
        // The express picker is a separate destination, checked before its row is chosen.
        click(R.id.viewSelectExpress)
        assertTrue(screen() is OrderExpressFragment)
        (view(R.id.recyclerView) as RecyclerView).children.single { (it as TextView).text == name }.performClick()
        // After a company is chosen the clock is moved 400 ms before the detail is read again.
        idle(400)
    }

    private fun OrderActivity.orderNos(): List<String> =
        rows().mapNotNull { it.findViewById<TextView>(R.id.tvOrderId)?.text?.toString() }

    /** A finger's tap, which (unlike performClick) a view that is not clickable ignores. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        // Down and up at the same instant at (1, 1), inside the view, which a clickable view turns
        // into a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    private fun order(orderNo: String): JsonObject =
        backend.seller("13800000001").getAsJsonArray("orders").map { it.asJsonObject }
            .single { it.get("other_order_no").asString == orderNo }

    @Test
    fun theToShipTabListsTheSeededOrdersAwaitingShipment() {
        val screen = open(1)
        val shown = texts(screen.page())
        assertTrue(shown.containsAll(listOf("订单号CM202406150001", "订单号CM202406150002", "待发货", "发货")))
        // Order 0003 is awaiting receipt, so the to-ship tab does not list it.
        assertFalse(shown.contains("订单号CM202406120003"))
    }

    @Test
    fun theDetailShowsReceiverGoodsAmountsIntegralsAndExpressState() {
        val screen = open(2)
        // Tab 2 is opened because order 0003 is awaiting receipt there.
        screen.row("CM202406120003").performClick()
        idle()
        assertTrue(screen.screen() is OrderDetailFragment)
        assertEquals("赵磊 13900000033", screen.text(R.id.tvShopInfo))
        assertEquals("江苏省南京市鼓楼区中山路66号", screen.text(R.id.tvShopAddress))
        assertEquals("高腰阔腿牛仔裤", screen.text(R.id.tvGoodsName))
        assertEquals("￥119.00", screen.text(R.id.tvRealPrice))
        assertEquals("赠送积分 20", screen.text(R.id.tvJiFen))
        assertEquals("待收货", screen.text(R.id.tvZhuangTai))
        assertEquals("快件已到达南京鼓楼营业点", screen.text(R.id.tvSendInfo))
        assertEquals("SF1400000000003", screen.text(R.id.tvYunDan))

        // The express block of the detail leads on to the full tracking screen.
        screen.click(R.id.clSendInfo)
        assertTrue(screen.screen() is OrderDeliveryDetailsFragment)
        assertTrue(texts(screen.screen().requireView()).containsAll(listOf("运单编号：SF1400000000003", "快件已到达南京鼓楼营业点", "2024-06-14", "08:20:00")))
    }

    @Test
    fun shippingMovesTheOrderToTheToReceiveTabWhoseTrackingShowsCompanyAndNumber() {
        val screen = open(1)
        // The row's own ship button opens the order's detail, titled as awaiting shipment.
        screen.row("CM202406150001").findViewById<View>(R.id.tvDeliverGoods).performClick()
        idle()
        assertEquals("订单待发货", screen.text(R.id.tvTitle))
        screen.pickCompany("中通快递")
        assertEquals("中通快递", screen.text(R.id.etExpressName))
        screen.type(R.id.etExpressNo, "ZT555")
        // A tap, not performClick, so the button only ships once it is clickable.
        tap(screen.view(R.id.tvDeliverGoods))
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast())
        // The backend's record now has express_status "1".
        assertEquals("1", order("CM202406150001").get("express_status").asString)

        (screen.screen() as OrderFragment).dataBinding.viewPager.currentItem = 2
        // After the pager moves to tab 2, page() and row() read that tab.
        idle()
        screen.row("CM202406150001").findViewById<View>(R.id.tvLookDeliverDetail).performClick()
        idle()
        assertTrue(screen.screen() is OrderDeliveryDetailsFragment)
        assertEquals("配送企业：中通快递", screen.text(R.id.tvShippingCompanies))
        assertEquals("运单编号：ZT555", screen.text(R.id.tvWaybillNumber))
    }

    /** Opens the address form of an order awaiting shipment and fills it in, region from the picker. */
    private fun editAddress(mobile: String): OrderActivity {
        val screen = open(1)
        // Order 0002 is awaiting shipment and has the receiver 王芳 seeded.
        screen.row("CM202406150002").performClick()
        idle()
        screen.click(R.id.clAddress)
        val form = (screen.screen() as OrderAddressEditFragment).dataBinding
        assertEquals("王芳", form.etInputFour.text.toString())
        form.etInputFour.setText("周敏")
        form.etInputThree.setText(mobile)
        form.etInputTwo.setText("长安街1号")
        idle()
        // llContainer opens the region picker; its single 确定 button accepts the region it shows,
        // which the detail later displays.
        form.llContainer.performClick()
        (ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup).let { dialog ->
            val confirm = ArrayList<View>().also { dialog.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }
            confirm.single().performClick()
        }
        idle()
        // A tap, so saving does nothing while the save button is not clickable.
        tap(screen.view(R.id.tvSaveInfo))
        return screen
    }

    @Test
    fun anEditedAddressShowsInTheDetail() {
        val screen = editAddress("13912345678")
        assertTrue(screen.screen() is OrderDetailFragment)
        assertEquals("周敏 13912345678", screen.text(R.id.tvShopInfo))
        assertEquals("北京市北京市东城区长安街1号", screen.text(R.id.tvShopAddress))
        // The update call sends the picked region as a JSON array of three codes.
        assertEquals("[\"110000\",\"110100\",\"110101\"]", backend.lastCall("order/Order/updateReceiverAddr").str("receiver_address"))
    }

    @Test
    fun anAddressWithATenDigitMobileIsNotSaved() {
        val screen = editAddress("1391234567")
        assertTrue(screen.screen() is OrderAddressEditFragment)
        assertNull(backend.lastCall("order/Order/updateReceiverAddr"))
        // With no call made, the backend's receiver name is still the seeded one.
        assertEquals("王芳", order("CM202406150002").get("receiver_name").asString)
    }

    @Test
    fun theListLoadsTheNextPageAtItsEnd() {
        val orders = backend.seller("13800000001").getAsJsonArray("orders")
        // Fifteen copies of the first order, numbered CM20240616010 to CM20240616024; deepCopy
        // keeps each one a separate object.
        for (n in 10..24) orders.add(orders[0].asJsonObject.deepCopy().apply { addProperty("other_order_no", "CM202406160$n") })
        val screen = open(0)
        val list = screen.page().findViewById<RecyclerView>(R.id.rlContent)
        // Scrolling to the last item is what makes the list ask for the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        // Both pages, once each, then the footer.
        assertEquals(20 + 1, list.adapter!!.itemCount)
    }

    @Test
    fun aSearchNarrowsTheTabsAndATabWithNothingShowsTheEmptyState() {
        val screen = open(0)
        val tabs = (screen.screen() as OrderFragment).dataBinding
        tabs.etInput.setText("牛仔裤")
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        tabs.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(listOf("订单号CM202406120003", "订单号CM202405180005"), screen.orderNos())
        tabs.viewPager.currentItem = 1
        idle()
        // The to-ship tab keeps the same search and has no matching orders.
        assertEquals(emptyList<String>(), screen.orderNos())
        assertTrue(texts(screen.page()).contains("暂无数据"))
    }

    @Test
    fun shippingWaitsForCompanyAndNumberAndARefusalKeepsTheDetail() {
        val screen = open(1)
        screen.row("CM202406150002").performClick()
        idle()
        screen.pickCompany("圆通速递")
        tap(screen.view(R.id.tvDeliverGoods))
        // With a company picked but no waybill number, the tap sends no ship call.
        assertNull(backend.lastCall("order/Order/ship"))

        screen.type(R.id.etExpressNo, "YT777")
        // The order is marked shipped in the backend before the tap, so the backend refuses it and
        // the detail stays showing.
        order("CM202406150002").addProperty("express_status", "1")
        tap(screen.view(R.id.tvDeliverGoods))
        assertEquals("该订单已发货", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.screen() is OrderDetailFragment)
    }
}
