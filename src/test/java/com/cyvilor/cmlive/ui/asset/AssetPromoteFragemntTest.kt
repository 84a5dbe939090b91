/*
 * Tests the promotion earnings screen opened from the overview card: withdrawing part or all of
 * the balance, refusing bad amounts, and the billing pages with income and withdrawal tabs and a
 * month's orders. withdraw types into etBlance and taps tvGo. Results are checked on screen, in
 * the backend's cashout call, and in the seller's money JSON read through money().
 */
package com.cyvilor.cmlive.ui.asset

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.ui.withdrawals.WithdrawalsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** 推广收益, reached from the overview's card, and its billing pages. */
@RunWith(RobolectricTestRunner::class)
class AssetPromoteFragemntTest : AssetScreens() {

    private fun openPromote() {
        open()
        card("推广收益").performClick()
        idle()
    }

    private fun withdraw(amount: String) {
        view<EditText>(R.id.etBlance).setText(amount)
        tap(R.id.tvGo)
    }

    /**
     * The billing screen's child tabs come as income first, then withdrawals.
     */
    private fun tabs() = (screen() as AssetBillingFragment).fragments.map { it.requireView() }

    @Test
    fun aWithdrawalLowersTheBalanceAndShowsInTheBillingTabAndTheRecords() {
        openPromote()
        assertEquals(listOf("128.60", "36.00", "500.00"), listOf(R.id.tvAllJifen, R.id.tvJine, R.id.tvShouyi).map { text(it) })
        withdraw("28.6")
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast())
        // 128.60 - 28.6 leaves 100.00 in the seller's rest_share_withdraw.
        assertEquals("100.00", money("rest_share_withdraw"))
        tap(R.id.tvBillingDetails)
        val row = shown(rows(R.id.recyclerView, tabs()[1])[0])
        // The middle field, the time, is not compared.
        assertEquals(listOf("成功", "-28.60元"), listOf(row[0], row[2]))
        back()
        assertEquals("100.00", text(R.id.tvAllJifen))
        open(Intent(ApplicationProvider.getApplicationContext(), WithdrawalsActivity::class.java))
        // The same withdrawal also heads WithdrawalsActivity's record list.
        assertEquals("28.60", text(R.id.tvMoney, rows(R.id.recyclerView)[0]))
    }

    @Test
    fun withdrawAllAsksFirstThenTakesTheWholeBalance() {
        openPromote()
        tap(R.id.tvAll)
        // The confirmation is the fragment added under the tag circleDialog.
        val dialog = screen().parentFragmentManager.findFragmentByTag("circleDialog") as DialogFragment
        val texts = all(dialog.requireView()).filterIsInstance<TextView>()
        assertTrue(texts.any { it.text == "是否确认将余额128.60全部提现" })
        texts.first { it.text == "是" }.performClick()
        idle()
        // Confirming sends the whole balance as the money parameter and leaves 0.00.
        assertEquals("128.60", backend.lastCall("cash/Promotion/cashout").params["money"])
        assertEquals("0.00", money("rest_share_withdraw"))
    }

    @Test
    fun theAmountMustBeANumberWithinTheBalance() {
        openPromote()
        withdraw("abc")
        // A non-numeric amount is refused before any cashout call.
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast())
        assertNull(backend.lastCall("cash/Promotion/cashout"))
        withdraw("500")
        // 500 exceeds the 128.60 balance, so it is refused and the balance is unchanged.
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast())
        assertEquals("128.60", money("rest_share_withdraw"))
    }

    @Test
    fun withdrawAllNeedsABalance() {
        seller.getAsJsonObject("money").addProperty("rest_share_withdraw", "0.00")
        openPromote()
        tap(R.id.tvAll)
        assertEquals("可提现金额不足", ShadowToast.getTextOfLatestToast())
        // With a zero balance, the toast shows and no confirmation dialog is added.
        assertNull(screen().parentFragmentManager.findFragmentByTag("circleDialog"))
    }

    @Test
    fun billingListsMonthlyIncomeAndWithdrawalsAndAMonthItsOrders() {
        openPromote()
        tap(R.id.tvBillingDetails)
        assertEquals("账单详情", text(R.id.tvTitle))
        val (income, withdrawals) = tabs()
        // The income tab lists monthly totals and the withdrawals tab lists each record with its
        // result.
        assertEquals(listOf(listOf("2024-06", "+30.0"), listOf("2024-05", "+6.0")), rows(R.id.recyclerView, income).map { shown(it) })
        assertEquals(listOf(listOf("成功", "2024-06-01 10:00:00", "-300.00元"), listOf("失败", "2024-05-10 15:30:00", "-200.00元")),
            rows(R.id.recyclerView, withdrawals).map { shown(it) })
        rows(R.id.recyclerView, income)[0].performClick()
        idle()
        assertEquals("本月推广订单", text(R.id.tvTitle))
        // June's two orders at 15.00 each match its +30.0 total.
        assertEquals(listOf(listOf("真丝印花围巾", "06-10", "15.00元"), listOf("真丝印花围巾", "06-08", "15.00元")), rows(R.id.recyclerView).map { shown(it) })
    }
}
