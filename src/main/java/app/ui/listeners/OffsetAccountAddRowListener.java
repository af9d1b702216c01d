/*
 * Builds one row per click and appends it to randomTable; the row's width comes from the first
 * depositHeaders row. Column 1 takes a signed decimal amount and columns 2 and 3 take whole
 * numbers of up to three digits. Column 4 gets a Delete button wired to RemoveRowListener, and
 * columns beyond 4 are skipped. ClearOffsetAccountFormListener later empties cells 0 to 2 of these
 * rows, so this column order matters.
 */
package app.ui.listeners;

import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;

import com.rennorix.compoundinterestcalculator.ui.LoanOffsetAccountActivity;

/**
 * Adds an editable row to the offset account table.
 */

public final class OffsetAccountAddRowListener implements View.OnClickListener {

    public final LoanOffsetAccountActivity activity;

    public OffsetAccountAddRowListener(LoanOffsetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanOffsetAccountActivity offsetActivity = this.activity;
        int i = 1;
        // With fewer than four header labels the row gets no Delete button; for example, three
        // labels give just the three inputs.
        int numberOfColumns = LoanOffsetAccountActivity.depositHeaders[0].length;
        TableRow.LayoutParams inputTextParms = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object with side margins of 8 is shared by every cell of the row.
        inputTextParms.setMargins(8, 0, 8, 0);

        TableRow tableRow = new TableRow(offsetActivity);
        // Every new row takes the odd row colour; this code does no alternating.
        tableRow.setBackgroundColor(offsetActivity.oddRowColor);
        tableRow.setPadding(0, 8, 0, 8);

        for (; i <= numberOfColumns; ++i) {
            Button button;
            EditText editText;

            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            continue;
                        }

                        button = new Button(offsetActivity);
                        button.setLayoutParams(inputTextParms);
                        button.setMinHeight(0);
                        button.setMinWidth(0);
                        button.setText("Delete");
                        // RemoveRowListener removes the button's parent, which is this TableRow,
                        // from randomTable.
                        button.setOnClickListener(new RemoveRowListener());
                        tableRow.addView(button);
                        continue;
                    }

                    editText = new EditText(offsetActivity);
                    // Digits only, at most three of them, so values run from 0 to 999.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                } else {
                    editText = new EditText(offsetActivity);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }

                // The numbers line up on the right.
                editText.setGravity(Gravity.RIGHT);
                editText.setLayoutParams(inputTextParms);
                tableRow.addView(editText);
                continue;
            }

            editText = new EditText(offsetActivity);
            // Both a sign and a decimal point are allowed, for example -250.50 within the
            // eight-character limit, and the hint tells the user that either sign works.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            editText.setGravity(Gravity.RIGHT);
            editText.setLayoutParams(inputTextParms);
            editText.setHint("(+) or (-)");
            tableRow.addView(editText);
        }

        offsetActivity.randomTable.addView(tableRow);
    }
}
