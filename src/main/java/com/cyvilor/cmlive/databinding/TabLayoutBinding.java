/*
 * Holds a tab segment layout and a ViewPager for a tabbed page, for a subclass to fill in.
 */
package com.cyvilor.cmlive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import io.github.evnevan.fast4android.tabsegment.FastTabSegmentLayout;

public abstract class TabLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FastTabSegmentLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    protected TabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FastTabSegmentLayout tabLayout
        , ViewPager viewPager
    ) {
        // _localFieldCount is the number of observable slots the subclass declares.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
