/*
 * Opens MarketingActivity under Robolectric as a seller of StandInBackend and drives its
 * navigation graph: the fan count and fans list, coupon lists split into issuing and stopped,
 * creating, viewing, closing and deleting coupons, and the create form's discount and empty-name
 * cases. Some tests seed coupons through RetrofitClient's api service with blockingGet; with
 * trampoline schedulers these calls finish before the screen opens. screen() always returns the
 * last fragment in the nav host, so after a tap that navigates, the next lookup finds the new
 * screen. Dialogs are searched in both the screen's child fragment manager and its parent's, and
 * the last BaseCircleDialog wins.
 */
package com.cyvilor.cmlive.ui.marketing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.net.RetrofitClient
import com.google.gson.Gson
import com.mylhyl.circledialog.BaseCircleDialog
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/** 营销互动 as the shop tab opens it: MarketingActivity and its graph on the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MarketingActivityTest {
    private val backend = StandInBackend.start()
    /**
     * Sends the same requests the screens send, so the tests can set up coupons without going
     * through the form.
     */
    private val api = RetrofitClient.getApiService()
    private lateinit var activity: MarketingActivity

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        backend.reset()
        // Every test starts as this seller; aShopWithoutFansOrCouponsShowsTheEmptyViews logs in
        // again as another seller.
        logIn("13800000001")
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun logIn(mobile: String) {
        // Gson reads the JsonElement that the backend returns directly, with no trip through a
        // string.
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean(mobile), LoginBean::class.java)
    }

    private fun open() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MarketingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity = Robolectric.buildActivity(MarketingActivity::class.java, intent).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The nav host's last child fragment is the screen shown most recently.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.marketing_nav_host)!!.childFragmentManager.fragments.last()

    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    /**
     * Returns the first view, searching depth-first, whose text is exactly the given text, or null
     * if there is none.
     */
    private fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    private fun dialogView(): View {
        // A dialog may be added to the screen's own fragment manager or to its parent's, so both
        // lists are searched and the last match is used.
        val dialog = screen().childFragmentManager.fragments.plus(screen().parentFragmentManager.fragments)
            .last { it is BaseCircleDialog } as BaseCircleDialog
        // The window's decor view covers the whole dialog, buttons included.
        return dialog.requireDialog().window!!.decorView
    }

    /**
     * Requires every row to be laid out; the !! fails for a position that has no view holder.
     */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    /** The coupon list of a tab (0 发放中, 1 已停止) on the coupons screen. */
    private fun tab(index: Int): View {
        val coupons = screen()
        coupons.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = index
        idle()
        return coupons.childFragmentManager.fragments
            .single { it.view != null && it.requireArguments().getInt("type") == index + 1 }.requireView()
    }

    private fun openCoupons() {
        open()
        tap(screen().requireView().findViewById(R.id.clCoupons))
    }

    /** Stores an issuing coupon as the create screen does and answers its id. */
    private fun store(name: String, goods: String = "[101]"): Int {
        // blockingGet waits for the response, so the coupon is stored when this returns.
        api.storeCoupon(name, 1, 5.0, 0, 50.0, 30, 100, goods, 0).blockingGet()
        // The new coupon is the last entry in the seller's coupons array, and its id is read from
        // there.
        return backend.seller("13800000001").getAsJsonArray("coupons").last().asJsonObject["id"].asInt
    }

    @Test
    fun theHomeShowsTheFanCountAndOpensTheFansList() {
        open()
        assertEquals("我的粉丝(4人)", screen().requireView().findViewById<TextView>(R.id.tvMyFans).text.toString())
        tap(screen().requireView().findViewById(R.id.clMyFans))
        val fans = rows(screen().requireView().findViewById(R.id.rlContent))
        assertEquals(listOf("李明", "王芳芳", "赵磊", "陈晨"), fans.map { it.findViewById<TextView>(R.id.tvName).text.toString() })
    }

    @Test
    fun theListsSplitIssuingFromStoppedAndAPullReloads() {
        store("满减一")
        // Changing the second coupon's status to 2 puts it in the stopped list, as the assertions
        // below show.
        api.couponsChangeStatus(store("满减二"), 2).blockingGet()
        openCoupons()
        val issuing = tab(0)
        assertEquals(listOf("满减一"), rows(issuing.findViewById(R.id.rlContent)).map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        assertEquals(listOf("满减二"), rows(tab(1).findViewById(R.id.rlContent)).map { it.findViewById<TextView>(R.id.tvName).text.toString() })

        // This coupon is stored after the lists have loaded, so it only appears after a refresh.
        store("满减三")
        val refresh = issuing.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
        // Two issuing coupons: 满减一 and the newly stored 满减三, while 满减二 stays stopped.
        assertEquals(2, issuing.findViewById<RecyclerView>(R.id.rlContent).adapter!!.itemCount)
    }

    @Test
    fun aCouponCreatedWithTwoGoodsShowsInTheIssuingList() {
        // The warehouse item goes on sale, so the picker offers two of the shop's own goods.
        backend.seller("13800000001").getAsJsonArray("goods")[1].asJsonObject.addProperty("status", "1")
        openCoupons()
        tap(screen().requireView().findViewById(R.id.tvAdd))
        val form = rows(screen().requireView().findViewById(R.id.rlContent))
        // Form rows are addressed by position: 1 is the name, 2 the amount and 3 the threshold.
        form[1].findViewById<EditText>(R.id.etRight).setText("新人券")
        form[2].findViewById<EditText>(R.id.etRight).setText("5")
        form[3].findViewById<EditText>(R.id.etRight).setText("50")
        // Row 5 opens a dialog where ticking cbHave and entering 100 sets the quantity, which the
        // list later shows as 剩余100张.
        tap(form[5])
        tap(dialogView().findViewById<CheckBox>(R.id.cbHave))
        dialogView().findViewById<EditText>(R.id.etRight).setText("100")
        tap(dialogView().findViewById(R.id.tvConfim))
        // Row 4 chooses the validity period, here 7天.
        tap(form[4])
        tap(dialogView().withText("7天")!!)
        tap(dialogView().findViewById(R.id.tvConfim))
        // Row 7 chooses who may claim the coupon.
        tap(form[7])
        tap(dialogView().withText("关注店铺")!!)
        // Row 6 opens the goods picker, which must offer both goods now on sale.
        tap(form[6])
        assertEquals(2, dialogView().findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter!!.itemCount)
        tap(dialogView().findViewById(R.id.tvGoodsConfim))
        tap(screen().requireView().findViewById(R.id.tvNext))

        val coupon = rows(tab(0).findViewById(R.id.rlContent)).single()
        assertEquals("5.00", coupon.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("满50.00可用", coupon.findViewById<TextView>(R.id.tvConditions).text.toString())
        assertEquals("剩余100张", coupon.findViewById<TextView>(R.id.tvCouponsCount).text.toString())
        assertEquals("有效期：自领取后7天内", coupon.findViewById<TextView>(R.id.tvTime).text.toString())
        assertEquals("领取人条件：关注店铺", coupon.findViewById<TextView>(R.id.tvGetConditions).text.toString())
        // The chosen goods are sent as a JSON array of ids in related_products.
        assertEquals("[101,102]", backend.lastCall("coupons/Index/store").params["related_products"])
    }

    @Test
    fun uncheckingOneOfAllTheGoodsKeepsTheOthersChosen() {
        backend.seller("13800000001").getAsJsonArray("goods")[1].asJsonObject.addProperty("status", "1")
        openCoupons()
        tap(screen().requireView().findViewById(R.id.tvAdd))
        tap(rows(screen().requireView().findViewById(R.id.rlContent))[6])
        val goods = dialogView().findViewById<RecyclerView>(R.id.goodsRecyclerView)
        // Measuring and laying out the list makes it create child views; without this,
        // getChildAt(0) would return null.
        goods.measure(0, 0)
        goods.layout(0, 0, 1000, 2000)
        tap(goods.getChildAt(0).findViewById<CheckBox>(R.id.cbGoodsCheck))
        tap(dialogView().findViewById(R.id.tvGoodsConfim))
        // Both goods start out chosen, so unticking one leaves 已选1.
        assertEquals("已选1", rows(screen().requireView().findViewById(R.id.rlContent))[6].findViewById<TextView>(R.id.tvRight).text.toString())
    }

    @Test
    fun theDetailShowsTheCouponsGoods() {
        // Stored with two goods, which the detail's goods row reports as 已选2.
        store("两件券", "[101,102]")
        openCoupons()
        tap(rows(tab(0).findViewById(R.id.rlContent)).single())
        assertEquals("优惠券详情", screen().requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        val goodsRow = rows(screen().requireView().findViewById(R.id.rlContent))[6]
        assertEquals("已选2", goodsRow.findViewById<TextView>(R.id.tvRight).text.toString())
        tap(goodsRow)
        val goods = rows(dialogView().findViewById(R.id.goodsRecyclerView))
        assertEquals(listOf("纯棉短袖T恤", "高腰阔腿牛仔裤"), goods.map { it.findViewById<TextView>(R.id.tvGoodsName).text.toString() })
    }

    @Test
    fun closingAnIssuingCouponMovesItToStopped() {
        store("满减一")
        openCoupons()
        tap(rows(tab(0).findViewById(R.id.rlContent)).single())
        // The also block checks the action's label before tapping it.
        tap(screen().requireView().findViewById<TextView>(R.id.tvRight).also { assertEquals("关闭活动", it.text.toString()) })
        tap(dialogView().withText("是")!!)
        // With its only coupon closed, the issuing tab shows its empty view.
        assertEquals(View.VISIBLE, tab(0).findViewById<View>(R.id.llEmpty).visibility)
        assertEquals("满减一", rows(tab(1).findViewById(R.id.rlContent)).single().findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun deletingAStoppedCouponRemovesIt() {
        api.couponsChangeStatus(store("满减一"), 2).blockingGet()
        openCoupons()
        tap(rows(tab(1).findViewById(R.id.rlContent)).single())
        tap(screen().requireView().findViewById<TextView>(R.id.tvRight).also { assertEquals("删除", it.text.toString()) })
        tap(dialogView().withText("是")!!)
        assertEquals(View.VISIBLE, tab(1).findViewById<View>(R.id.llEmpty).visibility)
        // Deleting removes the coupon from the backend's data as well as from the list.
        assertEquals(0, backend.seller("13800000001").getAsJsonArray("coupons").size())
    }

    @Test
    fun aDiscountCouponIsSentInTenthsAndListedAsZhe() {
        openCoupons()
        tap(screen().requireView().findViewById(R.id.tvAdd))
        tap(rows(screen().requireView().findViewById(R.id.rlContent))[0])
        tap(dialogView().withText("折扣券")!!)
        tap(dialogView().findViewById(R.id.tvConfim))
        val form = rows(screen().requireView().findViewById(R.id.rlContent))
        assertEquals("优惠力度(折)", form[2].findViewById<TextView>(R.id.tvLeft).text.toString())
        form[1].findViewById<EditText>(R.id.etRight).setText("八五折")
        // A rate entered as 8.5 is sent in tenths, 8.5 × 10 = 85, and shown again as "8.5" in the
        // list.
        form[2].findViewById<EditText>(R.id.etRight).setText("8.5")
        form[3].findViewById<EditText>(R.id.etRight).setText("100")
        // Idles so that main-looper work queued by the edits runs before the save.
        idle()
        tap(screen().requireView().findViewById(R.id.tvNext))

        assertEquals("85", backend.lastCall("coupons/Index/store").params["discount_rate"])
        val coupon = rows(tab(0).findViewById(R.id.rlContent)).single()
        assertEquals("8.5", coupon.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("折扣券", coupon.findViewById<TextView>(R.id.tvType).text.toString())
    }

    @Test
    fun savingWithAnEmptyNameSaysWhyAndSendsNothing() {
        openCoupons()
        tap(screen().requireView().findViewById(R.id.tvAdd))
        // Saving an untouched form reports the first rule it breaks, the missing name.
        tap(screen().requireView().findViewById(R.id.tvNext))
        assertEquals("请输入优惠券名称", ShadowToast.getTextOfLatestToast())
        assertNull(backend.lastCall("coupons/Index/store"))
    }

    @Test
    fun aShopWithoutFansOrCouponsShowsTheEmptyViews() {
        // Logs in again before open(), so the screens load this seller's data.
        logIn("13800000002")
        open()
        assertEquals("我的粉丝(0人)", screen().requireView().findViewById<TextView>(R.id.tvMyFans).text.toString())
        tap(screen().requireView().findViewById(R.id.clMyFans))
        assertEquals(View.VISIBLE, screen().requireView().findViewById<View>(R.id.llEmpty).visibility)
        // Going back returns to the home screen, where the coupons entry can be tapped.
        activity.onBackPressed()
        idle()
        tap(screen().requireView().findViewById(R.id.clCoupons))
        assertEquals(View.VISIBLE, tab(0).findViewById<View>(R.id.llEmpty).visibility)
    }
}
