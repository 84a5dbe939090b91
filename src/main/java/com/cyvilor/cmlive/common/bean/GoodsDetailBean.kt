/*
 * Holds one goods item's details as parsed by Gson, with each @SerializedName binding a snake_case
 * JSON key to a camelCase property. Because every constructor parameter has a default, Kotlin also
 * emits a no-argument constructor, so a key absent from the JSON leaves that property at its
 * default.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Most values stay Strings, even counts such as salesVolume, so callers must convert them. typeWay
 * defaults to 1 rather than 0, and previewPicture defaults to an empty list.
 */
data class GoodsDetailBean(
        @SerializedName("cover_pic")
        val coverPic: String = "",
        @SerializedName("createtime")
        val createtime: String = "",
        @SerializedName("freight_temp_id")
        val freightTempId: Int = 0,
        @SerializedName("freight_temp_name")
        val freightTempName: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("intro")
        val intro: String = "",
        @SerializedName("is_del")
        val isDel: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("preview_picture")
        val previewPicture: List<String> = listOf(),
        @SerializedName("sales_volume")
        val salesVolume: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("uid")
        val uid: String = "",
        @SerializedName("type_way")
        val typeWay: Int = 1,
        @SerializedName("integrals_popt")
        val integralsPopt: String = "",
        @SerializedName("share_u_integral")
        val shareUIntegral: String = "",
        @SerializedName("share_money")
        val shareMoney: String = "",
        @SerializedName("updatetime")
        val updatetime: String = "",


        )
