/*
 * Each test opens WithdrawalsActivity through the AssetScreens helpers and checks the withdrawal
 * record list against the seller's data in the test backend: the rows, one row's detail with the
 * request it sends, and the empty state. Data changes such as emptying the withdrawals must be
 * made before openRecords(), so that the first load sees them.
 */
package com.cyvilor.cmlive.ui.withdrawals

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.ui.asset.AssetScreens
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PomeloPageStateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** 提现记录, opened as the overview's card opens it. */
@RunWith(RobolectricTestRunner::class)
class WithdrawalsRecordFragmentTest : AssetScreens() {

    /**
     * The intent is built from the application context, not from an activity, and Android requires
     * FLAG_ACTIVITY_NEW_TASK when an activity is started from such a context.
     */
    private fun openRecords() =
        open(Intent(ApplicationProvider.getApplicationContext(), WithdrawalsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    @Test
    fun theRecordsListEachWithdrawalWithItsOutcome() {
        openRecords()
        assertEquals("提现记录", text(R.id.tvTitle))
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so June gives 5 and the header reads "6月" after the +1;
        // the expected text follows the clock, not the record dates.
        assertEquals("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月", text(R.id.tvTimeShow))
        // Each row reads bank, shop, request time, amount and outcome, and the June withdrawal is
        // expected before the May one.
        assertEquals(
            listOf(listOf("中国工商银行", "小美服饰", "2024-06-01 10:00:00", "300.00", "提现成功"), listOf("中国工商银行", "小美服饰", "2024-05-10 15:30:00", "200.00", "提现失败")),
            rows(R.id.recyclerView).map { shown(it) })
    }

    @Test
    fun aRecordOpensItsDetail() {
        openRecords()
        rows(R.id.recyclerView)[0].performClick()
        idle()
        assertEquals("提现详情", text(R.id.tvTitle))
        // The cast throws ClassCastException unless the detail fragment is on screen, so it also
        // checks which screen is shown.
        val detail = (screen() as WithdrawalsRecordDetailFragment).dataBinding
        assertEquals(listOf("中国工商银行", "300.00", "6222021202001234567", "2024-06-02 09:00:00", "2024-06-01 10:00:00"),
            listOf(detail.tvCardName, detail.tvMoney, detail.tvCardNumber, detail.tvSuccessTime, detail.tvRequstTime).map { it.text.toString() })
        // Tapping the first row must send that record's id, 401, to the detail endpoint.
        assertEquals("401", backend.lastCall("benefit/Cash/withdrawDetail").params["id"])
        tap(R.id.ivBack)
        // Back from the detail returns to the list inside the same activity, not to a new one.
        assertTrue(screen() is WithdrawalsRecordFragment)
    }

    @Test
    fun noWithdrawalsShowTheEmptyStateAndBackClosesTheScreen() {
        // The seller's withdrawals are emptied before openRecords(), so the first load returns
        // nothing.
        seller.getAsJsonArray("withdrawals").removeAll { true }
        openRecords()
        assertEquals(PageState.EMPTY_DATA, view<PomeloPageStateLayout>(R.id.stateLayout).pageState)
        tap(R.id.ivBack)
        // With only the list on screen, back finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
