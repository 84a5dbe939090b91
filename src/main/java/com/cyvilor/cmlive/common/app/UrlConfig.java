/*
 * Holds fixed web page addresses, each built by joining one host with a page path. Two are static
 * constants; the rest come from getters on a single shared object.
 */
package com.cyvilor.cmlive.common.app;

/**
 * The web pages the app opens.
 */
public final class UrlConfig {

    /**
     * The one shared object that callers use to reach the getters.
     */
    public static final UrlConfig instance = new UrlConfig();

    private static final String HOST = "http://live-app.example/";

    /** 文明公约 */
    public static final String agreementUrl = HOST + "h5/convention.html";

    /** 商品禁售类目 */
    public static final String forbidSalesUrl = HOST + "h5/forbid_sales.html";

    /**
     * Private, so instance is the only UrlConfig.
     */
    private UrlConfig() {
    }

    /** 隐私政策 */
    public String getPrivacyPolicyUrl() {
        return HOST + "h5/privacy_policy.html";
    }

    /** 用户协议 */
    public String getAgreementUrl() {
        return HOST + "h5/user_agreement.html";
    }

    /** 商品管理 */
    public String getGoodsUrl() {
        return HOST + "h5/goods.html";
    }

    /** 开通店铺、实名认证 */
    public String getRegisterAppUrl() {
        return HOST + "h5/register_app.html";
    }

    /** 邀请开店 */
    public String getRegisterUrl() {
        return HOST + "h5/register.html";
    }

    /** 视播学院 */
    public String getCollegeUrl() {
        return HOST + "h5/college.html";
    }

    /** 消息 */
    public String getChatUserListUrl() {
        return HOST + "h5/chat_user_list.html";
    }
}
