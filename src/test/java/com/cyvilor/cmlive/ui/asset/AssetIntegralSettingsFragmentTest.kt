/*
 * Walks the integral settings area of the asset screens: its figures, the monthly detail list, the
 * ratio editor, credit quota applications and their record, the contract pages and the invitation
 * records. Each test opens the overview with open(), taps the integral card, and may then click
 * one view of the settings binding. It drives the screens through AssetScreens' helpers and checks
 * the current screen, toasts, backend calls and the seller JSON.
 */
package com.cyvilor.cmlive.ui.asset

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.databinding.PointsBalanceBaseBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** 积分设置, reached from the overview's 积分明细 card once the shop has passed its audit. */
@RunWith(RobolectricTestRunner::class)
class AssetIntegralSettingsFragmentTest : AssetScreens() {

    /**
     * entry is a lambda with the settings binding as receiver that picks the view to click, for
     * example { proportionView }. Null stops on the settings page itself.
     */
    private fun openSettings(entry: (PointsBalanceBaseBinding.() -> View)? = null) {
        open()
        card("积分明细").performClick()
        idle()
        if (entry != null) {
            (screen() as AssetIntegralSettingsFragment).dataBinding.entry().performClick()
            idle()
        }
    }

    private fun enter(text: String) = view<EditText>(R.id.etNum).setText(text)

    /**
     * Returns the text of the most recent toast.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun theSettingsShowTheIntegralFigures() {
        openSettings()
        assertEquals("积分设置", text(R.id.tvTitle))
        // Balance, settled points, credit limit, bonus points and platform bonus points, in that
        // order.
        assertEquals(listOf("5200", "300", "800", "300", "500"),
            listOf(R.id.tvBlance, R.id.tvPointsSettled, R.id.tvCreditLimit, R.id.tvBonusPoints, R.id.tvPlatformBonusPoints).map { text(it) })
    }

    @Test
    fun theIntegralDetailListsTheChangesOfThePickedMonth() {
        openSettings { detailView }
        assertEquals("积分明细", text(R.id.tvTitle))
        pick((screen() as AssetIntegralDetailFragment).dataBinding.frameContainer, 2024, 6)
        // Rows run newest first with the balance left after each change: the +300 reward left
        // 5210, then the -10 order gift left 5200, the balance shown on the settings page.
        assertEquals(listOf(listOf("订单赠送积分", "2024-06-15 20:31:12", "-10", "剩余5200"), listOf("邀请商家奖励", "2024-06-05 10:00:00", "+300", "剩余5210")),
            rows(R.id.rlContent).map { shown(it) })
    }

    @Test
    fun theRatioIsEditedWithinZeroToHundredAndSaved() {
        openSettings { proportionView }
        assertEquals("10", text(R.id.etNum))
        // The ratio is shown but can't be edited until tvRight is tapped.
        assertFalse(view<EditText>(R.id.etNum).isEnabled)
        tap(R.id.tvRight)
        enter("150")
        // 150 becomes 100 in the field itself, so the upper bound is enforced while typing, not on
        // save.
        assertEquals("100", text(R.id.etNum))
        // back() ends editing: the screen stays on the proportion page and tvRight shows again.
        back()
        assertTrue(screen() is AssetIntegralProportionFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.tvRight).visibility)
        tap(R.id.tvRight)
        enter("20")
        tap(R.id.tvSave)
        assertEquals("设置成功", toast())
        // The backend stores the saved ratio as the string "20", and the screen returns to the
        // settings page.
        assertEquals("20", seller.getAsJsonObject("shop").get("integrals_popt").asString)
        assertTrue(screen() is AssetIntegralSettingsFragment)
    }

    @Test
    fun anEmptyRatioIsRefused() {
        // An empty stored ratio leaves the field empty, so saving unchanged is refused.
        seller.getAsJsonObject("shop").addProperty("integrals_popt", "")
        openSettings { proportionView }
        tap(R.id.tvRight)
        tap(R.id.tvSave)
        assertEquals("积分比例设置不能为空", toast())
        // A null lastCall shows the refusal happened before any request.
        assertNull(backend.lastCall("user/Shop/setIntegralsPropt"))
    }

    @Test
    fun aHigherCreditQuotaIsAppliedForAndListedInTheRecord() {
        openSettings { quotaView }
        // The current quota, 1000, is also prefilled in the editor.
        assertEquals("1000", text(R.id.tvQuotaNum))
        tap(R.id.tvAction)
        assertEquals("1000", text(R.id.etNum))
        enter("1500")
        tap(R.id.tvSave)
        assertEquals("申请已提交，请等待审核", toast())
        assertTrue(screen() is AssetIntegralQuotaFragment)
        // Tapping the title opens the application record.
        tap(R.id.tvTitle)
        // The new application comes first and is pending; the earlier 1000 is approved.
        assertEquals(listOf(listOf("1500", "审核中"), listOf("1000", "审核成功")),
            rows(R.id.recyclerView).map { listOf(text(R.id.tvMoney, it), text(R.id.tvStatus, it)) })
    }

    @Test
    fun theQuotaMustRiseAndBeGiven() {
        openSettings { quotaView }
        tap(R.id.tvAction)
        enter("800")
        tap(R.id.tvSave)
        // 800 is below the current 1000, so it is refused; an empty amount is refused as well, and
        // neither reaches the backend.
        assertEquals("申请失败，额度不能下滑", toast())
        enter("")
        tap(R.id.tvSave)
        assertEquals("请输入要调整的额度", toast())
        assertNull(backend.lastCall("user/Shop/applyCreditQuota"))
    }

    @Test
    fun noQuotaApplicationsShowTheEmptyRecord() {
        // removeAll { true } empties the seller's applications in place.
        seller.getAsJsonArray("quota_applies").removeAll { true }
        openSettings { quotaView }
        tap(R.id.tvTitle)
        assertEquals("调额记录", text(R.id.tvTitle))
        assertEquals(View.VISIBLE, view<View>(R.id.llEmpty).visibility)
    }

    @Test
    fun theContractPagesOpenInTheWebView() {
        openSettings { descriptionView }
        // all() walks the whole view tree. The three tvTitle views name the contract pages in
        // screen order.
        val titles = all(screen().requireView()).filter { it.id == R.id.tvTitle }.map { it as TextView }
        assertEquals(listOf("合同及产品说明", "积分服务协议", "授信额度说明"), titles.map { it.text.toString() })
        (titles[2].parent as View).performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, started.component!!.className)
        assertEquals("http://live-app.example/agreement/credit.html", started.getStringExtra("url"))
        // The page's title travels to WebviewActivity with the url extra.
        assertEquals("授信额度说明", started.getStringExtra("title"))
    }

    @Test
    fun theInvitationRewardOpensTheInvitationRecordsWithTheInviteShare() {
        // tvBonusPoints itself is the entry to the invitation records.
        openSettings { tvBonusPoints }
        assertEquals("邀请记录", text(R.id.tvTitle))
        assertEquals(listOf("1", "300", "邀请码：10001"), listOf(R.id.tvPNum, R.id.tvIncomeNum, R.id.tvCode).map { text(it) })
        assertEquals(listOf(listOf("阿杰鞋铺", "138****0101", "2024-06-05 10:00:00")), rows(R.id.recyclerView).map { shown(it) })
        tap(R.id.tvShare)
        // Share leaves the current screen in place.
        assertTrue(screen() is AssetInvitationRecordFragment)
    }
}
