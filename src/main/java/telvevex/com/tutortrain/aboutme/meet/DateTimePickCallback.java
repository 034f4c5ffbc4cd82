/*
 * Passes the date and time picked in a DateTimeDialog back to ProvideTimeAddressActivity through
 * setSelectedTime, and also stores its epoch milliseconds in the activity's currentTime.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.app.AlertDialog;

import java.util.Calendar;

import telvevex.com.tutortrain.common.util.DateTimeDialog;

class DateTimePickCallback implements DateTimeDialog.DateTimeSetListener {
    final ProvideTimeAddressActivity activity;

    DateTimePickCallback(ProvideTimeAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateTimeSet(AlertDialog dialog, Calendar calendar) {
        activity.setSelectedTime(calendar);
        activity.currentTime = calendar.getTimeInMillis();
    }
}
