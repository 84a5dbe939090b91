/*
 * Holds one goods entry whose properties Gson fills from the JSON keys named in each
 * SerializedName. Every constructor parameter has a default, so the class also gets a no-argument
 * constructor. isCheck has no SerializedName, so its property name is used as its key. equals and
 * hashCode are overridden to use the same subset of fields.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class GoodsListItemBean(
    @SerializedName("cover_pic") val coverPic: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: String = "",
    @SerializedName("promotion_price") val promotionPrice: String = "",
    @SerializedName("senf_jifen") val senfJifen: String = "",
    @SerializedName("send_jifen") val sendJifen: String = "",
    @SerializedName("share_money") val shareMoney: String = "",
    @SerializedName("type_way") val typeWay: Int = 0,
    @SerializedName("sales_volume")val salesVolume: String = "",
    @SerializedName("inventory")var inventory: String = "",
    var isCheck: Boolean = true,
    @SerializedName("status") val status: String = ""){

    /**
     * Equality checks only coverPic, id, name, price, promotionPrice, salesVolume, inventory and
     * status. Two items that differ only in isCheck, typeWay, shareMoney, senfJifen or sendJifen
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GoodsListItemBean

        if (coverPic != other.coverPic) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (promotionPrice != other.promotionPrice) return false
        if (salesVolume != other.salesVolume) return false
        // inventory is a var, so changing it after an item is stored in a hash-based collection
        // changes both its equality and its hash.
        if (inventory != other.inventory) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Hashes the same eight fields as equals, so equal items get equal hashes. Each step
     * multiplies the running value by 31 and adds the next field's hash, and Int overflow simply
     * wraps.
     */
    override fun hashCode(): Int {
        var result = coverPic.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + promotionPrice.hashCode()
        result = 31 * result + salesVolume.hashCode()
        result = 31 * result + inventory.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
