/*
 * Builds a form for one loan's miscellaneous expenses from what LoanDatabase has stored. onCreate
 * reads the loan name and then builds two tables in code. The first holds recurring charges from
 * getMiscRegular, each row a frequency label with an amount field and a start-month field. The
 * second holds one-off entries from getMiscRandom, each row an amount, a start month, an end month
 * and a Delete button. The recurring fields go into two parallel lists, where index i is the i-th
 * charge row. The add-row, reset, save and help listeners each receive this activity, which
 * exposes its tables, lists and helpers as public members.
 */
package com.rennorix.compoundinterestcalculator.ui;

import app.loan.model.MiscExpenseEntry;
import app.loan.model.RegularMiscExpense;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.MiscExpenseAddRowListener;
import app.ui.listeners.MiscExpensesClearClick;
import app.ui.listeners.MiscExpensesSaveClick;
import app.ui.listeners.MiscExpensesToggleClick;
import app.ui.listeners.RemoveRowClick;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.rennorix.compoundinterestcalculator.R;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.report2.RegularExpensesTable;
import app.loan.db.LoanDatabase;
import app.loan.constants.ExpenseNameRegistry;
import app.ads.AdLoader;

public class LoanMiscExpensesActivity extends AppCompatActivity {
    /**
     * Every repository read in onCreate is keyed by this name, and onSaveInstanceState writes it
     * back out.
     */
    public String loanName;

    /**
     * Created once in onCreate with this activity as context, and the source of both the recurring
     * and the one-off expense lists.
     */
    public LoanDatabase repository;

    public int reportHeaderTextColor;
    public int tableHeaderTextColor;
    /**
     * Applied as the background of every data row in both tables, not only alternate rows.
     */
    public int oddRowColor;

    /**
     * One header row of four cells for the one-off table, each four text lines tall. The first
     * cell is two newlines plus a two-line label. The next two are four lines of their own. The
     * last is three newlines plus spaces, which gives a blank header over the Delete column while
     * keeping all cells the same height.
     */
    public static final String[][] expenseHeaders = {
            {"\n\n" + "Expense" + "\n" + "Amount", "Starts" + "\n" + "From" + "\n" + "Month" + "\n" + "(No.)", "Ends" + "\n" + "at" + "\n" + "Month" + "\n" + "(No.)", "\n\n\n      ",},
    };

    public TableLayout regularTable;
    /**
     * Filled in the order charges were loaded, and regularMonthInputs holds the same row's
     * start-month field at the same index.
     */
    public ArrayList<EditText> regularAmountInputs;
    public ArrayList<EditText> regularMonthInputs;

    public TableLayout randomTable;
    /**
     * These three lists start empty, and onCreate adds none of the one-off row fields it builds
     * below to them.
     */
    public ArrayList<EditText> randomRowInputs;
    public ArrayList<EditText> randomStartInputs;
    public ArrayList<EditText> randomEndInputs;

    /**
     * Tapping the parent layout runs the toggle listener, while the child layout holds the details
     * and starts hidden.
     */
    public LinearLayout helpParentLayout;
    public ImageView helpExpandCollapseImage;
    public LinearLayout helpChildLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_misc_expenses);
        // Requires the launching intent to carry LOAN_NAME, since getExtras() returns null when no
        // extras are set. After the removal below, a recreated screen reads it from its saved state.
        this.loanName = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras()).getString("LOAN_NAME");
        getIntent().removeExtra("LOAN_NAME");
        AdView adView = findViewById(R.id.adView);
        AdLoader.load(adView);

        this.repository = new LoanDatabase(this);

        this.reportHeaderTextColor = getResources().getColor(R.color.report_header_text_color);
        this.tableHeaderTextColor = getResources().getColor(R.color.table_header_text_color);
        getResources().getColor(R.color.table_cell_text_color);
        getResources().getColor(R.color.table_footer_text_color);
        this.oddRowColor = getResources().getColor(R.color.table_odd_row);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Serves only as the initial capacity of the two recurring-input lists, which still grow
        // to however many charges the database returns.
        int expenseCount = ExpenseNameRegistry.frequencies.length;

        this.regularTable = findViewById(R.id.tableMiscRegularExpensesInput);
        this.regularAmountInputs = new ArrayList<>(expenseCount);
        this.regularMonthInputs = new ArrayList<>(expenseCount);
        // Each RegularMiscExpense becomes one table row in list order, and that order fixes the
        // index mapping of the two input lists.
        ArrayList<RegularMiscExpense> charges = this.repository.getMiscRegular(this.loanName);

        // Regular expenses: a title row spanning all columns, then the column header row
        String[][] regularHeader = RegularExpensesTable.headers;
        // The column count comes from header row 1, because row 0 is the title and only its cell
        // [0][0] is read. RegularExpensesTable.headers therefore needs at least two rows.
        int regularColumnCount = regularHeader[1].length;
        TableRow.LayoutParams regularLP = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        regularLP.setMargins(8, 0, 8, 0);

        TableRow tr;
        TextView tv;
        EditText et;
        Button btn;

        // Row i = 0 becomes the spanning title, and i = 1 becomes one styled cell per column
        // label.
        for (int i = 0; i < 2; i = i + 1) {
            tr = new TableRow(this);

            if (i == 0) {
                TableRow.LayoutParams titleLP = new TableRow.LayoutParams();
                // Spanning all columns stops the single title cell from widening only the first
                // column.
                titleLP.span = regularColumnCount;
                tv = new TextView(this);
                tv.setLayoutParams(titleLP);
                tv.setGravity(Gravity.CENTER);
                tv.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Headline6);
                tv.setTextColor(this.reportHeaderTextColor);
                tv.setPadding(16, 0, 16, 32);

                tv.setText(regularHeader[i][0]);
                tr.addView(tv);
            } else {
                for (int j = 0; j < regularColumnCount; j = j + 1) {
                    tv = new TextView(this);
                    tv.setBackgroundResource(R.drawable.custom_table_header);
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    tv.setTextColor(this.tableHeaderTextColor);

                    tv.setText(regularHeader[i][j]);
                    tr.addView(tv);
                }
            }
            this.regularTable.addView(tr);
        }

        // Rows are appended below the two header rows, one per loaded charge.
        for (RegularMiscExpense charge : charges) {
            tr = new TableRow(this);
            tr.setBackgroundColor(this.oddRowColor);

            tr.setPadding(0, 8, 0, 8);
            // Add cells to this row

            for (int cellIndex = 1; cellIndex <= regularColumnCount; cellIndex = cellIndex + 1) {

                // Cells 1 to 3 are the frequency label, the amount and the start month, and any
                // higher column index adds no view. With three header columns, each row gets
                // exactly those three cells.
                switch (cellIndex) {
                    case 1: {
                        tv = new TextView(this);
                        tv.setGravity(Gravity.LEFT);
                        tv.setLayoutParams(regularLP);

                        tv.setText(charge.frequency);
                        tr.addView(tv);
                    }

                    break;

                    case 2: {
                        et = new EditText(this);
                        et.setInputType(
                                InputType.TYPE_CLASS_NUMBER |
                                        InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        // Caps the typed text at eight characters including the decimal point, so
                        // 12345.67 fits but 123456.78 does not.
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        et.setGravity(Gravity.RIGHT);
                        et.setLayoutParams(regularLP);

                        // compareTo ignores scale, so a stored 0 or 0.00 both leave the field
                        // empty, whereas BigDecimal.equals would treat those two as different.
                        if (charge.amount.compareTo(BigDecimal.ZERO) != 0) {
                            et.setText(charge.amount.toString());
                        }
                        // Added in row order, so regularAmountInputs.get(i) is the amount field of
                        // the i-th loaded charge.
                        this.regularAmountInputs.add(et);
                        tr.addView(et);
                    }

                    break;

                    case 3: {
                        et = new EditText(this);
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // Three digits allow month numbers from 0 to 999.
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        et.setGravity(Gravity.RIGHT);
                        et.setLayoutParams(regularLP);

                        // A stored start month of 0 is shown as an empty field instead of "0".
                        if (charge.startMonth != 0) {
                            et.setText(String.valueOf(charge.startMonth));
                        }
                        this.regularMonthInputs.add(et);
                        tr.addView(et);
                    }

                    break;
                }
            }

            this.regularTable.addView(tr);
        }

        this.randomTable = findViewById(R.id.tableMiscRandomExpensesInput);
        this.randomRowInputs = new ArrayList<>();
        this.randomStartInputs = new ArrayList<>();
        this.randomEndInputs = new ArrayList<>();
        // Each of the three button listeners is given this activity, through whose public fields
        // the tables and input lists are reachable.
        MaterialButton addRowButton = findViewById(R.id.buttonAddRow);
        addRowButton.setOnClickListener(new MiscExpenseAddRowListener(this));

        MaterialButton resetButton = findViewById(R.id.buttonReset);
        resetButton.setOnClickListener(new MiscExpensesClearClick(this));

        MaterialButton okButton = findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new MiscExpensesSaveClick(this));

        int headerTextViewCount = 1;
        int headerMarginLeft = 8;
        int headerMarginTop = 0;
        int headerMarginRight = 8;
        int headerMarginBottom = 0;

        String[][] miscRandomHeader = expenseHeaders;
        // Four columns, taken from the single row of expenseHeaders.
        int columnCount = miscRandomHeader[0].length;
        TableRow.LayoutParams editTextLP = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        editTextLP.setMargins(headerMarginLeft, headerMarginTop, headerMarginRight, headerMarginBottom);

        TableLayout table = this.randomTable;

        // headerTextViewCount is 1, so exactly one header row is built, from expenseHeaders[0].
        for (int i = 0; i < headerTextViewCount; i = i + 1) {
            tr = new TableRow(this);

            for (int j = 0; j < columnCount; j = j + 1) {
                tv = new TextView(this);
                tv.setBackgroundResource(R.drawable.custom_table_header);
                tv.setGravity(Gravity.CENTER);
                tv.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Subtitle2);
                tv.setTextColor(this.tableHeaderTextColor);

                tv.setText(miscRandomHeader[i][j]);
                tr.addView(tv);
            }
            table.addView(tr);
        }

        // Each MiscExpenseEntry becomes one editable row ending in a Delete button.
        ArrayList<MiscExpenseEntry> expenses = this.repository.getMiscRandom(this.loanName);

        for (MiscExpenseEntry e : expenses) {
            tr = new TableRow(this);
            tr.setBackgroundColor(this.oddRowColor);

            tr.setPadding(0, 8, 0, 8);
            // Add cells to this row

            for (int cellIndex = 1; cellIndex <= columnCount; cellIndex = cellIndex + 1) {

                // Cases 1 to 4 produce the amount, start month, end month and Delete button,
                // matching the four header cells in order.
                switch (cellIndex) {
                    case 1: {
                        et = new EditText(this);
                        et.setInputType(
                                InputType.TYPE_CLASS_NUMBER |
                                        InputType.TYPE_NUMBER_FLAG_DECIMAL);

                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        et.setGravity(Gravity.RIGHT);
                        et.setLayoutParams(editTextLP);

                        // Unlike the recurring table, the stored value is always written, so a
                        // zero amount shows as "0" rather than blank. The start and end months
                        // below are written the same way.
                        et.setText(e.amount.toString());
                        tr.addView(et);
                    }

                    break;

                    case 2: {
                        et = new EditText(this);
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        et.setGravity(Gravity.RIGHT);
                        et.setLayoutParams(editTextLP);

                        et.setText(String.valueOf(e.startMonth));
                        tr.addView(et);
                    }

                    break;

                    case 3: {
                        et = new EditText(this);
                        et.setInputType(InputType.TYPE_CLASS_NUMBER);
                        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                        et.setGravity(Gravity.RIGHT);
                        et.setLayoutParams(editTextLP);

                        et.setText(String.valueOf(e.endMonth));
                        tr.addView(et);
                    }

                    break;

                    case 4: {

                        btn = new Button(this);

                        btn.setLayoutParams(editTextLP);

                        // Zero minimum sizes let the button shrink to fit its text inside the
                        // table cell.
                        btn.setMinHeight(0);
                        btn.setMinWidth(0);

                        btn.setText("Delete");
                        // The remove listener is constructed without any reference to this
                        // activity.
                        btn.setOnClickListener(new RemoveRowClick());

                        tr.addView(btn);
                    }

                    break;
                }
            }

            this.randomTable.addView(tr);

        }

        this.helpParentLayout = findViewById(R.id.layoutHelpParent);
        this.helpExpandCollapseImage = findViewById(R.id.imgHelpExpandCollapse);
        this.helpChildLayout = findViewById(R.id.layoutHelpChild);
        // The details start collapsed. MiscExpensesToggleClick receives the activity, whose public
        // help fields expose these views.
        this.helpChildLayout.setVisibility(View.GONE);
        helpParentLayout.setOnClickListener(new MiscExpensesToggleClick(this));
    }

    /** Keeps the loan name for a recreated screen, whose intent no longer holds LOAN_NAME. */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("LOAN_NAME", loanName);
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    /**
     * Expects both regular input lists to hold at least ExpenseNameRegistry.frequencies.length
     * entries, one per charge row. A shorter list throws IndexOutOfBoundsException.
     */
    public final void clearErrors() {
        // The lists hold one field per charge returned by getMiscRegular, so that count has to be
        // at least the registry length. Passing null to setError removes any error icon and
        // message from a field.
        for (int i = 0; i < ExpenseNameRegistry.frequencies.length; i = i + 1) {
            this.regularAmountInputs.get(i).setError(null);
            this.regularMonthInputs.get(i).setError(null);
        }
    }

    /**
     * Any view attached to the window supplies a usable token, and the first amount field is used.
     * get(0) therefore throws IndexOutOfBoundsException when no recurring charge rows were loaded.
     */
    public final void hideKeyboard() {
        View view = this.regularAmountInputs.get(0);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
