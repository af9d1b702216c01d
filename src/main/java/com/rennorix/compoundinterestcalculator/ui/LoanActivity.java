/*
 * Drives the basic loan screen, whose four tabs hold the input form, the report, the graph and the
 * saved loans. The calculation-type spinner picks one of four calculateOption methods, and each
 * reads three of the four input fields. Each of those methods first clears old output and
 * validates its fields in order through a fresh LoanForm. It then copies the parsed values into a
 * LoanCalculationInput with frequency 2, turns off the controls and hands the input to
 * LoanBasicResultsTask. saveLoan reads the shared loanType and loanData: while loanType holds the
 * default name it asks for a name in a dialog, and otherwise it stores a Loan through
 * UpdateLoanTask.
 */
package com.rennorix.compoundinterestcalculator.ui;

import app.loan.model.LoanCalculationInput;
import app.loan.model.Loan;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennorix.compoundinterestcalculator.R;

import app.ui.listeners.LoanActivityBinder;
import app.ui.listeners.LoanTypeSelectedListener;
import app.ui.listeners.NoOpDialogListener;
import app.ui.listeners.DialogCancelListener;
import app.ui.listeners.LoanNameConfirmListener;
import app.ui.listeners.LoanPeriodCheckListener;
import app.ui.listeners.LoanViewSwitchListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.loan.results.LoadLoansTask;
import app.loan.results.UpdateLoanTask;
import app.loan.results.LoanBasicResultsTask;

import app.loan.LoanForm;
import app.loan.db.LoanDatabase;
import adapters.LoanActivityAdapter;
import app.loan.ui.TabPagerAdapter;

import app.ads.AdLoader;
import app.loan.constants.ExpenseNameRegistry;

import java.util.ArrayList;
import java.util.Date;

//Main Loan Activity
public class LoanActivity extends AppCompatActivity {

    /**
     * Pager over the four tab pages; the offscreen limit set in onCreate keeps all of them built.
     */
    public ViewPager viewPager;

    /**
     * Created in onCreate and handed to the loading, saving and list adapter code, so they all use
     * this one helper.
     */
    public LoanDatabase dbHelper;

    /**
     * Created empty in onCreate before loading starts, and the same instance is given to the
     * adapter.
     */
    public ArrayList savedLoans;

    public static final int defaultIndex = 0;

    /**
     * Name of the current loan. onCreate and resetInputs set it to "Default_Basic_Loan_357", the
     * value saveLoan treats as not yet named. saveLoan calls equals on it, so it must not be null
     * when a save runs.
     */
    public String loanType;

    public RecyclerView recyclerView;
    public LoanActivityAdapter adapter;

    public Spinner calculationTypeSpinner;

    /**
     * Fields read by each option: 0 reads first, second and third; 1 reads second, third and
     * fourth; 2 reads first, third and fourth; 3 reads first, second and fourth.
     */
    public EditText firstInput, secondInput, thirdInput, fourthInput;

    public Spinner termTypeSpinner;

    public MaterialButton resetButton, calculateButton;

    public LinearLayout resultsLayout, tableContainer, chartLayout, formLayout;

    /**
     * clearResults checks yearRadio and paymentsRadio again, making them the starting choices for
     * a new run.
     */
    public RadioButton yearRadio, monthRadio, paymentsRadio, trendRadio;

    public RadioGroup reportGroup, graphGroup;

    public LinearLayout paymentsBlock, trendBlock;

    /**
     * Built in code in onCreate rather than found in the layout, and emptied by clearResults.
     */
    public TableLayout yearTable, monthTable;

    public boolean hasLoaded;

    /**
     * saveLoan reads its fields to build the stored Loan; onCreate starts it as a fresh
     * LoanCalculationInput.
     */
    public LoanCalculationInput loanData;

    /**
     * Takes the activity as a parameter and reads its loanType, loanData and dbHelper from it.
     */
    public static void saveLoan(LoanActivity activity) {
        // A loan still under the default name is named by the user first; otherwise it is updated
        if (activity.loanType.equals("Default_Basic_Loan_357")) {
            View dialogLayout = activity.getLayoutInflater().inflate(R.layout.layout_bank_loan_name_prompt_dialog, null);
            AlertDialog.Builder dBuilder = new AlertDialog.Builder(activity);
            dBuilder.setView(dialogLayout);
            // The name typed here is read by LoanNameConfirmListener, which receives both this
            // EditText and the dialog.
            EditText input = (EditText) dialogLayout.findViewById(R.id.editBankLoanName);
            // Back presses and taps outside cannot dismiss the prompt, so it stays up until a
            // button handler acts.
            dBuilder.setCancelable(false);
            // A positive button must be declared here for getButton to return it after show; its
            // click handling is replaced below.
            dBuilder.setPositiveButton("OK", new NoOpDialogListener());
            dBuilder.setNegativeButton("Cancel", new DialogCancelListener());
            AlertDialog nameDialog = dBuilder.create();
            nameDialog.show();
            // getButton returns the button only once the dialog is shown, so this must come after
            // show(). Setting the view's click listener replaces the dialog's own handling, which
            // would dismiss it on OK, so LoanNameConfirmListener decides when the prompt closes.
            nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new LoanNameConfirmListener(activity, input, nameDialog));
        } else {
            // Maps the activity's calculation input onto a Loan of type "B" that is named after
            // loanType.
            Loan newLoan = new Loan();
            newLoan.name = activity.loanType;
            newLoan.type = "B";
            newLoan.calculationType = activity.loanData.option;
            newLoan.amount = activity.loanData.loanAmount;
            newLoan.interestRate = activity.loanData.interestRate;
            // term takes termYears, and termType is stored as its decimal string: position 1
            // becomes "1".
            newLoan.term = activity.loanData.termYears;
            newLoan.termType = String.valueOf(activity.loanData.termType);
            // Start and end dates are both set to the current time.
            newLoan.startDate = new Date();
            newLoan.endDate = new Date();
            newLoan.emiAmount = activity.loanData.emi;
            newLoan.repaymentFrequency = activity.loanData.frequency;
            // The write runs in UpdateLoanTask, which is given the activity's shared database
            // helper.
            new UpdateLoanTask(activity, activity.dbHelper).execute(newLoan);
        }
    }

    /**
     * Hides the keyboard and empties every result container, so a new calculation starts from
     * blank output.
     */
    public final void clearResults() {
        InputMethodManager imm;
        // Option 1 does not read firstInput, so its keyboard token comes from secondInput;
        // positions 0, 2 and 3 use firstInput.
        if (calculationTypeSpinner.getSelectedItemPosition() == 1) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(secondInput.getWindowToken(), 0);
        } else {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(firstInput.getWindowToken(), 0);
        }

        resultsLayout.removeAllViews();

        tableContainer.removeAllViews();
        // If this changes the checked button, the report group's listener set in onCreate runs.
        yearRadio.setChecked(true);
        yearTable.removeAllViews();
        monthTable.removeAllViews();

        chartLayout.removeAllViews();
        // Same as for the report group: a change here runs the graph group's listener.
        paymentsRadio.setChecked(true);
        paymentsBlock.removeAllViews();
        trendBlock.removeAllViews();

    }

    /**
     * Called just before a calculation task starts, so neither button nor any of the four radios
     * can be used while the task runs.
     */
    public final void disableButtons() {
        calculateButton.setEnabled(false);
        resetButton.setEnabled(false);
        yearRadio.setEnabled(false);
        monthRadio.setEnabled(false);
        paymentsRadio.setEnabled(false);
        trendRadio.setEnabled(false);
    }

    /**
     * Starts a new LoadLoansTask with this activity and the shared dbHelper on each call.
     */
    public final void loadSavedLoans() {
        new LoadLoansTask(this, dbHelper).execute();
    }

    /**
     * Runs the calculation of the option the spinner shows, as its Calculate button does.
     */
    public final void recalculate() {
        // A position outside 0 to 3 matches no case, and then nothing runs.
        switch (calculationTypeSpinner.getSelectedItemPosition()) {
            case 0:
                calculateOptionZero();
                break;
            case 1:
                calculateOptionOne();
                break;
            case 2:
                calculateOptionTwo();
                break;
            case 3:
                calculateOptionThree();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdLoader.load(adView);

        dbHelper = new LoanDatabase(this);
        // Ids of the four page views in tab order, handed to the pager adapter.
        int[] tabIds = {R.id.tabBankLoanInput, R.id.tabBankLoanReport, R.id.tabBankLoanGraph, R.id.tabBankLoanSave};


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.viewpager);
        // With four pages, a limit of 3 keeps every page built however far the user swipes, so
        // inputs and results on other tabs keep their state.
        viewPager.setOffscreenPageLimit(3);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(ExpenseNameRegistry.context, tabIds);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        calculationTypeSpinner = findViewById(R.id.spinnerBankLoanCalculationType);

        resultsLayout = findViewById(R.id.layoutResults);

        reportGroup = findViewById(R.id.radioGroupBankLoanReport);
        yearRadio = findViewById(R.id.radioButtonBankLoanYear);
        monthRadio = findViewById(R.id.radioButtonBankLoanMonth);
        tableContainer = findViewById(R.id.layoutBankLoanReport);
        // Both report tables are made in code and share one MATCH_PARENT params object.
        yearTable = new TableLayout(this);
        monthTable = new TableLayout(this);
        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams();
        tableParams.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableParams.height = TableLayout.LayoutParams.MATCH_PARENT;
        yearTable.setLayoutParams(tableParams);
        yearTable.setStretchAllColumns(true);
        monthTable.setLayoutParams(tableParams);
        monthTable.setStretchAllColumns(true);

        graphGroup = findViewById(R.id.radioGroupBankLoanGraph);
        paymentsRadio = findViewById(R.id.radioButtonBankLoanPayments);
        trendRadio = findViewById(R.id.radioButtonBankLoanTrend);
        chartLayout = findViewById(R.id.layoutBankLoanChart);
        // Both chart blocks are vertical, full width and sized to their content.
        paymentsBlock = new LinearLayout(this);
        trendBlock = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paymentsBlock.setLayoutParams(layoutParams);
        paymentsBlock.setOrientation(LinearLayout.VERTICAL);
        trendBlock.setLayoutParams(layoutParams);
        trendBlock.setOrientation(LinearLayout.VERTICAL);

        // The list exists before loading starts, and the adapter built next receives this same
        // instance.
        savedLoans = new ArrayList();
        loadSavedLoans();
        adapter = new LoanActivityAdapter(this, savedLoans, dbHelper, new LoanActivityBinder(this));

        // The fourth tab page is itself the RecyclerView, found by the same id that tabIds passes
        // to the pager.
        recyclerView = (RecyclerView) findViewById(R.id.tabBankLoanSave);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Starting under the default name means the first saveLoan prompts for a name.
        loanType = "Default_Basic_Loan_357";

        loanData = new LoanCalculationInput();

        calculationTypeSpinner.setOnItemSelectedListener(new LoanTypeSelectedListener(this));
        reportGroup.setOnCheckedChangeListener(new LoanPeriodCheckListener(this));
        graphGroup.setOnCheckedChangeListener(new LoanViewSwitchListener(this));

        // The cast requires the app's Application class to be GlobalApplication; otherwise it
        // throws ClassCastException.
        GlobalApplication globalApplication = (GlobalApplication) getApplication();
        globalApplication.activityCreated = true;

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * Clears output, then empties the text and errors of the three fields the selected option
     * reads. Fields that option does not read keep their contents.
     */
    public final void resetInputs() {
        clearResults();

        int calculationType = calculationTypeSpinner.getSelectedItemPosition();
        switch (calculationType) {
            case 0:
                firstInput.setError(null);
                secondInput.setError(null);
                thirdInput.setError(null);
                firstInput.setText("");
                secondInput.setText("");
                thirdInput.setText("");
                termTypeSpinner.setSelection(0);
                break;
            case 1:
                secondInput.setError(null);
                thirdInput.setError(null);
                fourthInput.setError(null);
                secondInput.setText("");
                thirdInput.setText("");
                termTypeSpinner.setSelection(0);
                fourthInput.setText("");
                break;
            case 2:
                firstInput.setError(null);
                thirdInput.setError(null);
                fourthInput.setError(null);
                firstInput.setText("");
                thirdInput.setText("");
                termTypeSpinner.setSelection(0);
                fourthInput.setText("");
                break;
            // Option 3 does not read the term type, so unlike cases 0 to 2 it leaves
            // termTypeSpinner where it is.
            case 3:
                firstInput.setError(null);
                secondInput.setError(null);
                fourthInput.setError(null);
                firstInput.setText("");
                secondInput.setText("");
                fourthInput.setText("");
                break;
        }

        // Going back to the default name means the next saveLoan asks for a new name rather than
        // updating the loan saved before.
        loanType = "Default_Basic_Loan_357";
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Option 3 reads amount, rate and EMI; no term is read, so termMonths, termYears and termType
     * keep their values from a fresh LoanCalculationInput.
     */
    public final void calculateOptionThree() {
        clearResults();
        LoanForm form = new LoanForm();

        EditText firstInputCopy = firstInput;
        EditText secondInputCopy = secondInput;
        EditText fourthInputCopy = fourthInput;

        String stringAmount, stringRate, stringEmi;
        stringAmount = firstInputCopy.getText().toString();
        stringRate = secondInputCopy.getText().toString();
        stringEmi = fourthInputCopy.getText().toString();

        // Checks run in field order, and each runs only if the one before it passed, so at most
        // one field gets an error. For example, a bad amount stops the method before the rate is
        // checked. The error text is taken from form.errorMessage right after the check that
        // failed.
        boolean isValid = form.validateLoanAmount(stringAmount);
        if (!isValid)
            firstInputCopy.setError(form.errorMessage);

        else {
            isValid = form.validateInterestRate(stringRate);
            if (!isValid)
                secondInputCopy.setError(form.errorMessage);
            else {
                isValid = form.validateEmi(stringEmi);
                if (!isValid)
                    fourthInputCopy.setError(form.errorMessage);
            }
        }

        // isValid holds the result of the last check made, so it is true only when all three
        // checks passed.
        if (isValid) {
            disableButtons();
            LoanCalculationInput input = new LoanCalculationInput();
            input.option = 3;
            input.loanAmount = form.loanAmount;
            input.interestRate = form.interestRate;
            input.emi = form.emi;
            // Frequency is fixed at 2 in every option.
            input.frequency = 2;
            new LoanBasicResultsTask(this).execute(input);
        }
    }

    /**
     * Option 0 reads amount, rate and term. validateAll receives the EditTexts themselves, so this
     * method sets no error text.
     */
    public final void calculateOptionZero() {
        clearResults();
        int termType = termTypeSpinner.getSelectedItemPosition();
        LoanForm form = new LoanForm();
        boolean isValid = form.validateAll(firstInput, secondInput, thirdInput, termType);
        if (isValid) {
            disableButtons();
            LoanCalculationInput input = new LoanCalculationInput();
            input.option = 0;
            input.loanAmount = form.loanAmount;
            input.interestRate = form.interestRate;
            input.termMonths = form.termMonths;
            input.termYears = form.termYears;
            input.termType = termType;
            input.frequency = 2;
            new LoanBasicResultsTask(this).execute(input);
        }
    }

    /**
     * Option 1 reads rate, term and EMI, and leaves loanAmount unset on the input.
     */
    public final void calculateOptionOne() {
        clearResults();
        int termType = termTypeSpinner.getSelectedItemPosition();
        LoanForm form = new LoanForm();

        EditText secondInputCopy = secondInput;
        EditText thirdInputCopy = thirdInput;
        EditText fourthInputCopy = fourthInput;

        String stringRate, stringTerm, stringEmi;
        stringRate = secondInputCopy.getText().toString();
        stringTerm = thirdInputCopy.getText().toString();
        stringEmi = fourthInputCopy.getText().toString();

        // Same chained order as option 3: rate, then term with the selected term type, then EMI.
        boolean isValid = form.validateInterestRate(stringRate);
        if (!isValid)
            secondInputCopy.setError(form.errorMessage);

        else {
            isValid = form.validateLoanTerm(stringTerm, termType);
            if (!isValid)
                thirdInputCopy.setError(form.errorMessage);
            else {
                isValid = form.validateEmi(stringEmi);
                if (!isValid)
                    fourthInputCopy.setError(form.errorMessage);
            }
        }

        if (isValid) {
            disableButtons();
            LoanCalculationInput input = new LoanCalculationInput();
            input.option = 1;
            input.interestRate = form.interestRate;
            input.termMonths = form.termMonths;
            input.termYears = form.termYears;
            input.termType = termType;
            input.emi = form.emi;
            input.frequency = 2;
            new LoanBasicResultsTask(this).execute(input);
        }
    }

    /**
     * Option 2 reads amount, term and EMI, and leaves interestRate unset on the input.
     */
    public final void calculateOptionTwo() {
        clearResults();
        int termType = termTypeSpinner.getSelectedItemPosition();
        LoanForm form = new LoanForm();

        EditText firstInputCopy = firstInput;
        EditText thirdInputCopy = thirdInput;
        EditText fourthInputCopy = fourthInput;

        String stringAmount, stringTerm, stringEmi;
        stringAmount = firstInputCopy.getText().toString();
        stringTerm = thirdInputCopy.getText().toString();
        stringEmi = fourthInputCopy.getText().toString();

        // Same chained order: amount, then term with the selected term type, then EMI.
        boolean isValid = form.validateLoanAmount(stringAmount);
        if (!isValid)
            firstInputCopy.setError(form.errorMessage);

        else {
            isValid = form.validateLoanTerm(stringTerm, termType);
            if (!isValid)
                thirdInputCopy.setError(form.errorMessage);
            else {
                isValid = form.validateEmi(stringEmi);
                if (!isValid)
                    fourthInputCopy.setError(form.errorMessage);
            }
        }

        if (isValid) {
            disableButtons();
            LoanCalculationInput input = new LoanCalculationInput();
            input.option = 2;
            input.loanAmount = form.loanAmount;
            input.termMonths = form.termMonths;
            input.termYears = form.termYears;
            input.termType = termType;
            input.emi = form.emi;
            input.frequency = 2;
            new LoanBasicResultsTask(this).execute(input);
        }
    }
}
