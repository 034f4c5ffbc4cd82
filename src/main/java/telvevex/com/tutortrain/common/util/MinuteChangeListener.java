/*
 * Stores the minute wheel's new value, 0 to 59, in the picker and passes the full date-time to the
 * listener; the picker's calendar stays unchanged.
 */
package telvevex.com.tutortrain.common.util;

import android.widget.NumberPicker;

class MinuteChangeListener implements NumberPicker.OnValueChangeListener {

    final DateTimePicker dateTimePicker;

    MinuteChangeListener(DateTimePicker dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        dateTimePicker.minute = newVal;
        dateTimePicker.notifyDateTimeChanged();
    }
}
