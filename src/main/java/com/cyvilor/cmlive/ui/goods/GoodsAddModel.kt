/*
 * Holds the editable state of one product being created or edited (title, subtitle, four image
 * slots, attribute and SKU lists, freight template) and sends it to the API service. The detail,
 * skuDetail and attributeDetail calls fill this state from the server for the product in goodsId.
 * Then add, attributeSave and saveSku serialize it back. Every request is bound to this view model
 * through AutoDispose, and each reports success only through the callback passed in. reset clears
 * the form fields but keeps goodsId and status, so those must be set again when another product is
 * opened.
 */
package com.cyvilor.cmlive.ui.goods

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.net.RetrofitClient
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.AttributeSaveBean
import com.cyvilor.cmlive.common.bean.AttributeSkuBean
import com.cyvilor.cmlive.common.bean.GoodsAddBean
import com.cyvilor.cmlive.common.bean.GoodsDetailBean
import com.cyvilor.cmlive.common.bean.ShopInfo
import com.cyvilor.cmlive.common.ext.ioAsyncSchedulerObservable
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.ext.urlEncode
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.utils.CosUploader
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import app.util.ToastUtil

class GoodsAddModel : AutoDisposeViewModel() {
    var isEdited: Boolean = false
    var isReady: Boolean = false
    var goodsId: String? = null
    var status = 0
    var isFirstLoad = true

    private val api = RetrofitClient.getApiService()

    val name = MutableLiveData<String>().apply { value = "" }

    val intro = MutableLiveData<String>().apply { value = "" }

    /**
     * Four fixed slots: index 0 is the cover, and indexes 1 to 3 are preview photos, with ""
     * marking an empty slot; only the model can replace the list.
     */
    var imageUrls = mutableListOf("", "", "", "")
        private set

    var attributeData = arrayListOf<AttributeSaveBean>()
    var skuData = arrayListOf<AttributeSkuBean>()

    val freightTempName = MutableLiveData<String>().apply { value = "" }

    /**
     * Checks the fields in order (title, subtitle, cover, first preview) and stops at the first
     * empty one with a toast, so no request is sent. The !! calls rely on the LiveData values
     * never being null; they start as "".
     */
    fun add(
        saleType: Int,
        integrals_popt: String,
        successCallback: (data: GoodsAddBean) -> Unit
    ) {
        if (name.value!!.isEmpty()) {
            ToastUtil.show("请输入商品标题")
            return
        }

        if (intro.value!!.isEmpty()) {
            ToastUtil.show("请输入商品副标")
            return
        }

        if (imageUrls[0].isEmpty()) {
            ToastUtil.show("请上传商品封面")
            return
        }

        if (imageUrls[1].isEmpty()) {
            ToastUtil.show("请上传商品照片")
            return
        }

        // Slots 1 to 3 are sent as one JSON array, empty ones included. For example
        // ["c","p1","",""] sends ["p1","",""], URL-encoded. A null goodsId passes null.
        api.addGoods(
            goodsId?.toInt(), name.value!!, intro.value!!, imageUrls[0],
            saleType, status, Gson().toJson(imageUrls.subList(1, imageUrls.size)).urlEncode(),
            integrals_popt
        ).mapDataObservable().ioAsyncSchedulerObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess(successCallback)
            })
    }

    fun detail(successCallback: (data: GoodsDetailBean) -> Unit) {
        // Copies the server fields into the form state before calling back, so the screen can read
        // the model.
        api.goodsDetail(goodsId?.toInt())
            .mapDataObservable()
            .ioAsyncSchedulerObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    name.value = it.name
                    intro.value = it.intro
                    imageUrls[0] = it.coverPic
                    // Preview pictures fill the slots after the cover image
                    if (it.previewPicture.isNotEmpty()) {
                        for (detail in it.previewPicture) {
                            val index = it.previewPicture.indexOf(detail) + 1
                            // The index check keeps at most three previews; any beyond the third
                            // slot are dropped.
                            if (index < imageUrls.size) imageUrls[index] = detail
                        }
                    }
                    // status holds the freight template id, and add later sends it as
                    // freight_temp_id.
                    status = it.freightTempId
                    // postValue is applied later rather than at once, unlike the direct
                    // assignments above it.
                    freightTempName.postValue(it.freightTempName)
                    successCallback(it)
                }
                onError {
                    // Errors are only logged; successCallback is not called.
                    Log.e("Fq", it.toString())
                }
            })
    }

    fun skuDetail(successCallback: (data: AttributeSkuBean) -> Unit) {
        api.skuDetail(goodsId?.toInt())
            .mapDataObservable()
            .ioAsyncSchedulerObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    // An empty list leaves skuData as it was and skips the callback. Otherwise the
                    // whole list is kept for saveSku, and only its first item is passed back.
                    if (it.list.isNotEmpty()) {
                        skuData = it.list as ArrayList<AttributeSkuBean>
                        successCallback(it.list[0])
                    }
                }
            })
    }

    fun attributeDetail(successCallback: (data: AttributeSaveBean) -> Unit) {
        api.attributeDetail(goodsId?.toInt())
            .mapDataObservable()
            .ioAsyncSchedulerObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess {
                    // As in skuDetail: the full list replaces attributeData for attributeSave, and
                    // the caller receives only the first entry.
                    if (it.list.isNotEmpty()) {
                        attributeData = it.list as ArrayList<AttributeSaveBean>
                        successCallback(it.list[0])
                    }
                }
            })
    }

    fun attributeSave(successCallback: (data: String) -> Unit) {
        api.saveAttribute(
            goodsId?.toInt() ?: 0,
            Gson().toJson(attributeData)
        ).mapDataObservable().ioAsyncSchedulerObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess(successCallback)
            })
    }

    fun saveSku(successCallback: (data: String) -> Unit) {
        api.saveSku(
            goodsId?.toInt() ?: 0,
            Gson().toJson(skuData)
        ).mapDataObservable().ioAsyncSchedulerObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess(successCallback)
            })
    }

    fun reset() {
        name.value = ""
        intro.value = ""
        // The list is replaced rather than cleared so all four slots exist again. goodsId, status,
        // isReady and freightTempName are not touched.
        imageUrls = mutableListOf("", "", "", "")
        attributeData.clear()
        skuData.clear()
        isEdited = false
    }

    fun productaDelete(block: (data: String) -> Unit) {
        // With no goodsId nothing is sent and block is never called.
        goodsId?.let {
            api.deleteProduct(it.toInt())
                .mapDataObservable().ioAsyncSchedulerObservable()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(ResultObserver {
                    onSuccess(block)
                })
        }
    }

    fun shopInfo(successCallback: (data: ShopInfo) -> Unit) {
        api.shopInfo().mapDataObservable().ioAsyncSchedulerObservable()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(ResultObserver {
                onSuccess(successCallback)
            })
    }

    fun uploadImage(
        activity: Activity,
        photoPath: String,
        successCallback: (data: String) -> Unit
    ) {
        // A new uploader is made for each call, and it is not bound to this view model's
        // AutoDispose scope. successCallback is handed to it directly.
        CosUploader().uploadFile(activity, photoPath, successCallback)
    }
}
