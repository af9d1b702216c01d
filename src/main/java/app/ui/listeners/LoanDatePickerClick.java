/*
 * Opens a date picker for the advanced loan's start date. The picker is preselected to the date
 * currently shown on startDateButton and bounded by two fixed dates, and LoanDatePickerListener
 * handles the chosen date.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import java.util.Calendar;
import java.util.Date;

import app.format.DateFormat;

public final class LoanDatePickerClick implements View.OnClickListener {

    private final LoanAdvancedActivity activity;

    public LoanDatePickerClick(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int startYear;
        int startMonth;
        int startDay;
        // The button text is parsed back into a Date, so the picker always opens on whatever date
        // the button last displayed.
        Date startDate = DateFormat.parseDate(activity.startDateButton.getText().toString());
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        startYear = startCal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the month numbering DatePickerDialog expects, so
        // it is passed through unchanged.
        startMonth = startCal.get(Calendar.MONTH);
        startDay = startCal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog startDialog;
        startDialog = new DatePickerDialog(activity,
              new LoanDatePickerListener(activity),
              startYear, startMonth, startDay);

        Calendar minCal = Calendar.getInstance();
        minCal.setTime(DateFormat.parseDate("01-Jan-1900"));
        startDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        // The same Calendar is reused for the upper bound, because the minimum was already read
        // out as milliseconds on the line above.
        minCal.setTime(DateFormat.parseDate("31-Dec-2100"));
        startDialog.getDatePicker().setMaxDate(minCal.getTimeInMillis());
        startDialog.show();
    }
}
