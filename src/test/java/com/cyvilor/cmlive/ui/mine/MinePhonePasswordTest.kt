/*
 * Drives the mobile and password rows of the settings list through MineVerifyPhoneFragment into
 * MineEditPhonePwdFragment, against the backend state that SellerLoggedIn seeds for each test.
 * verify() is the shared route: clicking a row opens the phone check, the code the backend
 * recorded for the seeded mobile is typed in, and the edit screen is returned. The tests then
 * check the backend's seller record and UserRepository's login bean, not just the screens.
 */
package com.cyvilor.cmlive.ui.mine

import androidx.fragment.app.Fragment
import com.cyvilor.cmlive.common.local.UserRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MinePhonePasswordTest {
    @get:Rule
    val seller = SellerLoggedIn()

    /**
     * Lazy because field initializers run when the test instance is built, which is before the
     * rule's before() resets the backend and logs the seller in; the activity must only open after
     * that.
     */
    private val mine by lazy { openSettings() }

    /** The row opens the phone check, which sends the code itself; the code entered leads on. */
    private fun verify(row: String): MineEditPhonePwdFragment {
        mine.screen<MineSettingsFragment>().dataBinding.rlContent.row(row).performClick()
        val check = mine.screen<MineVerifyPhoneFragment>()
        // The check screen asks for the code on its own when it opens, so there is no send click
        // here, and the code is read from the backend under the seeded mobile.
        check.dataBinding.etVercode.setText(seller.backend.lastCode("13800000001"))
        // performClick runs the listener even on a view that is not clickable, so the enabling
        // rule is checked separately before the click.
        assertTrue(check.dataBinding.actionButton.isClickable)
        check.dataBinding.actionButton.performClick()
        // The fragment type is inferred from the return type, MineEditPhonePwdFragment.
        return mine.screen()
    }

    @Test
    fun aVerifiedSellerRebindsTheMobile() {
        val edit = verify("手机号")
        edit.dataBinding.etFirst.setText("1390000000")
        edit.dataBinding.etFourth.setText("1234")
        // A ten-digit mobile with a four-digit code leaves bind not clickable.
        assertFalse(edit.dataBinding.tvBind.isClickable)
        edit.dataBinding.etFirst.setText("13900000009")
        // An eleven-digit mobile lets tvSend ask the backend for a code to the new number, which
        // is then read back for that number.
        edit.dataBinding.tvSend.performClick()
        edit.dataBinding.etFourth.setText(seller.backend.lastCode("13900000009"))
        edit.dataBinding.tvBind.performClick()
        // A successful rebind shows up three ways: the backend holds a seller under the new
        // mobile, the logged-in bean carries it, and navigation is back on the settings list.
        assertNotNull(seller.backend.seller("13900000009"))
        assertEquals("13900000009", UserRepository.instance.loginBean!!.mobile)
        assertTrue(mine.screen<Fragment>() is MineSettingsFragment)
    }

    @Test
    fun aVerifiedSellerSetsAPassword() {
        val edit = verify("设置密码")
        edit.dataBinding.etSecond.setText("newpass1")
        edit.dataBinding.etThird.setText("newpass1")
        edit.dataBinding.tvBind.performClick()
        // The mobile is unchanged in this flow, so the backend record is still found under the
        // seeded number.
        assertEquals("newpass1", seller.backend.seller("13800000001")["password"].asString)
    }

    @Test
    fun theButtonsWaitForAFullCodeAndMatchingPasswordsAndAWrongCodeStaysPut() {
        // Opened by hand, not through verify(), because a wrong code has to be tried first.
        mine.screen<MineSettingsFragment>().dataBinding.rlContent.row("设置密码").performClick()
        val check = mine.screen<MineVerifyPhoneFragment>()
        check.dataBinding.etVercode.setText("123")
        assertFalse(check.dataBinding.actionButton.isClickable)
        val code = seller.backend.lastCode("13800000001")
        // Picks a four-digit code that is sure to differ from the real one: if the backend's code
        // is "0000", "9999" is typed instead.
        check.dataBinding.etVercode.setText(if (code == "0000") "9999" else "0000")
        check.dataBinding.actionButton.performClick()
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // A rejected code leaves the check screen showing, so the same check fragment takes the
        // right code next.
        assertTrue(mine.screen<Fragment>() is MineVerifyPhoneFragment)

        check.dataBinding.etVercode.setText(code)
        check.dataBinding.actionButton.performClick()
        val edit = mine.screen<MineEditPhonePwdFragment>()
        // Five matching characters still keep bind disabled, six that differ keep it disabled, and
        // six that match enable it.
        edit.dataBinding.etSecond.setText("abc12")
        edit.dataBinding.etThird.setText("abc12")
        assertFalse(edit.dataBinding.tvBind.isClickable)
        edit.dataBinding.etSecond.setText("abc123")
        edit.dataBinding.etThird.setText("abc124")
        assertFalse(edit.dataBinding.tvBind.isClickable)
        edit.dataBinding.etThird.setText("abc123")
        assertTrue(edit.dataBinding.tvBind.isClickable)
    }
}
