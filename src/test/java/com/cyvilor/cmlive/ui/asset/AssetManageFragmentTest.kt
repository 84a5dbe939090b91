/*
 * Covers the asset overview, AssetManageFragment, opened through AssetScreens.open(): its backend
 * figures and four cards, the help page and back, the withdrawal card's new-task launch, the audit
 * gate on the integral card, and the income summary with day and month tabs. Tests edit the seller
 * JSON before open(), so the screen loads the changed data.
 */
package com.cyvilor.cmlive.ui.asset

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.ui.withdrawals.WithdrawalsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssetManageFragmentTest : AssetScreens() {

    @Test
    fun theOverviewShowsTheBackendFiguresOnItsCards() {
        val orders = seller.getAsJsonArray("orders")
        // A deep copy of the first order, paid today at 08:00 with obtain_price 50.25, makes
        // today's income card read ¥50.25.
        orders.add(orders[0].deepCopy().asJsonObject.apply {
            addProperty("pay_time", java.text.SimpleDateFormat("yyyy-MM-dd 08:00:00").format(java.util.Date()))
            addProperty("obtain_price", "50.25")
        })
        open()
        assertEquals(listOf("1560.5", "3200", "286"), listOf(R.id.tvPaymentSettled, R.id.tvWithdrawnPayment, R.id.tvPointBalance).map { text(it) })
        // Each card shows its title, a label and a figure; money figures carry the yuan sign.
        assertEquals(
            listOf(listOf("店铺收支", "今日收入", "¥50.25"), listOf("推广收益", "累计收益", "1200"), listOf("积分明细", "剩余额度", "800"), listOf("提现记录", "昨日提现", "¥0")),
            rows(R.id.recyclerView).map { shown(it) })
    }

    @Test
    fun helpOpensTheHelpPageAndBackReturns() {
        open()
        tap(R.id.tvHelp)
        assertTrue(screen() is AssetHelpFragment)
        assertEquals("帮助", text(R.id.tvTitle))
        // ivBack pops the help page back to the overview.
        tap(R.id.ivBack)
        assertTrue(screen() is AssetManageFragment)
    }

    @Test
    fun theWithdrawalCardOpensTheRecordsInANewTask() {
        open()
        card("提现记录").performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(WithdrawalsActivity::class.java.name, started.component!!.className)
        // The infix `and` binds tighter than `!=`, so this checks the NEW_TASK bit.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun theIntegralCardIsBehindTheShopAuditGate() {
        // userType 2 puts the integral card behind the gate: the overview stays, and one
        // DialogFragment shows the open-shop text.
        UserRepository.instance.userType = 2
        open()
        card("积分明细").performClick()
        idle()
        assertTrue(screen() is AssetManageFragment)
        val dialog = screen().parentFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(all(dialog.requireView()).filterIsInstance<TextView>().any { it.text == "您还未开通店铺 请前往开通" })
    }

    @Test
    fun thePendingFigureOpensTheIncomeSummaryByDayAndMonthAndADayExpands() {
        open()
        // tvPointBalance is the pending figure that opens the income summary.
        tap(R.id.tvPointBalance)
        assertEquals("收入汇总", text(R.id.tvTitle))
        val summary = screen() as AssetIncomeFragment
        pick(summary.dataBinding.tvSelect, 2024, 6)
        // trim() makes the check ignore spaces around the month value that was sent.
        assertEquals("2024-06", backend.lastCall("assets/AssetsStatis/benefitList").params["month"]!!.trim())
        // The summary holds the day tab and then the month tab, destructured in that order.
        val (days, months) = summary.fragments.map { it.requireView() }
        assertEquals(listOf(listOf("2024-06-15", "待结算", "167.00", "2", "158.65", "查看明细"), listOf("2024-06-12", "待结算", "119.00", "1", "111.85", "查看明细")),
            rows(R.id.recyclerView, days).map { shown(it) })
        tap(R.id.flMore, rows(R.id.recyclerView, days)[0])
        // drop(5) skips the day's summary fields. The two orders, 56.05 and 102.60, add up to the
        // day's 158.65.
        assertEquals(listOf("纯棉短袖T恤", "20:45", "+56.05", "纯棉短袖T恤", "20:31", "+102.60", "收起"), shown(rows(R.id.recyclerView, days)[0]).drop(5))
        // June's 270.50 is the sum of its day rows: 158.65 + 111.85.
        assertEquals(listOf(listOf("2024-06", "待结算", "286.00", "3", "270.50"), listOf("2024-05", "已结算", "296.00", "2", "280.40")),
            rows(R.id.recyclerView, months).map { shown(it) })
    }
}
