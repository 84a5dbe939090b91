/*
 * Exercises MineSettingsFragment's list and the actions behind its rows, with each test opening
 * the settings screen fresh through openSettings for the seller that SellerLoggedIn seeds. Rows
 * are found by their visible label, and list contents are compared as the exact list of texts in
 * each row. Activities the rows start are checked through Robolectric's record of started
 * activities, dialogs through the parent fragment manager, and uploads and logout through the
 * backend's state and recorded calls. Camera and storage permissions are granted on the
 * application shadow ahead of the flows that use them.
 */
package com.cyvilor.cmlive.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.dialog.ChoosePhotoDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.SpUtils
import com.cyvilor.cmlive.ui.login.LoginActivity
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mylhyl.circledialog.BaseCircleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineSettingsFragmentTest {
    @get:Rule
    val seller = SellerLoggedIn()

    /**
     * Matches any extra whose value equals the string, so the check does not depend on the extra's
     * key; it throws when the intent has no extras.
     */
    private fun Intent.carries(value: String) = extras!!.keySet().any { extras!!.get(it) == value }

    @Test
    fun theSettingsListShowsTheShopFromTheBackend() {
        val settings = openSettings().screen<MineSettingsFragment>()
        // Each row becomes its list of visible texts, so a pair like label then value only matches
        // a row that shows exactly those two texts in that order.
        val rows = settings.dataBinding.rlContent.rows().map { it.texts() }
        assertTrue(listOf("店铺名称", "小美服饰") in rows)
        assertTrue(listOf("店铺类目", "服饰鞋包") in rows)
        assertTrue(listOf("管理人姓名", "张小美") in rows)
        assertTrue(listOf("手机号", "13800000001") in rows)
        assertTrue(listOf("提现银行卡", "中国工商银行") in rows)
        assertTrue(listOf("设置密码", "已设置") in rows)
        assertTrue(listOf("关于我们", "1.0.0") in rows)
    }

    @Test
    fun aPickedLogoIsUploadedAndBecomesTheShopLogo() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = openSettings()
        val settings = activity.screen<MineSettingsFragment>()
        settings.dataBinding.rlContent.row("店铺头像").performClick()
        // Idling lets the dialog's fragment transaction commit, so the chooser is in the fragment
        // list; single() fails on zero or several.
        idle()
        val chooser = settings.parentFragmentManager.fragments.filterIsInstance<ChoosePhotoDialog>().single()
        chooser.requireView().findViewById<TextView>(R.id.common_tvAlbum).performClick()
        // The album option starts the picker for a result, and its recorded intent is needed to
        // answer it below.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A small temporary file, so the upload has a real file to read.
        val picked = File.createTempFile("logo", ".png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())) }
        // putIntentResult packs the LocalMedia list into a result intent the way the picker
        // library returns it; path and compressPath both point at the file.
        val result = PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { path = picked.path; compressPath = picked.path }))
        // The result is delivered to the activity, and after idling the shop record in the backend
        // holds an uploads URL on the backend's host.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
        idle()
        assertTrue(seller.shop()["logo_url"].asString.startsWith("http://live-app.example/uploads/"))
    }

    @Test
    fun theCivilityPactAndTheForbiddenCategoriesOpenTheirPages() {
        val activity = openSettings()
        val list = activity.screen<MineSettingsFragment>().dataBinding.rlContent
        list.row("文明公约").performClick()
        // nextStartedActivity consumes the recorded start, so the next call returns the one from
        // the following click.
        val pact = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, pact.component!!.className)
        assertTrue(pact.carries(UrlConfig.agreementUrl))
        list.row("商品禁售类目").performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.carries(UrlConfig.forbidSalesUrl))
    }

    @Test
    fun thePromotionCodeShowsTheShopsQrImageAndSavesIt() {
        val settings = openSettings().screen<MineSettingsFragment>()
        settings.dataBinding.rlContent.row("店铺推广码").performClick()
        idle()
        // The circle dialog's views are looked up on its Dialog, not on the fragment's view.
        val dialog = settings.parentFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().single().requireDialog()
        assertEquals("小美服饰", dialog.findViewById<TextView>(R.id.tvCodeName).text.toString())
        assertEquals("店铺ID 10001", dialog.findViewById<TextView>(R.id.tvCodeInfo).text.toString())
        // Only checks that some image was set on the code view.
        assertNotNull(dialog.findViewById<ImageView>(R.id.ivCodeImg).drawable)
        // Storage permission is granted only now, right before save.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.findViewById<TextView>(R.id.tvCodeSave).performClick()
        idle()
        // The dialog is drawn into a PNG, then handed to the gallery (MediaStore: the device, not this host).
        assertTrue(settings.requireContext().filesDir.list()!!.any { it.startsWith("cmlive_") && it.endsWith(".png") })
    }

    @Test
    fun logoutEndsTheSessionAndGoesBackToLogin() {
        val activity = openSettings()
        activity.screen<MineSettingsFragment>().dataBinding.tvLogout.performClick()
        idle()
        // A recorded call to the logout endpoint shows the backend was told, not only the local
        // state.
        assertNotNull(seller.backend.lastCall("user/Logout/index"))
        assertFalse(UserRepository.instance.hasToken())
        // The token in the FlutterSharedPreferences file is cleared to an empty string.
        assertEquals("", SpUtils.getInstance("FlutterSharedPreferences").getString("flutter.token"))
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Kotlin's infix and binds tighter than !=, so this tests (flags and CLEAR_TASK) != 0,
        // meaning the login screen starts with the task cleared.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
    }
}
