/*
 * Alert dialog wrapping a DateTimePicker. Each wheel change reaches DateTimeDialogAdapter, which
 * writes it into calendar and refreshes the title. The button set as negative carries the confirm
 * label: pressing it hands the listener this dialog and calendar. The positive button, labelled
 * cancel, only closes the dialog.
 */
package telvevex.com.tutortrain.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import java.util.Calendar;

public class DateTimeDialog extends AlertDialog
    implements DialogInterface.OnClickListener
{
    /**
     * Package-visible so DateTimeDialogAdapter can write into it; starts at the given date.
     */
    Calendar calendar = Calendar.getInstance();
    private DateTimeSetListener callback;
    private DateTimePicker picker;
       
    public DateTimeDialog(Context context, long date)
    {
        super(context);
        calendar.setTimeInMillis(date);
        picker = new DateTimePicker(context, date);
        setView(picker);
        picker.setOnDateTimeChangedListener(new DateTimeDialogAdapter(this));
        // Sets the first title; after this, DateTimeDialogAdapter rewrites it on every change.
        updateTitle(date);
        // This dialog is its own click listener. Only this button reaches onClick, because the
        // other button is given a null listener.
        setButton(DialogInterface.BUTTON_NEGATIVE,"确定", this);
        setButton(DialogInterface.BUTTON_POSITIVE, "取消", (DialogInterface.OnClickListener)null);
        
    }
    
    void updateTitle(long date)
    {
        int flag = DateUtils.FORMAT_SHOW_YEAR |
                    DateUtils.FORMAT_SHOW_DATE |
                    DateUtils.FORMAT_SHOW_TIME |
                    DateUtils.FORMAT_SHOW_WEEKDAY;
        // The title shows weekday, date with year and time, formatted for the device locale.
        setTitle(DateUtils.formatDateTime(this.getContext(), date, flag));
    }
        
    public void setOnDateTimeSetListener(DateTimeSetListener callBack)
    {
        callback = callBack;
    }
        
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (callback != null)
        {
            // The dialog's own Calendar object is passed, so later wheel changes also alter what
            // the listener holds.
            callback.onDateTimeSet(this, calendar);
        }
    }

    public static interface DateTimeSetListener
    {
        public void onDateTimeSet(AlertDialog dialog, Calendar calendar);
    }
}
