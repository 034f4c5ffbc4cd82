/*
 * Copies each change reported by the DateTimePicker into the owning dialog's calendar, field by
 * field, and then redraws the dialog title from it. month arrives zero-based, matching
 * Calendar.MONTH, because notifyDateTimeChanged subtracts one.
 */
package telvevex.com.tutortrain.common.util;

import java.util.Calendar;

class DateTimeDialogAdapter implements DateTimePicker.DateTimeChangeListener
{
	
	
    final DateTimeDialog dialog;

    DateTimeDialogAdapter(DateTimeDialog dialog)
    {
        this.dialog = dialog;
    }
        

    @Override
    public void onDateTimeChanged(DateTimePicker view, int year,
                                  int month,int day, int hour, int minute)
    	{
        dialog.calendar.set(Calendar.YEAR, year);
        dialog.calendar.set(Calendar.MONTH, month);
        dialog.calendar.set(Calendar.DAY_OF_MONTH, day);
        dialog.calendar.set(Calendar.HOUR_OF_DAY, hour);
        dialog.calendar.set(Calendar.MINUTE, minute);
        // Seconds are cleared; milliseconds keep the value of the dialog's given date.
        dialog.calendar.set(Calendar.SECOND, 0);
        dialog.updateTitle(dialog.calendar.getTimeInMillis());
    	}        
    }
