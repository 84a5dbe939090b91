/*
 * Exercises LoginActivity's login graph against StandInBackend: the first-run agreement, password
 * and SMS login, password retrieval, and skipping login when a token is stored. setUp resets the
 * backend, clears the stored login, and swaps RxJava's io and main schedulers for trampoline so
 * request chains run synchronously on the test thread; tearDown undoes the swap. start() builds a
 * fresh activity and drains the main looper. Every tap goes through click(), which waits out the
 * login button's tap throttle and then idles. current() finds the screen shown in the navigation
 * host, so multi-step flows can cast it to the fragment they expect next.
 */
package com.cyvilor.cmlive.ui.login

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.MainActivity
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.dialog.AgreementDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.common.utils.SpUtils
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.ui.MineFragment
import com.cyvilor.cmlive.ui.live.LiveCreateFragment
import com.mylhyl.circledialog.BaseCircleDialog
import io.reactivex.android.plugins.RxAndroidPlugins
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
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend
import standin.broker.Broker

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * Each test instance gets its own backend handle, and setUp clears its data before every test.
     */
    private val backend = StandInBackend.start()

    @Before
    fun setUp() {
        Broker.start() // the main screen connects to it
        backend.reset()
        // With no stored login, start() stays on the login screen;
        // aStoredTokenOpensTheMainScreenDirectly sets one to take the other path.
        UserRepository.instance.loginBean = null
        // Trampoline runs scheduled work right away on the calling thread, so a request has
        // finished by the time performClick returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resets the hooks so that the trampoline schedulers do not leak into other test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun start(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Uses the nav host's primary navigation fragment when there is one; otherwise it takes the
     * first child that is not an AgreementDialog, because that dialog sits in the same fragment
     * manager.
     */
    private fun LoginActivity.current(): Fragment =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment
            ?: supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first { it !is AgreementDialog }

    private fun LoginActivity.login(): LoginFragment = current() as LoginFragment

    /**
     * Collects the texts depth-first in child order, EditTexts included because they are
     * TextViews; views that are neither groups nor text views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun click(view: View) {
        // Waiting 750 ms leaves a margin over the 700 ms gap, even for two clicks in a row.
        Thread.sleep(750) // the login button ignores taps less than 700 ms apart
        view.performClick()
        idle()
    }

    /**
     * agree defaults to true, so only the refusal test has to untick the box.
     */
    private fun LoginActivity.passwordLogin(mobile: String, password: String, agree: Boolean = true) {
        val screen = login().dataBinding
        screen.etPhone.setText(mobile)
        screen.etPwd.setText(password)
        screen.cbCheck.isChecked = agree
        click(screen.tvLogin)
    }

    /**
     * Gives null when no activity was started or the intent names no component.
     */
    private fun nextStarted(): String? =
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.component?.className

    @Test
    fun firstStartShowsTheLoginScreenAndTheAgreementOnce() {
        // The second start() in the same test checks that, with these preferences, the dialog does
        // not appear again.
        SpUtils.getDefault().putBoolean2("user_agreement_show", true) // a first run (the prefs outlive a test)
        val first = start()
        assertEquals("登录", first.login().dataBinding.tvLogin.text.toString())
        assertEquals("请输入手机号", first.login().dataBinding.etPhone.hint.toString())
        val agreement = first.login().parentFragmentManager.fragments.filterIsInstance<AgreementDialog>().single()
        assertTrue(texts(agreement.requireView()).contains("同意"))
        val again = start()
        assertTrue(again.login().parentFragmentManager.fragments.none { it is AgreementDialog })
    }

    @Test
    fun theAgreementLinksOpenTheirPages() {
        val box = start().login().dataBinding.cbCheck
        (box.text as Spanned).getSpans(0, box.text.length, ClickableSpan::class.java).forEach { it.onClick(box) }
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // generateSequence stops at the first null, so this drains every intent the two links
        // started.
        val opened = generateSequence { app.nextStartedActivity }.map { it.getStringExtra("title") to it.getStringExtra("url") }.toList()
        assertEquals(setOf("用户协议", "隐私政策"), opened.map { it.first }.toSet())
        // The !! makes the test fail if either intent carries no "url" extra.
        assertTrue(opened.all { it.second!!.startsWith("http") })
    }

    @Test
    fun wrongPasswordShowsTheBackendsMessage() {
        val activity = start()
        activity.passwordLogin("13800000001", "wrong-password")
        // single() fails if there is no error dialog or more than one.
        val dialog = activity.login().parentFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().single()
        assertTrue(texts(dialog.requireView()).contains("手机号或密码错误"))
        assertFalse(UserRepository.instance.hasToken())
    }

    @Test
    fun anUntickedAgreementIsRefused() {
        val activity = start()
        activity.passwordLogin("13800000001", "abc123456", agree = false)
        assertEquals("请阅读用户协议", ShadowToast.getTextOfLatestToast())
        // No recorded call means the login request never reached the backend.
        assertNull(backend.lastCall("user/Login/pwdLogin"))
        assertNull(nextStarted())
    }

    @Test
    fun theRightPasswordOpensTheMainScreenWithItsFourTabs() {
        val activity = start()
        activity.passwordLogin("13800000001", "abc123456")
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(activity.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.findViewById<ViewGroup>(R.id.bottomNavLayout)
        // The tab labels are read in layout order, so the order of the four tabs is checked as
        // well.
        assertEquals(listOf("首页", "学院", "消息", "店铺"), texts(tabs))
        assertTrue(main.supportFragmentManager.fragments.any { it is LiveCreateFragment && it.isVisible })
        // Child 3 is the fourth tab, the shop tab.
        click(tabs.getChildAt(3))
        assertTrue(main.supportFragmentManager.fragments.any { it is MineFragment && it.isVisible })
        // The stored login's uid must be the uid of the seller's shop in the backend.
        assertEquals(backend.seller("13800000001").getAsJsonObject("shop").get("uid").asString, UserRepository.instance.loginBean!!.uid)
        // The token is also written to the "FlutterSharedPreferences" file under "flutter.token".
        assertEquals(UserRepository.instance.token, SpUtils.getInstance("FlutterSharedPreferences").getString("flutter.token"))
    }

    @Test
    fun smsLoginWithTheIssuedCode() {
        val activity = start()
        val screen = activity.login().dataBinding
        // Switching the mode shows the verification-code row.
        click(screen.tvLoginMode)
        assertEquals(View.VISIBLE, screen.clVerificationCode.visibility)
        screen.etPhone.setText("13800000002")
        click(screen.tvVerificationCode)
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast())
        // backend.lastCode returns the code the backend issued to this number.
        screen.etVerificationCode.setText(backend.lastCode("13800000002"))
        screen.cbCheck.isChecked = true
        click(screen.tvLogin)
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertEquals("13800000002", UserRepository.instance.loginBean!!.mobile)
    }

    @Test
    fun aWrongSmsCodeLogsNobodyIn() {
        val activity = start()
        val screen = activity.login().dataBinding
        click(screen.tvLoginMode)
        screen.etPhone.setText("13800000002")
        click(screen.tvVerificationCode)
        // Always picks a code that differs from the issued one: if "0000" was issued it types
        // "1111", otherwise "0000".
        screen.etVerificationCode.setText(if (backend.lastCode("13800000002") == "0000") "1111" else "0000")
        screen.cbCheck.isChecked = true
        click(screen.tvLogin)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
    }

    @Test
    fun retrievePasswordSetsANewPasswordThatLogsIn() {
        val activity = start()
        click(activity.login().dataBinding.tvForgetPwd)
        val phoneStep = activity.current() as LoginRetrievePasswordFragment
        phoneStep.dataBinding.etPhone.setText("13800000002")
        click(phoneStep.dataBinding.tvNext)
        val codeStep = activity.current() as LoginVerificationFragment
        assertEquals("验证码已发送至 13800000002", codeStep.dataBinding.tvInfo.text.toString())
        // No button is tapped: entering the code and idling the looper is what moves the flow on
        // to the next step.
        codeStep.dataBinding.verificationCodeInput.setText(backend.lastCode("13800000002"))
        idle()
        val passwordStep = activity.current() as LoginRetrievePasswordFragment
        assertEquals("设置新密码", passwordStep.dataBinding.tvTitle.text.toString())
        // The next button starts out disabled; a five-character password leaves it disabled and
        // the ten-character one enables it.
        assertFalse(passwordStep.dataBinding.tvNext.isClickable)
        passwordStep.dataBinding.etPwd.setText("abcde")
        assertFalse(passwordStep.dataBinding.tvNext.isClickable)
        passwordStep.dataBinding.etPwd.setText("new-secret")
        assertTrue(passwordStep.dataBinding.tvNext.isClickable)
        click(passwordStep.dataBinding.tvNext)
        // passwordLogin casts current() to LoginFragment, so after the reset the flow must be back
        // on the login screen.
        activity.passwordLogin("13800000002", "new-secret")
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun aWrongResetCodeStaysOnTheCodeScreen() {
        val activity = start()
        click(activity.login().dataBinding.tvForgetPwd)
        val phoneStep = activity.current() as LoginRetrievePasswordFragment
        phoneStep.dataBinding.etPhone.setText("13800000002")
        click(phoneStep.dataBinding.tvNext)
        val code = backend.lastCode("13800000002")
        (activity.current() as LoginVerificationFragment).dataBinding.verificationCodeInput.setText(if (code == "0000") "1111" else "0000")
        idle()
        // The flow does not leave the code step.
        assertTrue(activity.current() is LoginVerificationFragment)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aStoredTokenOpensTheMainScreenDirectly() {
        // A login bean stored before start() sends the activity straight to the main screen.
        UserRepository.instance.loginBean = JsonUtils.fromJson2(backend.loginBean("13800000001").toString(), LoginBean::class.java)
        val activity: Activity = start()
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(activity.isFinishing)
    }
}
