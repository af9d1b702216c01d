package com.rennorix.compoundinterestcalculator.ui;

import app.loan.model.InterestRateChange;

import android.content.Context;
import android.graphics.Color;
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

import listeners.RateChangeAddRowListener;
import listeners.ClearRateChangesListener;
import app.ui.listeners.LoanRateChangesSaveListener;
import app.ui.listeners.RateChangesToggleListener;
import app.ui.listeners.RemoveRowTapListener;

import app.ads.AdLoader;

import com.google.android.gms.ads.AdView;
import com.rennorix.compoundinterestcalculator.R;

import app.loan.db.LoanDatabase;

import common.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Screen for editing one loan's interest rate changes. It shows one row (rate, start month,
 * Delete) per saved change, loaded from LoanDatabase by loanName.
 */
public class LoanInterestRateChangesActivity extends AppCompatActivity {

    // values read here are not used by this class
    static {
        int color = Constants.defaultColor;
        Color.parseColor("#cccccc");
    }

    public TableLayout rateChangeInputTable; // table will show all revised rates user enters
    public ArrayList<EditText> rateInputs, startMonthInputs;
    /**
     * Every label is four lines tall, so the header cells share one height. The blank last label
     * sits over the delete-button column. The three labels set colCount for the data rows.
     */
    public static final String[][] headerLabels = { { "\nRevised\nInterest\nRate (%)", "Starts\nFrom\nMonth\n(No.)", "\n\n\n      " } };

    public LoanDatabase repository; // to retrieve/add records from/in db

    public String loanName;

    public LinearLayout helpParentLayout, helpChildLayout; // for when user taps on help section header
    public ImageView helpExpandCollapseIcon;

    public int tableHeaderTextColor; // clrs. of table

    public int oddRowColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loan_interest_rate_changes);

        // get transferred data
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        // The launching intent must carry LOAN_NAME. getExtras() returns null when no extras were
        // set, and this call would then throw. A recreated screen reads it from its saved state.
        loanName = bundle.getString("LOAN_NAME");

        // Dropped after the first read, so later reads of this intent won't find it.
        getIntent().removeExtra("LOAN_NAME"); // remove data from intent

        AdLoader.load((AdView) findViewById(R.id.adView));

        repository = new LoanDatabase(this);

        getResources().getColor(R.color.report_header_text_color);
        tableHeaderTextColor = getResources().getColor(R.color.table_header_text_color);
        getResources().getColor(R.color.table_cell_text_color);
        getResources().getColor(R.color.table_footer_text_color);

        oddRowColor = getResources().getColor(R.color.table_odd_row);

        // required to allow using action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        rateChangeInputTable = findViewById(R.id.tableLoanInterestRateChangesInput);

        findViewById(R.id.buttonAddRateChange).setOnClickListener(new RateChangeAddRowListener(this));

        findViewById(R.id.buttonReset).setOnClickListener(new ClearRateChangesListener(this));

        findViewById(R.id.buttonOk).setOnClickListener(new LoanRateChangesSaveListener(this));

        rateInputs = new ArrayList<>();
        startMonthInputs = new ArrayList<>();

        LinearLayout.LayoutParams lp; // for spacing between inputs

        TextView cellHeader; // to display headers

        // create table header
        TableRow row;

        final int rowCount = headerLabels.length;
        final int colCount = headerLabels[0].length;

        lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        lp.setMargins(8, 0, 8, 0);

        // create table header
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

            rateChangeInputTable.addView(row);
        } // end for row

        // load previous rate changes as table data from db
        ArrayList<InterestRateChange> all = repository.getInterestRateChanges(loanName);
        // Here i is an InterestRateChange, not a counter. Each saved change becomes one editable
        // row.
        for (InterestRateChange i : all) {
            row = new TableRow(this);

            row.setBackgroundColor(oddRowColor);
            row.setPadding(0, 8, 0, 8); // space out rows

            for (int col = 1; col <= colCount; ++col) {

                if (col == 1) {
                    EditText cellInput = new EditText(this); // user to update it

                    cellInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Caps the rate at 5 characters, e.g. "12.75".
                    cellInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    cellInput.setGravity(Gravity.RIGHT); // right align
                    cellInput.setLayoutParams(lp);

                    // A zero rate leaves the field blank. compareTo ignores scale, so 0 and 0.00
                    // both count as zero.
                    if (i.rate.compareTo(BigDecimal.ZERO) != 0) {
                        cellInput.setText(i.rate.toString());
                    }

                    row.addView(cellInput); // display to screen
                } else if (col == 2) {
                    EditText cellInput = new EditText(this); // user to update it

                    // No decimal flag, so only whole months can be entered; at most 999.
                    cellInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // each month no. should be 3 digits max
                    cellInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    cellInput.setGravity(Gravity.RIGHT);
                    cellInput.setLayoutParams(lp);
                    // only show if user has saved a start month earlier
                    if (i.startMonth != 0) {
                        cellInput.setText(String.valueOf(i.startMonth));
                    }
                    row.addView(cellInput);
                } else if (col == 3) { // delete button
                    Button delButton = new Button(this);
                    delButton.setLayoutParams(lp);
                    delButton.setMinHeight(0);
                    delButton.setMinWidth(0);
                    delButton.setText("Delete");
                    delButton.setOnClickListener(new RemoveRowTapListener());
                    row.addView(delButton); // display to screen
                }

            } // end for col

            rateChangeInputTable.addView(row); // display to screen
        } // end for i

        // help header
        helpParentLayout = findViewById(R.id.layoutHelpParent);
        helpExpandCollapseIcon = findViewById(R.id.imgHelpExpandCollapse);
        helpChildLayout = findViewById(R.id.layoutHelpChild);
        // The help body starts collapsed until the header is tapped.
        helpChildLayout.setVisibility(View.GONE); // hide at the start
        // allow help header to respond to taps
        helpParentLayout.setOnClickListener(new RateChangesToggleListener(this));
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
     * Close the on screen keyboard, if it's currently shown.
     */
    public final void hideKeyboard() {
        // hide the keyboard
        if (rateInputs.size() > 0) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(rateInputs.get(0).getWindowToken(), 0);
        }
    } // end hideKeyboard
} // end class LoanInterestRateChangesActivity
