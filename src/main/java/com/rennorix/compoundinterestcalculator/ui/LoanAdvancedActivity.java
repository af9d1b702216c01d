/*
 * Drives the advanced loan screen, whose four tabs hold the input form, report tables, graphs and
 * saved loans. onCreate finds the form views and attaches listeners to its buttons and to the
 * report and graph spinners. It also builds six report tables and seven chart containers in code,
 * then starts loading saved loans and the state for the current loanType. calculate validates
 * amount, rate and term with LoanForm, reads nine kinds of stored setting for loanType from
 * dbHelper into a LoanAdvancedRecord, and passes that record to LoanAdvancedResultsTask. loanType
 * is the key shared by those lookups, loadReportForType and resetInputs.
 */
package com.rennorix.compoundinterestcalculator.ui;

import java.util.Date;

import app.loan.model.LoanAdvancedRecord;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennorix.compoundinterestcalculator.R;

import app.ui.listeners.LoanAdvancedListener;
import app.ui.listeners.LoanAdvancedItemListener;
import app.ui.listeners.LoanAdvancedLayoutListener;
import app.ui.listeners.LoanDatePickerClick;
import app.ui.listeners.OpenExtraRepaymentsClick;
import app.ui.listeners.OpenInterestRateChangesClick;
import app.ui.listeners.OpenOffsetAccountClick;
import app.ui.listeners.OpenMoratoriumPeriodClick;
import app.ui.listeners.OpenMiscExpensesListener;
import app.ui.listeners.OpenLoanSettingsListener;
import app.ui.listeners.AdvancedRefreshListener;
import app.ui.listeners.AdvancedResetListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.loan.results.SavedLoansTask;
import app.loan.results.LoanResetTask;
import app.loan.results.LoanAdvancedResultsTask;

import app.loan.LoanForm;
import app.loan.db.LoanDatabase;
import app.loan.ui.SavedLoanAdapter;
import app.loan.ui.TabPagerAdapter;

import app.ads.AdLoader;
import app.format.DateFormat;
import app.loan.constants.ExpenseNameRegistry;

import java.util.ArrayList;

//Advanced Loan Activity
public class LoanAdvancedActivity extends AppCompatActivity {

    public ViewPager viewPager;

    public LoanDatabase dbHelper;

    public ArrayList savedLoans;

    public static final int defaultIndex = 0;

    /**
     * Key for every dbHelper lookup in calculate and for LoanResetTask; onCreate and resetInputs
     * set it to "Default_Advanced_Loan_468".
     */
    public String loanType;

    public RecyclerView recyclerView;
    public SavedLoanAdapter adapter;


    public EditText amountInput, rateInput, termInput;

    public Spinner termTypeSpinner;

    /**
     * startDateButton's text is the start date itself: DateFormat.formatDate writes it and
     * calculate parses it back with DateFormat.parseDate, so the text must stay in that format.
     */
    public MaterialButton startDateButton, calculateButton, resetButton;

    public LinearLayout resultsLayout, reportLayout, chartLayout;

    public LinearLayout extraChartLayout, rateChartLayout;

    public Spinner reportTypeSpinner;

    public Spinner graphTypeSpinner;

    /**
     * All six tables are created in code in onCreate and emptied together by clearResults.
     */
    public TableLayout principalTable, interestTable, balanceTable, paymentTable, summaryTable, detailTable;

    public LinearLayout paymentChartLayout, balanceChartLayout, interestChartLayout, principalChartLayout;
    public LinearLayout feeChartLayout;

    /**
     * Created fresh in onCreate; calculate builds its own record rather than filling this one.
     */
    public LoanAdvancedRecord loanInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_advanced);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdLoader.load(adView);

        dbHelper = new LoanDatabase(this);
        // The fourth id is the same page id that the RecyclerView is found by below.
        int[] tabIds = {R.id.tabLoanAdvancedInput, R.id.tabLoanAdvancedReport, R.id.tabLoanAdvancedGraph, R.id.tabBankLoanSave};


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every page built while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(ExpenseNameRegistry.context, tabIds);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        amountInput = (EditText) findViewById(R.id.editBankLoanAmount);
        rateInput = (EditText) findViewById(R.id.editBankLoanAnnualInterestRate);
        termInput = (EditText) findViewById(R.id.editBankLoanTerm);
        termTypeSpinner = (Spinner) findViewById(R.id.spinnerBankLoanTermType);

        startDateButton = (MaterialButton) findViewById(R.id.buttonBankLoanStartDate);
        startDateButton.setOnClickListener(new LoanDatePickerClick(this));
        // The start date begins as today, formatted the way calculate later parses it.
        startDateButton.setText(DateFormat.formatDate(new Date()));

        MaterialButton showExtraRepayments = (MaterialButton) findViewById(R.id.buttonBankLoanExtraRepayments);
        showExtraRepayments.setOnClickListener(new OpenExtraRepaymentsClick(this));

        MaterialButton showAnnualInterestRates = (MaterialButton) findViewById(R.id.buttonBankLoanAnnualInterestRateChanges);
        showAnnualInterestRates.setOnClickListener(new OpenInterestRateChangesClick(this));

        MaterialButton showOffsetDeposits = (MaterialButton) findViewById(R.id.buttonBankLoanOffsetDeposits);
        showOffsetDeposits.setOnClickListener(new OpenOffsetAccountClick(this));

        MaterialButton showMoratoriumPeriod = (MaterialButton) findViewById(R.id.buttonBankLoanMoratoriumPeriod);
        showMoratoriumPeriod.setOnClickListener(new OpenMoratoriumPeriodClick(this));

        MaterialButton showExpenses = (MaterialButton) findViewById(R.id.buttonBankLoanExpenses);
        showExpenses.setOnClickListener(new OpenMiscExpensesListener(this));

        MaterialButton toggleSettings = (MaterialButton) findViewById(R.id.buttonBankLoanSettings);
        toggleSettings.setOnClickListener(new OpenLoanSettingsListener(this));

        calculateButton = (MaterialButton) findViewById(R.id.buttonBankLoanCalculate);
        // The refresh listener is the path that leads to calculate.
        calculateButton.setOnClickListener(new AdvancedRefreshListener(this));

        resetButton = (MaterialButton) findViewById(R.id.buttonBankLoanReset);
        resetButton.setOnClickListener(new AdvancedResetListener(this));

        resultsLayout = (LinearLayout) findViewById(R.id.layoutResults);

        reportTypeSpinner = (Spinner) findViewById(R.id.spinnerBankLoanChooseReportType);
        reportTypeSpinner.setOnItemSelectedListener(new LoanAdvancedItemListener(this));
        reportLayout = (LinearLayout) findViewById(R.id.layoutBankLoanReport);
        principalTable = new TableLayout(this);
        interestTable = new TableLayout(this);
        balanceTable = new TableLayout(this);
        paymentTable = new TableLayout(this);
        summaryTable = new TableLayout(this);
        detailTable = new TableLayout(this);
        // One MATCH_PARENT params object is shared by all six tables.
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        tableParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableParams.height = TableLayout.LayoutParams.MATCH_PARENT;
        principalTable.setLayoutParams(tableParams);
        principalTable.setStretchAllColumns(true);
        interestTable.setLayoutParams(tableParams);
        interestTable.setStretchAllColumns(true);
        balanceTable.setLayoutParams(tableParams);
        balanceTable.setStretchAllColumns(true);
        paymentTable.setLayoutParams(tableParams);
        paymentTable.setStretchAllColumns(true);
        summaryTable.setLayoutParams(tableParams);
        summaryTable.setStretchAllColumns(true);
        detailTable.setLayoutParams(tableParams);
        detailTable.setStretchAllColumns(true);

        graphTypeSpinner = (Spinner) findViewById(R.id.spinnerBankLoanChooseGraphType);
        graphTypeSpinner.setOnItemSelectedListener(new LoanAdvancedLayoutListener(this));

        chartLayout = (LinearLayout) findViewById(R.id.layoutBankLoanChart);
        paymentChartLayout = new LinearLayout(this);
        balanceChartLayout = new LinearLayout(this);
        interestChartLayout = new LinearLayout(this);
        principalChartLayout = new LinearLayout(this);
        extraChartLayout = new LinearLayout(this);
        rateChartLayout = new LinearLayout(this);
        feeChartLayout = new LinearLayout(this);
        // One full-width params object is shared by all seven chart containers, each set vertical.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paymentChartLayout.setLayoutParams(layoutParams);
        paymentChartLayout.setOrientation(LinearLayout.VERTICAL);
        balanceChartLayout.setLayoutParams(layoutParams);
        balanceChartLayout.setOrientation(LinearLayout.VERTICAL);
        interestChartLayout.setLayoutParams(layoutParams);
        interestChartLayout.setOrientation(LinearLayout.VERTICAL);
        principalChartLayout.setLayoutParams(layoutParams);
        principalChartLayout.setOrientation(LinearLayout.VERTICAL);
        extraChartLayout.setLayoutParams(layoutParams);
        extraChartLayout.setOrientation(LinearLayout.VERTICAL);
        rateChartLayout.setLayoutParams(layoutParams);
        rateChartLayout.setOrientation(LinearLayout.VERTICAL);
        feeChartLayout.setLayoutParams(layoutParams);
        feeChartLayout.setOrientation(LinearLayout.VERTICAL);


        // The list exists before loading starts, and the adapter built next receives this same
        // instance.
        savedLoans = new ArrayList();
        loadSavedLoans();
        adapter = new SavedLoanAdapter(this, savedLoans, dbHelper, new LoanAdvancedListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.tabBankLoanSave);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // The name must be set before loadReportForType, which reads loanType at the moment of the
        // call.
        loanType = "Default_Advanced_Loan_468";

        // LoanResetTask receives loanType when it is constructed, so the state it loads is tied to
        // the default name set just above.
        loadReportForType();

        loanInput = new LoanAdvancedRecord();

        // The cast requires the app's Application class to be GlobalApplication; otherwise it
        // throws ClassCastException.
        GlobalApplication globalApplication = (GlobalApplication) getApplication();
        globalApplication.activityCreated = true;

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
     * Clears old output, validates the three form fields and, only if all pass, gathers the loan
     * and its stored settings into one record for the results task.
     */
    public final void calculate() {
        clearResults();
        int termType = termTypeSpinner.getSelectedItemPosition();
        LoanForm form = new LoanForm();
        // validateAll receives the EditTexts themselves, so this method sets no error text.
        boolean isValid = form.validateAll(amountInput, rateInput, termInput, termType);
        if (isValid) {
            // Both buttons and both chooser spinners are turned off before the task starts, so a
            // second run or a view change cannot begin while the task runs.
            calculateButton.setEnabled(false);
            resetButton.setEnabled(false);
            reportTypeSpinner.setEnabled(false);
            graphTypeSpinner.setEnabled(false);

            LoanAdvancedRecord input = new LoanAdvancedRecord();
            input.amount = form.loanAmount;
            input.interestRate = form.interestRate;
            input.term = form.termYears;
            input.termType = termType;
            input.loanTermInMonths = form.termMonths;

            // Parsing depends on the button text still matching what DateFormat.formatDate wrote.
            input.startDate = DateFormat.parseDate(startDateButton.getText().toString());
            input.frequency = 2;

            // Each setting is read by loanType, so under the default name these reads return
            // whatever is stored under "Default_Advanced_Loan_468".
            input.extraRepaymentsRegular = dbHelper.getExtraRepaymentsRegular(loanType);
            input.extraRepaymentsRandom = dbHelper.getExtraRepaymentsRandom(loanType);

            input.interestRateChanges = dbHelper.getInterestRateChanges(loanType);

            input.offsetAccountRegular = dbHelper.getOffsetAccountRegular(loanType);

            input.offsetAccountRandom = dbHelper.getOffsetAccountRandom(loanType);

            input.moratorium = dbHelper.getMoratorium(loanType);

            input.miscRegular = dbHelper.getMiscRegular(loanType);

            input.miscRandom = dbHelper.getMiscRandom(loanType);

            input.loanSettings = dbHelper.getLoanSettings(loanType);

            // The record is passed as an explicit one-element array, the varargs form of execute.
            new LoanAdvancedResultsTask(this).execute(new LoanAdvancedRecord[]{input});
        }

    }

    /**
     * Hides the keyboard through amountInput's window token, then empties every report and chart
     * container.
     */
    public final void clearResults() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);

        resultsLayout.removeAllViews();

        reportLayout.removeAllViews();
        // Moving the spinner back to position 0 fires its item listener set in onCreate if the
        // selection actually changes; the same holds for graphTypeSpinner below.
        reportTypeSpinner.setSelection(0);
        principalTable.removeAllViews();
        interestTable.removeAllViews();
        balanceTable.removeAllViews();
        paymentTable.removeAllViews();
        summaryTable.removeAllViews();
        detailTable.removeAllViews();

        chartLayout.removeAllViews();
        graphTypeSpinner.setSelection(0);
        paymentChartLayout.removeAllViews();
        balanceChartLayout.removeAllViews();
        interestChartLayout.removeAllViews();
        principalChartLayout.removeAllViews();
        extraChartLayout.removeAllViews();
        rateChartLayout.removeAllViews();
        feeChartLayout.removeAllViews();
    }

    public final void loadSavedLoans() {
        // Each call starts a new SavedLoansTask with this activity and the shared dbHelper.
        new SavedLoansTask(this, dbHelper).execute();
    }

    /**
     * Clears output, then empties all three fields and their errors and puts term type back to its
     * first position.
     */
    public final void resetInputs() {
        clearResults();
        amountInput.setText("");
        amountInput.setError(null);
        rateInput.setText("");
        rateInput.setError(null);
        termInput.setText("");
        termInput.setError(null);
        termTypeSpinner.setSelection(0);

        // The start date goes back to today in the format calculate parses.
        startDateButton.setText(DateFormat.formatDate(new Date()));

        // Returning to the default name and reloading keeps the loaded state matched to that name.
        loanType = "Default_Advanced_Loan_468";
        loadReportForType();
    }


    /**
     * A new LoanResetTask gets the loanType current at the time of the call and is started with an
     * empty Void array.
     */
    public final void loadReportForType() {
        new LoanResetTask(this, dbHelper, loanType).execute(new Void[0]);
    }
}
