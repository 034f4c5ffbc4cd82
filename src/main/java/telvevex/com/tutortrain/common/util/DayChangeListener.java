/*
 * Stores the day wheel's new value in the picker and reports the full date-time; unlike the month
 * and date wheels, it leaves the picker's calendar unchanged.
 */
package telvevex.com.tutortrain.common.util;

import android.widget.NumberPicker;

class DayChangeListener implements NumberPicker.OnValueChangeListener {

    final DateTimePicker dateTimePicker;

    DayChangeListener(DateTimePicker dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dateTimePicker.day = newVal;
        dateTimePicker.notifyDateTimeChanged();
    }

}
