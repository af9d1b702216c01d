/*
 * Turns the year, month and day from a DatePickerDialog into a Date and shows it on the activity's
 * startDateButton through DateFormat.formatDate.
 */
package app.ui.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import app.format.DateFormat;

import java.util.Calendar;

/**
 * Writes the date picked in LoanDatePickerClick's dialog back to the start date button, in the
 * form DateFormat.parseDate reads.
 */
public final class LoanDatePickerListener implements DatePickerDialog.OnDateSetListener {
    private final LoanAdvancedActivity activity;

    public LoanDatePickerListener(LoanAdvancedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        // clear() resets every field, so the time of day defaults to midnight instead of the
        // current time.
        picked.clear();
        // The month is zero-based in both DatePicker and Calendar, so March arrives as 2 and needs
        // no change.
        picked.set(year, month, dayOfMonth);
        activity.startDateButton.setText(DateFormat.formatDate(picked.getTime()));
    }
}
