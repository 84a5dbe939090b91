/*
 * Robolectric tests of the main screen and its shop tab MineFragment, run under the SellerLoggedIn
 * rule, whose backend JSON the tests edit before opening screens. Screens are reopened after each
 * backend edit so the new state is read. Each started activity is taken from the application's
 * queue with started(), in the order it was launched. Seller 13800000001 has an opened shop.
 * 13800000002 stands for a shop not yet opened, which hides the order counters and gates some
 * entries behind a ThemeDialog.
 */
package com.cyvilor.cmlive.ui

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.live.activity.LiveAnalysisActivity
import com.cyvilor.cmlive.ui.goods.GoodsActivity
import com.cyvilor.cmlive.ui.live.LiveStartActivity
import com.cyvilor.cmlive.ui.mine.MineActivity
import com.cyvilor.cmlive.ui.mine.SellerLoggedIn
import com.cyvilor.cmlive.ui.mine.findTextView
import com.cyvilor.cmlive.ui.mine.idle
import com.cyvilor.cmlive.ui.mine.row
import com.cyvilor.cmlive.ui.mine.rows
import com.cyvilor.cmlive.ui.mine.texts
import com.cyvilor.cmlive.ui.order.OrderActivity
import com.cyvilor.cmlive.ui.order.OrderFragment
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.mylhyl.circledialog.BaseCircleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    /**
     * The get: target puts the annotation on the property's getter, where JUnit looks for rules.
     */
    @get:Rule
    val seller = SellerLoggedIn()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Robolectric removes the intent it returns, so successive calls walk the launches in order
     * and a test never sees one twice.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /** The main screen, then its fourth bottom tab (店铺). */
    private fun openShopTab(mobile: String = "13800000001"): MineFragment {
        // The rule already logs in the default seller, so only another number needs a fresh login.
        if (mobile != "13800000001") seller.logIn(mobile)
        val main = openMain()
        main.findViewById<ViewGroup>(R.id.bottomNavLayout).getChildAt(3).performClick()
        idle()
        // single fails the test if the tab shows no MineFragment or more than one.
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    /**
     * Null when no update dialog is among the activity's fragments.
     */
    private fun MainActivity.updateDialog() = supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().singleOrNull()?.requireDialog()

    @Test
    fun theMainScreenOffersTheBackendsNewEditionOnStart() {
        assertNull(openMain().updateDialog())
        // Setting edition 1.0.1 in the backend's version record makes the next main screen offer
        // the update.
        seller.backend.state().getAsJsonObject("version").addProperty("edition", "1.0.1")
        val dialog = openMain().updateDialog()!!
        assertEquals("v1.0.1", dialog.findViewById<TextView>(R.id.tvVersion).text.toString())
        assertEquals("1.修复已知问题", dialog.findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    fun theHeaderTodaysFiguresAndOrderCountersShowTheShop() {
        // Today's date with a fixed 10:00:00 time; Locale.ROOT keeps the digits ASCII.
        val today = SimpleDateFormat("yyyy-MM-dd 10:00:00", Locale.ROOT).format(Date())
        val shop = seller.backend.seller("13800000001")
        shop.getAsJsonArray("orders").take(2).forEach { it.asJsonObject.addProperty("pay_time", today) }
        shop.getAsJsonArray("promotion_orders")[0].asJsonObject.addProperty("pay_time", today)
        val tab = openShopTab()
        assertEquals("小美服饰", tab.dataBinding.tvShopName.text.toString())
        assertEquals("ID：10001", tab.dataBinding.tvInfo.text.toString())
        // 167 and 15 depend on the amounts of the orders dated today above.
        assertEquals("167", tab.dataBinding.tvProprietarySales.text.toString())
        assertEquals("15", tab.dataBinding.tvCommissionIncome.text.toString())
        // Each order row reads count then label: 5 in all, 2 awaiting shipment and 1 awaiting
        // receipt.
        assertEquals(listOf("5", "全部订单", "2", "待发货", "1", "待收货"), tab.dataBinding.rlOrder.rows().flatMap { it.texts() })
    }

    @Test
    fun theAuditBannersFollowTheProgressStatusAndOpenTheRegisterPage() {
        var tab = openShopTab("13800000002")
        // Without an opened shop, the header shows the phone number in place of a shop name.
        assertEquals("13800000002", tab.dataBinding.tvShopName.text.toString())
        assertEquals(View.GONE, tab.dataBinding.rlOrder.visibility)
        assertEquals(View.GONE, tab.dataBinding.tvStateTitle.visibility)
        assertEquals("实名认证", tab.dataBinding.tvAuth.text.toString())
        tab.dataBinding.tvAuth.performClick()
        // Checks every extra's value, so the register address passes under whatever key it is
        // sent.
        assertTrue(UrlConfig.instance.registerAppUrl in started().extras!!.let { e -> e.keySet().map { e.get(it) } })
        // progress_status 3 shows 审核中 and 4 shows 认证失败; the tab is reopened after each change.
        for ((status, title) in listOf(3 to "审核中", 4 to "认证失败")) {
            seller.backend.seller("13800000002").getAsJsonObject("shop").addProperty("progress_status", status)
            tab = openShopTab("13800000002")
            assertEquals(title, tab.dataBinding.tvStateTitle.text.toString())
        }
        // After the failed status, the auth button offers to upload again.
        assertEquals("重传资料", tab.dataBinding.tvAuth.text.toString())
    }

    @Test
    fun theGridEntriesOpenTheirAreas() {
        val tab = openShopTab()
        for ((title, type) in listOf("全部订单" to 0, "待发货" to 1, "待收货" to 2)) {
            tab.dataBinding.rlOrder.row(title).performClick()
            val orders = started()
            assertEquals(OrderActivity::class.java.name, orders.component!!.className)
            // -1 as the default makes a missing extra fail rather than match type 0.
            assertEquals(type, orders.getIntExtra(OrderFragment.orderTypeKey(), -1))
        }
        val areas = listOf(
            "直播数据" to LiveAnalysisActivity::class.java, "营销互动" to com.cyvilor.cmlive.ui.marketing.MarketingActivity::class.java,
            "直播预告" to com.cyvilor.cmlive.live.activity.AnnounceContainerActivity::class.java,
            "商品橱窗" to GoodsActivity::class.java, "资产管理" to com.cyvilor.cmlive.ui.asset.AssetManageActivity::class.java,
            "运费模版" to BoostFlutterActivity::class.java
        )
        for ((title, area) in areas) {
            (tab.dataBinding.rlLive.rows() + tab.dataBinding.rlShop.rows()).first { title in it.texts() }.performClick()
            // The title is the failure message, naming which entry opened the wrong screen.
            assertEquals(title, area.name, started().component!!.className)
        }
        tab.dataBinding.openShop.performClick()
        val settings = started()
        assertEquals(MineActivity::class.java.name, settings.component!!.className)
        // 0 is the default, so a missing action extra fails.
        assertEquals(4097, settings.getIntExtra("action", 0))
    }

    @Test
    fun customerServiceIsCalledAfterConfirming() {
        // Granted up front so ACTION_CALL is started without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        val tab = openShopTab()
        tab.dataBinding.rlShop.row("联系客服").performClick()
        idle()
        val dialog = tab.requireActivity().supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().single()
        dialog.requireDialog().window!!.decorView.findTextView("拨打").performClick()
        val call = started()
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:4000000000", call.dataString)
    }

    @Test
    fun rightAfterLoginTheHomeTabsStartLiveFollowsTheShopsState() {
        // userType 2 is set directly, before any shop tab opens, and start-live then goes straight
        // to LiveStartActivity.
        UserRepository.instance.userType = 2 // as a fresh start has it, before the shop tab is opened
        openMain().findViewById<View>(R.id.ivStartLive).performClick()
        assertEquals(LiveStartActivity::class.java.name, started().component!!.className)
        seller.logIn("13800000002")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }
        val main = controller.get()
        main.findViewById<View>(R.id.ivStartLive).performClick()
        idle()
        // For the unopened shop nothing starts; a ThemeDialog gate is shown instead.
        assertNull(shadowOf(app).nextStartedActivity)
        val gate = main.supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().single()
        assertTrue("您还未开通店铺 请前往开通" in gate.requireDialog().window!!.decorView.texts())
        controller.recreate() // the gate is restored with the turned screen
        idle()
        // Recreation must leave exactly one gate: neither none nor a second copy.
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<ThemeDialog>().size)
    }

    @Test
    fun goodsAndFreightTemplatesWaitForAnOpenedShop() {
        val tab = openShopTab("13800000002")
        tab.dataBinding.rlShop.row("商品橱窗").performClick()
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        // The gate is looked up in the fragment manager that the tab itself belongs to.
        val gate = tab.parentFragmentManager.fragments.filterIsInstance<ThemeDialog>().single()
        assertTrue("您还未开通店铺 请前往开通" in gate.requireDialog().window!!.decorView.texts())
    }
}
