/*
 * Forwards the Calendar chosen in the date-time dialog to EditCourseActivity.setPickedTime. That
 * method writes it to the start or end time according to the pickTarget set before the dialog
 * opened.
 */
package telvevex.com.tutortrain.aboutme.courseManagement;

import android.app.AlertDialog;

import java.util.Calendar;

import telvevex.com.tutortrain.common.util.DateTimeDialog;

class EditCourseDatePickCallback implements DateTimeDialog.DateTimeSetListener {
    final EditCourseActivity activity;

    EditCourseDatePickCallback(EditCourseActivity editCourseActivity) {
        activity = editCourseActivity;
    }

    @Override
    public void onDateTimeSet(AlertDialog alertDialog, Calendar calendar) {
        activity.setPickedTime(calendar);
    }
}
