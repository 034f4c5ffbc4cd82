/*
 * Handles the month wheel. It stores the new month, moves the picker's calendar by the same number
 * of months, resets the day wheel's range to that month's length, and only then reports the
 * change.
 */
package telvevex.com.tutortrain.common.util;

import android.util.Log;
import android.widget.NumberPicker;

import java.util.Calendar;

class MonthChangeListener implements NumberPicker.OnValueChangeListener {

    final DateTimePicker dateTimePicker;

    MonthChangeListener(DateTimePicker dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        dateTimePicker.month = newVal;
        Log.i("------newVal", "" + newVal);
        Log.i("------oldVal", "" + oldVal);

        // The step is the difference, e.g. 3 to 5 adds two months, and 12 to 1 adds -11, landing
        // on January of the same year.
        dateTimePicker.calendar.add(Calendar.MONTH, newVal - oldVal);

        Log.i("------mDate", "" + dateTimePicker.calendar.get(Calendar.MONTH));

        // Day bounds follow calendar's new month, e.g. 1 to 30 after moving to April.
        dateTimePicker.dayPicker.setMinValue(dateTimePicker.calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dateTimePicker.dayPicker.setMaxValue(dateTimePicker.calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dateTimePicker.dayPicker.invalidate();

        dateTimePicker.notifyDateTimeChanged();
    }

}
