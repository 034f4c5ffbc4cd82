package telvevex.com.tutortrain.common.util;

import android.widget.NumberPicker;

import java.util.Calendar;

class DateChangeListener implements NumberPicker.OnValueChangeListener {

     final DateTimePicker dateTimePicker;

    DateChangeListener(DateTimePicker dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Moves calendar by the wheel's step, e.g. 3 to 5 adds two days, and copies its year,
        // month and day into the reported fields. The labels are then rebuilt around the new day.
        dateTimePicker.calendar.add(Calendar.DATE, newVal - oldVal);
        dateTimePicker.year = dateTimePicker.calendar.get(Calendar.YEAR);
        dateTimePicker.month = dateTimePicker.calendar.get(Calendar.MONTH) + 1;
        dateTimePicker.day = dateTimePicker.calendar.get(Calendar.DAY_OF_MONTH);
        dateTimePicker.updateDateDisplay();
        dateTimePicker.notifyDateTimeChanged();
    }
}
