/*
 * Stores the year wheel's new value, 2016 or 2017, in the picker and reports the full date-time;
 * the picker's calendar is not moved.
 */
package telvevex.com.tutortrain.common.util;

import android.widget.NumberPicker;

class YearChangeListener implements NumberPicker.OnValueChangeListener {

    final DateTimePicker dateTimePicker;

    YearChangeListener(DateTimePicker dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dateTimePicker.year = newVal;
        dateTimePicker.notifyDateTimeChanged();
    }

}
