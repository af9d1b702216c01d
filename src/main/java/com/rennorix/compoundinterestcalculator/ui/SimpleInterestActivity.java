/*
 * Runs a savings calculator across four ViewPager tabs: input, yearly and monthly report tables,
 * two charts, and an information list. The static calculate method reads the fields of whichever
 * input mode is checked and validates the text with DepositForm. It copies the parsed values into
 * a CalculationInput or CalculationRequest and starts a background results task. disableButtons
 * switches the controls off before a task starts; displayReports and displayGraphs place prepared
 * rows and charts and switch them back on. The report tables and chart containers live outside the
 * layout, and clearResults empties and detaches them before each run.
 */
package com.rennorix.compoundinterestcalculator.ui;

import data.InfoContent;

import app.loan.model.CalculationInput;
import app.loan.model.CalculationRequest;
import app.loan.model.InfoHeader;
import app.loan.model.InfoItem;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.loan.DepositForm;
import app.loan.results.SimpleBasicResultsTask;
import app.loan.results.SimpleAdvancedResultsTask;
import app.loan.ui.InfoCardAdapter;
import app.loan.ui.TabPagerAdapter;
import tabs.TabData;

import listeners.SimpleCalculateListener;
import app.ui.listeners.SimpleGraphModeListener;
import app.ui.listeners.SimpleInputModeListener;
import app.ui.listeners.SimpleReportModeListener;
import listeners.SimpleResetListener;

import chartdata.LineChartData;
import chartdata.PieChartData;
import chartstyle.ChartStyle;
import chartstyle.GraphModel;
import charts.ShapeState;
import chartview.ChartView;

import app.ads.AdLoader;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.rennorix.compoundinterestcalculator.R;

import java.util.ArrayList;

public class SimpleInterestActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public MaterialButton calculateButton;
    public MaterialButton resetButton;
    // Views for data entry
    public RadioGroup inputModeGroup;
    /**
     * onCreate checks basic mode. calculate and clearInputs each branch on which of these two
     * buttons is checked.
     */
    public RadioButton basicModeButton;
    public RadioButton advancedModeButton;
    public LinearLayout inputModeLayout;
    public EditText initialDepositField;
    public EditText ongoingDepositField;
    public Spinner ongoingDepositFrequencySpinner;
    public EditText annualRateField;
    public EditText termField;
    public Spinner termTypeSpinner;
    public TextView errorMessageView;
    // Views for displaying results
    public LinearLayout resultsLayout;
    public RadioGroup reportGroup;
    public RadioButton reportYearButton;
    public RadioButton reportMonthButton;
    public LinearLayout reportLayout;
    /**
     * Built in code and kept outside the layout. Only one table is attached to reportLayout at a
     * time, the year table first.
     */
    public TableLayout yearReportTable;
    public TableLayout monthReportTable;
    public RadioGroup graphGroup;
    public RadioButton percentageGraphButton;
    public RadioButton growthGraphButton;
    public LinearLayout graphLayout;
    /**
     * Like the report tables, these are built in code. Each holds a title and a chart, and
     * displayGraphs attaches the percentage container first.
     */
    public LinearLayout percentageGraphContainer;
    public LinearLayout growthGraphContainer;
    public RecyclerView infoRecycler;
    public InfoCardAdapter infoAdapter;
    /**
     * Advanced-mode fields, read only when advancedModeButton is checked.
     */
    public EditText openingBalanceField;
    public EditText yearlyIncreaseField;
    public Spinner yearlyIncreaseTypeSpinner;
    public EditText depositTermField;
    public Spinner depositTermTypeSpinner;
    /**
     * Created in onCreate. calculate builds fresh input objects for each run instead of filling
     * these.
     */
    public CalculationInput basicInputData;
    public CalculationRequest advancedInputData;

    /**
     * Takes the activity as a parameter. It clears earlier results first, so a new run starts from
     * empty tables and charts and an empty error message.
     */
    public static void calculate(SimpleInterestActivity activity) {
        activity.clearResults();

        if (activity.basicModeButton.isChecked()) {
            String initialDeposit = activity.initialDepositField.getText().toString();
            String ongoingDeposit = activity.ongoingDepositField.getText().toString();
            int ongoingDepositFrequency = activity.ongoingDepositFrequencySpinner.getSelectedItemPosition();
            String annualRate = activity.annualRateField.getText().toString();
            String term = activity.termField.getText().toString();
            int termType = activity.termTypeSpinner.getSelectedItemPosition();

            DepositForm form = new DepositForm();
            // If validation fails, nothing is disabled and only the form's errorMessage is shown.
            // On success the buttons are disabled before the task starts, so the calculate button
            // cannot start a second run meanwhile.
            if (form.validateDepositFields(initialDeposit, ongoingDeposit, annualRate, term, termType)) {
                activity.disableButtons();
                CalculationInput input = new CalculationInput();
                // The form's lumpSumAmount becomes initialDeposit and its depositAmount becomes
                // ongoingDeposit.
                input.initialDeposit = form.lumpSumAmount;
                input.ongoingDeposit = form.depositAmount;
                // The frequency is passed as the spinner position, not as a count. clearInputs
                // resets it to position 3.
                input.depositFrequency = ongoingDepositFrequency;
                input.annualInterestRate = form.annualInterestRate;
                input.years = form.totalYears;
                input.months = form.totalMonths;
                input.days = form.totalDays;
                // Both modes pass the same fixed compounding value of 9.
                input.compoundingFrequency = 9;
                // The input goes to execute wrapped in a one-element array.
                new SimpleBasicResultsTask(activity).execute(new CalculationInput[]{input});
            } else {
                activity.errorMessageView.setText(form.errorMessage);
            }
        }

        // A separate if rather than an else. The two buttons share one RadioGroup, so at most one
        // branch runs per call.
        if (activity.advancedModeButton.isChecked()) {
            String openingBalance = activity.openingBalanceField.getText().toString();
            String initialDeposit = activity.initialDepositField.getText().toString();
            String ongoingDeposit = activity.ongoingDepositField.getText().toString();
            int ongoingDepositFrequency = activity.ongoingDepositFrequencySpinner.getSelectedItemPosition();
            String yearlyIncrease = activity.yearlyIncreaseField.getText().toString();
            int yearlyIncreaseType = activity.yearlyIncreaseTypeSpinner.getSelectedItemPosition();
            String depositTerm = activity.depositTermField.getText().toString();
            int depositTermType = activity.depositTermTypeSpinner.getSelectedItemPosition();
            String annualRate = activity.annualRateField.getText().toString();
            String term = activity.termField.getText().toString();
            int termType = activity.termTypeSpinner.getSelectedItemPosition();

            DepositForm form = new DepositForm();
            // Besides the text fields, validateAll also receives the yearly increase type and
            // deposit term type as spinner positions.
            if (form.validateAll(openingBalance, initialDeposit, ongoingDeposit, yearlyIncrease,
                    yearlyIncreaseType, depositTerm, depositTermType, annualRate, term, termType)) {
                activity.disableButtons();
                CalculationRequest request = new CalculationRequest();
                request.openingBalance = form.openingBalance;
                request.initialDeposit = form.lumpSumAmount;
                request.ongoingDeposit = form.depositAmount;
                request.depositFrequency = ongoingDepositFrequency;
                request.yearlyIncrease = form.yearlyIncrease;
                request.yearlyIncreaseType = yearlyIncreaseType;
                // The request carries two term breakdowns, termYears/Months/Days and
                // totalYears/Months/Days, both taken from the validated form.
                request.termYears = form.termYears;
                request.termMonths = form.termMonths;
                request.termDays = form.termDays;
                request.annualInterestRate = form.annualInterestRate;
                request.totalYears = form.totalYears;
                request.totalMonths = form.totalMonths;
                request.totalDays = form.totalDays;
                request.compoundingFrequency = 9;
                new SimpleAdvancedResultsTask(activity).execute(new CalculationRequest[]{request});
            } else {
                activity.errorMessageView.setText(form.errorMessage);
            }
        }
    }

    /**
     * Results are cleared before inputs, so the keyboard is hidden and old tables and charts are
     * removed even if clearing the inputs fails.
     */
    public static void reset(SimpleInterestActivity activity) {
        activity.clearResults();
        activity.clearInputs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_interest);

        // Show Ad
        AdView mAdView = findViewById(R.id.adView);
        AdLoader.load(mAdView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the pager adapter for the four tab pages.
        int[] RES_ID_ARRAY = {R.id.tabSimpleHome,
                R.id.tabSimpleReport,
                R.id.tabSimpleGraph,
                R.id.tabSimpleInfo};

        viewPager = findViewById(R.id.viewpager);
        // Pages are kept up to three positions away from the current one, which covers all four
        // tabs. No page is torn down while another is shown.
        viewPager.setOffscreenPageLimit(3);

        // The adapter gets the page data and the four page view ids, in tab order.
        TabPagerAdapter mSectionsPagerAdapter = new TabPagerAdapter(TabData.PAGES, RES_ID_ARRAY);
        viewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Set click listeners
        inputModeGroup = findViewById(R.id.radioGroupCompoundInputMode);
        basicModeButton = findViewById(R.id.radioCompoundInputModeBasic);
        // The box is checked before the RadioGroup listener is attached at the end of onCreate, so
        // SimpleInputModeListener is not told about this first selection.
        basicModeButton.setChecked(true);

        advancedModeButton = findViewById(R.id.radioCompoundInputModeAdvanced);

        inputModeLayout = findViewById(R.id.layoutCompoundInputModeSelector);
// Get an instance of the layout inflater
        LayoutInflater inflater = getLayoutInflater();

        // Inflate the layout for basic input mode and add to selection layout
        View basicInputLayout = inflater.inflate(R.layout.layout_simple_input_basic_mode, inputModeLayout, false);
        // Inflated with the selector as parent only for layout params (attachToRoot false), then
        // added explicitly.
        inputModeLayout.addView(basicInputLayout);

        // Get basic input data fields
        initialDepositField = basicInputLayout.findViewById(R.id.editCompoundHomeInitialDeposit);
        ongoingDepositField = basicInputLayout.findViewById(R.id.editCompoundHomeOngoingDeposit);
        ongoingDepositFrequencySpinner = basicInputLayout.findViewById(R.id.spinnerCompoundHomeOngoingDepositFrequency);
        annualRateField = basicInputLayout.findViewById(R.id.editCompoundHomeAnnualInterestRate);
        termField = basicInputLayout.findViewById(R.id.editCompoundHomeTerm);
        termTypeSpinner = basicInputLayout.findViewById(R.id.spinnerCompoundHomeTermType);

        calculateButton = basicInputLayout.findViewById(R.id.buttonCompoundCalculate);
        calculateButton.setOnClickListener(new SimpleCalculateListener(this));

        resetButton = basicInputLayout.findViewById(R.id.buttonCompoundReset);
        resetButton.setOnClickListener(new SimpleResetListener(this));

        errorMessageView = basicInputLayout.findViewById(R.id.textCompoundHomeErrorMessage);

        resultsLayout = findViewById(R.id.layoutResults);

        // Prepare data entry for report mode
        reportGroup = findViewById(R.id.radioGroupCompoundReport);
        reportYearButton = findViewById(R.id.radioCompoundReportYear);

        reportMonthButton = findViewById(R.id.radioCompoundReportMonth);
        reportLayout = findViewById(R.id.layoutCompoundReport);

        // Created in code and attached only when results arrive, so swapping between years and
        // months means exchanging one child of reportLayout.
        yearReportTable = new TableLayout(this);
        monthReportTable = new TableLayout(this);

        // Set up table to show all columns
        TableLayout.LayoutParams tableLayout = new TableLayout.LayoutParams();
        tableLayout.width = TableLayout.LayoutParams.MATCH_PARENT;
        tableLayout.height = TableLayout.LayoutParams.MATCH_PARENT;
        yearReportTable.setLayoutParams(tableLayout);
        yearReportTable.setStretchAllColumns(true);

        monthReportTable.setLayoutParams(tableLayout);
        monthReportTable.setStretchAllColumns(true);

        // Prepare data entry for graph mode
        graphGroup = findViewById(R.id.radioGroupCompoundGraph);
        percentageGraphButton = findViewById(R.id.radioCompoundGraphPercentage);

        growthGraphButton = findViewById(R.id.radioCompoundGraphGrowth);
        graphLayout = findViewById(R.id.layoutCompoundGraph);

        percentageGraphContainer = new LinearLayout(this);
        growthGraphContainer = new LinearLayout(this);

        // One params object is shared by both chart containers: full width, height wrapping the
        // title and chart.
        LinearLayout.LayoutParams tempParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        percentageGraphContainer.setLayoutParams(tempParams2);
        percentageGraphContainer.setOrientation(LinearLayout.VERTICAL);

        growthGraphContainer.setLayoutParams(tempParams2);
        growthGraphContainer.setOrientation(LinearLayout.VERTICAL);

        // Prepare data for information mode
        // Information list view with a header first followed by 13 InfoItem objects
        int[] infoDescriptionIds = new int[]{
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
                R.string.textCompoundInfoInflation
        };
        String[] infoTitles = new String[]{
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
                "Inflation"
        };

        // Create information ArrayList
        ArrayList infoList = new ArrayList();
        // Add header to information list
        InfoHeader infoHeader = new InfoHeader();
        // The header goes first, so adapter position 0 is the header and title i appears at
        // position i + 1.
        infoHeader.title = getString(R.string.textCompoundInfoTitle);
        infoList.add(infoHeader);
        // Add information in turn
        for (int i = 0; i < infoTitles.length; i++) {
            String s = infoTitles[i];

            int id = infoDescriptionIds[i];
            // Each description string resource is parsed as HTML into styled text for the card.
            Spanned spannedText = Html.fromHtml(getString(id));

            InfoContent infoContent = new InfoContent();
            infoContent.text = spannedText;
            InfoItem infoItem = new InfoItem();
            infoItem.title = s;
            infoItem.content = infoContent;
            infoList.add(infoItem);
        }

        // Create InfoCardAdapter and set its data
        infoAdapter = new InfoCardAdapter(infoList);

        // The information page's RecyclerView is the view carrying the tab id itself.
        infoRecycler = findViewById(R.id.tabSimpleInfo);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SimpleInterestActivity.this, LinearLayoutManager.VERTICAL, false);
        infoRecycler.setLayoutManager(mLayoutManager);
        infoRecycler.setItemAnimator(new DefaultItemAnimator());
        infoRecycler.setAdapter(infoAdapter);
        // The list is built once here and never changes, so a fixed size fits.
        infoRecycler.setHasFixedSize(true);

        //  Initialise the objects to receive input data
        basicInputData = new CalculationInput();
        advancedInputData = new CalculationRequest();

        // Initialise input mode options click listeners
        inputModeGroup.setOnCheckedChangeListener(new SimpleInputModeListener(this));

        // Initialise report mode options click listeners
        reportGroup.setOnCheckedChangeListener(new SimpleReportModeListener(this));

        // Initialise graph mode options click listeners
        graphGroup.setOnCheckedChangeListener(new SimpleGraphModeListener(this));

        // Clear all edit text fields ready for data entry
        clearInputs();

        ((GlobalApplication) getApplication()).activityCreated = true;
    }

    /**
     * Expects two lists: index 0 for the percentage chart and index 1 for the growth chart. Each
     * holds a title TextView, chart data and a style or model, in that order; any other element
     * type throws ClassCastException. Both chart views are built through ShapeState and both
     * containers are filled, but only the percentage one is attached, matching the graph button
     * that clearResults checks.
     */
    public void displayGraphs(ArrayList<ArrayList<Object>> graphList) {

        // Get percentage result graph elements
        ArrayList<Object> percentageGraphList = graphList.get(0);
        TextView graphTitle = (TextView) percentageGraphList.get(0);
        PieChartData pieChartData = (PieChartData) percentageGraphList.get(1);
        ChartStyle chartStyle = (ChartStyle) percentageGraphList.get(2);

        // Create PieChart
        ChartView pieChart = ShapeState.createPieChartView(this, pieChartData, chartStyle);

        // Add contents to container
        percentageGraphContainer.addView(graphTitle);
        // The title comes first and the chart below it, since the container is vertical.
        percentageGraphContainer.addView(pieChart);

        // Get growth graph elements
        ArrayList<Object> growthGraphList = graphList.get(1);
        graphTitle = (TextView) growthGraphList.get(0);

        LineChartData lineChartData = (LineChartData) growthGraphList.get(1);
        GraphModel graphModel = (GraphModel) growthGraphList.get(2);

        // Create LineChart
        ChartView lineChart = ShapeState.createLineChartView(this, lineChartData, graphModel);

        // Add contents to container
        growthGraphContainer.addView(graphTitle);
        // The growth container stays detached here. The graph-mode listener decides when to show
        // it.
        growthGraphContainer.addView(lineChart);

        // Add the first chart to display
        graphLayout.addView(percentageGraphContainer);

        // Enable radio buttons
        percentageGraphButton.setEnabled(true);
        // Only the graph buttons are re-enabled here. displayReports handles calculate, reset and
        // the report buttons.
        growthGraphButton.setEnabled(true);

    }

    /**
     * Expects year rows at index 0 and month rows at index 1. Rows are appended to tables that
     * clearResults has already emptied.
     */
    public void displayReports(ArrayList<ArrayList<TableRow>> reportingList) {

        // Get tables
        ArrayList<TableRow> yearReport = reportingList.get(0);
        ArrayList<TableRow> monthReport = reportingList.get(1);

        // Place rows in year and month tables
        for (TableRow row : yearReport) {
            // Each TableRow can have only one parent, so the same row objects cannot go into both
            // tables.
            yearReportTable.addView(row);
        }

        for (TableRow row : monthReport) {
            monthReportTable.addView(row);
        }

        // Add the first table to display
        reportLayout.addView(yearReportTable);

        // Enable buttons and radio buttons
        calculateButton.setEnabled(true);
        // Re-enabling calculate and reset here lets a new run start once the report rows are in
        // place, whether or not the charts have arrived.
        resetButton.setEnabled(true);
        reportYearButton.setEnabled(true);
        reportMonthButton.setEnabled(true);

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Turns off all six controls. displayReports turns four back on, and displayGraphs the two
     * graph buttons.
     */
    public void disableButtons() {
        calculateButton.setEnabled(false);
        resetButton.setEnabled(false);
        reportYearButton.setEnabled(false);
        reportMonthButton.setEnabled(false);
        percentageGraphButton.setEnabled(false);
        growthGraphButton.setEnabled(false);
    }

    public void clearResults() {

        /**
         Clears the result and graph fields for starting new or restarting the calculation.
         */

        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the window token of initialDepositField, which is present
        // in both input modes.
        imm.hideSoftInputFromWindow(initialDepositField.getWindowToken(), 0);

        errorMessageView.setText("");
        // Clearing the results layout and the error text means a failed validation shows only the
        // new message.
        resultsLayout.removeAllViews();

        // Set report mode to year and clear all previous entries
        reportYearButton.setChecked(true);
        // Year is checked again before the old table is detached, so the year table attached later
        // matches the checked button. With the listeners attached, this change notifies
        // SimpleReportModeListener.
        reportLayout.removeAllViews();
        // The tables are emptied as well as detached; otherwise the next displayReports would
        // append its rows after the old ones.
        yearReportTable.removeAllViews();
        monthReportTable.removeAllViews();

        // Set graph mode back to percentage graph
        percentageGraphButton.setChecked(true);
        graphLayout.removeAllViews();
        // The containers are emptied too, so the next displayGraphs does not stack a second title
        // and chart under the old ones.
        percentageGraphContainer.removeAllViews();
        growthGraphContainer.removeAllViews();

    }

    /**
     * Only the checked mode's fields are cleared. Both branches put the deposit frequency spinner
     * back to position 3 and the other spinners to position 0.
     */
    public void clearInputs() {

        /**
         Clears the input fields.
         */

        if (basicModeButton.isChecked()) {
            initialDepositField.setText("");
            ongoingDepositField.setText("");
            ongoingDepositFrequencySpinner.setSelection(3);
            annualRateField.setText("");
            termField.setText("");
            termTypeSpinner.setSelection(0);
        }

        if (advancedModeButton.isChecked()) {
            // Advanced mode also clears the fields it shares with basic mode: deposits, frequency,
            // rate and term.
            openingBalanceField.setText("");
            initialDepositField.setText("");
            ongoingDepositField.setText("");
            ongoingDepositFrequencySpinner.setSelection(3);
            yearlyIncreaseField.setText("");
            yearlyIncreaseTypeSpinner.setSelection(0);
            depositTermField.setText("");
            depositTermTypeSpinner.setSelection(0);
            annualRateField.setText("");
            termField.setText("");
            termTypeSpinner.setSelection(0);
        }
    }
}
