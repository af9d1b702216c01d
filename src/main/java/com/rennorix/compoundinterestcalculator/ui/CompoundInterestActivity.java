/*
 * Runs a four-tab compound interest calculator: an input page, a report page of year and month
 * tables, a graph page with a pie and a line chart, and an info page of text cards. onCreate finds
 * or builds every widget, registers listener objects that hold this activity, and resets the
 * inputs. calculate clears earlier output, validates the text fields with a DepositForm, copies
 * the parsed values into a fresh input model and starts a results task with it. addReportTables
 * and addGraphs take built rows and charts, attach them and re-enable the buttons that calculate
 * disabled.
 */
package com.rennorix.compoundinterestcalculator.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.loan.DepositForm;
import app.loan.results.CompoundBasicResultsTask;
import app.loan.results.CompoundAdvancedResultsTask;
import app.loan.ui.InfoCardAdapter;
import app.loan.ui.TabPagerAdapter;
import app.ui.listeners.CalculateClickListener;
import app.ui.listeners.CompoundGraphModeListener;
import app.ui.listeners.CompoundReportModeListener;
import app.ui.listeners.InputModeChangeListener;
import app.ui.listeners.ResetClickListener;

import app.ads.AdLoader;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.rennorix.compoundinterestcalculator.R;

import data.InfoContent;

import chartdata.LineChartData;
import chartdata.PieChartData;

import chartview.ChartView;

import charts.ShapeState;

import app.loan.model.CalculationInput;
import app.loan.model.CalculationRequest;
import app.loan.model.InfoHeader;
import app.loan.model.InfoItem;

import tabs.TabData;

import chartstyle.ChartStyle;
import chartstyle.GraphModel;

import java.util.ArrayList;

public class CompoundInterestActivity extends AppCompatActivity {
    public ViewPager viewPager;

    public RadioGroup inputModeGroup;
    public RadioButton basicModeButton;
    public RadioButton advancedModeButton;
    public LinearLayout inputModeSelector;
    public EditText openingBalanceField;
    public EditText initialDepositField;
    public EditText ongoingDepositField;
    public Spinner depositFrequencySpinner;
    public EditText yearlyIncreaseField;
    public Spinner yearlyIncreaseTypeSpinner;
    public EditText depositTermField;
    public Spinner depositTermTypeSpinner;
    public EditText annualRateField;
    public EditText termField;
    public Spinner termTypeSpinner;
    public Spinner compoundingSpinner;
    public MaterialButton calculateButton;
    public MaterialButton resetButton;
    public TextView errorMessageView;
    public LinearLayout resultsLayout;
    public RadioGroup reportModeGroup;
    public RadioButton yearReportButton;
    public RadioButton monthReportButton;
    public LinearLayout reportLayout;
    /**
     * yearTable and monthTable are built in onCreate rather than found in a layout;
     * addReportTables fills both but attaches only yearTable.
     */
    public TableLayout yearTable;
    public TableLayout monthTable;
    public RadioGroup graphModeGroup;
    public RadioButton percentageGraphButton;
    public RadioButton growthGraphButton;
    public LinearLayout graphLayout;
    /**
     * Built in onCreate; addGraphs fills both but attaches only percentageGraphLayout to
     * graphLayout.
     */
    public LinearLayout percentageGraphLayout;
    public LinearLayout growthGraphLayout;
    public RecyclerView infoRecyclerView;
    public InfoCardAdapter infoAdapter;

    /**
     * Created in onCreate, but calculate builds new model objects of these types, so these
     * instances are not the ones passed to the results tasks.
     */
    public CalculationInput basicInputModel;
    public CalculationRequest advancedInputModel;

    /**
     * To create the activity, the onCreate() callback must be implemented.
     * The system calls this when it creates your activity. Within your implementation,
     * you should initialize the essential components of the activity.
     * Most importantly, this is where you must call setContentView() to define
     * the layout for the activity's user interface.
     *
     * @param savedInstanceState particular instance previously saved
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the user interface layout for this activity
        setContentView(R.layout.activity_compound_interest);

        //load ads
        AdView adBanner = (AdView) findViewById(R.id.adView);
        AdLoader.load(adBanner);

        //instantiate toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //setup view page and tabs
        viewPager = findViewById(R.id.viewpager);
        // Keeps up to three pages on each side of the current one alive; with four tabs, no page
        // is destroyed while the user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        int[] tabIds = {R.id.tabCompoundHome, R.id.tabCompoundReport, R.id.tabCompoundGraph, R.id.tabCompoundInfo};
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(TabData.PAGES, tabIds);

        viewPager.setAdapter(tabPagerAdapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        // Creates one tab per pager page and keeps the selected tab and the shown page in step.
        tabs.setupWithViewPager(viewPager);

        // Home Tab
        inputModeGroup = findViewById(R.id.radioGroupCompoundInputMode);
        basicModeButton = findViewById(R.id.radioCompoundInputModeBasic);
        // Basic mode is checked before the listeners are registered near the end of onCreate, so
        // this fires no InputModeChangeListener, and it makes resetInputs take the basic branch.
        basicModeButton.setChecked(true);
        advancedModeButton = findViewById(R.id.radioCompoundInputModeAdvanced);
        inputModeSelector = findViewById(R.id.layoutCompoundInputModeSelector);
        View createdView;
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with attachToRoot false so the view gets layout params from inputModeSelector,
        // then attached once by the next line.
        createdView = layoutInflater.inflate(R.layout.layout_compound_input_basic_mode, inputModeSelector, false);
        inputModeSelector.addView(createdView);
        // The input fields, buttons and error text are looked up inside the inflated view, not the
        // activity root.
        initialDepositField = createdView.findViewById(R.id.editCompoundHomeInitialDeposit);
        ongoingDepositField = createdView.findViewById(R.id.editCompoundHomeOngoingDeposit);
        depositFrequencySpinner = createdView.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
        annualRateField = createdView.findViewById(R.id.editCompoundHomeAnnualInterestRate);
        termField = createdView.findViewById(R.id.editCompoundHomeTerm);
        termTypeSpinner = createdView.findViewById(R.id.spinnerCompoundHomeTermType);
        compoundingSpinner = createdView.findViewById(R.id.spinnerCompoundHomeCompoundingFrequency);
        calculateButton = createdView.findViewById(R.id.buttonCompoundCalculate);
        calculateButton.setOnClickListener(new CalculateClickListener(this));
        resetButton = createdView.findViewById(R.id.buttonCompoundReset);
        resetButton.setOnClickListener(new ResetClickListener(this));
        errorMessageView = createdView.findViewById(R.id.textCompoundHomeErrorMessage);
        // resultsLayout comes from the activity layout rather than from the inflated input view.
        resultsLayout = findViewById(R.id.layoutResults);

        // Report Tab
        reportModeGroup = findViewById(R.id.radioGroupCompoundReport);
        yearReportButton = findViewById(R.id.radioCompoundReportYear);
        monthReportButton = findViewById(R.id.radioCompoundReportMonth);
        reportLayout = findViewById(R.id.layoutCompoundReport);
        yearTable = new TableLayout(this);
        monthTable = new TableLayout(this);
        // One LayoutParams instance is shared by both tables; FILL_PARENT is the older name for
        // MATCH_PARENT, so the tables fill their parent in both directions.
        ViewGroup.LayoutParams layoutParams = new TableLayout.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
        yearTable.setLayoutParams(layoutParams);
        yearTable.setStretchAllColumns(true);
        monthTable.setLayoutParams(layoutParams);
        monthTable.setStretchAllColumns(true);

        // Graph Tab
        graphModeGroup = findViewById(R.id.radioGroupCompoundGraph);
        percentageGraphButton = findViewById(R.id.radioCompoundGraphPercentage);
        growthGraphButton = findViewById(R.id.radioCompoundGraphGrowth);
        graphLayout = findViewById(R.id.layoutCompoundGraph);
        percentageGraphLayout = new LinearLayout(this);
        growthGraphLayout = new LinearLayout(this);
        // Both graph containers share this params object: full width, height of their content,
        // with children stacked vertically.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        percentageGraphLayout.setLayoutParams(layoutParams2);
        percentageGraphLayout.setOrientation(LinearLayout.VERTICAL);
        growthGraphLayout.setLayoutParams(layoutParams2);
        growthGraphLayout.setOrientation(LinearLayout.VERTICAL);

        // Info Tab
        final ArrayList<Object> elements = new ArrayList<>();

        // labels and labelTexts are parallel arrays of sixteen entries each, and the loop below
        // pairs them by index. An entry added to one must go at the same position in the other,
        // and a shorter labelTexts would make the loop throw ArrayIndexOutOfBoundsException.
        String[] labels = {
                "Albert Einstein on Compound Interest",
                "Account Opening Balance",
                "Lump Sum Deposit",
                "Regular Deposit",
                "Regular Deposit Frequency",
                "Increase Regular Deposit Every Year",
                "Regular Deposit Term",
                "Deposit Flexibility",
                "Annual Interest Rate",
                "Total Term",
                "Years",
                "Months",
                "Days",
                "Compounding",
                "Compounding Frequency",
                "Inflation"
        };

        int[] labelTexts =
                {
                        R.string.textEinsteinOnCompoundInterest,
                        R.string.textCompoundInfoCurrentAccountBalance,
                        R.string.textCompoundInfoInitialDeposit,
                        R.string.textCompoundInfoOngoingDeposit,
                        R.string.textCompoundInfoOngoingDepositFrequency,
                        R.string.textCompoundInfoOngoingDepositIncreaseBy,
                        R.string.textCompoundInfoOngoingDepositTerm,
                        R.string.textCompoundInfoDepositFlexibility,
                        R.string.textCompoundInfoAnnualInterestRate,
                        R.string.textCompoundInfoTerm,
                        R.string.textCompoundInfoYear,
                        R.string.textCompoundInfoMonths,
                        R.string.textCompoundInfoDays,
                        R.string.textCompoundInfoCompounding,
                        R.string.textCompoundInfoCompoundingFrequency,
                        R.string.textCompoundInfoInflation
                };

        // The header goes in first, so the adapter's list holds it at position 0, followed by the
        // sixteen item cards, seventeen elements in all.
        InfoHeader headerCard = new InfoHeader();
        headerCard.title = getString(R.string.textCompoundInfoTitle);
        elements.add(headerCard);

        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            // Html.fromHtml turns markup in the string resource into styled text for the card.
            Spanned description = Html.fromHtml(getString(labelTexts[i]));
            InfoContent textCard = new InfoContent();
            textCard.text = description;

            InfoItem infoCard = new InfoItem();
            infoCard.title = label;
            infoCard.content = textCard;
            elements.add(infoCard);
        }

        // A data adapter that manages the card view for each data item:
        infoAdapter = new InfoCardAdapter(elements);
        // The info tab's own id names the RecyclerView, so that page is the list itself.
        infoRecyclerView = findViewById(R.id.tabCompoundInfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        infoRecyclerView.setLayoutManager(layoutManager);
        infoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        infoRecyclerView.setAdapter(infoAdapter);
        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // relayout of itself when they happen.
        infoRecyclerView.setHasFixedSize(true);

        basicInputModel = new CalculationInput();
        advancedInputModel = new CalculationRequest();

        //assign listeners
        inputModeGroup.setOnCheckedChangeListener(new InputModeChangeListener(this));
        reportModeGroup.setOnCheckedChangeListener(new CompoundReportModeListener(this));
        graphModeGroup.setOnCheckedChangeListener(new CompoundGraphModeListener(this));

        //reset data
        resetInputs();

        //flag the activity as created
        GlobalApplication globalApplication = (GlobalApplication)getApplication();
        globalApplication.activityCreated = true;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {

        // Call through to superclass.
        super.onStop();
    }

    //disable result buttons
    public final void disableResultButtons() {
        calculateButton.setEnabled(false);
        resetButton.setEnabled(false);
        yearReportButton.setEnabled(false);
        monthReportButton.setEnabled(false);
        percentageGraphButton.setEnabled(false);
        growthGraphButton.setEnabled(false);
    }

    /**
     * Run at the start of both calculate and reset, so stale results and error text never remain
     * beside new input.
     */
    public final void clearResults() {
        // Any view in the window supplies the token; with no flags, the keyboard is hidden.
        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(initialDepositField.getWindowToken(), 0);
        // messages
        errorMessageView.setText("");
        //tabResults
        resultsLayout.removeAllViews();
        // tabReport
        yearReportButton.setChecked(true);
        // Each table leaves reportLayout here; a table still inside it could not be added again by
        // addReportTables, as adding a view that already has a parent throws
        // IllegalStateException.
        reportLayout.removeAllViews();
        yearTable.removeAllViews();
        monthTable.removeAllViews();
        //tabGraph
        percentageGraphButton.setChecked(true);
        // Same for graphLayout: percentageGraphLayout must leave it before addGraphs adds it back.
        graphLayout.removeAllViews();
        percentageGraphLayout.removeAllViews();
        growthGraphLayout.removeAllViews();
    }

    //reset data
    public final void resetInputs() {
        // Only the fields of the checked mode are reset, and the spinners return to positions 3, 0
        // and 8.
        if(basicModeButton.isChecked()) {
            initialDepositField.setText("");
            ongoingDepositField.setText("");
            depositFrequencySpinner.setSelection(3);
            annualRateField.setText("");
            termField.setText("");
            termTypeSpinner.setSelection(0);
            compoundingSpinner.setSelection(8);
        }
        // A separate if rather than else; the radio group lets at most one button be checked, so
        // at most one branch runs, and none runs if no mode is checked.
        if(advancedModeButton.isChecked()) {
            openingBalanceField.setText("");
            initialDepositField.setText("");
            ongoingDepositField.setText("");
            depositFrequencySpinner.setSelection(3);
            yearlyIncreaseField.setText("");
            yearlyIncreaseTypeSpinner.setSelection(0);
            depositTermField.setText("");
            depositTermTypeSpinner.setSelection(0);
            annualRateField.setText("");
            termField.setText("");
            termTypeSpinner.setSelection(0);
            compoundingSpinner.setSelection(8);
        }
    }

    ////////////////////////////Results//////////////////////////////
    public static void calculate(CompoundInterestActivity activity) {
        activity.clearResults();
        if(activity.basicModeButton.isChecked()) {
            final String initialDepositText = activity.initialDepositField.getText().toString();
            final String ongoingDepositText = activity.ongoingDepositField.getText().toString();
            final int frequencyIndex = activity.depositFrequencySpinner.getSelectedItemPosition();
            final String annualRateText = activity.annualRateField.getText().toString();
            final String termText = activity.termField.getText().toString();
            final int termTypeIndex = activity.termTypeSpinner.getSelectedItemPosition();
            final int compoundIndex = activity.compoundingSpinner.getSelectedItemPosition();

            final DepositForm deposit = new DepositForm();

            // DepositForm parses and checks the texts and keeps the parsed values; spinner
            // positions pass through unchanged as integer indices.
            if(deposit.validateDepositFields(initialDepositText, ongoingDepositText, annualRateText, termText, termTypeIndex)) {
                // Buttons are disabled before the task starts, so a second tap cannot start
                // another calculation while this one runs.
                activity.disableResultButtons();
                final CalculationInput input = new CalculationInput();
                input.initialDeposit = deposit.lumpSumAmount;
                input.ongoingDeposit = deposit.depositAmount;
                input.depositFrequency = frequencyIndex;
                input.annualInterestRate = deposit.annualInterestRate;
                input.years = deposit.totalYears;
                input.months = deposit.totalMonths;
                input.days = deposit.totalDays;
                input.compoundingFrequency = compoundIndex;
                CompoundBasicResultsTask task = new CompoundBasicResultsTask(activity);
                // The task gets a one-element array holding this input.
                task.execute(new CalculationInput[]{input});
            } else {
                // On failure the buttons stay enabled and the form's message is shown.
                activity.errorMessageView.setText(deposit.errorMessage);
            }
        }
        if(activity.advancedModeButton.isChecked()) {
            final String openingBalanceText = activity.openingBalanceField.getText().toString();
            final String initialDepositText = activity.initialDepositField.getText().toString();
            final String depositText = activity.ongoingDepositField.getText().toString();
            final int depositFrequencyIndex = activity.depositFrequencySpinner.getSelectedItemPosition();
            final String yearlyIncreaseText = activity.yearlyIncreaseField.getText().toString();
            final int yearlyIncreaseTypeIndex = activity.yearlyIncreaseTypeSpinner.getSelectedItemPosition();
            final String depositTermText = activity.depositTermField.getText().toString();
            final int depositTermTypeIndex = activity.depositTermTypeSpinner.getSelectedItemPosition();
            final String annualRateText = activity.annualRateField.getText().toString();
            final String termText = activity.termField.getText().toString();
            final int termTypeIndex = activity.termTypeSpinner.getSelectedItemPosition();
            final int compoundingFrequencyIndex = activity.compoundingSpinner.getSelectedItemPosition();

            final DepositForm form;
            form = new DepositForm();
            // The advanced form validates opening balance, yearly increase and deposit term on top of
            // the basic fields.
            if(form.validateAll(openingBalanceText, initialDepositText, depositText, yearlyIncreaseText, yearlyIncreaseTypeIndex, depositTermText, depositTermTypeIndex, annualRateText, termText, termTypeIndex)) {
                // Same guard as the basic branch; the request then takes the form's term parts and
                // total term parts as separate fields.
                activity.disableResultButtons();

                final CalculationRequest request = new CalculationRequest();
                request.openingBalance = form.openingBalance;
                request.initialDeposit = form.lumpSumAmount;
                request.ongoingDeposit = form.depositAmount;
                request.depositFrequency = depositFrequencyIndex;
                request.yearlyIncrease = form.yearlyIncrease;
                request.yearlyIncreaseType = yearlyIncreaseTypeIndex;
                request.termYears = form.termYears;
                request.termMonths = form.termMonths;
                request.termDays = form.termDays;
                request.annualInterestRate = form.annualInterestRate;
                request.totalYears = form.totalYears;
                request.totalMonths = form.totalMonths;
                request.totalDays = form.totalDays;
                request.compoundingFrequency = compoundingFrequencyIndex;

                CompoundAdvancedResultsTask task;
                task = new CompoundAdvancedResultsTask(activity);
                task.execute(new CalculationRequest[]{request});
            } else {
                activity.errorMessageView.setText(form.errorMessage);
            }
        }
    }

    // clear results and reset the inputs
    public static void reset(CompoundInterestActivity activity) {
        // clearResults runs before resetInputs, so the keyboard is hidden and the outputs emptied
        // before the fields get their defaults.
        activity.clearResults();
        activity.resetInputs();
    }

    /**
     * reports must hold the year rows at index 0 and the month rows at index 1; both tables are
     * filled but only the year table is attached, matching the year toggle that clearResults
     * checks. Calculate, reset and the report toggles are re-enabled, while the graph toggles wait
     * for addGraphs.
     */
    public final void addReportTables(ArrayList<ArrayList<TableRow>> reports) {
        ArrayList<TableRow> years = reports.get(0);
        for (TableRow year: years) {
            yearTable.addView(year);
        }

        ArrayList<TableRow> months = reports.get(1);
        for (TableRow month: months) {
            monthTable.addView(month);
        }
        // yearTable must have no parent here, which clearResults ensures by emptying reportLayout.
        reportLayout.addView(yearTable);
        calculateButton.setEnabled(true);
        resetButton.setEnabled(true);
        yearReportButton.setEnabled(true);
        monthReportButton.setEnabled(true);
    }

    /**
     * graphs holds the percentage entry at index 0 and the growth entry at index 1, each a list of
     * title TextView, chart data and style in that order; a different type in any slot makes a
     * cast throw ClassCastException. Only the percentage layout is attached, matching the toggle
     * that clearResults checks.
     */
    public final void addGraphs(ArrayList<ArrayList<Object>> graphs) {
        ArrayList<Object> percentageGraph = graphs.get(0);
        TextView percentageTitle = (TextView)percentageGraph.get(0);
        PieChartData percentageData = (PieChartData) percentageGraph.get(1);
        ChartStyle percentageStyle = (ChartStyle) percentageGraph.get(2);
        ChartView percentageChart = ShapeState.createPieChartView(this,percentageData,percentageStyle);
        percentageGraphLayout.addView(percentageTitle);
        percentageGraphLayout.addView(percentageChart);

        ArrayList<Object> growthGraph = graphs.get(1);
        TextView growthTitle = (TextView)growthGraph.get(0);
        LineChartData growthData = (LineChartData) growthGraph.get(1);
        GraphModel growthStyle = (GraphModel) growthGraph.get(2);
        ChartView growthChart = ShapeState.createLineChartView(this,growthData,growthStyle);
        growthGraphLayout.addView(growthTitle);
        growthGraphLayout.addView(growthChart);

        graphLayout.addView(percentageGraphLayout);
        percentageGraphButton.setEnabled(true);
        growthGraphButton.setEnabled(true);
    }
}
