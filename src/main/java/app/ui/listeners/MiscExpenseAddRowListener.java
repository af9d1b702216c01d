/*
 * Appends one blank input row to the activity's miscellaneous-expense table on each click. The row
 * gets one cell per header column, up to four: length-limited number fields and a Delete button.
 * It is added at the end of randomTable.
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

import com.rennorix.compoundinterestcalculator.ui.LoanMiscExpensesActivity;

public final class MiscExpenseAddRowListener implements View.OnClickListener {
    public final LoanMiscExpensesActivity activity;

    public MiscExpenseAddRowListener(LoanMiscExpensesActivity loanMiscExpensesActivity) {
        this.activity = loanMiscExpensesActivity;
    }

    @Override
    public final void onClick(View view) {
        // The column count comes from the first header row. Loop positions past 4 add nothing, and
        // a count under 4 leaves the later cells out.
        int columnCount = LoanMiscExpensesActivity.expenseHeaders[0].length;
        // This one params object, with 8 px side margins, is
        // shared by every cell in the row.
        ViewGroup.MarginLayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 0, 8, 0);
        TableRow tableRow = new TableRow(this.activity);
        // Every new row gets oddRowColor and 8 px of top and bottom padding.
        tableRow.setBackgroundColor(this.activity.oddRowColor);
        tableRow.setPadding(0, 8, 0, 8);
        // Column 1 takes a decimal number, columns 2 and 3 whole numbers, column 4 is a delete button
        for (int i = 1; i <= columnCount; ++i) {
            if (i == 1) {
                EditText editText = new EditText(this.activity);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Input is capped at 8 characters, decimal point included.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                editText.setGravity(Gravity.RIGHT);
                editText.setLayoutParams(params);
                tableRow.addView(editText);
                continue;
            }
            if (i == 2 || i == 3) {
                EditText editText = new EditText(this.activity);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // These whole-number fields take at most 3 digits, so 0 to 999.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                editText.setGravity(Gravity.RIGHT);
                editText.setLayoutParams(params);
                tableRow.addView(editText);
                continue;
            }
            if (i != 4) continue;
            Button button = new Button(this.activity);
            button.setLayoutParams(params);
            // Zero minimums let the button shrink to fit its text instead of keeping the theme's
            // default button size.
            button.setMinHeight(0);
            button.setMinWidth(0);
            button.setText("Delete");
            button.setOnClickListener(new RemoveRowClick());
            tableRow.addView(button);
        }
        this.activity.randomTable.addView(tableRow);
    }
}
