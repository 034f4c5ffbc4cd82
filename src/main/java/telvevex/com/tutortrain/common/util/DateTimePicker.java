/*
 * Date-time picker built from the datedialog layout: year, month and day wheels, a seven-slot
 * dated weekday wheel, and hour and minute wheels. Each wheel has its own listener object, which
 * writes the new value into the package-visible year, month, day, hour or minute field and then
 * calls notifyDateTimeChanged. That call passes all five values to the one registered
 * DateTimeChangeListener. calendar is moved only by the month and date wheels; they use it to size
 * the day wheel and to label the seven-slot wheel.
 */
package telvevex.com.tutortrain.common.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;

import java.util.Calendar;

import telvevex.com.tutortrain.R;

public class DateTimePicker extends FrameLayout
{
    
    /**
     * Labels for the date wheel's seven slots, refilled by updateDateDisplay.
     */
    private String[] displayedDays = new String[7];
    private final NumberPicker datePicker;

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private DateTimeChangeListener changeListener;
    
    /**
     * These listeners are built during field setup, before the constructor body runs; they only
     * keep the reference to this picker until a wheel fires.
     */
    private OnValueChangeListener dateChangeListener = new DateChangeListener(this);
    
    private OnValueChangeListener yearChangeListener = new YearChangeListener(this);
    
    private OnValueChangeListener monthChangeListener = new MonthChangeListener(this);

	private OnValueChangeListener dayChangeListener = new DayChangeListener(this);
    
    private OnValueChangeListener hourChangeListener = new HourChangeListener(this);
    
    private OnValueChangeListener minuteChangeListener = new MinuteChangeListener(this);
    
    Calendar calendar = Calendar.getInstance();

    /**
     * Currently selected values; month runs from 1 to 12, unlike Calendar.MONTH.
     */
    int year;
    int month;
    int day;
    int hour;
    int minute;
    
    private NumberPicker yearPicker;        //年
    private NumberPicker monthPicker;        //月
    NumberPicker dayPicker;        //日
    
    public DateTimePicker(Context context, long date)
    {
        super(context);         
        calendar.setTimeInMillis(date);
        year = calendar.get(Calendar.YEAR);
        // Shifted to one-based for the month wheel, e.g. Calendar.MONTH 0 becomes 1 for January.
        month = calendar.get(Calendar.MONTH) + 1;

        Log.i("-----mMonth", "" + month);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
                
        inflate(context, R.layout.datedialog, this);
        
        yearPicker = (NumberPicker) findViewById(R.id.np_year);
        // The year wheel offers only 2016 and 2017.
        yearPicker.setMinValue(2016);
        yearPicker.setMaxValue(2017);
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener(yearChangeListener);
        
        monthPicker = (NumberPicker) findViewById(R.id.np_month);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(month);
        monthPicker.setOnValueChangedListener(monthChangeListener);
        
        dayPicker = (NumberPicker) findViewById(R.id.np_day);
        // The day wheel's bounds come from the actual length of calendar's month, e.g. 1 to 30 for
        // April.
        dayPicker.setMinValue(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(day);
        dayPicker.setOnValueChangedListener(dayChangeListener);
        
        datePicker = (NumberPicker)findViewById(R.id.np_date);
        // Seven slots, 0 to 6, labelled by updateDateDisplay, which also parks the wheel on slot
        // 3.
        datePicker.setMinValue(0);
        datePicker.setMaxValue(6);
        // Must run after datePicker is assigned, because it writes the labels and value into that
        // wheel.
        updateDateDisplay();
        datePicker.setOnValueChangedListener(dateChangeListener);
        
        hourPicker = (NumberPicker)findViewById(R.id.np_hour);
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(hour);
        hourPicker.setOnValueChangedListener(hourChangeListener);
        
        minutePicker = (NumberPicker)findViewById(R.id.np_minute);

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(minute);
        minutePicker.setOnValueChangedListener(minuteChangeListener);
    }
    
    final void updateDateDisplay()
    {
        Calendar cal = Calendar.getInstance();
        Log.i("-----", "" + calendar.getTimeInMillis());

        cal.setTimeInMillis(calendar.getTimeInMillis());
        // Starting four days back and adding one day before each label puts three days earlier in
        // slot 0 and calendar's own day in slot 3, e.g. the 10th gives the 7th through the 13th.
        cal.add(Calendar.DAY_OF_YEAR, -4);
        datePicker.setDisplayedValues(null);
        for (int i = 0; i < 7; ++i)
        {
            cal.add(Calendar.DAY_OF_YEAR, 1);
            // Each label is month.day followed by the full weekday name in the device locale.
            displayedDays[i] = (String) DateFormat.format("MM.dd EEEE", cal);
        }
        datePicker.setDisplayedValues(displayedDays);

        // Re-centring on slot 3 after every change keeps the current day in the middle, so
        // DateChangeListener's next step is again measured from 3.
        datePicker.setValue(3);
        datePicker.invalidate();
    }
    
    final void notifyDateTimeChanged()
    {
        if (changeListener != null)
        {
            // month goes back to zero-based for the listener, matching Calendar.MONTH; the other
            // values pass as stored.
            changeListener.onDateTimeChanged(this, year, month - 1,
                    day, hour, minute);
        }
    }
        
    public void setOnDateTimeChangedListener(DateTimeChangeListener l)
    {
        // Only one listener is held; a later call replaces it, and null stops reporting.
        changeListener = l;
    }
    
    public interface DateTimeChangeListener
    {
        public void onDateTimeChanged(DateTimePicker view, int year,
                int month,int day, int hourOfDay, int minute);
    }
}
