/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): a date and
 * time picker with one wheel per field that setType shows, kept within setRangDate's range;
 * returnData() hands the picked Date to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : date(1900, 0, 1);
        end = options.endDate != null ? options.endDate : date(2100, 11, 31);
        Calendar now = clamp(Calendar.getInstance());
        int[] max = {end.get(Calendar.YEAR), 12, now.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        int[] min = {start.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) continue;
            final String label = LABELS[i];
            NumberPicker wheel = addWheel();
            wheel.setMinValue(min[i]);
            // Months always span 1 to 12 and days span the current month's length here, even in
            // the range's first or last year. The library narrows those wheels there, while this
            // stub only clamps the picked date on return.
            wheel.setMaxValue(max[i]);
            wheel.setValue(now.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setFormatter(value -> value + label);
            wheels[i] = wheel;
        }
        NumberPicker.OnValueChangeListener monthChanged = (picker, old, value) -> {
            if (wheels[2] != null) wheels[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
        };
        if (wheels[0] != null) wheels[0].setOnValueChangedListener(monthChanged);
        if (wheels[1] != null) wheels[1].setOnValueChangedListener(monthChanged);
    }

    /** Hands the picked date to the OnTimeSelectListener. */
    public void returnData() {
        // A null listener throws here. The library checks for one and then hands nothing back.
        options.timeSelectListener.onTimeSelect(clamp(picked()).getTime(), root);
    }

    @Override
    protected void onSubmit(View v) {
        returnData();
    }

    /** Today's date and time with the shown wheels' values, the day kept within its month. */
    private Calendar picked() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null || i == 2) continue;
            calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = wheels[2] != null ? wheels[2].getValue() : Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    private Calendar clamp(Calendar calendar) {
        if (calendar.before(start)) return (Calendar) start.clone();
        if (calendar.after(end)) return (Calendar) end.clone();
        return calendar;
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar;
    }
}
