/*
 * Opens the about screen from MineActivity's settings list, with a seller logged in through the
 * SellerLoggedIn rule. It checks the version label, the privacy and market links, and the update
 * check against the backend's version record. The update test edits the backend's state between
 * two checks, so the same tap first reports that no update exists and then offers one.
 * openSettings, screen, row and idle are helpers defined outside this class.
 */
package com.cyvilor.cmlive.ui.mine

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.king.app.updater.service.DownloadService
import com.mylhyl.circledialog.BaseCircleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineAboutFragmentTest {
    @get:Rule
    val seller = SellerLoggedIn()

    private fun openAbout(): Pair<MineActivity, MineAboutFragment> {
        val activity = openSettings()
        activity.screen<MineSettingsFragment>().dataBinding.rlContent.row("关于我们").performClick()
        return activity to activity.screen()
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreementsAndTheMarket() {
        val (activity, about) = openAbout()
        assertEquals("当前版本 V1.0.0", about.dataBinding.tvCurrentVersion.text.toString())
        about.dataBinding.privacyView.performClick()
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, privacy.component!!.className)
        // The URL may sit under any extra key, so every extra's value is searched.
        assertTrue(UrlConfig.instance.privacyPolicyUrl in privacy.extras!!.keySet().map { privacy.extras!!.get(it) })
        about.dataBinding.userView.performClick()
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // The market link is built from the package id.
        assertEquals("market://details?id=com.cyvilor.cmlive", market.dataString)
    }

    @Test
    fun checkingForAnUpdateOffersTheBackendsNewEditionAndDownloadsIt() {
        val (activity, about) = openAbout()
        about.dataBinding.checkVersionText.performClick()
        idle()
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())

        // Raising the backend's edition to 1.0.1, above the current 1.0.0, turns the same check
        // into an update offer.
        seller.backend.state().getAsJsonObject("version").addProperty("edition", "1.0.1")
        about.dataBinding.checkVersionText.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().single().requireDialog()
        // The dialog writes the version with a lowercase "v", unlike the about label.
        assertEquals("v1.0.1", dialog.findViewById<TextView>(R.id.tvVersion).text.toString())
        dialog.findViewById<TextView>(R.id.tvConfim).performClick()
        // Confirming starts DownloadService, which the application's queue of started services
        // records.
        val download = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
    }
}
