/*
 * Stand-in for IndexBar (com.mcxtzhang:indexlib, not served here): the base of an item sorted and
 * indexed by the pinyin of its target text; the index bar's data helper fills the pinyin and the
 * index letter.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexPinyin;
    private String baseIndexTag;

    /** The text the item is indexed by. */
    public abstract String getTarget();

    /** Whether the target needs converting to pinyin (false for items already indexed). */
    public boolean isNeedToPinyin() {
        return true;
    }

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    /** The index letter (the first letter of the pinyin, or "#"). */
    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
