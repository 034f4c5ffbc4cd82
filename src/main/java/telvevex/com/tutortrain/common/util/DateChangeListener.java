package telvevex.com.tutortrain.common.util;

import android.widget.NumberPicker;

import java.util.Calendar;

class DateChangeListener implements NumberPicker.OnValueChangeListener {

     // outer class instance
     final DateTimePicker dateTimePicker;

    DateChangeListener(DateTimePicker dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Moves calendar by the wheel's step, e.g. 3 to 5 adds two days. The labels are then
        // rebuilt around the new day.
        dateTimePicker.calendar.add(Calendar.DATE, newVal - oldVal);
        dateTimePicker.updateDateDisplay();
        dateTimePicker.notifyDateTimeChanged();
    }
}
