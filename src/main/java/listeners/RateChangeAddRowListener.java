/*
 * Builds a new table row in code on each click, with a decimal rate field, an integer month field
 * and a Delete button in that order, and appends it to the rate-changes table.
 * ClearRateChangesListener reads columns 0 and 1 of such rows as EditTexts, so the field order
 * matters.
 */
package listeners;

import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanInterestRateChangesActivity;

import app.ui.listeners.RemoveRowTapListener;

/**
 * Appends an empty rate change row (rate, start month, Delete) to the rate changes table, built
 * like the rows the screen loads from the database.
 */
public final class RateChangeAddRowListener implements View.OnClickListener {

    public final LoanInterestRateChangesActivity activity;

    public RateChangeAddRowListener(LoanInterestRateChangesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanInterestRateChangesActivity rateActivity = this.activity;
        // One LayoutParams object is set on all three views, so changing it afterwards affects
        // every cell of the row.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and paddings here are raw pixels, not dp.
        lp.setMargins(8, 0, 8, 0);

        TableRow row = new TableRow(rateActivity);
        // Every added row gets oddRowColor; this code does not alternate colours.
        row.setBackgroundColor(rateActivity.oddRowColor);
        row.setPadding(0, 8, 0, 8);

        EditText rateInput = new EditText(rateActivity);
        // Without TYPE_NUMBER_FLAG_SIGNED the field accepts no minus sign, so a negative rate
        // cannot be typed here.
        rateInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Caps the rate at five characters, such as "12.75".
        rateInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        rateInput.setGravity(Gravity.RIGHT);
        rateInput.setLayoutParams(lp);
        row.addView(rateInput);

        EditText monthInput = new EditText(rateActivity);
        monthInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Three digits cap the start month at 999.
        monthInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        monthInput.setGravity(Gravity.RIGHT);
        monthInput.setLayoutParams(lp);
        row.addView(monthInput);

        Button delButton = new Button(rateActivity);
        delButton.setLayoutParams(lp);
        // Zero minimums let the button size to its text rather than to the default button size.
        delButton.setMinHeight(0);
        delButton.setMinWidth(0);
        delButton.setText("Delete");
        delButton.setOnClickListener(new RemoveRowTapListener());
        row.addView(delButton);

        // addView without an index appends, so new rows land after any rows already present.
        rateActivity.rateChangeInputTable.addView(row);
    }
}
