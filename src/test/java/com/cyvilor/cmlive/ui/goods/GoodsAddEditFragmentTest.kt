/*
 * Robolectric tests of the goods form GoodsAddEditFragment and the spec and SKU pages it opens,
 * driven through the navigation helpers and backend seller records of GoodsScreens. A new item
 * goes through title, cover and photos, optional freight and spec pages, and then a save call. The
 * tests check both the list row on the manage screen and the JSON the backend keeps, such as new
 * item 5002. The helpers follow the user's path: photos pass through the chooser dialog and the
 * picker's result intent, freight through the template page's result, and SKU fields are typed key
 * by key so each field's input handling runs.
 */
package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmlive.R
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.DoubleUtils
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GoodsAddEditFragmentTest : GoodsScreens() {

    /**
     * Casts the current screen, so it fails if another page is on top.
     */
    private fun form() = (screen() as GoodsAddEditFragment).dataBinding

    /** The rows of the screen's list (specs or SKUs). */
    private fun specRows(): List<View> = rowsOf(R.id.rlContent)

    private fun field(row: View, id: Int) = row.findViewById<EditText>(id)

    /** Empties a SKU field with the delete icon beside it and types [text] key by key. */
    private fun type(field: EditText, text: String) {
        (field.parent as ViewGroup).run { getChildAt(indexOfChild(field) + 1) }.performClick()
        // Appending one character at a time runs the field's watcher on each key: typing 49.995
        // into a price leaves 49.99, as the editing test checks.
        text.forEach { field.text.append(it) }
    }

    /** Picks an image for [photo] through the album and the picker's result, as the user would. */
    private fun pick(photo: View) {
        // The picker ignores a second open within 800 ms of wall-clock time.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        photo.performClick()
        idle()
        // The chooser opened by the photo tap is the newest DialogFragment in the screen's
        // manager.
        val chooser = screen().parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        chooser.requireView().findViewById<View>(R.id.common_tvAlbum).performClick()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A small real file, so the path handed back as compressPath points to something that
        // exists.
        val file = File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val result = Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
            arrayListOf(LocalMedia().apply { compressPath = file.path }))
        // Delivered as the result of the recorded picker request, as the picker would deliver it
        // on return.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
        idle()
    }

    /** Picks freight template [id] on the Flutter page stand-in. */
    private fun pickFreight(id: String, name: String) {
        tap(R.id.llYunfei)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The freight page is built from the intent the form launched for a result, so its answer
        // can be routed back.
        val page = Robolectric.buildActivity(BoostFlutterActivity::class.java, started.intent).setup().get()
        // Its first two inputs take the template id and name, in that order.
        val inputs = allViews(page.window.decorView).filterIsInstance<EditText>()
        inputs[0].setText(id)
        inputs[1].setText(name)
        allViews(page.window.decorView).filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        // The page's own result code and intent are relayed to the form, whose freight label is
        // checked against the name.
        shadowOf(activity).receiveResult(started.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle()
    }

    /** A new goods item with title, subtitle, cover and one photo filled in. */
    private fun startNewGoods() {
        open()
        // Every new-item path here taps cbSelectAll before filling the form; the ratio test shows
        // etNum at its default of 10 afterwards.
        tap(R.id.cbSelectAll)
        form().etGoodsName.setText("撞色卫衣")
        form().etCharacteristic.setText("加绒加厚")
        pick(form().ivPhotoMain)
        pick(form().ivPhoto1)
    }

    private fun tapDialogButton(label: String) {
        // The confirmation dialogs are found by the tag circleDialog; the cast fails if none is
        // shown.
        val dialog = screen().parentFragmentManager.findFragmentByTag("circleDialog") as DialogFragment
        allViews(dialog.requireView()).filterIsInstance<TextView>().first { it.text == label }.performClick()
        idle()
    }

    @Test
    fun goodsAddedWithTwoSpecsAndTheirSkusShowInTheListWithPriceAndStock() {
        startNewGoods()
        pickFreight("2", "偏远地区不包邮")
        assertEquals("偏远地区不包邮", form().tvYunfeiInfo.text.toString())
        assertEquals("10", form().etNum.text.toString())

        tap(R.id.viewSpec)
        tap(R.id.tvSpecNum)
        // Choosing 2 in the count dialog gives two spec rows, named 颜色 and 尺码 in row order below.
        tapDialogButton("2")
        specRows().forEachIndexed { n, spec -> field(spec, R.id.etSpecName).setText(listOf("颜色", "尺码")[n]) }
        // Checking cbRight on the first spec adds a value field, so 颜色 gets two values and 尺码 one;
        // the flattened fields then take 红, 蓝 and L.
        specRows()[0].findViewById<CheckBox>(R.id.cbRight).isChecked = true
        idle()
        val values = specRows().flatMap { spec -> allViews(spec).filter { it.id == R.id.etParams }.map { it as EditText } }
        listOf("红", "蓝", "L").forEachIndexed { n, value -> values[n].setText(value) }
        tap(R.id.tvSave)

        assertEquals(GoodsSpecDetailFragment::class.java, screen().javaClass)
        // The SKU page lists the cross product of values: 2 colours × 1 size gives 红,L and 蓝,L.
        assertEquals(listOf("红,L", "蓝,L"), specRows().map { (it.findViewById<TextView>(R.id.etSpecName)).text.toString() })
        specRows().forEachIndexed { n, sku ->
            type(field(sku, R.id.etKucun), "${5 + n}")
            type(field(sku, R.id.etKG), "0.3")
            type(field(sku, R.id.etOriginalPrice), "199")
            type(field(sku, R.id.etPrice), "${99 + n}")
        }
        tap(R.id.tvSave)
        assertEquals("已添加", form().tvGungeDetailInfo.text.toString())
        tap(R.id.tvShop)

        val added = row("撞色卫衣")!!
        assertEquals("售价￥99.00", added.findViewById<TextView>(R.id.tvIntegralNumber).text.toString())
        assertEquals("已售0   库存11", added.findViewById<TextView>(R.id.tvDesc).text.toString())
        // 5002 is the id the backend gives the new item.
        val saved = goods("5002")!!
        assertEquals("偏远地区不包邮", saved.get("freight_temp_name").asString)
        // One picture is expected, matching the single extra photo picked after the cover.
        assertEquals(1, saved.getAsJsonArray("preview_picture").size())
    }

    @Test
    fun aRatioTypedForANewItemIsKeptAfterTheSpecPage() {
        startNewGoods()
        RxAndroidPlugins.reset() // answers reach the screen after it is restored, as on a device
        form().etNum.setText("25")
        assertEquals("商品规格", text(R.id.tvGunge))
        tap(R.id.viewSpec)
        tap(R.id.ivBack)
        // 25 must survive going to the spec page and back, even with answers arriving after the
        // form is restored.
        assertEquals("25", form().etNum.text.toString())
    }

    @Test
    fun savingToTheWarehouseKeepsTheGoodsOffShelf() {
        startNewGoods()
        tap(R.id.tvPut)
        // Status 2 marks the off-shelf warehouse state.
        assertEquals("2", goods("5002")!!.get("status").asString)
        assertEquals(GoodsManageFragment::class.java, screen().javaClass)
    }

    @Test
    fun onShelfWithoutSkuStockIsRefusedByTheServerAndNothingIsSaved() {
        startNewGoods()
        tap(R.id.tvShop)
        assertEquals("请先设置规格库存再上架", ShadowToast.getTextOfLatestToast())
        assertEquals(GoodsAddEditFragment::class.java, screen().javaClass)
        // The seller's list still holds only its three seeded goods.
        assertEquals(3, backend.seller("13800000001")!!.getAsJsonArray("goods").size())
    }

    @Test
    fun anEmptyTitleIsRefused() {
        open()
        tap(R.id.cbSelectAll)
        tap(R.id.tvShop)
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast())
        // No add call at all means the title check runs before any request.
        assertNull(backend.lastCall("product/Product/add"))
    }

    @Test
    fun leavingANewGoodsItemUnsavedDeletesItsDraft() {
        startNewGoods()
        tap(R.id.viewSpec)
        // Opening the spec page already saved the new item as a draft with status 2.
        assertEquals("2", goods("5002")!!.get("status").asString)
        tap(R.id.ivBack)
        // The first back leaves the spec page; the second asks whether to drop the draft.
        tap(R.id.ivBack)
        tapDialogButton("确定")
        assertNull(goods("5002"))
        assertEquals(GoodsManageFragment::class.java, screen().javaClass)
    }

    @Test
    fun systemBackAfterTheScreenWasStoppedStillAsksBeforeDroppingTheDraft() {
        startNewGoods()
        tap(R.id.viewSpec)
        tap(R.id.ivBack)
        controller.pause().stop()
        controller.start().resume()
        activity.onBackPressed()
        idle()
        tapDialogButton("确定")
        assertNull(goods("5002"))
    }

    @Test
    fun editingChangesTheTitleAndTheSkus() {
        open()
        row("纯棉短袖T恤")!!.performClick()
        idle()
        assertEquals("商品详情", text(R.id.tvTitle))
        assertEquals("夏季新款宽松百搭", form().etCharacteristic.text.toString())
        assertEquals("全国包邮", form().tvYunfeiInfo.text.toString())
        tap(R.id.viewSpecDetail)
        type(field(specRows()[0], R.id.etPrice), "49.995")
        assertEquals("49.99", field(specRows()[0], R.id.etPrice).text.toString())
        tap(R.id.tvSave)
        form().etGoodsName.setText("纯棉长袖T恤")
        tap(R.id.tvShop)

        assertEquals("纯棉长袖T恤", goods("101")!!.get("name").asString)
        assertEquals("售价￥49.99", row("纯棉长袖T恤")!!.findViewById<TextView>(R.id.tvIntegralNumber).text.toString())
    }

    @Test
    fun scrollingALongSkuListKeepsEachSkusValues() {
        val skus = goods("101")!!.getAsJsonArray("skus")
        // Seven copies of the first SKU, with ids 303 to 309 and inventory 3 to 9 (n = 3 gives 303
        // and 3), so the list is longer than its viewport.
        for (n in 3..9) skus.add(skus[0].deepCopy().asJsonObject.apply { addProperty("id", "30$n"); addProperty("inventory", "$n") })
        open()
        row("纯棉短袖T恤")!!.performClick()
        idle()
        tap(R.id.viewSpecDetail)
        val list = view<RecyclerView>(R.id.rlContent)
        // A fixed 480 by 300 box shows only some SKU rows, so scrolling down and back makes the
        // list recycle and rebind row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 300)
        repeat(60) { list.scrollBy(0, 100) }
        repeat(60) { list.scrollBy(0, -100) }
        tap(R.id.tvSave)

        // Each SKU keeps its own stock after the rows were rebound: the two seeded ones at 50 and
        // 30, then 3 to 9.
        assertEquals(listOf("50", "30", "3", "4", "5", "6", "7", "8", "9"), goods("101")!!.getAsJsonArray("skus").map { it.asJsonObject.get("inventory").asString })
    }

    @Test
    fun aSelectionItemIsShownReadOnly() {
        open()
        row("真丝印花围巾")!!.performClick()
        idle()
        assertFalse(form().etGoodsName.isEnabled)
        assertEquals("平台配送", form().tvYunfeiInfo.text.toString())
        assertEquals(View.VISIBLE, form().llLexiangSend.visibility)
        assertEquals("15.00元", form().tvNum.text.toString())
        tap(R.id.viewSpec)
        tap(R.id.tvSave)
        assertEquals("选品不可编辑", ShadowToast.getTextOfLatestToast())
        // Nothing reaches Attribute/save; the refusal is shown before any request.
        assertNull(backend.lastCall("product/Attribute/save"))
    }

    @Test
    fun aSpecHoldsAtMostFiveValues() {
        open()
        row("纯棉短袖T恤")!!.performClick()
        idle()
        tap(R.id.viewSpec)
        repeat(4) {
            // Each pass checks the last cbRight of the first spec, which adds a value field until
            // the cap of five.
            allViews(specRows()[0]).filter { it.id == R.id.cbRight }.map { it as CheckBox }.last().isChecked = true
            idle()
        }
        assertEquals("最多添加5个规格参数", ShadowToast.getTextOfLatestToast())
        assertEquals(5, allViews(specRows()[0]).count { it.id == R.id.etParams })
    }

    @Test
    fun aSpecSavedWithoutValuesOffersOneEmptyValue() {
        goods("101")!!.getAsJsonArray("attributes")[0].asJsonObject.add("attr_value", com.google.gson.JsonArray())
        open()
        row("纯棉短袖T恤")!!.performClick()
        idle()
        tap(R.id.viewSpec)
        // An empty value array still yields one blank field to type into.
        assertEquals(listOf(""), allViews(specRows()[0]).filter { it.id == R.id.etParams }.map { (it as EditText).text.toString() })
    }

    @Test
    fun theIntegralRatioStaysBetween0And100() {
        open()
        tap(R.id.cbSelectAll)
        val ratio = form().etNum
        assertEquals("10", ratio.text.toString())
        // The ratio is clamped as it is set: 150 becomes 100, empty becomes 0, and 07 drops its
        // leading zero to 7.
        ratio.setText("150")
        assertEquals("100", ratio.text.toString())
        ratio.setText("")
        assertEquals("0", ratio.text.toString())
        ratio.setText("07")
        assertEquals("7", ratio.text.toString())
    }
}
