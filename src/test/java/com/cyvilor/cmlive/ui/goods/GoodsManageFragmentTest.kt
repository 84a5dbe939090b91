/*
 * Checks the goods list screen: the rows' price, stock and selection badge, the sale-state and
 * source filters and the parameters they send, paging and pull to refresh, and the row menu's
 * shelf and delete actions read back from the backend. Filters and the row menu both open
 * CircleDialog popups, which tapPopupItem clicks. Tests change backend goods before open() or
 * between steps to set up each case.
 */
package com.cyvilor.cmlive.ui.goods

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PomeloPageStateLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GoodsManageFragmentTest : GoodsScreens() {

    /**
     * Reads a TextView in a row by id. A missing id throws and fails the test.
     */
    private fun shown(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Names are trimmed because row titles can carry surrounding whitespace.
     */
    private fun names() = rows().map { shown(it, R.id.tvGoodsName).trim() }

    /** Opens a filter's dropdown and picks [label] in it. */
    private fun filter(box: Int, label: String) {
        // Checking the filter box opens its dropdown, and idle() lets it attach before an item is
        // picked.
        view<CheckBox>(box).isChecked = true
        idle()
        tapPopupItem(label)
    }

    /** Opens the "…" menu of the row named [name] and taps [action]. */
    private fun act(name: String, action: String) {
        // The row's viewMoreBg opens its action popup.
        row(name)!!.findViewById<View>(R.id.viewMoreBg).performClick()
        idle()
        tapPopupItem(action)
    }

    @Test
    fun theListShowsGoodsOnSaleWithPriceStockAndTheSelectionBadge() {
        open()
        assertEquals(listOf("纯棉短袖T恤", "真丝印花围巾"), names())
        val own = row("纯棉短袖T恤")!!
        assertEquals("售价￥59.00", shown(own, R.id.tvIntegralNumber))
        assertEquals("已售12   库存80", shown(own, R.id.tvDesc))
        assertEquals(View.GONE, own.findViewById<View>(R.id.ivXuanPin).visibility)
        val picked = row("真丝印花围巾")!!
        assertEquals("售价￥89.00", shown(picked, R.id.tvIntegralNumber))
        // A selection item shows its commission as "赚15元" next to the price.
        assertEquals("赚15元", shown(picked, R.id.tvIntegral))
        assertEquals(View.VISIBLE, picked.findViewById<View>(R.id.ivXuanPin).visibility)
    }

    @Test
    fun theFiltersPickTheSaleStateAndTheSourceAndSoldOutGoodsCarryTheMark() {
        // Zero inventory takes 纯棉短袖T恤 out of the default list, which then shows only the scarf.
        goods("101")!!.addProperty("inventory", "0")
        open()
        assertEquals(listOf("真丝印花围巾"), names())
        filter(R.id.tvStateScreen, "已售罄")
        assertEquals("已售罄", text(R.id.tvStateScreen))
        // Sold-out rows carry the tvSellOut mark.
        assertEquals(View.VISIBLE, row("纯棉短袖T恤")!!.findViewById<View>(R.id.tvSellOut).visibility)
        filter(R.id.tvStateScreen, "仓库中")
        assertEquals(listOf("高腰阔腿牛仔裤"), names())
        filter(R.id.tvStateScreen, "销售中")
        filter(R.id.tvGoodsScreen, "自有商品")
        assertEquals(emptyList<String>(), names())
        // An empty result switches the page state layout to EMPTY_DATA.
        assertEquals(PageState.EMPTY_DATA, view<PomeloPageStateLayout>(R.id.statePageLayout).pageState)
        filter(R.id.tvGoodsScreen, "视播选品")
        assertEquals(listOf("真丝印花围巾"), names())
        // The last request carries the chosen sale state (销售中 gives 3) and source (视播选品 gives 2).
        assertEquals("3", backend.lastCall("product/Product/lists").params["sale_status"])
        assertEquals("2", backend.lastCall("product/Product/lists").params["source"])
    }

    @Test
    fun furtherPagesLoadAtTheEndOfTheListAndPullingDownRefreshesIt() {
        val all = backend.seller("13800000001")!!.getAsJsonArray("goods")
        // Sixteen copies with ids 601 to 616 are added, so 18 goods are on sale, more than the
        // first page shows.
        for (n in 1..16) all.add(goods("101")!!.deepCopy().apply { addProperty("id", "${600 + n}"); addProperty("name", "款式$n") })
        open()
        val list = view<RecyclerView>(R.id.recyclerView)
        // Scrolling to the last item triggers loading of page 2, and idle() delivers it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        assertEquals("2", backend.lastCall("product/Product/lists").params["page"])
        assertEquals(18, rows().size)

        goods("601")!!.addProperty("name", "新款")
        // The refresh listener is read by reflection and called directly, the same call a
        // pull-down gesture makes.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(view(R.id.refreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        assertNotNull(row("新款"))
    }

    @Test
    fun offShelfMovesAnItemToTheWarehouseAndOnShelfBringsItBack() {
        open()
        act("纯棉短袖T恤", "下架")
        assertEquals("2", goods("101")!!.get("status").asString)
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast())
        // The item leaves the on-sale list as soon as its status changes.
        assertNull(row("纯棉短袖T恤"))
        filter(R.id.tvStateScreen, "仓库中")
        act("纯棉短袖T恤", "上架")
        assertEquals("1", goods("101")!!.get("status").asString)
        // After 上架 it leaves the warehouse filter again.
        assertNull(row("纯棉短袖T恤"))
    }

    @Test
    fun onShelfIsRefusedWithoutInventory() {
        goods("102")!!.addProperty("inventory", "0")
        open()
        filter(R.id.tvStateScreen, "仓库中")
        act("高腰阔腿牛仔裤", "上架")
        assertEquals("库存不足无法上架", ShadowToast.getTextOfLatestToast())
        // The app checks inventory before sending anything, so no status request is made.
        assertNull(backend.lastCall("product/Product/updateStatus"))
    }

    @Test
    fun deleteRemovesTheItem() {
        open()
        filter(R.id.tvStateScreen, "仓库中")
        act("高腰阔腿牛仔裤", "删除")
        assertNull(goods("102"))
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun theWebGoodsPageOpensFromTheRightButtonAndTheListReloadsOnReturn() {
        open()
        tap(R.id.tvSelectGoods)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, web.component!!.className)
        assertEquals(UrlConfig.instance.goodsUrl, web.getStringExtra("url"))
        goods("101")!!.addProperty("name", "网页改名")
        // Leaving for the web page and coming back runs the full lifecycle, and the list reloads
        // so the name changed on the backend shows.
        controller.pause().stop().restart().start().resume()
        idle()
        assertNotNull(row("网页改名"))
    }

    @Test
    fun action4098OpensAddGoodsStraightAway() {
        // Action 4098 makes the activity open the add form instead of the list.
        open(Intent(ApplicationProvider.getApplicationContext(), GoodsActivity::class.java).putExtra("action", 4098))
        assertEquals(GoodsAddEditFragment::class.java, screen().javaClass)
        assertEquals("添加商品", text(R.id.tvTitle))
    }
}
