/*
 * Stores the hour wheel's new value, 0 to 23, in the picker and reports the full date-time; the
 * picker's calendar is left unchanged.
 */
package telvevex.com.tutortrain.common.util;

import android.widget.NumberPicker;

class HourChangeListener implements NumberPicker.OnValueChangeListener {

    final DateTimePicker dateTimePicker;

    HourChangeListener(DateTimePicker dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        dateTimePicker.hour = newVal;
        dateTimePicker.notifyDateTimeChanged();
    }
}
