/*
 * Abstract binding for a layout built around a tab strip and a ViewPager, exposing the root
 * LinearLayout, the FastTabSegmentLayout and the ViewPager as final public fields that the
 * protected constructor assigns once from views a subclass passes in.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout;

public abstract class BannerBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FastTabSegmentLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    protected BannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner banner
        , LinearLayout rootLayout
        , FastTabSegmentLayout tabLayout
        , ViewPager viewPager
    ) {
        // The local field count sets how many observable slots the base class reserves for the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
