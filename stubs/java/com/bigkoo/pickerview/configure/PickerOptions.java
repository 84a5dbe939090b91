/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): what the
 * builders collect and the picker views read.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /** A layout shown above the wheels in place of the cancel / confirm bar; 0 for the bar. */
    public int layoutRes;
    public CustomListener customListener;
    /** Year, month, day, hours, minutes, seconds: which wheels a time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate;
    public Calendar endDate;
    public int submitColor = 0xFF057DFF;
    public int cancelColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    /** In sp. */
    public int textSizeContent = 18;
    /** In sp. */
    public int textSizeSubmitCancel = 17;
    public int itemsVisibleCount = 9;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
