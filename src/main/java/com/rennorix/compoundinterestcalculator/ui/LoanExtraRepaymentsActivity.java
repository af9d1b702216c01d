package com.rennorix.compoundinterestcalculator.ui;

import app.loan.model.RandomExtraRepayment;
import app.loan.model.RegularExtraRepayment;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.listeners.RemoveRowClickListener;
import app.ui.listeners.ClearExtraRepaymentsFormListener;
import app.ui.listeners.ExtraRepaymentsAddRowListener;
import app.ui.listeners.SaveExtraRepaymentsListener;
import app.ui.listeners.ToggleExpandListener;

import app.report2.ExtraRepaymentsTable;

import app.ads.AdLoader;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;

import app.loan.db.LoanDatabase;

import app.loan.constants.ExpenseNameRegistry;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Screen for editing one loan's extra repayments. It has one row per saved regular repayment and
 * one editable row per saved random repayment, both loaded from LoanDatabase by loanName.
 */
public class LoanExtraRepaymentsActivity extends AppCompatActivity {

    public TableLayout regularInputTable; // table that contains regular repayment inputs
    /**
     * Both lists are filled in row order, so the same index in each refers to the same saved
     * regular repayment.
     */
    public ArrayList<EditText> regularAmountInputs, regularStartMonthInputs; // all inputs for regular extra repayments
    /**
     * Header for the random table. Every label is four lines tall, so the header cells share one
     * height. The blank last label sits over the delete-button column. Its four cells set colCount
     * in createRandomRepaymentsInputs.
     */
    public static final String[][] headerLabels = { { "\n\nExtra\nAmount", "Starts\nFrom\nMonth\n(No.)", "Ends\nat\nMonth\n(No.)", "\n\n\n      " } };
    public TableLayout randomInputTable; // table that contains random repayment inputs
    public ArrayList<EditText> randomAmountInputs, randomStartMonthInputs, randomEndMonthInputs; // all inputs for random
                                                                                                // extra repayments

    public LoanDatabase repository; // to retrieve/add records from/in db

    public LinearLayout helpParentLayout, helpChildLayout; // for when user taps on help section header
    public ImageView helpExpandCollapseIcon;

    public int reportHeaderTextColor; // clrs. of table
    public int tableHeaderTextColor;
    public int oddRowColor;

    public String loanName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loan_extra_repayments);

        // get transferred data
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // The launching intent must carry LOAN_NAME. getExtras() returns null when no extras were
        // set, and this call would then throw. A recreated screen reads it from its saved state.
        loanName = bundle.getString("LOAN_NAME");

        // Dropped after the first read, so later reads of this intent won't find it.
        getIntent().removeExtra("LOAN_NAME"); // remove data from intent

        AdLoader.load((AdView) findViewById(R.id.adView));

        repository = new LoanDatabase(this);

        reportHeaderTextColor = getResources().getColor(R.color.report_header_text_color);
        tableHeaderTextColor = getResources().getColor(R.color.table_header_text_color);
        getResources().getColor(R.color.table_cell_text_color);
        getResources().getColor(R.color.table_footer_text_color);

        oddRowColor = getResources().getColor(R.color.table_odd_row);

        // required to allow using action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // create all inputs
        createRegularRepaymentsInputs();

        createRandomRepaymentsInputs();

        // help header
        helpParentLayout = findViewById(R.id.layoutHelpParent);
        helpExpandCollapseIcon = findViewById(R.id.imgHelpExpandCollapse);
        helpChildLayout = findViewById(R.id.layoutHelpChild);
        // The help body starts collapsed. Tapping the header toggles it.
        helpChildLayout.setVisibility(View.GONE);
        helpParentLayout.setOnClickListener(new ToggleExpandListener(this));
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
     * Create table representing all regular extra repayments inputs, filled with previously saved data from db.
     */
    private void createRegularRepaymentsInputs() {

        regularInputTable = findViewById(R.id.tableLoanExtraRepaymentRegularInput);

        // The initial capacity is only a size hint. The lists grow by one per saved row, however
        // many that is.
        regularAmountInputs = new ArrayList<>(ExpenseNameRegistry.frequencies.length);
        regularStartMonthInputs = new ArrayList<>(ExpenseNameRegistry.frequencies.length);

        ArrayList<RegularExtraRepayment> all = repository.getExtraRepaymentsRegular(loanName);

        // The column-header row (index 1) sets both the title's span and how many cells each data
        // row gets. Only columns 1 to 3 build a cell, so extra header columns add nothing to data
        // rows.
        final int colCount = ExtraRepaymentsTable.headers[1].length;

        LinearLayout.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT); // for spacing between inputs
        lp.setMargins(8, 0, 8, 0);

        TableRow row;

        // create table header: a title row, then the column headers
        for (int i = 0; i < 2; ++i) {
            row = new TableRow(this);

            // Row 0 is the title and uses only headers[0][0]. Row 1 has one header cell per
            // column.
            if (i == 0) {
                TableRow.LayoutParams titleParams = new TableRow.LayoutParams();
                titleParams.span = colCount; // title covers all columns

                TextView title = new TextView(this);
                title.setLayoutParams(titleParams);
                title.setGravity(Gravity.CENTER);
                title.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Headline6);
                title.setTextColor(reportHeaderTextColor);
                title.setPadding(16, 0, 16, 32);
                title.setText(ExtraRepaymentsTable.headers[i][0]);

                row.addView(title);
            } else {
                for (int j = 0; j < colCount; ++j) {
                    TextView cellHeader = new TextView(this);
                    cellHeader.setBackgroundResource(R.drawable.custom_table_header);
                    cellHeader.setGravity(Gravity.CENTER); // center text horizontally and vertically
                    cellHeader.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Subtitle2);
                    cellHeader.setTextColor(tableHeaderTextColor);
                    cellHeader.setText(ExtraRepaymentsTable.headers[i][j]);

                    row.addView(cellHeader);
                } // end for inner
            }

            regularInputTable.addView(row);
        } // end for row

        // one row per saved regular extra repayment
        for (RegularExtraRepayment a : all) {
            row = new TableRow(this);

            // Every data row gets oddRowColor; rows are not alternated.
            row.setBackgroundColor(oddRowColor);
            row.setPadding(0, 8, 0, 8); // space out rows

            // Columns are 1-based. Col 1 shows the saved name read-only, col 2 takes the amount
            // and col 3 the start month.
            for (int col = 1; col <= colCount; ++col) {
                if (col == 1) {
                    TextView cellName = new TextView(this);
                    cellName.setGravity(Gravity.LEFT);
                    cellName.setLayoutParams(lp);
                    cellName.setText(a.frequency);

                    row.addView(cellName);
                } else if (col == 2) {
                    EditText cellInput = new EditText(this); // user to update it

                    cellInput.setInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Caps the amount at 8 characters, e.g. "12345.67".
                    cellInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    cellInput.setGravity(Gravity.RIGHT);
                    cellInput.setLayoutParams(lp);

                    // A zero amount leaves the field blank rather than showing "0". compareTo is
                    // used because BigDecimal.equals treats 0 and 0.00 as different.
                    if (a.amount.compareTo(BigDecimal.ZERO) != 0) {
                        cellInput.setText(a.amount.toString());
                    }

                    regularAmountInputs.add(cellInput);
                    row.addView(cellInput);
                } else if (col == 3) {
                    EditText cellInput = new EditText(this); // user to update it

                    // No decimal flag, so only whole months can be entered. The 3-character cap
                    // allows months up to 999.
                    cellInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    cellInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    cellInput.setGravity(Gravity.RIGHT);
                    cellInput.setLayoutParams(lp);

                    // A month of 0 means not set and is shown blank.
                    if (a.startMonth != 0) {
                        cellInput.setText(String.valueOf(a.startMonth));
                    }

                    regularStartMonthInputs.add(cellInput);
                    row.addView(cellInput);
                }
            } // end for col

            regularInputTable.addView(row);
        } // end for a

    } // end createRegularRepaymentsInputs

    /**
     * Create table representing all random extra repayments inputs.
     */
    private void createRandomRepaymentsInputs() {

        randomInputTable = findViewById(R.id.tableLoanExtraRepaymentRandomInput);

        // set all tap listeners
        findViewById(R.id.buttonAddRow).setOnClickListener(new ExtraRepaymentsAddRowListener(this));

        findViewById(R.id.buttonReset).setOnClickListener(new ClearExtraRepaymentsFormListener(this));

        findViewById(R.id.buttonOk).setOnClickListener(new SaveExtraRepaymentsListener(this));

        randomAmountInputs = new ArrayList<>();
        randomStartMonthInputs = new ArrayList<>();
        randomEndMonthInputs = new ArrayList<>();

        LinearLayout.LayoutParams lp; // for spacing between inputs

        TextView cellHeader; // to display headers

        // create table header
        TableRow row;

        final int rowCount = headerLabels.length;
        final int colCount = headerLabels[0].length;

        lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        lp.setMargins(8, 0, 8, 0);

        for (int i = 0; i < rowCount; ++i) {
            row = new TableRow(this);

            for (int j = 0; j < colCount; ++j) {

                cellHeader = new TextView(this);
                cellHeader.setBackgroundResource(R.drawable.custom_table_header);
                cellHeader.setGravity(Gravity.CENTER); // center text horizontally and vertically
                cellHeader.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Subtitle2);
                cellHeader.setTextColor(tableHeaderTextColor);
                cellHeader.setText(headerLabels[i][j]);

                row.addView(cellHeader);
            } // end for inner

            randomInputTable.addView(row);
        } // end for row

        // load previous inputs as table data from db
        ArrayList<RandomExtraRepayment> all = repository.getExtraRepaymentsRandom(loanName);
        // One editable row per saved random repayment. The cells follow headerLabels: amount,
        // start month, end month, then a Delete button.
        for (RandomExtraRepayment a : all) {
            row = new TableRow(this);

            row.setBackgroundColor(oddRowColor);
            row.setPadding(0, 8, 0, 8); // space out rows

            for (int col = 1; col <= colCount; ++col) {

                if (col == 1) {
                    EditText cellInput = new EditText(this); // user to update it

                    cellInput.setInputType(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    cellInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                    cellInput.setGravity(Gravity.RIGHT);
                    cellInput.setLayoutParams(lp);

                    if (a.amount.compareTo(BigDecimal.ZERO) != 0) {
                        cellInput.setText(a.amount.toString());
                    }

                    row.addView(cellInput);
                } else if (col == 2) {
                    EditText cellInput = new EditText(this); // user to update it

                    cellInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    cellInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    cellInput.setGravity(Gravity.RIGHT);
                    cellInput.setLayoutParams(lp);

                    // Blank start and end months stand for 0, as in the regular table.
                    if (a.startMonth != 0) {
                        cellInput.setText(String.valueOf(a.startMonth));
                    }

                    row.addView(cellInput);
                } else if (col == 3) {
                    EditText cellInput = new EditText(this); // user to update it

                    cellInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    cellInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    cellInput.setGravity(Gravity.RIGHT);
                    cellInput.setLayoutParams(lp);

                    if (a.endMonth != 0) {
                        cellInput.setText(String.valueOf(a.endMonth));
                    }

                    row.addView(cellInput);
                } else if (col == 4) {
                    Button button = new Button(this);
                    button.setLayoutParams(lp);
                    button.setMinHeight(0);
                    button.setMinWidth(0);
                    button.setText("Delete");
                    button.setOnClickListener(new RemoveRowClickListener());
                    row.addView(button);
                }

            } // end for col

            randomInputTable.addView(row);
        } // end for a
    } // end createRandomRepaymentsInputs

    /**
     * Reset any highlighted inputs.
     */
    public final void clearErrors() {

        // Indexes 0 to names.length - 1 in both lists, so they must hold at least that many
        // entries or get throws.
        int count = ExpenseNameRegistry.frequencies.length;
        for (int i = 1; i <= count; ++i) {
            regularAmountInputs.get(i - 1).setError(null);
            regularStartMonthInputs.get(i - 1).setError(null);
        }
    } // end clearErrors

    /**
     * Close the on screen keyboard, if it's currently shown.
     */
    public final void hideKeyboard() {
        // hide the keyboard
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the first regular amount field's window token. The list must be non-empty, since
        // get(0) throws on an empty list.
        imm.hideSoftInputFromWindow(regularAmountInputs.get(0).getWindowToken(), 0);
    } // end hideKeyboard
} // end class LoanExtraRepaymentsActivity
