/*
 * Builds seven loan charts from one LoanAdvancedRecord and puts them into the activity that
 * started the task. doInBackground reads the record through a GraphLabelBuilder, which also
 * supplies colours, text size and title labels. It fills a list of sections, each holding a title
 * label at index 0, the chart data at 1 and its style at 2. onPostExecute reads the sections back
 * by position, wraps each one in a ChartView and adds the title and chart to a fixed layout of the
 * activity, so the section order and entry order are a contract between the two methods. Finally
 * it shows the pie layout and resets and enables the graph type spinner.
 */
package app.loan.results;

import app.util.AmountParser;

import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import app.loan.model.YearRow;
import app.loan.model.LoanAdvancedRecord;
import app.loan.model.PaymentRow;
import app.loan.model.PeriodSummary;
import app.report2.GraphLabelBuilder;

import chartdata.ChartSeries;
import chartdata.LineChartData;
import chartdata.PieChartData;
import chartstyle.ChartStyle;
import chartstyle.GraphModel;
import chartstyle.LineStyle;
import chartstyle.PieSliceStyle;
import charts.ShapeState;
import chartview.ChartView;
import plot.BarChart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Takes one record as its parameter, reports no progress, and yields the list of three-entry
 * sections.
 */
public final class LoanChartsTask extends AsyncTask<LoanAdvancedRecord, Void, ArrayList<ArrayList<?>>>
{
	/**
	 * Set in the constructor and used by both methods: doInBackground passes it to the label
	 * builder as context, and onPostExecute uses it to build views and reach the target layouts
	 * and the spinner.
	 */
	public LoanAdvancedActivity activity;

	/**
	 * The context must be a LoanAdvancedActivity; any other Context makes the cast below throw
	 * ClassCastException.
	 */
	public LoanChartsTask(Context context)
	{
		this.activity = (LoanAdvancedActivity)context;
	}

	// each section holds a title label, the chart data and its renderer
	@Override
	public final ArrayList<ArrayList<?>> doInBackground(LoanAdvancedRecord... params)
	{
		// Only the first record is read, and any further arguments are ignored; calling execute
		// with no argument makes this index throw.
		LoanAdvancedRecord model =  params[0];
		// Month-based x bound shared by the rates, repayment and offset charts; it is assigned
		// again before each of those uses.
		int maxPaymentX;
		ArrayList<ArrayList<?>> sections = new ArrayList<ArrayList<?>>();
		// pie chart
		GraphLabelBuilder labelBuilder = new GraphLabelBuilder(this.activity, model);

		// Labels and colours are parallel arrays: index i of each describes the i-th slice added
		// below, so reordering one means reordering the other.
		String[] labels = {"Principal", "Interest", "Extra Repayments", "Expenses"};
		int[] colors = {labelBuilder.interestColor, labelBuilder.depositColor, labelBuilder.maturityColor, labelBuilder.magentaColor};

		int sliceSize = 4;
		ArrayList<Object> section = new ArrayList<Object>();
		String[] modifiedLabels = new String[sliceSize];
		for ( int i = 0; i < sliceSize; i++ )
		{
			modifiedLabels[i] = "";
		}
		// The four yearly figures are shown with a trailing percent sign, so they are read as
		// shares, not amounts; for example a yearlyPrincipal of 62.5 gives the label "Principal -
		// 62.5%" through Java's default double-to-string conversion.
		double principal = labelBuilder.model.yearlyPrincipal.doubleValue();
		double interest = labelBuilder.model.yearlyInterest.doubleValue();
		double extraRepayments = labelBuilder.model.yearlyExtraRepayments.doubleValue();
		double expenses = labelBuilder.model.yearlyExpenses.doubleValue();
		modifiedLabels[0] = labels[0] + " - " + principal + "%";
		modifiedLabels[1] = labels[1] + " - " + interest + "%";
		modifiedLabels[2] = labels[2] + " - " + extraRepayments + "%";
		modifiedLabels[3] = labels[3] + " - " + expenses + "%";
		String title = "Repayments Percentage";

		// The pie takes a ChartStyle, while every line chart below takes a GraphModel instead.
		ChartStyle style = new ChartStyle();
		style.applyBackgroundColor = true;

		PieChartData data = new PieChartData();
		data.add(modifiedLabels[0], principal);
		data.add(modifiedLabels[1], interest);
		data.add(modifiedLabels[2], extraRepayments);
		data.add(modifiedLabels[3], expenses);
		// Adds one slice style per slice in the same order as the data, so slice i gets colors[i],
		// and no slice is highlighted.
		for ( int i = 0; i < sliceSize; i++ )
		{
			PieSliceStyle sliceStyle = new PieSliceStyle();
			sliceStyle.color = colors[i];
			sliceStyle.highlighted = false;
			style.addSeriesStyle(sliceStyle);
		}
		style.backgroundColor = labelBuilder.backgroundColor;
		// With clicking and panning off, the pie does not respond to touch.
		style.clickEnabled = false;
		style.panEnabled = false;
		style.labelsVisible = true;
		style.legendVisible = true;
		style.labelsColor = labelBuilder.labelColor;
		style.legendTextSize = style.labelsTextSize = labelBuilder.textSize;
		style.startAngle = 180;
		style.fitLegend = true;


		// The entry order here (label, data, style) is what onPostExecute relies on when it casts
		// indexes 0, 1 and 2.
		section.add(labelBuilder.createLabel(title));
		section.add(data);
		section.add(style);
		sections.add(section);

		// trend chart
		section = new ArrayList<Object>();
		// Loan Trend chart: three line series over years, where x = 0 is the start of the loan and
		// x = k is the k-th period summary.
		ChartSeries principalSeries = new ChartSeries("Principal");
		ChartSeries interestSeries = new ChartSeries("Interest");
		ChartSeries balanceSeries = new ChartSeries("Loan Balance");

		// initial points
		principalSeries.add(0.0D, 0);
		interestSeries.add(0.0D, 0);
		// The balance starts at the full loan amount, converted through the same call as every
		// later balance point.
		balanceSeries.add(0.0D, AmountParser.toChartValue(labelBuilder.model.amount));

		// This is the record's own list; the loops below only read it.
		ArrayList<PeriodSummary> yearSummaryList = labelBuilder.model.periodSummaryList;

		// The axis length is the larger of whole term years and the summary count, plus one for
		// the x = 0 point. Integer division drops part years. For example, a 30-month term gives 2
		// years; with 3 summaries, finalDataSize is 3 and maxSize is 4, the value passed to
		// trendStyle.setXAxisMax.
		int totalYears = labelBuilder.model.loanTermInMonths / 12;
		int finalDataSize = totalYears < yearSummaryList.size() ? yearSummaryList.size() : totalYears;
		double maxSize = finalDataSize + 1;		
		// The counter starts at 1 because x = 0 already holds the opening points; each summary
		// adds one point to all three series at the same x, so the series stay aligned.
		int count = 1;
		for (Iterator iter = yearSummaryList.iterator(); iter.hasNext();)
		{
			PeriodSummary summary = (PeriodSummary) iter.next();

			principalSeries.add(count, AmountParser.toChartValue(summary.principalPaid));
			interestSeries.add(count, AmountParser.toChartValue(summary.interest));
			balanceSeries.add(count, AmountParser.toChartValue(summary.outstanding));

			count+=1;
		}		

		// The series go in as principal, interest, balance, and the three LineStyles are added to
		// trendStyle in that same order, so by position principal pairs with interestColor,
		// interest with depositColor and balance with maturityColor.
		LineChartData trendData = new LineChartData();
		trendData.addSeries(principalSeries);
		trendData.addSeries(interestSeries);
		trendData.addSeries(balanceSeries);
		LineStyle seriesStyle3 = new LineStyle();
		seriesStyle3.color = labelBuilder.interestColor;
		seriesStyle3.lineWidth = 2;
		seriesStyle3.pointsEnabled = false;
		LineStyle seriesStyle4 = new LineStyle();
		seriesStyle4.color = labelBuilder.depositColor;
		seriesStyle4.lineWidth = 2;
		seriesStyle4.pointsEnabled = false;
		LineStyle seriesStyle5 = new LineStyle();
		seriesStyle5.color = labelBuilder.maturityColor;
		seriesStyle5.lineWidth = 2;
		seriesStyle5.pointsEnabled = false;

		GraphModel trendStyle = new GraphModel();
		trendStyle.applyBackgroundColor = true;
		// Margins and plot share one background colour, and the axes, titles and both label sets
		// reuse labelColor; every line chart here repeats this block.
		trendStyle.marginsColor = trendStyle.backgroundColor = labelBuilder.backgroundColor;
		trendStyle.axesColor = labelBuilder.labelColor;
		trendStyle.axisTitleColor = trendStyle.axesColor;
		trendStyle.labelsColor = trendStyle.axesColor;
		trendStyle.xLabelsColor = trendStyle.axesColor;
		trendStyle.yLabelsColors[0] = trendStyle.axesColor;
		trendStyle.setXAxisMax(maxSize, 0);
		trendStyle.showGridX = true;
		trendStyle.showGridY = true;
		trendStyle.setGridColor(labelBuilder.borderColor);
		// With pan and zoom off, the user cannot move the view away from the x range set by
		// setXAxisMax.
		trendStyle.panXEnabled = trendStyle.panYEnabled = trendStyle.panEnabled = false;
		trendStyle.zoomXEnabled = trendStyle.zoomYEnabled = trendStyle.zoomButtonsVisible = false;
		trendStyle.zoomEnabled = false;
		// The split and extras charts reuse this axis title, and they also plot their amounts
		// through AmountParser.toChartValue.
		trendStyle.chartTitle = "Years (X)  vs  Amount in 1,000 (Y)";
		trendStyle.chartTitleTextSize = trendStyle.axisTitleTextSize = trendStyle.labelsTextSize = trendStyle.legendTextSize = labelBuilder.textSize;
		trendStyle.xLabelsAlign = Paint.Align.LEFT;
		// The same alignment and padding values are repeated in all six line charts, so changing
		// the look means editing each one.
		trendStyle.xLabelsPadding = -5;
		trendStyle.setYLabelsAlign(Paint.Align.LEFT);
		trendStyle.yLabelsPadding = -1;
		trendStyle.yLabelsVerticalPadding = 1;
		trendStyle.fitLegend = true;
		trendStyle.addSeriesStyle(seriesStyle3);
		trendStyle.addSeriesStyle(seriesStyle4);
		trendStyle.addSeriesStyle(seriesStyle5);

		// title 
		title = "Loan Trend";

		section.add(labelBuilder.createLabel(title));
		section.add(trendData);
		section.add(trendStyle);
		sections.add(section);

		// splitSection
		section = new ArrayList<Object>();
		// Yearly Repayments Split: four series per summary, which onPostExecute later draws as
		// bars through BarChart instead of as lines.
		ChartSeries expensesSeries = new ChartSeries("Expenses");
		ChartSeries extraRepaymentsSeries = new ChartSeries("Extra Repayments");
		ChartSeries principalSeries1 = new ChartSeries("Principal");// in splitSection
		ChartSeries interestSeries1 = new ChartSeries("Interest");// in splitSection

		// initial points
		expensesSeries.add(0.0D, 0);
		extraRepaymentsSeries.add(0.0D, 0);
		principalSeries1.add(0.0D, 0);
		interestSeries1.add(0.0D, 0);
		// Re-reads the same list and recomputes the same bound as the trend chart, so both charts
		// share one x range.
		yearSummaryList = labelBuilder.model.periodSummaryList;

		totalYears = labelBuilder.model.loanTermInMonths / 12;
		finalDataSize = totalYears < yearSummaryList.size() ? yearSummaryList.size() : totalYears;
		maxSize = finalDataSize + 1;		
		// The counter restarts at 1 so these points line up by x with the trend chart's points.
		count = 1;
		for (Iterator iter = yearSummaryList.iterator(); iter.hasNext();)
		{
			PeriodSummary summary = (PeriodSummary) iter.next();

			// in splitSection
			expensesSeries.add(count, AmountParser.toChartValue(summary.expense));
			extraRepaymentsSeries.add(count, AmountParser.toChartValue(summary.extraPayment));
			principalSeries1.add(count, AmountParser.toChartValue(summary.principalPaid));
			interestSeries1.add(count, AmountParser.toChartValue(summary.interest));
			count+=1;
		}		

		LineChartData splitData = new LineChartData();
		splitData.addSeries(expensesSeries);
		splitData.addSeries(extraRepaymentsSeries);
		splitData.addSeries(principalSeries1);
		splitData.addSeries(interestSeries1);

		// All four styles are wide (5.0) and are added below in series order: expenses magenta,
		// extra repayments maturityColor, principal interestColor, interest depositColor. These
		// match the pie's colours for the same four items.
		LineStyle seriesStyle9 = new LineStyle();
		seriesStyle9.color = labelBuilder.magentaColor;;
		seriesStyle9.fillPoints = true;
		seriesStyle9.lineWidth = 5.0F;
		seriesStyle9.pointsEnabled = false;

		LineStyle seriesStyle0 = new LineStyle();
		seriesStyle0.color = labelBuilder.maturityColor;
		seriesStyle0.fillPoints = true;
		seriesStyle0.lineWidth = 5.0F;
		seriesStyle0.pointsEnabled = false;

		LineStyle seriesStyle13 = new LineStyle();
		seriesStyle13.color = labelBuilder.interestColor;
		seriesStyle13.fillPoints = true;
		seriesStyle13.lineWidth = 5.0F;
		seriesStyle13.pointsEnabled = false;

		LineStyle seriesStyle14 = new LineStyle();
		seriesStyle14.color = labelBuilder.depositColor;
		seriesStyle14.fillPoints = true;
		seriesStyle14.lineWidth = 5.0F;
		seriesStyle14.pointsEnabled = false;
		GraphModel splitStyle = new GraphModel();
		splitStyle.applyBackgroundColor = true;
		splitStyle.marginsColor = splitStyle.backgroundColor = labelBuilder.backgroundColor;
		splitStyle.axesColor = labelBuilder.labelColor;
		splitStyle.axisTitleColor = splitStyle.axesColor;
		splitStyle.labelsColor = splitStyle.axesColor;
		splitStyle.xLabelsColor = splitStyle.axesColor;
		splitStyle.yLabelsColors[0] = splitStyle.axesColor;
		splitStyle.setXAxisMax(maxSize, 0);
		// barSpacing is set only on this style, the one onPostExecute renders with BarChart.
		splitStyle.barSpacing = 2;
		splitStyle.showGridX = true;
		splitStyle.showGridY = true;
		splitStyle.setGridColor(labelBuilder.borderColor);
		splitStyle.panXEnabled = splitStyle.panYEnabled = splitStyle.panEnabled = false;
		splitStyle.zoomXEnabled = splitStyle.zoomYEnabled = splitStyle.zoomButtonsVisible = false;
		splitStyle.zoomEnabled = false;
		splitStyle.chartTitle = "Years (X)  vs  Amount in 1,000 (Y)";
		splitStyle.chartTitleTextSize = splitStyle.axisTitleTextSize = splitStyle.labelsTextSize = splitStyle.legendTextSize = labelBuilder.textSize;
		splitStyle.xLabelsAlign = Paint.Align.LEFT;
		splitStyle.xLabelsPadding = -5;
		splitStyle.setYLabelsAlign(Paint.Align.LEFT);
		splitStyle.yLabelsPadding = -1;
		splitStyle.yLabelsVerticalPadding = 1;
		splitStyle.fitLegend = true;
		splitStyle.addSeriesStyle(seriesStyle9);
		splitStyle.addSeriesStyle(seriesStyle0);
		splitStyle.addSeriesStyle(seriesStyle13);
		splitStyle.addSeriesStyle(seriesStyle14);
		// title 
		title = "Yearly Repayments Split";

		section.add(labelBuilder.createLabel(title));
		section.add(splitData);
		section.add(splitStyle);
		sections.add(section);

		//extra repayment
		section = new ArrayList<Object>();
		// Effect of Extras: two balance lines over years, both starting at the full loan amount at
		// x = 0.
		ChartSeries withExtras = new ChartSeries("Loan balance - with extras");
		ChartSeries withoutExtras = new ChartSeries("Loan balance - without extras");

		// initial points
		withExtras.add(0.0D, AmountParser.toChartValue(labelBuilder.model.amount));
		withoutExtras.add(0.0D, AmountParser.toChartValue(labelBuilder.model.amount));
		// The without-extras line comes from yearlyBalances and the with-extras line from
		// periodSummaryList, so the two series may hold different point counts.
		ArrayList<YearRow> events = labelBuilder.model.yearlyBalances;
		yearSummaryList = labelBuilder.model.periodSummaryList;
		totalYears = labelBuilder.model.loanTermInMonths / 12;
		// Unlike the earlier charts, this bound uses the size of yearlyBalances, not the summary
		// count, and then adds one for x = 0. For example, a 300-month term gives 25 years, and 26
		// yearly rows make maxSize 27.
		maxSize = totalYears < events.size() ? events.size() : totalYears;
		maxSize++;
		count = 1;
		for (YearRow event : events)
		{
			// without extras
			withoutExtras.add(count, AmountParser.toChartValue(event.balance));
			count+=1;
		}	

		// The counter resets so both series number their points from x = 1.
		count = 1;
		for (PeriodSummary summary : yearSummaryList)
		{
			// with extras
			withExtras.add(count, AmountParser.toChartValue(summary.outstanding));
			count+=1;
		}		

		LineChartData extraData = new LineChartData();
		extraData.addSeries(withExtras);
		extraData.addSeries(withoutExtras);

		LineStyle seriesStyle6 = new LineStyle();
		seriesStyle6.color = labelBuilder.depositColor;
		seriesStyle6.lineWidth = 2;
		seriesStyle6.pointsEnabled = false;

		LineStyle seriesStyle7 = new LineStyle();
		seriesStyle7.color = labelBuilder.interestColor;
		seriesStyle7.lineWidth = 2;
		seriesStyle7.pointsEnabled = false;

		GraphModel extraStyle = new GraphModel();
		extraStyle.applyBackgroundColor = true;
		extraStyle.marginsColor = extraStyle.backgroundColor = labelBuilder.backgroundColor;
		extraStyle.axesColor = labelBuilder.labelColor;
		extraStyle.axisTitleColor = extraStyle.axesColor;
		extraStyle.labelsColor = extraStyle.axesColor;
		extraStyle.xLabelsColor = extraStyle.axesColor;
		extraStyle.yLabelsColors[0] = extraStyle.axesColor;
		extraStyle.setXAxisMax(maxSize, 0);
		extraStyle.showGridX = true;
		extraStyle.showGridY = true;
		extraStyle.setGridColor(labelBuilder.borderColor);
		extraStyle.panXEnabled = extraStyle.panYEnabled = extraStyle.panEnabled = false;
		extraStyle.zoomXEnabled = extraStyle.zoomYEnabled = extraStyle.zoomButtonsVisible = false;
		extraStyle.zoomEnabled = false;
		extraStyle.chartTitle = "Years (X)  vs  Amount in 1,000 (Y)";
		extraStyle.chartTitleTextSize = extraStyle.axisTitleTextSize = extraStyle.labelsTextSize = extraStyle.legendTextSize = labelBuilder.textSize;
		extraStyle.xLabelsAlign = Paint.Align.LEFT;
		extraStyle.xLabelsPadding = -5;
		extraStyle.setYLabelsAlign(Paint.Align.LEFT);
		extraStyle.yLabelsPadding = -1;
		extraStyle.yLabelsVerticalPadding = 1;
		extraStyle.fitLegend = true;

		// The interestColor style is added first, following the series order above, so by position
		// withExtras takes interestColor and withoutExtras takes depositColor.
		extraStyle.addSeriesStyle(seriesStyle7);
		extraStyle.addSeriesStyle(seriesStyle6);

		// title
		title = "Effect of Extras";

		section.add(labelBuilder.createLabel(title));
		section.add(extraData);
		section.add(extraStyle);
		sections.add(section);

		//rate changes
		section = new ArrayList<Object>();
		// Interest Rate Changes: one point per payment row, so x counts months here, unlike the
		// yearly charts above.
		ChartSeries ratesReference = new ChartSeries("Interest Rate (%)");
		ArrayList<PaymentRow> paymentRows = labelBuilder.model.payments;
		ratesReference.add(0.0D, 0);
		// The bound is the term in months plus one for x = 0; for example a 360-month term gives
		// 361. It does not depend on how many payment rows exist.
		maxPaymentX = labelBuilder.model.loanTermInMonths + 1;
		count = 1;
		// Rates are plotted with doubleValue directly, not through AmountParser.toChartValue, so y
		// is the raw rate, and this chart's title has no thousands wording.
		for (PaymentRow paymentRow : paymentRows)
		{
			// rate
			ratesReference.add(count, paymentRow.rate.doubleValue());
			count+=1;
		}	

		LineChartData ratesData = new LineChartData();
		ratesData.addSeries(ratesReference);
		LineStyle seriesStyle11 = new LineStyle();
		seriesStyle11.color = labelBuilder.depositColor;
		seriesStyle11.lineWidth = 2;
		seriesStyle11.pointsEnabled = false;

		GraphModel ratesStyle = new GraphModel();
		ratesStyle.applyBackgroundColor = true;
		ratesStyle.marginsColor = ratesStyle.backgroundColor = labelBuilder.backgroundColor;
		ratesStyle.axesColor = labelBuilder.labelColor;
		ratesStyle.axisTitleColor = ratesStyle.axesColor;
		ratesStyle.labelsColor = ratesStyle.axesColor;
		ratesStyle.xLabelsColor = ratesStyle.axesColor;
		ratesStyle.yLabelsColors[0] = ratesStyle.axesColor;
		ratesStyle.setXAxisMax(maxPaymentX, 0);
		ratesStyle.showGridX = true;
		ratesStyle.showGridY = true;
		ratesStyle.setGridColor(labelBuilder.borderColor); 
		ratesStyle.panXEnabled = ratesStyle.panYEnabled = ratesStyle.panEnabled = false;
		ratesStyle.zoomXEnabled = ratesStyle.zoomYEnabled = ratesStyle.zoomButtonsVisible = false;
		ratesStyle.zoomEnabled = false;
		ratesStyle.chartTitle = "Months (X)  vs  Interest Rate % (Y)";
		ratesStyle.chartTitleTextSize = ratesStyle.axisTitleTextSize = ratesStyle.labelsTextSize = ratesStyle.legendTextSize = labelBuilder.textSize;
		ratesStyle.xLabelsAlign = Paint.Align.LEFT;
		ratesStyle.xLabelsPadding = -5;
		ratesStyle.setYLabelsAlign(Paint.Align.LEFT);
		ratesStyle.yLabelsPadding = -1;
		ratesStyle.yLabelsVerticalPadding = 1;
		ratesStyle.fitLegend = true; 
		ratesStyle.addSeriesStyle(seriesStyle11);

		// title 
		title = "Interest Rate (%) Changes";

		section.add(labelBuilder.createLabel(title));
		section.add(ratesData);
		section.add(ratesStyle);
		sections.add(section);

		// monthly repayments
		section = new ArrayList<Object>();
		// Monthly Repayment Changes reads the same payments list as the rates chart and uses the
		// same month-based bound.
		ArrayList<PaymentRow> paymentRows2 = labelBuilder.model.payments;
		ChartSeries monthlyRepaymentsReference = new ChartSeries("Monthly Repayment");

		// initial point
		monthlyRepaymentsReference.add(0.0D, 0);
		maxPaymentX = labelBuilder.model.loanTermInMonths + 1;
		count = 1;
		for ( PaymentRow paymentRow : paymentRows2)
		{
			// Payments are also plotted with doubleValue and are not passed through
			// AmountParser.toChartValue.
			monthlyRepaymentsReference.add(count, paymentRow.payment.doubleValue());
			count+=1;
		}	

		LineChartData repaymentData = new LineChartData();
		repaymentData.addSeries(monthlyRepaymentsReference);

		LineStyle seriesStyle15 = new LineStyle();
		seriesStyle15.color = labelBuilder.depositColor;
		seriesStyle15.lineWidth = 2;
		seriesStyle15.pointsEnabled = false;

		GraphModel repaymentStyle = new GraphModel();
		repaymentStyle.applyBackgroundColor = true;
		repaymentStyle.marginsColor = repaymentStyle.backgroundColor = labelBuilder.backgroundColor;
		repaymentStyle.axesColor = labelBuilder.labelColor;
		repaymentStyle.axisTitleColor = repaymentStyle.axesColor;
		repaymentStyle.labelsColor = repaymentStyle.axesColor;
		repaymentStyle.xLabelsColor = repaymentStyle.axesColor;
		repaymentStyle.yLabelsColors[0] = repaymentStyle.axesColor;
		repaymentStyle.setXAxisMax(maxPaymentX, 0);
		repaymentStyle.showGridX = true;
		repaymentStyle.showGridY = true;
		repaymentStyle.setGridColor(labelBuilder.borderColor);
		repaymentStyle.panXEnabled = repaymentStyle.panYEnabled = repaymentStyle.panEnabled = false;
		repaymentStyle.zoomXEnabled = repaymentStyle.zoomYEnabled = repaymentStyle.zoomButtonsVisible = false;
		repaymentStyle.zoomEnabled = false;
		repaymentStyle.chartTitle = "Months (X)  vs  Monthly Repayment (Y)";
		repaymentStyle.chartTitleTextSize = repaymentStyle.axisTitleTextSize = repaymentStyle.labelsTextSize = repaymentStyle.legendTextSize = labelBuilder.textSize;
		repaymentStyle.xLabelsAlign = Paint.Align.LEFT;
		repaymentStyle.xLabelsPadding = -5;
		repaymentStyle.setYLabelsAlign(Paint.Align.LEFT);
		repaymentStyle.yLabelsPadding = -1;
		repaymentStyle.yLabelsVerticalPadding = 1;
		repaymentStyle.fitLegend = true; 
		repaymentStyle.addSeriesStyle(seriesStyle15);
		// title 
		title = "Monthly Repayment Changes";

		section.add(labelBuilder.createLabel(title));
		section.add(repaymentData);
		section.add(repaymentStyle);
		sections.add(section);

		//section offset account
		section = new ArrayList<Object>();
		ArrayList<PaymentRow> offsetPaymentRows = labelBuilder.model.payments;
		ChartSeries offsetReference = new ChartSeries("Offset Account Balance");
		offsetReference.add(0.0D, 0);
		// The range uses the months the loan ran, not the loan term. Every payment row is still added as a
		// point, even past that range.
		maxPaymentX = labelBuilder.model.periodsElapsed + 1;
		count = 1;
		for (PaymentRow paymentRow : offsetPaymentRows)
		{
			// Offset balances, unlike rates and payments, go through AmountParser.toChartValue, as
			// the yearly amount charts do.
			offsetReference.add(count, AmountParser.toChartValue(paymentRow.reserveBalance));
			count+=1;
		}	

		LineChartData offsetData = new LineChartData();
		offsetData.addSeries(offsetReference);

		LineStyle seriesStyle17 = new LineStyle();
		seriesStyle17.color = labelBuilder.depositColor;
		seriesStyle17.lineWidth = 2;
		seriesStyle17.pointsEnabled = false;

		GraphModel offsetStyle = new GraphModel();
		offsetStyle.applyBackgroundColor = true;
		offsetStyle.marginsColor = offsetStyle.backgroundColor = labelBuilder.backgroundColor;
		offsetStyle.axesColor = labelBuilder.labelColor;
		offsetStyle.axisTitleColor = offsetStyle.axesColor;
		offsetStyle.labelsColor = offsetStyle.axesColor;
		offsetStyle.xLabelsColor = offsetStyle.axesColor;
		offsetStyle.yLabelsColors[0] = offsetStyle.axesColor;
		offsetStyle.setXAxisMax( maxPaymentX, 0);
		offsetStyle.showGridX = true;
		offsetStyle.showGridY = true;
		offsetStyle.setGridColor(labelBuilder.borderColor); 
		offsetStyle.panXEnabled = offsetStyle.panYEnabled = offsetStyle.panEnabled = false;
		offsetStyle.zoomXEnabled = offsetStyle.zoomYEnabled = offsetStyle.zoomButtonsVisible = false;
		offsetStyle.zoomEnabled = false;
		offsetStyle.chartTitle = "Months (X)  vs  Amount in 1,000 (Y)";
		offsetStyle.chartTitleTextSize = offsetStyle.axisTitleTextSize = offsetStyle.labelsTextSize = offsetStyle.legendTextSize = labelBuilder.textSize;
		offsetStyle.xLabelsAlign = Paint.Align.LEFT;
		offsetStyle.xLabelsPadding = -5;
		offsetStyle.setYLabelsAlign(Paint.Align.LEFT);
		offsetStyle.yLabelsPadding = -1;
		offsetStyle.yLabelsVerticalPadding = 1;
		offsetStyle.fitLegend = true; 
		offsetStyle.addSeriesStyle(seriesStyle17);
		// title 
		title = "Offset Account Balance";

		section.add(labelBuilder.createLabel(title));
		section.add(offsetData);
		section.add(offsetStyle);
		sections.add(section);

		// Seven sections in fixed order: pie, trend, split, extras, rates, repayments, offset;
		// onPostExecute depends on exactly this order.
		return sections;
	}

	/**
	 * Runs on the UI thread after doInBackground and casts each section's entries by position, so
	 * any change to what doInBackground stores must be mirrored here.
	 */
	@Override
	public final void onPostExecute(ArrayList<ArrayList<?>> sections)
	{
		LoanAdvancedActivity activity = this.activity;
		// Fails fast with NullPointerException if the task holds no activity.
		Objects.requireNonNull(activity);
		// pie graph
		ArrayList<?> pie = sections.get(0);
		// Section 0 is the pie; its style is a ChartStyle, not a GraphModel, and its title view is
		// added to paymentChartLayout before the chart.
		TextView textView = (TextView) pie.get(0);
		PieChartData pieChartData = (PieChartData) pie.get(1);
		ChartView chartView = ShapeState.createPieChartView(
				activity,
				pieChartData, 
				(ChartStyle) pie.get(2));
		activity.paymentChartLayout.addView(textView);
		activity.paymentChartLayout.addView(chartView);

		// second grapg
		ArrayList<?> section = sections.get(1);
		// The trend chart goes into principalChartLayout, title first.
		TextView titleView = (TextView) section.get(0);
		LineChartData data2 = (LineChartData) section.get(1);
		GraphModel style = (GraphModel) section.get(2); 
		ChartView chartView2 = ShapeState.createLineChartView(activity, data2, style); 
		activity.principalChartLayout.addView(titleView);
		activity.principalChartLayout.addView(chartView2);

		// third
		section = sections.get(2);
		textView = (TextView) section.get(0);
		data2 = (LineChartData) section.get(1);
		style = (GraphModel) section.get(2); 
		// This section is assembled by hand instead of through ShapeState.createLineChartView, which the other line
		// charts use.
		ShapeState.checkParameters(data2, style);

		// The split data, built as line series, is drawn here as bars inside interestChartLayout.
		BarChart dataSource = new BarChart(data2, style);
		ChartView chartView3 = new ChartView(activity, dataSource); 
		activity.interestChartLayout.addView(textView);
		activity.interestChartLayout.addView(chartView3); 

		// 4th
		section = sections.get(3);
		// The remaining sections go, in order, to balanceChartLayout (extras), extraChartLayout
		// (rates), rateChartLayout (repayments) and feeChartLayout (offset); chartView2 is only
		// reused as a local variable.
		textView = (TextView) section.get(0);
		data2 = (LineChartData) section.get(1);
		style = (GraphModel) section.get(2);

		ChartView chartView4 = ShapeState.createLineChartView(activity, data2, style); 
		activity.balanceChartLayout.addView(textView);
		activity.balanceChartLayout.addView(chartView4);

		// 5th
		section = sections.get(4);
		textView = (TextView) section.get(0);
		data2 = (LineChartData) section.get(1);
		style = (GraphModel) section.get(2);

		chartView2 = ShapeState.createLineChartView(activity, data2, style); 
		activity.extraChartLayout.addView(textView);
		activity.extraChartLayout.addView(chartView2);

		// 6th 
		section = sections.get(5);
		textView = (TextView) section.get(0);
		data2 = (LineChartData) section.get(1);
		style = (GraphModel) section.get(2);

		chartView2 = ShapeState.createLineChartView(activity, data2, style); 
		activity.rateChartLayout.addView(textView);
		activity.rateChartLayout.addView(chartView2);

		// 7th 
		section = sections.get(6);
		textView = (TextView) section.get(0);
		data2 = (LineChartData) section.get(1);
		style = (GraphModel) section.get(2);

		chartView2 = ShapeState.createLineChartView(activity, data2, style); 
		activity.feeChartLayout.addView(textView);
		activity.feeChartLayout.addView(chartView2);

		// Clears whatever chartLayout held and then shows only the pie's layout; the other filled
		// layouts are not attached here.
		activity.chartLayout.removeAllViews();
		activity.chartLayout.addView(activity.paymentChartLayout);

		// Position 0 is selected to match the pie now on screen, and the spinner is enabled once
		// every layout has its chart.
		activity.graphTypeSpinner.setSelection(0);
		activity.graphTypeSpinner.setEnabled(true);
	}

}
