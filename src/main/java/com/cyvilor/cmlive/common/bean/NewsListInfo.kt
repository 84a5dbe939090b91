/*
 * Holds one news or notice entry as read from JSON by Gson, with every field defaulting to empty
 * or false when absent, and compares entries through a hand-written equals and hashCode that cover
 * the same seven fields, so the two must change together.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class NewsListInfo(
        @SerializedName("cover_pic")val coverPic: String = "",
        @SerializedName("createtime")val createtime: String = "",
        @SerializedName("has_read")val hasRead: Boolean = false,
        @SerializedName("need_redirect")val needRedirect: String = "",
        @SerializedName("notice_id")val noticeId: String = "",
        @SerializedName("summary")val summary: String = "",
        @SerializedName("detail_url")val detailUrl: String = "",
        @SerializedName("title")val title:String = ""
) {
    // detailUrl is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has no class, so it returns false here and the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as NewsListInfo

        if (coverPic != other.coverPic) return false
        if (createtime != other.createtime) return false
        if (hasRead != other.hasRead) return false
        if (needRedirect != other.needRedirect) return false
        if (noticeId != other.noticeId) return false
        if (summary != other.summary) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the seven fields with the factor 31 in the same order equals checks them, so two
        // entries that differ only in detailUrl get one hash and a HashSet keeps just one.
        var result = coverPic.hashCode()
        result = 31 * result + createtime.hashCode()
        result = 31 * result + hasRead.hashCode()
        result = 31 * result + needRedirect.hashCode()
        result = 31 * result + noticeId.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
