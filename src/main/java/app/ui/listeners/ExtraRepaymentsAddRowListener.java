/*
 * Appends a new editable row to randomInputTable on each click. Columns are built in turn from 1
 * up to the width of the first header row: column 1 takes a decimal amount, columns 2 and 3 take
 * whole numbers, column 4 gets a Delete button, and any further column is skipped.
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

import com.rennorix.compoundinterestcalculator.ui.LoanExtraRepaymentsActivity;

public final class ExtraRepaymentsAddRowListener implements View.OnClickListener {

    public final LoanExtraRepaymentsActivity activity;

    public ExtraRepaymentsAddRowListener(LoanExtraRepaymentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoanExtraRepaymentsActivity extraRepaymentsActivity = this.activity;
        int i = 1;
        // The column count comes from the first header row. With fewer than four labels the Delete
        // button is never added; for example, three labels give only the three inputs.
        int numberOfColumns = LoanExtraRepaymentsActivity.headerLabels[0].length;
        TableRow.LayoutParams inputTextParms = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A single params object with side margins of 8 is shared by every cell in this row.
        inputTextParms.setMargins(8, 0, 8, 0);

        TableRow tableRow = new TableRow(extraRepaymentsActivity);
        // Every new row gets the odd row colour; no alternating is done here.
        tableRow.setBackgroundColor(extraRepaymentsActivity.oddRowColor);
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

                        button = new Button(extraRepaymentsActivity);
                        button.setLayoutParams(inputTextParms);
                        button.setMinHeight(0);
                        button.setMinWidth(0);
                        button.setText("Delete");
                        // This button uses RemoveRowClickListener, not the offset
                        // table's RemoveRowListener.
                        button.setOnClickListener(new RemoveRowClickListener());
                        tableRow.addView(button);
                        continue;
                    }

                    editText = new EditText(extraRepaymentsActivity);
                    // Digits only, capped at three by the length filter, so values run from 0 to
                    // 999.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                } else {
                    editText = new EditText(extraRepaymentsActivity);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                }

                // The numbers line up on the right.
                editText.setGravity(Gravity.RIGHT);
                editText.setLayoutParams(inputTextParms);
                tableRow.addView(editText);
                continue;
            }

            editText = new EditText(extraRepaymentsActivity);
            // Column 1 accepts a decimal point but no sign, up to eight characters including the
            // point, for example 12345.67.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            editText.setGravity(Gravity.RIGHT);
            editText.setLayoutParams(inputTextParms);
            tableRow.addView(editText);
        }

        extraRepaymentsActivity.randomInputTable.addView(tableRow);
    }
}
