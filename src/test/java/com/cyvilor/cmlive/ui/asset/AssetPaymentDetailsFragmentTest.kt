/*
 * Tests the shop income and expense list opened from the overview card: day groups with their
 * orders, paging, the screening page's filters and date range, reset, an order's detail, and the
 * empty state. Rows come from the rlContent list. tick and pick set up the screening page before
 * tvConfim applies it, and the backend's last benefitDayList call shows what was sent.
 */
package com.cyvilor.cmlive.ui.asset

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 收支明细, reached from the overview's 店铺收支 card. */
@RunWith(RobolectricTestRunner::class)
class AssetPaymentDetailsFragmentTest : AssetScreens() {

    private fun openDetails() {
        open()
        card("店铺收支").performClick()
        idle()
    }

    private fun days() = rows(R.id.rlContent)

    private fun dates() = days().map { text(R.id.tvPaymentTime, it) }

    /** Ticks option [option] (1..3) of the filter group at [group] on the screening page. */
    private fun tick(group: Int, option: Int) {
        // group is the child index within llContent. option 1..3 picks tvScreen1..3 through index
        // option - 1, so tick(0, 3) clicks tvScreen3 of the first group.
        val row = view<LinearLayout>(R.id.llContent).getChildAt(group)
        view<CheckBox>(listOf(R.id.tvScreen1, R.id.tvScreen2, R.id.tvScreen3)[option - 1], row).performClick()
    }

    @Test
    fun incomeIsListedByDayWithItsOrders() {
        openDetails()
        assertEquals("收支明细", text(R.id.tvTitle))
        // A day shows its count and total, then each order with its time and signed amount: 102.6
        // + 56.05 = 158.65.
        assertEquals(listOf("2024-06-15", "2笔", "158.65元", "纯棉短袖T恤", "2024-06-15 20:31:12", "+102.6", "纯棉短袖T恤", "2024-06-15 20:45:40", "+56.05"),
            shown(days()[0]))
        // Days run newest first.
        assertEquals(listOf("2024-06-15", "2024-06-12", "2024-05-20", "2024-05-18"), dates())
        view<View>(R.id.ivPaymentArrow, days()[0]).performClick()
        // One click on the arrow hides the day's orders, so they start out expanded.
        assertEquals(View.GONE, view<View>(R.id.llPaymentDetial, days()[0]).visibility)
    }

    @Test
    fun furtherDaysLoadPageByPage() {
        val orders = seller.getAsJsonArray("orders")
        // Fourteen copies of order 4 are dated the 1st to the 14th of April; %02d pads the day to
        // two digits. That makes 4 + 14 = 18 days in all.
        for (n in 1..14) orders.add(orders[4].deepCopy().asJsonObject.apply { addProperty("pay_time", "2024-04-%02d 10:00:00".format(n)) })
        openDetails()
        // The first page holds 15 days.
        assertEquals(15, days().size)
        val list = view<RecyclerView>(R.id.rlContent)
        // Scrolling to the last row asks for page 2, which brings the remaining 3 days: 15 + 3 =
        // 18, ending with the oldest, 04-01.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        assertEquals("2", backend.lastCall("assets/AssetsStatis/benefitDayList").params["page"])
        assertEquals(18, days().size)
        assertEquals("2024-04-01", dates().last())
    }

    @Test
    fun theCustomQueryNarrowsTheList() {
        openDetails()
        tap(R.id.tvRight)
        assertTrue(screen() is AssetPaymentDetailsScreeningFragment)
        tick(0, 3)
        tap(R.id.tvConfim)
        // Option 3 of the first group narrows the list to the two May days.
        assertEquals(listOf("2024-05-20", "2024-05-18"), dates())
        tap(R.id.tvRight)
        tick(1, 3)
        pick(view(R.id.tvStartTime), 2024, 5, 19)
        pick(view(R.id.tvEndTime), 2024, 6, 13)
        // Picked dates are echoed in tvStart and tvEndInfo.
        assertEquals("2024-05-19", text(R.id.tvStart))
        assertEquals("2024-06-13", text(R.id.tvEndInfo))
        tap(R.id.tvConfim)
        assertEquals(listOf("2024-06-12", "2024-05-20"), dates())
        val sent = backend.lastCall("assets/AssetsStatis/benefitDayList").params
        // These are the values the ticked options and the date range were sent as.
        assertEquals(listOf("0", "2", "2024-05-19", "2024-06-13"), listOf("type", "is_jifen_fee", "begin_day", "end_day").map { sent[it] })
    }

    @Test
    fun resetClearsTheQuery() {
        openDetails()
        tap(R.id.tvRight)
        tick(0, 2)
        pick(view(R.id.tvStartTime), 2024, 6, 13)
        // Reset clears both the tick and the picked date, so confirming brings back all four days.
        tap(R.id.tvReset)
        assertEquals("请选择时间", text(R.id.tvStart))
        tap(R.id.tvConfim)
        assertEquals(4, days().size)
    }

    @Test
    fun aSettledOrderOpensItsDetail() {
        openDetails()
        // Finds the clickable view holding a goods name within the third day, the settled order of
        // 2024-05-20.
        val item = all(days()[2]).first { it.findViewById<View>(R.id.tvGoodsName) != null && it.hasOnClickListeners() }
        item.performClick()
        idle()
        assertTrue(screen() is AssetOrderDetailsFragment)
        assertEquals(
            listOf(listOf("商品标题", "纯棉短袖T恤"), listOf("交易状态", "已完成"), listOf("订单号", "CM202405200004"), listOf("支付时间", "2024-05-20 11:15:00"),
                listOf("订单金额(元)", "177"), listOf("优惠总额(元)", "10"), listOf("实付金额(元)", "167"), listOf("积分服务费(元)", "0.8"),
                listOf("提现手续费(元)", "1"), listOf("结算金额(元)", "157.85")),
            rows(R.id.rlContent).map { shown(it) })
    }

    @Test
    fun noIncomeShowsTheEmptyState() {
        // With no orders, the page state becomes EMPTY_DATA.
        seller.getAsJsonArray("orders").removeAll { true }
        openDetails()
        assertEquals(io.github.evnevan.pomelo.state.PageState.EMPTY_DATA,
            view<io.github.evnevan.pomelo.state.PomeloPageStateLayout>(R.id.pageStateLayout).pageState)
    }
}
