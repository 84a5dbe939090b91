/*
 * Maps Android layout resource ids to the data binding classes built over inflated views of this
 * app module, and maps view tag text back to layout ids. A lookup runs in two steps: sLayoutIds
 * turns an R.layout value into a dense local id from 1 to 55, then getDataBinder picks one of two
 * switch methods by that id, and the chosen case checks the root view's tag before constructing
 * the binding. LayoutIdMap serves the reverse lookup from tag text, and InnerBrLookup gives BR
 * variable names. All three tables are static, filled once in static initializers and only read
 * afterwards.
 */
package com.cyvilor.cmlive;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvilor.cmlive.databinding.AddAnnounceBindingImpl;
import com.cyvilor.cmlive.databinding.RefreshListBindingImpl;
import com.cyvilor.cmlive.databinding.GoodsScreenBinding;
import com.cyvilor.cmlive.databinding.LoginBinding;
import com.cyvilor.cmlive.databinding.ItemCardBinding;
import com.cyvilor.cmlive.databinding.LinearContainerBindingImpl;
import com.cyvilor.cmlive.databinding.SpecSaveBindingImpl;
import com.cyvilor.cmlive.databinding.ExitBindingImpl;
import com.cyvilor.cmlive.databinding.OrderItemBindingImpl;
import com.cyvilor.cmlive.databinding.TimeListBindingImpl;
import com.cyvilor.cmlive.databinding.SpecSaveListBindingImpl;
import com.cyvilor.cmlive.databinding.BindPhoneBinding;
import com.cyvilor.cmlive.databinding.ContentItemBinding;
import com.cyvilor.cmlive.databinding.NumEditBinding;
import com.cyvilor.cmlive.databinding.TestButtonsBinding;
import com.cyvilor.cmlive.databinding.OrderBinding;
import com.cyvilor.cmlive.databinding.LiveBinding;
import com.cyvilor.cmlive.databinding.BannerTabBindingImpl;
import com.cyvilor.cmlive.databinding.IntegralSettingBindingImpl;
import com.cyvilor.cmlive.databinding.MyLiveBindingImpl;
import com.cyvilor.cmlive.databinding.ListItemBindingImpl;
import com.cyvilor.cmlive.databinding.StateRefreshRecyclerBindingImpl;
import com.cyvilor.cmlive.databinding.OverlayRecyclerBindingImpl;
import com.cyvilor.cmlive.databinding.StateRefreshBindingImpl;
import com.cyvilor.cmlive.databinding.OrderDetailBindingImpl;
import com.cyvilor.cmlive.databinding.PusherBindingImpl;
import com.cyvilor.cmlive.databinding.NumberSaveBindingImpl;
import com.cyvilor.cmlive.databinding.LoginBindingImpl;
import com.cyvilor.cmlive.databinding.SearchBindingImpl;
import com.cyvilor.cmlive.databinding.OrderAddressBinding;
import com.cyvilor.cmlive.databinding.PointsBalanceBinding;
import com.cyvilor.cmlive.databinding.LoginBinding3;
import com.cyvilor.cmlive.databinding.ListPageBinding2;
import com.cyvilor.cmlive.databinding.TabPageBinding;
import com.cyvilor.cmlive.databinding.WalletBinding;
import com.cyvilor.cmlive.databinding.VerificationLoginBinding;
import com.cyvilor.cmlive.databinding.TimeShowPageBinding;
import com.cyvilor.cmlive.databinding.PageStateRecyclerBinding;
import com.cyvilor.cmlive.databinding.IncomeInfoBinding;
import com.cyvilor.cmlive.databinding.AboutBinding;
import com.cyvilor.cmlive.databinding.RechargeRecordItemBinding;
import com.cyvilor.cmlive.databinding.ScrollContentBinding;
import com.cyvilor.cmlive.databinding.RecyclerRefreshBinding;
import com.cyvilor.cmlive.databinding.RecyclerListBinding;
import com.cyvilor.cmlive.databinding.XuanPinGoodsBinding;
import com.cyvilor.cmlive.databinding.IncomeBindingImpl;
import com.cyvilor.cmlive.databinding.LiveRoomBindingImpl;
import com.cyvilor.cmlive.databinding.AddressEditBindingImpl;
import com.cyvilor.cmlive.databinding.CheckItemBindingImpl;
import com.cyvilor.cmlive.databinding.AssetManageBindingImpl;
import com.cyvilor.cmlive.databinding.GoodsAddBindingImpl;
import com.cyvilor.cmlive.databinding.ShopHomeBindingImpl;
import com.cyvilor.cmlive.databinding.GoodsSpecBindingImpl;
import com.cyvilor.cmlive.databinding.LiveAnchorInfoBindingImpl;
import com.cyvilor.cmlive.databinding.RefreshListBinding2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's 55 binding layouts; the binding class each layout gets is fixed by its
 * case in the two group methods, not by any naming match, so several layouts use binding classes
 * whose names do not echo the layout name.
 */
public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Local ids run consecutively from 1 to 55 with no gaps, and 0 is never used, because
     * getDataBinder reads 0 as "layout not handled here". The value also decides the factory
     * method: (id - 1) / 50 is 0 for ids 1 to 50 and 1 for ids 51 to 55, so renumbering an entry
     * can move it to the other switch.
     */
    private static final int LAYOUT_ACTIVITYADDANNOUNCE = 1;

    private static final int LAYOUT_ACTIVITYCAMERAANCHOR = 2;

    private static final int LAYOUT_ACTIVITYLIVEHISTORY = 3;

    private static final int LAYOUT_ACTIVITYLIVESTART = 4;

    private static final int LAYOUT_ACTIVITYLIVECOLLEGE = 5;

    private static final int LAYOUT_ACTIVITYNOTICE = 6;

    private static final int LAYOUT_ACTIVITYPRECREATELIVE = 7;

    private static final int LAYOUT_FRAGMENTADDRESSEDIT = 8;

    private static final int LAYOUT_FRAGMENTASSETBILLINGDETAILS = 9;

    private static final int LAYOUT_FRAGMENTASSETBILLINGTAB = 10;

    private static final int LAYOUT_FRAGMENTASSETHELP = 11;

    private static final int LAYOUT_FRAGMENTASSETINCAITATIONRECORD = 12;

    private static final int LAYOUT_FRAGMENTASSETINCOME = 13;

    private static final int LAYOUT_FRAGMENTASSETINCOMETAB = 14;

    private static final int LAYOUT_FRAGMENTASSETINTEGRALDESCRIPTION = 15;

    private static final int LAYOUT_FRAGMENTASSETINTEGRALDETAIL = 16;

    private static final int LAYOUT_FRAGMENTASSETINTEGRALPROPORTION = 17;

    private static final int LAYOUT_FRAGMENTASSETINTEGRALQUOTA = 18;

    private static final int LAYOUT_FRAGMENTASSETINTEGRALQUOTARECORD = 19;

    private static final int LAYOUT_FRAGMENTASSETINTEGRALQUOTASAVE = 20;

    private static final int LAYOUT_FRAGMENTASSETINTEGRALSETTINGS = 21;

    private static final int LAYOUT_FRAGMENTASSETMANAGE = 22;

    private static final int LAYOUT_FRAGMENTASSETPROMOTE = 23;

    private static final int LAYOUT_FRAGMENTASSETPROMOTEMONTH = 24;

    /**
     * Distinct from LAYOUT_ACTIVITYCAMERAANCHOR (2): the activity and fragment camera_anchor
     * layouts are separate R.layout keys with separate tags and separate binding classes.
     */
    private static final int LAYOUT_FRAGMENTCAMERAANCHOR = 25;

    private static final int LAYOUT_FRAGMENTGOODSADD = 26;

    private static final int LAYOUT_FRAGMENTGOODSMANAGE = 27;

    private static final int LAYOUT_FRAGMENTGOODSSPEC = 28;

    private static final int LAYOUT_FRAGMENTGOODSSPECDETAIL = 29;

    private static final int LAYOUT_FRAGMENTHOME = 30;

    private static final int LAYOUT_FRAGMENTLIVECREATE = 31;

    private static final int LAYOUT_FRAGMENTLIVECOLLEGELIST = 32;

    private static final int LAYOUT_FRAGMENTLOGIN = 33;

    private static final int LAYOUT_FRAGMENTLOGINRETRIEVEPASSWORD = 34;

    private static final int LAYOUT_FRAGMENTLOGINVERIFICATIONCODE = 35;

    private static final int LAYOUT_FRAGMENTMINE = 36;

    private static final int LAYOUT_FRAGMENTMINEABOUT = 37;

    private static final int LAYOUT_FRAGMENTMINEADDRESS = 38;

    private static final int LAYOUT_FRAGMENTMINEADDRESSEDIT = 39;

    private static final int LAYOUT_FRAGMENTMINEEDITPHONEPWD = 40;

    private static final int LAYOUT_FRAGMENTMINESETTINGS = 41;

    private static final int LAYOUT_FRAGMENTMINEVERIFICATIONPHONE = 42;

    private static final int LAYOUT_FRAGMENTORDER = 43;

    private static final int LAYOUT_FRAGMENTORDERDELIVERYDETAIL = 44;

    private static final int LAYOUT_FRAGMENTORDERDETAIL = 45;

    private static final int LAYOUT_FRAGMENTORDEREXPRESS = 46;

    private static final int LAYOUT_FRAGMENTORDERLIST = 47;

    private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORD = 48;

    private static final int LAYOUT_FRAGMENTWITHDRAWALSRECORDDETAIL = 49;

    /**
     * Id 50 is the last one in the first group: (50 - 1) / 50 = 0, so its case must stay in
     * createFirstGroupBinding.
     */
    private static final int LAYOUT_LAYOUTGOODSMANAGEITEM = 50;

    /**
     * Id 51 is the first in the second group: (51 - 1) / 50 = 1, so this and every later id must
     * have its case in createSecondGroupBinding, or lookups for it return null.
     */
    private static final int LAYOUT_LAYOUTITEMGOODSSPEC = 51;

    private static final int LAYOUT_LAYOUTITEMGOODSSPECDETAIL = 52;

    private static final int LAYOUT_LAYOUTITEMMINEADDRESS = 53;

    private static final int LAYOUT_LAYOUTORDERLISTITEM = 54;

    /**
     * Highest local id; the initial capacities of sLayoutIds and LayoutIdMap.layoutIds are sized
     * to this count of 55 layouts.
     */
    private static final int LAYOUT_LAYOUTWITHDRAWALSRECORDITEM = 55;

    /**
     * Keyed by R.layout resource id, valued by the local id above; a resource id that was never
     * put here reads back as 0 from SparseIntArray.get, which is how unknown layouts are rejected.
     */
    private static final SparseIntArray sLayoutIds = new SparseIntArray(55);

    static {
        // Each R.layout key must appear once; a second put for the same key would overwrite the
        // earlier local id, so one layout would silently stop reaching its case. Adding a layout
        // needs a new constant, an entry here, a case in the group chosen by (id - 1) / 50, and a
        // tag entry in LayoutIdMap.
        sLayoutIds.put(R.layout.activity_add_announce, LAYOUT_ACTIVITYADDANNOUNCE);
        sLayoutIds.put(R.layout.activity_camera_anchor, LAYOUT_ACTIVITYCAMERAANCHOR);
        sLayoutIds.put(R.layout.activity_live_history, LAYOUT_ACTIVITYLIVEHISTORY);
        sLayoutIds.put(R.layout.activity_live_start, LAYOUT_ACTIVITYLIVESTART);
        sLayoutIds.put(R.layout.activity_livecollege, LAYOUT_ACTIVITYLIVECOLLEGE);
        sLayoutIds.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
        sLayoutIds.put(R.layout.activity_pre_create_live, LAYOUT_ACTIVITYPRECREATELIVE);
        sLayoutIds.put(R.layout.fragment_address_edit, LAYOUT_FRAGMENTADDRESSEDIT);
        sLayoutIds.put(R.layout.fragment_asset_billing_details, LAYOUT_FRAGMENTASSETBILLINGDETAILS);
        sLayoutIds.put(R.layout.fragment_asset_billing_tab, LAYOUT_FRAGMENTASSETBILLINGTAB);
        sLayoutIds.put(R.layout.fragment_asset_help, LAYOUT_FRAGMENTASSETHELP);
        sLayoutIds.put(R.layout.fragment_asset_incaitation_record, LAYOUT_FRAGMENTASSETINCAITATIONRECORD);
        sLayoutIds.put(R.layout.fragment_asset_income, LAYOUT_FRAGMENTASSETINCOME);
        sLayoutIds.put(R.layout.fragment_asset_income_tab, LAYOUT_FRAGMENTASSETINCOMETAB);
        sLayoutIds.put(R.layout.fragment_asset_integral_description, LAYOUT_FRAGMENTASSETINTEGRALDESCRIPTION);
        sLayoutIds.put(R.layout.fragment_asset_integral_detail, LAYOUT_FRAGMENTASSETINTEGRALDETAIL);
        sLayoutIds.put(R.layout.fragment_asset_integral_proportion, LAYOUT_FRAGMENTASSETINTEGRALPROPORTION);
        sLayoutIds.put(R.layout.fragment_asset_integral_quota, LAYOUT_FRAGMENTASSETINTEGRALQUOTA);
        sLayoutIds.put(R.layout.fragment_asset_integral_quota_record, LAYOUT_FRAGMENTASSETINTEGRALQUOTARECORD);
        sLayoutIds.put(R.layout.fragment_asset_integral_quota_save, LAYOUT_FRAGMENTASSETINTEGRALQUOTASAVE);
        sLayoutIds.put(R.layout.fragment_asset_integral_settings, LAYOUT_FRAGMENTASSETINTEGRALSETTINGS);
        sLayoutIds.put(R.layout.fragment_asset_manage, LAYOUT_FRAGMENTASSETMANAGE);
        sLayoutIds.put(R.layout.fragment_asset_promote, LAYOUT_FRAGMENTASSETPROMOTE);
        sLayoutIds.put(R.layout.fragment_asset_promote_month, LAYOUT_FRAGMENTASSETPROMOTEMONTH);
        sLayoutIds.put(R.layout.fragment_camera_anchor, LAYOUT_FRAGMENTCAMERAANCHOR);
        sLayoutIds.put(R.layout.fragment_goods_add, LAYOUT_FRAGMENTGOODSADD);
        sLayoutIds.put(R.layout.fragment_goods_manage, LAYOUT_FRAGMENTGOODSMANAGE);
        sLayoutIds.put(R.layout.fragment_goods_spec, LAYOUT_FRAGMENTGOODSSPEC);
        sLayoutIds.put(R.layout.fragment_goods_specdetail, LAYOUT_FRAGMENTGOODSSPECDETAIL);
        sLayoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        sLayoutIds.put(R.layout.fragment_live_create, LAYOUT_FRAGMENTLIVECREATE);
        sLayoutIds.put(R.layout.fragment_livecollege_list, LAYOUT_FRAGMENTLIVECOLLEGELIST);
        sLayoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        sLayoutIds.put(R.layout.fragment_login_retrieve_password, LAYOUT_FRAGMENTLOGINRETRIEVEPASSWORD);
        sLayoutIds.put(R.layout.fragment_login_verification_code, LAYOUT_FRAGMENTLOGINVERIFICATIONCODE);
        sLayoutIds.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
        sLayoutIds.put(R.layout.fragment_mine_about, LAYOUT_FRAGMENTMINEABOUT);
        sLayoutIds.put(R.layout.fragment_mine_address, LAYOUT_FRAGMENTMINEADDRESS);
        sLayoutIds.put(R.layout.fragment_mine_address_edit, LAYOUT_FRAGMENTMINEADDRESSEDIT);
        sLayoutIds.put(R.layout.fragment_mine_edit_phone_pwd, LAYOUT_FRAGMENTMINEEDITPHONEPWD);
        sLayoutIds.put(R.layout.fragment_mine_settings, LAYOUT_FRAGMENTMINESETTINGS);
        sLayoutIds.put(R.layout.fragment_mine_verification_phone, LAYOUT_FRAGMENTMINEVERIFICATIONPHONE);
        sLayoutIds.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
        sLayoutIds.put(R.layout.fragment_order_delivery_detail, LAYOUT_FRAGMENTORDERDELIVERYDETAIL);
        sLayoutIds.put(R.layout.fragment_order_detail, LAYOUT_FRAGMENTORDERDETAIL);
        sLayoutIds.put(R.layout.fragment_order_express, LAYOUT_FRAGMENTORDEREXPRESS);
        sLayoutIds.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
        sLayoutIds.put(R.layout.fragment_withdrawals_record, LAYOUT_FRAGMENTWITHDRAWALSRECORD);
        sLayoutIds.put(R.layout.fragment_withdrawals_record_detail, LAYOUT_FRAGMENTWITHDRAWALSRECORDDETAIL);
        sLayoutIds.put(R.layout.layout_goodsmanage_item, LAYOUT_LAYOUTGOODSMANAGEITEM);
        sLayoutIds.put(R.layout.layout_item_goodsspec, LAYOUT_LAYOUTITEMGOODSSPEC);
        sLayoutIds.put(R.layout.layout_item_goodsspec_detail, LAYOUT_LAYOUTITEMGOODSSPECDETAIL);
        sLayoutIds.put(R.layout.layout_item_mineaddress, LAYOUT_LAYOUTITEMMINEADDRESS);
        sLayoutIds.put(R.layout.layout_orderlist_item, LAYOUT_LAYOUTORDERLISTITEM);
        sLayoutIds.put(R.layout.layout_withdrawalsrecord_item, LAYOUT_LAYOUTWITHDRAWALSRECORDITEM);
    }

    /**
     * Handles local ids 1 to 50. Each case accepts the view only when its tag equals the exact
     * "layout/<name>_0" text of that layout, and then builds the binding from the component and
     * the root view; a non-null tag with any other text or type throws IllegalArgumentException
     * naming the layout and echoing the tag received.
     */
    private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view,
            int layoutId, Object tag) {
        // Ids outside 1 to 50 match no case and fall through to the null return, so passing a
        // second-group id here yields null rather than an exception.
        switch (layoutId) {
            // Id 1 is the only layout whose binding class name echoes its layout name
            // (AddAnnounceBindingImpl for activity_add_announce); most later cases pair a layout
            // with a binding named by its content instead.
            case  LAYOUT_ACTIVITYADDANNOUNCE: {
                // The literal sits on the left of equals so a tag that is not a String simply
                // compares false and falls to the throw, rather than failing with a cast error.
                if ("layout/activity_add_announce_0".equals(tag)) {
                    return new AddAnnounceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_announce is invalid. Received: " + tag);
            }
            // activity_camera_anchor is bound by LiveAnchorInfoBindingImpl, while
            // fragment_camera_anchor at id 25 is bound by LiveRoomBindingImpl; a view inflated
            // from one carries the other's tag text only if the layouts were mixed up, and then
            // this case throws.
            case  LAYOUT_ACTIVITYCAMERAANCHOR: {
                if ("layout/activity_camera_anchor_0".equals(tag)) {
                    return new LiveAnchorInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_camera_anchor is invalid. Received: " + tag);
            }
            // activity_live_history gets RefreshListBinding2, which is a different class from the
            // RefreshListBindingImpl used by fragment_asset_income_tab at id 14.
            case  LAYOUT_ACTIVITYLIVEHISTORY: {
                if ("layout/activity_live_history_0".equals(tag)) {
                    return new RefreshListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_live_history is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLIVESTART: {
                if ("layout/activity_live_start_0".equals(tag)) {
                    return new LiveBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_live_start is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLIVECOLLEGE: {
                if ("layout/activity_livecollege_0".equals(tag)) {
                    return new BannerTabBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_livecollege is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYNOTICE: {
                if ("layout/activity_notice_0".equals(tag)) {
                    return new StateRefreshRecyclerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPRECREATELIVE: {
                if ("layout/activity_pre_create_live_0".equals(tag)) {
                    return new PusherBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pre_create_live is invalid. Received: " + tag);
            }
            // fragment_address_edit (id 8) binds with OrderAddressBinding, whereas
            // fragment_mine_address_edit (id 39) binds with AddressEditBindingImpl; the two
            // address edit layouts do not share a binding class.
            case  LAYOUT_FRAGMENTADDRESSEDIT: {
                if ("layout/fragment_address_edit_0".equals(tag)) {
                    return new OrderAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_address_edit is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETBILLINGDETAILS: {
                if ("layout/fragment_asset_billing_details_0".equals(tag)) {
                    return new TabPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_billing_details is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETBILLINGTAB: {
                if ("layout/fragment_asset_billing_tab_0".equals(tag)) {
                    return new PageStateRecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_billing_tab is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETHELP: {
                if ("layout/fragment_asset_help_0".equals(tag)) {
                    return new ScrollContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_help is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINCAITATIONRECORD: {
                if ("layout/fragment_asset_incaitation_record_0".equals(tag)) {
                    return new IncomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_incaitation_record is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINCOME: {
                if ("layout/fragment_asset_income_0".equals(tag)) {
                    return new AssetManageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_income is invalid. Received: " + tag);
            }
            // fragment_asset_income_tab binds with RefreshListBindingImpl; compare
            // RefreshListBinding2 at id 3, which takes activity_live_history.
            case  LAYOUT_FRAGMENTASSETINCOMETAB: {
                if ("layout/fragment_asset_income_tab_0".equals(tag)) {
                    return new RefreshListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_income_tab is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINTEGRALDESCRIPTION: {
                if ("layout/fragment_asset_integral_description_0".equals(tag)) {
                    return new LinearContainerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_integral_description is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINTEGRALDETAIL: {
                if ("layout/fragment_asset_integral_detail_0".equals(tag)) {
                    return new TimeListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_integral_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINTEGRALPROPORTION: {
                if ("layout/fragment_asset_integral_proportion_0".equals(tag)) {
                    return new NumEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_integral_proportion is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINTEGRALQUOTA: {
                if ("layout/fragment_asset_integral_quota_0".equals(tag)) {
                    return new IntegralSettingBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_integral_quota is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINTEGRALQUOTARECORD: {
                if ("layout/fragment_asset_integral_quota_record_0".equals(tag)) {
                    return new OverlayRecyclerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_integral_quota_record is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETINTEGRALQUOTASAVE: {
                if ("layout/fragment_asset_integral_quota_save_0".equals(tag)) {
                    return new NumberSaveBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_integral_quota_save is invalid. Received: " + tag);
            }
            // fragment_asset_integral_settings binds with PointsBalanceBinding, while
            // fragment_asset_integral_quota at id 18 takes IntegralSettingBindingImpl, so the
            // class names and the layout names are crossed here.
            case  LAYOUT_FRAGMENTASSETINTEGRALSETTINGS: {
                if ("layout/fragment_asset_integral_settings_0".equals(tag)) {
                    return new PointsBalanceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_integral_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETMANAGE: {
                if ("layout/fragment_asset_manage_0".equals(tag)) {
                    return new WalletBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_manage is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETPROMOTE: {
                if ("layout/fragment_asset_promote_0".equals(tag)) {
                    return new IncomeInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_promote is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTASSETPROMOTEMONTH: {
                if ("layout/fragment_asset_promote_month_0".equals(tag)) {
                    return new RecyclerRefreshBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_asset_promote_month is invalid. Received: " + tag);
            }
            // fragment_camera_anchor binds with LiveRoomBindingImpl; see id 2 for the activity
            // layout of the same base name.
            case  LAYOUT_FRAGMENTCAMERAANCHOR: {
                if ("layout/fragment_camera_anchor_0".equals(tag)) {
                    return new LiveRoomBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera_anchor is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGOODSADD: {
                if ("layout/fragment_goods_add_0".equals(tag)) {
                    return new GoodsAddBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goods_add is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGOODSMANAGE: {
                if ("layout/fragment_goods_manage_0".equals(tag)) {
                    return new GoodsScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goods_manage is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGOODSSPEC: {
                if ("layout/fragment_goods_spec_0".equals(tag)) {
                    return new SpecSaveBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goods_spec is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTGOODSSPECDETAIL: {
                if ("layout/fragment_goods_specdetail_0".equals(tag)) {
                    return new SpecSaveListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_goods_specdetail is invalid. Received: " + tag);
            }
            // fragment_home binds with TestButtonsBinding; the case keeps the same tag rule as
            // every other layout.
            case  LAYOUT_FRAGMENTHOME: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new TestButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLIVECREATE: {
                if ("layout/fragment_live_create_0".equals(tag)) {
                    return new MyLiveBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_live_create is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLIVECOLLEGELIST: {
                if ("layout/fragment_livecollege_list_0".equals(tag)) {
                    return new StateRefreshBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_livecollege_list is invalid. Received: " + tag);
            }
            // Three login-related layouts use three different classes: fragment_login gets
            // LoginBindingImpl here, fragment_login_retrieve_password gets LoginBinding3, and
            // fragment_mine_edit_phone_pwd gets LoginBinding.
            case  LAYOUT_FRAGMENTLOGIN: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new LoginBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOGINRETRIEVEPASSWORD: {
                if ("layout/fragment_login_retrieve_password_0".equals(tag)) {
                    return new LoginBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_retrieve_password is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTLOGINVERIFICATIONCODE: {
                if ("layout/fragment_login_verification_code_0".equals(tag)) {
                    return new VerificationLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login_verification_code is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINE: {
                if ("layout/fragment_mine_0".equals(tag)) {
                    return new ShopHomeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINEABOUT: {
                if ("layout/fragment_mine_about_0".equals(tag)) {
                    return new AboutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_about is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINEADDRESS: {
                if ("layout/fragment_mine_address_0".equals(tag)) {
                    return new RecyclerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_address is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINEADDRESSEDIT: {
                if ("layout/fragment_mine_address_edit_0".equals(tag)) {
                    return new AddressEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_address_edit is invalid. Received: " + tag);
            }
            // fragment_mine_edit_phone_pwd binds with LoginBinding, not with LoginBindingImpl,
            // which belongs to fragment_login at id 33.
            case  LAYOUT_FRAGMENTMINEEDITPHONEPWD: {
                if ("layout/fragment_mine_edit_phone_pwd_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_edit_phone_pwd is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINESETTINGS: {
                if ("layout/fragment_mine_settings_0".equals(tag)) {
                    return new ExitBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_settings is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMINEVERIFICATIONPHONE: {
                if ("layout/fragment_mine_verification_phone_0".equals(tag)) {
                    return new BindPhoneBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_verification_phone is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDER: {
                if ("layout/fragment_order_0".equals(tag)) {
                    return new OrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDERDELIVERYDETAIL: {
                if ("layout/fragment_order_delivery_detail_0".equals(tag)) {
                    return new ListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_delivery_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDERDETAIL: {
                if ("layout/fragment_order_detail_0".equals(tag)) {
                    return new OrderDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_detail is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDEREXPRESS: {
                if ("layout/fragment_order_express_0".equals(tag)) {
                    return new SearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_express is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTORDERLIST: {
                if ("layout/fragment_order_list_0".equals(tag)) {
                    return new ListPageBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTWITHDRAWALSRECORD: {
                if ("layout/fragment_withdrawals_record_0".equals(tag)) {
                    return new TimeShowPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_withdrawals_record is invalid. Received: " + tag);
            }
            // fragment_withdrawals_record_detail binds with RechargeRecordItemBinding, while the
            // list row layout_withdrawalsrecord_item at id 55 uses ContentItemBinding.
            case  LAYOUT_FRAGMENTWITHDRAWALSRECORDDETAIL: {
                if ("layout/fragment_withdrawals_record_detail_0".equals(tag)) {
                    return new RechargeRecordItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_withdrawals_record_detail is invalid. Received: " + tag);
            }
            // layout_goodsmanage_item is id 50, the last case this method can receive, and binds
            // with XuanPinGoodsBinding.
            case  LAYOUT_LAYOUTGOODSMANAGEITEM: {
                if ("layout/layout_goodsmanage_item_0".equals(tag)) {
                    return new XuanPinGoodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_goodsmanage_item is invalid. Received: " + tag);
            }
        }
        // Reached only for an id with no case in this switch; getDataBinder never sends such an id
        // here, so in practice this covers a missing case after a new id is added.
        return null;
    }

    /**
     * Handles local ids 51 to 55 with the same exact-tag rule as the first group; a matching tag
     * builds the binding, any other tag throws IllegalArgumentException, and an id with no case
     * falls through to null.
     */
    private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent, View view,
            int layoutId, Object tag) {
        // Ids 1 to 50 have no case here and return null, so the two group methods are not
        // interchangeable.
        switch (layoutId) {
            // layout_item_goodsspec binds with CheckItemBindingImpl, and
            // layout_item_goodsspec_detail below binds with GoodsSpecBindingImpl.
            case  LAYOUT_LAYOUTITEMGOODSSPEC: {
                if ("layout/layout_item_goodsspec_0".equals(tag)) {
                    return new CheckItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_goodsspec is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTITEMGOODSSPECDETAIL: {
                if ("layout/layout_item_goodsspec_detail_0".equals(tag)) {
                    return new GoodsSpecBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_goodsspec_detail is invalid. Received: " + tag);
            }
            // layout_item_mineaddress binds with ItemCardBinding; its tag must read exactly
            // "layout/layout_item_mineaddress_0".
            case  LAYOUT_LAYOUTITEMMINEADDRESS: {
                if ("layout/layout_item_mineaddress_0".equals(tag)) {
                    return new ItemCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_item_mineaddress is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTORDERLISTITEM: {
                if ("layout/layout_orderlist_item_0".equals(tag)) {
                    return new OrderItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_orderlist_item is invalid. Received: " + tag);
            }
            // Id 55, the highest local id, binds the withdrawals record list row with
            // ContentItemBinding.
            case  LAYOUT_LAYOUTWITHDRAWALSRECORDITEM: {
                if ("layout/layout_withdrawalsrecord_item_0".equals(tag)) {
                    return new ContentItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_withdrawalsrecord_item is invalid. Received: " + tag);
            }
        }
        // An unmatched id here gives null, the same result the caller returns for an unknown
        // layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Converts the R.layout value into the local id; a layout from another module or an
        // unknown id reads as 0.
        int localizedLayoutId = sLayoutIds.get(layoutId);
        // Zero means the layout is not one of the 55 handled here, so the method skips the tag
        // check and returns null without throwing.
        if(localizedLayoutId > 0) {
            // Only the root view's tag is consulted; the group methods compare it with the
            // expected tag text of the layout.
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails here with RuntimeException, before either
            // group method runs, so the invalid-tag IllegalArgumentException only covers non-null
            // tags.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are dispatched in groups of 50 per factory method.
            int indexAtMultiple = (localizedLayoutId - 1) / 50;
            if(indexAtMultiple == 0){
                return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
            }
            // No id above 100 exists, so index 2 and above cannot occur with the current 55
            // entries; such an index would fall through to the null return.
            if(indexAtMultiple == 1){
                return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Returned for any layout id this mapper does not know, so a caller can try another mapper
        // for it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is never read
        // from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same R.layout to local id lookup as the single-view method; 0 means the layout is not
        // handled here.
        int localizedLayoutId = sLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            // As in the single-view method, a known layout with an untagged first view throws
            // RuntimeException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For every known layout with a tagged first view this method still returns null; none
            // of the 55 layouts is built from this variant.
            return null;
        }
        // Unknown layouts also give null here.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map, matching the 0 that an unmatched tag also
        // returns.
        if (tag == null) {
            return 0;
        }
        // HashMap.get gives null for any tag text not among the 55 entries, such as a tag of a
        // library layout.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        // Unboxes found values and turns a miss into 0, so callers only see an int and test it for
        // 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below; a new library mapper would be another
        // add here.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        // Mapper from the AndroidX data binding base adapters library; the other two come from the
        // libraries named by their packages.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new io.github.evnevan.fast4android.arch.DataBinderMapperImpl());
        result.add(new io.github.evnevan.pomelo.pager.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns the name of a BR variable id, or null for an id this module does not define.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so this passes that null straight
        // through.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds the BR id to name table; being a nested static class, its table is filled only on
     * first use of convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 8 matches the eight names put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // BR._all is the id used to signal that every bindable property of an object has
            // changed; the rest are the binding variable names this module declares.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.live, "live");
            sKeys.put(BR.liveModel, "liveModel");
            sKeys.put(BR.loginModel, "loginModel");
            sKeys.put(BR.mineModel, "mineModel");
            sKeys.put(BR.model, "model");
            sKeys.put(BR.order, "order");
            sKeys.put(BR.orderModel, "orderModel");
        }
    }

    /**
     * Tag text to R.layout table for getLayoutId, held in its own nested class so the map is built
     * only when a tag lookup first occurs.
     */
    private static class LayoutIdMap {
        /**
         * Sized for the same 55 layouts that sLayoutIds holds.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(55);

        static {
            // Each key must match the tag text tested in the corresponding group method case
            // exactly, and each value must be the R.layout key used in sLayoutIds; a mismatch
            // makes getLayoutId and getDataBinder disagree about the same layout.
            layoutIds.put("layout/activity_add_announce_0", R.layout.activity_add_announce);
            layoutIds.put("layout/activity_camera_anchor_0", R.layout.activity_camera_anchor);
            layoutIds.put("layout/activity_live_history_0", R.layout.activity_live_history);
            layoutIds.put("layout/activity_live_start_0", R.layout.activity_live_start);
            layoutIds.put("layout/activity_livecollege_0", R.layout.activity_livecollege);
            layoutIds.put("layout/activity_notice_0", R.layout.activity_notice);
            layoutIds.put("layout/activity_pre_create_live_0", R.layout.activity_pre_create_live);
            layoutIds.put("layout/fragment_address_edit_0", R.layout.fragment_address_edit);
            layoutIds.put("layout/fragment_asset_billing_details_0", R.layout.fragment_asset_billing_details);
            layoutIds.put("layout/fragment_asset_billing_tab_0", R.layout.fragment_asset_billing_tab);
            layoutIds.put("layout/fragment_asset_help_0", R.layout.fragment_asset_help);
            layoutIds.put("layout/fragment_asset_incaitation_record_0", R.layout.fragment_asset_incaitation_record);
            layoutIds.put("layout/fragment_asset_income_0", R.layout.fragment_asset_income);
            layoutIds.put("layout/fragment_asset_income_tab_0", R.layout.fragment_asset_income_tab);
            layoutIds.put("layout/fragment_asset_integral_description_0", R.layout.fragment_asset_integral_description);
            layoutIds.put("layout/fragment_asset_integral_detail_0", R.layout.fragment_asset_integral_detail);
            layoutIds.put("layout/fragment_asset_integral_proportion_0", R.layout.fragment_asset_integral_proportion);
            layoutIds.put("layout/fragment_asset_integral_quota_0", R.layout.fragment_asset_integral_quota);
            layoutIds.put("layout/fragment_asset_integral_quota_record_0", R.layout.fragment_asset_integral_quota_record);
            layoutIds.put("layout/fragment_asset_integral_quota_save_0", R.layout.fragment_asset_integral_quota_save);
            layoutIds.put("layout/fragment_asset_integral_settings_0", R.layout.fragment_asset_integral_settings);
            layoutIds.put("layout/fragment_asset_manage_0", R.layout.fragment_asset_manage);
            layoutIds.put("layout/fragment_asset_promote_0", R.layout.fragment_asset_promote);
            layoutIds.put("layout/fragment_asset_promote_month_0", R.layout.fragment_asset_promote_month);
            layoutIds.put("layout/fragment_camera_anchor_0", R.layout.fragment_camera_anchor);
            layoutIds.put("layout/fragment_goods_add_0", R.layout.fragment_goods_add);
            layoutIds.put("layout/fragment_goods_manage_0", R.layout.fragment_goods_manage);
            layoutIds.put("layout/fragment_goods_spec_0", R.layout.fragment_goods_spec);
            layoutIds.put("layout/fragment_goods_specdetail_0", R.layout.fragment_goods_specdetail);
            layoutIds.put("layout/fragment_home_0", R.layout.fragment_home);
            layoutIds.put("layout/fragment_live_create_0", R.layout.fragment_live_create);
            layoutIds.put("layout/fragment_livecollege_list_0", R.layout.fragment_livecollege_list);
            layoutIds.put("layout/fragment_login_0", R.layout.fragment_login);
            layoutIds.put("layout/fragment_login_retrieve_password_0", R.layout.fragment_login_retrieve_password);
            layoutIds.put("layout/fragment_login_verification_code_0", R.layout.fragment_login_verification_code);
            layoutIds.put("layout/fragment_mine_0", R.layout.fragment_mine);
            layoutIds.put("layout/fragment_mine_about_0", R.layout.fragment_mine_about);
            layoutIds.put("layout/fragment_mine_address_0", R.layout.fragment_mine_address);
            layoutIds.put("layout/fragment_mine_address_edit_0", R.layout.fragment_mine_address_edit);
            layoutIds.put("layout/fragment_mine_edit_phone_pwd_0", R.layout.fragment_mine_edit_phone_pwd);
            layoutIds.put("layout/fragment_mine_settings_0", R.layout.fragment_mine_settings);
            layoutIds.put("layout/fragment_mine_verification_phone_0", R.layout.fragment_mine_verification_phone);
            layoutIds.put("layout/fragment_order_0", R.layout.fragment_order);
            layoutIds.put("layout/fragment_order_delivery_detail_0", R.layout.fragment_order_delivery_detail);
            layoutIds.put("layout/fragment_order_detail_0", R.layout.fragment_order_detail);
            layoutIds.put("layout/fragment_order_express_0", R.layout.fragment_order_express);
            layoutIds.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
            layoutIds.put("layout/fragment_withdrawals_record_0", R.layout.fragment_withdrawals_record);
            layoutIds.put("layout/fragment_withdrawals_record_detail_0", R.layout.fragment_withdrawals_record_detail);
            layoutIds.put("layout/layout_goodsmanage_item_0", R.layout.layout_goodsmanage_item);
            layoutIds.put("layout/layout_item_goodsspec_0", R.layout.layout_item_goodsspec);
            layoutIds.put("layout/layout_item_goodsspec_detail_0", R.layout.layout_item_goodsspec_detail);
            layoutIds.put("layout/layout_item_mineaddress_0", R.layout.layout_item_mineaddress);
            layoutIds.put("layout/layout_orderlist_item_0", R.layout.layout_orderlist_item);
            // Last of the 55 entries; every layout added to sLayoutIds needs its tag here too, or
            // getLayoutId returns 0 for it.
            layoutIds.put("layout/layout_withdrawalsrecord_item_0", R.layout.layout_withdrawalsrecord_item);
        }
    }
}
