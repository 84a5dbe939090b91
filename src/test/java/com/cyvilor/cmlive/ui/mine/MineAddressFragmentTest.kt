/*
 * Drives the delivery-address book under MineActivity: adding, editing and deleting an address,
 * refusing an address with no sender name, and deleting a non-default address without asking
 * first. The book is reached through the settings list. add() and save() tap the title bar's
 * right-hand action and return whichever screen is then current, so a test can chain the list, the
 * edit form and the list again. After each change the test checks both the list rows and the
 * seller's delivery array in the backend. findTextView, declared after the classes, finds a
 * TextView by its exact text and is used to press dialog buttons.
 */
package com.cyvilor.cmlive.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyvilor.cmlive.R
import com.mylhyl.circledialog.BaseCircleDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineAddressFragmentTest {
    @get:Rule
    val seller = SellerLoggedIn()

    /**
     * Settings are opened on first use, after the rule has logged the seller in.
     */
    private val mine by lazy { openSettings() }

    private fun openBook(): MineAddressFragment {
        mine.screen<MineSettingsFragment>().dataBinding.rlContent.row("发货地址").performClick()
        return mine.screen()
    }

    private fun MineAddressFragment.add(): MineAddressEditFragment {
        requireView().findViewById<TextView>(R.id.tvRight).performClick()
        return mine.screen()
    }

    private fun MineAddressEditFragment.save(): MineAddressFragment {
        requireView().findViewById<TextView>(R.id.tvRight).performClick()
        return mine.screen()
    }

    @Test
    fun anAddressSavedEditedAndDeletedShowsSoInTheList() {
        var book = openBook()
        assertEquals(View.VISIBLE, book.requireView().findViewById<View>(R.id.llEmpty).visibility)

        var edit = book.add()
        edit.dataBinding.nameEdit.setText("王五")
        edit.dataBinding.phoneEdit.setText("13712345678")
        edit.dataBinding.detailEdit.setText("文三路100号")
        edit.dataBinding.addressLayout.performClick()
        // Confirming the region dialog without changing anything keeps its default selection,
        // which the next assertion reads back.
        ShadowDialog.getLatestDialog().window!!.decorView.findTextView("确定").performClick()
        assertEquals("北京市北京市东城区", edit.dataBinding.etAddressContent.text.toString())
        edit.dataBinding.cbCheck.isChecked = true
        book = edit.save()
        var row = book.dataBinding.rlContent.rows().single()
        // Blank texts are dropped; the remaining ones must appear in this order: the default tag,
        // then the name, the phone and the detail.
        assertEquals(listOf("默认", "王五", "13712345678", "文三路100号"), row.texts().filter { it.isNotEmpty() })
        val saved = seller.backend.seller("13800000001").getAsJsonArray("delivery")[0].asJsonObject
        // The backend stores the chosen region as an area code, not as the displayed text.
        assertEquals("110101", saved["area"].asString)

        // The edit icon reopens the form with the stored region filled in.
        row.findViewById<ImageView>(R.id.ivEdit).performClick()
        edit = mine.screen()
        assertEquals("北京市北京市东城区", edit.dataBinding.etAddressContent.text.toString())
        edit.dataBinding.nameEdit.setText("赵六")
        book = edit.save()
        row = book.dataBinding.rlContent.rows().single()
        assertTrue("赵六" in row.texts())

        // This address is the default one, so deleting it asks for confirmation, unlike in the
        // last test.
        row.findViewById<ImageView>(R.id.ivDelete).performClick()
        idle()
        val confirm = book.parentFragmentManager.fragments.filterIsInstance<BaseCircleDialog>().single().requireDialog()
        confirm.window!!.decorView.findTextView("确定").performClick()
        assertTrue(book.dataBinding.rlContent.rows().isEmpty())
        assertEquals(View.VISIBLE, book.requireView().findViewById<View>(R.id.llEmpty).visibility)
        assertEquals(0, seller.backend.seller("13800000001").getAsJsonArray("delivery").size())
    }

    @Test
    fun anAddressWithoutItsSenderIsNotSaved() {
        val edit = openBook().add()
        edit.dataBinding.phoneEdit.setText("13712345678")
        edit.dataBinding.detailEdit.setText("文三路100号")
        // Taps directly instead of calling save(), because the form stays open and save() would
        // cast it to MineAddressFragment.
        edit.requireView().findViewById<TextView>(R.id.tvRight).performClick()
        assertEquals("请输入发货人姓名", ShadowToast.getTextOfLatestToast())
        assertEquals(0, seller.backend.seller("13800000001").getAsJsonArray("delivery").size())
    }

    @Test
    fun aNonDefaultAddressIsDeletedWithoutAsking() {
        val edit = openBook().add()
        edit.dataBinding.nameEdit.setText("王五")
        edit.dataBinding.phoneEdit.setText("13712345678")
        edit.dataBinding.detailEdit.setText("文三路100号")
        val book = edit.save()
        book.dataBinding.rlContent.rows().single().findViewById<ImageView>(R.id.ivDelete).performClick()
        idle()
        // No confirmation dialog appears, and the row is removed at once.
        assertTrue(book.parentFragmentManager.fragments.none { it is BaseCircleDialog })
        assertTrue(book.dataBinding.rlContent.rows().isEmpty())
    }
}

/**
 * Depth-first search: a TextView with matching text is returned, and any other non-group view
 * throws NoSuchElementException. In a group, runCatching turns each child's failure into null, and
 * first() throws NoSuchElementException when no child matches, which the parent's runCatching
 * catches in turn.
 */
fun View.findTextView(text: String): TextView = when {
    this is TextView && this.text.toString() == text -> this
    this is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { runCatching { getChildAt(it).findTextView(text) }.getOrNull() }.first()
    else -> throw NoSuchElementException(text)
}
