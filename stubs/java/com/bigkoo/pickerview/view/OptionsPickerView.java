/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served here): three
 * linked wheels (the second lists the children of the first's pick, the third those of the
 * second's); confirming hands the picked indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, old, value) -> fill(wheel2, at(options2, value)));
        wheel2.setOnValueChangedListener((picker, old, value) -> fill(wheel3, at(at(options3, wheel1.getValue()), value)));
    }

    /**
     * Only the three-list form exists in this stub, while the library also takes one or two lists.
     * A null list hides its wheel.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        fill(wheel1, options1);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onSubmit(View v) {
        int index1 = wheel1.getValue();
        int index2 = Math.max(0, Math.min(wheel2.getValue(), size(at(options2, index1)) - 1));
        int index3 = Math.max(0, Math.min(wheel3.getValue(), size(at(at(options3, index1), index2)) - 1));
        // If the builder was given no listener, this throws when the picker is confirmed. The
        // library checks for null and skips the call.
        options.optionsSelectListener.onOptionsSelect(index1, index2, index3, v);
    }

    /** Shows the items on the wheel (an empty wheel when there are none) and cascades to the next. */
    private void fill(NumberPicker wheel, List<?> items) {
        String[] labels = new String[Math.max(1, size(items))];
        for (int i = 0; i < labels.length; i++) labels[i] = items == null || items.isEmpty() ? "" : String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        if (wheel == wheel1) fill(wheel2, at(options2, 0));
        else if (wheel == wheel2) fill(wheel3, at(at(options3, wheel1.getValue()), 0));
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
