/*
 * Receives the date and time chosen in a DateTimeDialog and passes the Calendar to the add-course
 * screen, whose updateTimeText decides which time field it fills.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.app.AlertDialog;

import java.util.Calendar;

import telvevex.com.tutortrain.common.util.DateTimeDialog;

class AddCourseDatePickCallback implements DateTimeDialog.DateTimeSetListener {

    final AddCourseActivity activity;

    AddCourseDatePickCallback(
            AddCourseActivity addCourseActivity) {
        activity = addCourseActivity;
    }

    @Override
    public void onDateTimeSet(AlertDialog alertDialog, Calendar calendar) {
        activity.updateTimeText(calendar);
    }
}
