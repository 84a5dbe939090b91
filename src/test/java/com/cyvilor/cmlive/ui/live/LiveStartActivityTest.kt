/*
 * Drives LiveStartActivity under Robolectric against the backend and idle() helper that
 * LiveTestSupport supplies. The main test walks the whole start path: it types a title, picks a
 * cover that is uploaded, adds two goods from the goods dialog, and taps tvNext to open
 * CameraAnchorActivity, then reads the room back from the backend. The other tests check that
 * tvNext refuses to go on without a title or a cover, and that an empty goods dialog leads to
 * adding a good. The activity is built lazily, so anything a test sets before first touching it,
 * such as the login at the start of the third test, is in place before onCreate runs.
 */
package com.cyvilor.cmlive.ui.live

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.local.UserRepository
import com.google.gson.Gson
import com.cyvilor.cmlive.live.LiveTestSupport
import com.cyvilor.cmlive.live.activity.CameraAnchorActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LiveStartActivityTest : LiveTestSupport() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first access, not in the constructor, so a test can change stored state first.
     */
    private val activity by lazy { Robolectric.buildActivity(LiveStartActivity::class.java).setup().get() }

    @Test
    fun aTitleACoverAndTwoGoodsOpenTheAnchorsScreen() {
        // Granted before tvNext is tapped so that the permission check can let the anchor screen
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<EditText>(R.id.etLiveName).setText("新品直播")
        pickCover()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvShowHide).visibility)
        activity.findViewById<View>(R.id.tvLiveGoods).performClick()
        idle()
        val rows = dialog().findViewById<RecyclerView>(R.id.recyclerViewGoods)
        rows.getChildAt(0).findViewById<View>(R.id.tvAddGoodBtn).performClick()
        rows.getChildAt(1).findViewById<View>(R.id.tvAddGoodBtn).performClick()
        // The goods label ends with the count of goods added, here 2.
        assertTrue(activity.findViewById<TextView>(R.id.tvLiveGoods).text.endsWith("2"))
        activity.findViewById<View>(R.id.tvNext).performClick()
        // Twenty rounds of a 50 ms sleep and an idle give the background answer about a second to
        // reach the main looper.
        repeat(20) { Thread.sleep(50); idle() } // the permission check answers from a background task
        val anchor = shadowOf(app).nextStartedActivity
        assertEquals(CameraAnchorActivity::class.java.name, anchor.component!!.className)
        val screen = Robolectric.buildActivity(CameraAnchorActivity::class.java, anchor).setup().get()
        // The anchor screen's live model holds the room id, which the test uses to look up the
        // room the backend stored.
        val room = backend.room(screen.liveModel.mLiveRoomId.value!!.toInt())
        assertEquals("新品直播", room.get("zbName").asString)
        assertEquals(2, room.getAsJsonArray("goods").size())
    }

    @Test
    fun aLiveNeedsATitleThenACover() {
        // With the title empty, no activity is started.
        activity.findViewById<View>(R.id.tvNext).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        activity.findViewById<EditText>(R.id.etLiveName).setText("新品直播")
        activity.findViewById<View>(R.id.tvNext).performClick()
        assertEquals("请先上传封面", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withNoGoodsOnSaleTheGoodsDialogLeadsToAddingOne() {
        // Set before the lazy activity is first built, so the screen loads this seller's goods.
        UserRepository.instance.loginBean = Gson().fromJson(backend.loginBean("13800000002").toString(), LoginBean::class.java)
        activity.findViewById<View>(R.id.tvLiveGoods).performClick()
        idle()
        dialog().findViewById<View>(R.id.llAddGoodContainer).performClick()
        // Only the "action" extra of the started intent is checked, and it must equal 4098.
        assertEquals(4098, shadowOf(app).nextStartedActivity.getIntExtra("action", 0))
    }

    /** The picker answers a cropped photo, which is uploaded as the cover. */
    private fun pickCover() {
        // Writes a 4×3 PNG to the cache so that a real file exists at the path the picker result
        // points to.
        val file = File(app.cacheDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.ivIcon).performClick()
        idle()
        dialog().findViewById<View>(R.id.common_tvAlbum).performClick()
        // The album tap starts the picker for a result, and the test answers it itself.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Takes one intent off the application's queue of started activities, so later
        // nextStartedActivity reads begin after it.
        shadowOf(app).nextStartedActivity
        // PictureSelector.putIntentResult packs one LocalMedia whose cutPath is the file, which is
        // the form a cropped pick comes back in.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { cutPath = file.path })))
        idle()
    }

    /**
     * Returns the view of the last DialogFragment, which is the one shown most recently;
     * requireView throws if that dialog has no view.
     */
    private fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()
}
