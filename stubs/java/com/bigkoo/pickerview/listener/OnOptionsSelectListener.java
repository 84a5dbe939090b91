/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): told the
 * indexes picked on the three wheels of an OptionsPickerView when it is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
