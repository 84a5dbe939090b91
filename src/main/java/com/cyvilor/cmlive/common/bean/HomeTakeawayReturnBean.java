/*
 * Gson model for a result page: total plus the order entries read from the JSON key history_list
 * into shopList.
 */
package com.cyvilor.cmlive.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeTakeawayReturnBean {
    public int total;

    @SerializedName(value = "history_list")
    public List<TakeawayOrderBean> shopList;

    @Override
    public String toString() {
        return "HomeTakeawayReturnBean{" +
                "total=" + total +
                ", shopList=" + shopList +
                '}';
    }
}
