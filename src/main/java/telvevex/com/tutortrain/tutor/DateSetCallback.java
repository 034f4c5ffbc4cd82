/*
 * Copies a date picked in a DateTimeDialog into TrainingActivity: the shown text is refreshed from
 * the Calendar, and the same moment is kept as epoch milliseconds in currentTime.
 */
package telvevex.com.tutortrain.tutor;

import android.app.AlertDialog;

import java.util.Calendar;

import telvevex.com.tutortrain.common.util.DateTimeDialog;

class DateSetCallback implements DateTimeDialog.DateTimeSetListener {
    final TrainingActivity activity;

    DateSetCallback(TrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(AlertDialog dialog, Calendar calendar) {
        activity.updateDateText(calendar);
        activity.currentTime = calendar.getTimeInMillis();
    }
}
