/*
 * Gson model of one shop entry. Annotated fields take their values from snake_case JSON keys,
 * while location, distance, upin_act, act_type and evaluation are matched by their own names.
 * isExpand has no key annotation and stays false unless the JSON has an isExpand key.
 */
package com.cyvilor.cmlive.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeawayOrderBean {
    @SerializedName(value = "id")
    public String shopId;
    @SerializedName(value = "shop_name")
    public String shopName;
    public String location;
    public String distance;
    @SerializedName(value = "need_time")
    public int needTime;
    @SerializedName(value = "within_range")
    public boolean withinRange;
    public boolean upin_act;
    public int act_type;
    @SerializedName(value = "logo_img")
    public String logoImg;

    @SerializedName(value = "shop_score")
    public float shopScore;

    @SerializedName(value = "shop_usp")
    public String shopUsp;

    @SerializedName(value = "rules_desc")
    public List<String> rulesDesc;

    @SerializedName(value = "waimai_time")
    public int waimaiTime;

    @SerializedName(value = "start_delivery_price")
    public float startDeliveryPrice;

    @SerializedName(value = "delivery_cost")
    public String deliveryCost;

    @SerializedName(value = "month_sales")
    public int monthSales;

    @SerializedName(value = "sub_shop_name")
    public String subShopName;
    public String evaluation;
    @SerializedName(value = "category_name")
    public String categoryName;

    @SerializedName(value = "is_youpin")
    public int isUpin;

    @SerializedName(value = "is_retail")
    public int isRetail;

    @SerializedName(value = "consume_times")
    public int consumeTimes;


    //扩展字段
    public boolean isExpand;

    @Override
    public String toString() {
        // Prints only shopId and shopName; the other fields are left out.
        return "shopId = " + shopId + ";  shopName = " + shopName;
    }
}
