package app.loan.results;

import a4.de0;

import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.ui.LoanAdvancedActivity;

import app.loan.model.Event;
import app.loan.model.LoanAdvancedRecord;
import app.loan.model.PaymentRow;
import app.loan.model.PeriodSummary;
import app.report2.GraphLabelBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Builds seven chart sections off the main thread and attaches them in onPostExecute. Each section
 * is a list of exactly [title label, chart data, chart style]. onPostExecute reads sections by
 * index 0 to 6 and items by position 0 to 2, so adding, removing or reordering a section here
 * needs the same change there.
 */
public final class LoanChartsTask extends AsyncTask<LoanAdvancedRecord, Void, ArrayList<ArrayList<?>>>
{
	public LoanAdvancedActivity activity;

	public LoanChartsTask(Context context)
	{
		// The context must be a LoanAdvancedActivity, otherwise this cast throws
		// ClassCastException.
		this.activity = (LoanAdvancedActivity)context;
	}

	// each section holds a title label, the chart data and its renderer
	@Override
	public final ArrayList<ArrayList<?>> doInBackground(LoanAdvancedRecord... params)
	{
		// Only the first record is used. Calling execute with no argument throws
		// ArrayIndexOutOfBoundsException.
		LoanAdvancedRecord model =  params[0];
		int maxPaymentX;
		ArrayList<ArrayList<?>> sections = new ArrayList<ArrayList<?>>();
		// pie chart
		GraphLabelBuilder labelBuilder = new GraphLabelBuilder(this.activity, model);

		String[] labels = {"Principal", "Interest", "Extra Repayments", "Expenses"};
		// This array runs parallel to labels. The loop below pairs slice i with colors[i], so both
		// arrays and sliceSize must stay the same length (4).
		int[] colors = {labelBuilder.interestColor, labelBuilder.depositColor, labelBuilder.maturityColor, labelBuilder.magentaColor};

		int sliceSize = 4;
		ArrayList<Object> section = new ArrayList<Object>();
		String[] modifiedLabels = new String[sliceSize];
		for ( int i = 0; i < sliceSize; i++ )
		{
			modifiedLabels[i] = "";
		}
		double principal = labelBuilder.model.yearlyPrincipal.doubleValue();
		double interest = labelBuilder.model.yearlyInterest.doubleValue();
		double extraRepayments = labelBuilder.model.yearlyExtraRepayments.doubleValue();
		double expenses = labelBuilder.model.yearlyExpenses.doubleValue();
		modifiedLabels[0] = labels[0] + " - " + principal + "%";
		modifiedLabels[1] = labels[1] + " - " + interest + "%";
		modifiedLabels[2] = labels[2] + " - " + extraRepayments + "%";
		modifiedLabels[3] = labels[3] + " - " + expenses + "%";
		String title = "Repayments Percentage";

		b8.a_2 style = new b8.a_2();
		style.u = true;

		a8.a_2 data = new a8.a_2();
		// Slices are added in the same order that slice styles are appended in the loop below, so
		// the order here decides which slice gets which color.
		data.a(modifiedLabels[0], principal);
		data.a(modifiedLabels[1], interest);
		data.a(modifiedLabels[2], extraRepayments);
		data.a(modifiedLabels[3], expenses);
		for ( int i = 0; i < sliceSize; i++ )
		{
			b8.b_2 sliceStyle = new b8.b_2();
			sliceStyle.q = colors[i];
			sliceStyle.r = false;
			style.a(sliceStyle);
		}
		style.t = labelBuilder.backgroundColor;
		style.M = false;
		style.R = false;
		style.y = true;
		style.z = true;
		style.B = labelBuilder.labelColor;
		style.E = style.C = labelBuilder.textSize;
		style.U = 180;
		style.F = true;


		section.add(labelBuilder.createLabel(title));
		section.add(data);
		section.add(style);
		sections.add(section);

		// trend chart
		section = new ArrayList<Object>();
		a8.e_2 principalSeries = new a8.e_2("Principal");
		a8.e_2 interestSeries = new a8.e_2("Interest");
		a8.e_2 balanceSeries = new a8.e_2("Loan Balance");

		// initial points
		principalSeries.a(0.0D, 0);
		interestSeries.a(0.0D, 0);
		// The balance line starts at the full loan amount rather than 0.
		balanceSeries.a(0.0D, de0.a(labelBuilder.model.amount));

		ArrayList<PeriodSummary> yearSummaryList = labelBuilder.model.periodSummaryList;

		// The axis length is the larger of whole term years and the summary count, plus one for
		// the x = 0 point. Integer division drops part years. For example, a 30-month term gives 2
		// years; with 3 summaries, finalDataSize is 3 and maxSize is 4, the value passed to
		// trendStyle.o.
		int totalYears = labelBuilder.model.loanTermInMonths / 12;
		int finalDataSize = totalYears < yearSummaryList.size() ? yearSummaryList.size() : totalYears;
		double maxSize = finalDataSize + 1;		
		// Starts at 1 because x = 0 already holds the initial point. Summary k is plotted at x =
		// k.
		int count = 1;
		for (Iterator iter = yearSummaryList.iterator(); iter.hasNext();)
		{
			PeriodSummary summary = (PeriodSummary) iter.next();

			principalSeries.a(count, de0.a(summary.principalPaidForYear));
			interestSeries.a(count, de0.a(summary.interestPaidForYear));
			balanceSeries.a(count, de0.a(summary.loanBalanceForYear));

			count+=1;
		}		

		a8.d_2 trendData = new a8.d_2();
		trendData.a(principalSeries);
		trendData.a(interestSeries);
		trendData.a(balanceSeries);
		b8.e_2 seriesStyle3 = new b8.e_2();
		seriesStyle3.q = labelBuilder.interestColor;
		seriesStyle3.w = 2;
		seriesStyle3.x = false;
		b8.e_2 seriesStyle4 = new b8.e_2();
		seriesStyle4.q = labelBuilder.depositColor;
		seriesStyle4.w = 2;
		seriesStyle4.x = false;
		b8.e_2 seriesStyle5 = new b8.e_2();
		seriesStyle5.q = labelBuilder.maturityColor;
		seriesStyle5.w = 2;
		seriesStyle5.x = false;

		b8.d_2 trendStyle = new b8.d_2();
		trendStyle.u = true;
		trendStyle.n0 = trendStyle.t = labelBuilder.backgroundColor;
		trendStyle.x = labelBuilder.labelColor;
		trendStyle.w = trendStyle.x;
		trendStyle.B = trendStyle.x;
		trendStyle.y0 = trendStyle.x;
		trendStyle.z0[0] = trendStyle.x;
		trendStyle.o(maxSize, 0);
		trendStyle.G = true;
		trendStyle.H = true;
		trendStyle.m(labelBuilder.borderColor);
		trendStyle.i0 = trendStyle.j0 = trendStyle.R = false;
		trendStyle.k0 = trendStyle.l0 = trendStyle.O = false;
		trendStyle.T = false;
		trendStyle.q = "Years (X)  vs  Amount in 1,000 (Y)";
		trendStyle.r = trendStyle.Y = trendStyle.C = trendStyle.E = labelBuilder.textSize;
		trendStyle.s0 = Paint.Align.LEFT;
		trendStyle.u0 = -5;
		trendStyle.s(Paint.Align.LEFT);
		trendStyle.v0 = -1;
		trendStyle.w0 = 1;
		trendStyle.F = true;
		// Styles are matched to series by insertion order. Principal, interest and balance get
		// interestColor, depositColor and maturityColor, which matches the pie colors for
		// principal and interest.
		trendStyle.a(seriesStyle3);
		trendStyle.a(seriesStyle4);
		trendStyle.a(seriesStyle5);

		// title 
		title = "Loan Trend";

		section.add(labelBuilder.createLabel(title));
		section.add(trendData);
		section.add(trendStyle);
		sections.add(section);

		// splitSection
		section = new ArrayList<Object>();
		a8.e_2 expensesSeries = new a8.e_2("Expenses");
		a8.e_2 extraRepaymentsSeries = new a8.e_2("Extra Repayments");
		a8.e_2 principalSeries1 = new a8.e_2("Principal");// in splitSection
		a8.e_2 interestSeries1 = new a8.e_2("Interest");// in splitSection

		// initial points
		expensesSeries.a(0.0D, 0);
		extraRepaymentsSeries.a(0.0D, 0);
		principalSeries1.a(0.0D, 0);
		interestSeries1.a(0.0D, 0);
		yearSummaryList = labelBuilder.model.periodSummaryList;

		// Recomputed exactly as for the trend chart, so both yearly charts share the same x range.
		totalYears = labelBuilder.model.loanTermInMonths / 12;
		finalDataSize = totalYears < yearSummaryList.size() ? yearSummaryList.size() : totalYears;
		maxSize = finalDataSize + 1;		
		count = 1;
		for (Iterator iter = yearSummaryList.iterator(); iter.hasNext();)
		{
			PeriodSummary summary = (PeriodSummary) iter.next();

			// in splitSection
			expensesSeries.a(count, de0.a(summary.totalOtherExpenseForYear));
			extraRepaymentsSeries.a(count, de0.a(summary.totalAdditionalRepaymentsForYear));
			principalSeries1.a(count, de0.a(summary.principalForYear));
			interestSeries1.a(count, de0.a(summary.interestForYear));
			count+=1;
		}		

		a8.d_2 splitData = new a8.d_2();
		splitData.a(expensesSeries);
		splitData.a(extraRepaymentsSeries);
		splitData.a(principalSeries1);
		splitData.a(interestSeries1);

		b8.e_2 seriesStyle9 = new b8.e_2();
		seriesStyle9.q = labelBuilder.magentaColor;;
		seriesStyle9.s = true;
		seriesStyle9.w = 5.0F;
		seriesStyle9.x = false;

		b8.e_2 seriesStyle0 = new b8.e_2();
		seriesStyle0.q = labelBuilder.maturityColor;
		seriesStyle0.s = true;
		seriesStyle0.w = 5.0F;
		seriesStyle0.x = false;

		b8.e_2 seriesStyle13 = new b8.e_2();
		seriesStyle13.q = labelBuilder.interestColor;
		seriesStyle13.s = true;
		seriesStyle13.w = 5.0F;
		seriesStyle13.x = false;

		b8.e_2 seriesStyle14 = new b8.e_2();
		seriesStyle14.q = labelBuilder.depositColor;
		seriesStyle14.s = true;
		seriesStyle14.w = 5.0F;
		seriesStyle14.x = false;
		b8.d_2 splitStyle = new b8.d_2();
		splitStyle.u = true;
		splitStyle.n0 = splitStyle.t = labelBuilder.backgroundColor;
		splitStyle.x = labelBuilder.labelColor;
		splitStyle.w = splitStyle.x;
		splitStyle.B = splitStyle.x;
		splitStyle.y0 = splitStyle.x;
		splitStyle.z0[0] = splitStyle.x;
		splitStyle.o(maxSize, 0);
		// Only the split chart sets m0, and only its series set s and use width 5.
		splitStyle.m0 = 2;
		splitStyle.G = true;
		splitStyle.H = true;
		splitStyle.m(labelBuilder.borderColor);
		splitStyle.i0 = splitStyle.j0 = splitStyle.R = false;
		splitStyle.k0 = splitStyle.l0 = splitStyle.O = false;
		splitStyle.T = false;
		splitStyle.q = "Years (X)  vs  Amount in 1,000 (Y)";
		splitStyle.r = splitStyle.Y = splitStyle.C = splitStyle.E = labelBuilder.textSize;
		splitStyle.s0 = Paint.Align.LEFT;
		splitStyle.u0 = -5;
		splitStyle.s(Paint.Align.LEFT);
		splitStyle.v0 = -1;
		splitStyle.w0 = 1;
		splitStyle.F = true;
		// The order must follow splitData. Expenses get magenta, extra repayments maturity,
		// principal interestColor and interest depositColor, the same pairing as the pie slices.
		splitStyle.a(seriesStyle9);
		splitStyle.a(seriesStyle0);
		splitStyle.a(seriesStyle13);
		splitStyle.a(seriesStyle14);
		// title 
		title = "Yearly Repayments Split";

		section.add(labelBuilder.createLabel(title));
		section.add(splitData);
		section.add(splitStyle);
		sections.add(section);

		//extra repayment
		section = new ArrayList<Object>();
		a8.e_2 withExtras = new a8.e_2("Loan balance - with extras");
		a8.e_2 withoutExtras = new a8.e_2("Loan balance - without extras");

		// initial points
		withExtras.a(0.0D, de0.a(labelBuilder.model.amount));
		withoutExtras.a(0.0D, de0.a(labelBuilder.model.amount));
		ArrayList<Event> events = labelBuilder.model.yearlyBalances;
		yearSummaryList = labelBuilder.model.periodSummaryList;
		totalYears = labelBuilder.model.loanTermInMonths / 12;
		// The range follows the event count here, not the summary count. Both series share one
		// axis, with events at x = 1..n and summaries at x = 1..m. For example, a 24-month term (2
		// years), 5 events and 3 summaries gives maxSize 6.
		maxSize = totalYears < events.size() ? events.size() : totalYears;
		maxSize++;
		count = 1;
		for (Event event : events)
		{
			// without extras
			withoutExtras.a(count, de0.a(event.balance));
			count+=1;
		}	

		count = 1;
		for (PeriodSummary summary : yearSummaryList)
		{
			// with extras
			withExtras.a(count, de0.a(summary.loanBalanceForYear));
			count+=1;
		}		

		a8.d_2 extraData = new a8.d_2();
		extraData.a(withExtras);
		extraData.a(withoutExtras);

		b8.e_2 seriesStyle6 = new b8.e_2();
		seriesStyle6.q = labelBuilder.depositColor;
		seriesStyle6.w = 2;
		seriesStyle6.x = false;

		b8.e_2 seriesStyle7 = new b8.e_2();
		seriesStyle7.q = labelBuilder.interestColor;
		seriesStyle7.w = 2;
		seriesStyle7.x = false;

		b8.d_2 extraStyle = new b8.d_2();
		extraStyle.u = true;
		extraStyle.n0 = extraStyle.t = labelBuilder.backgroundColor;
		extraStyle.x = labelBuilder.labelColor;
		extraStyle.w = extraStyle.x;
		extraStyle.B = extraStyle.x;
		extraStyle.y0 = extraStyle.x;
		extraStyle.z0[0] = extraStyle.x;
		extraStyle.o(maxSize, 0);
		extraStyle.G = true;
		extraStyle.H = true;
		extraStyle.m(labelBuilder.borderColor);
		extraStyle.i0 = extraStyle.j0 = extraStyle.R = false;
		extraStyle.k0 = extraStyle.l0 = extraStyle.O = false;
		extraStyle.T = false;
		extraStyle.q = "Years (X)  vs  Amount in 1,000 (Y)";
		extraStyle.r = extraStyle.Y = extraStyle.C = extraStyle.E = labelBuilder.textSize;
		extraStyle.s0 = Paint.Align.LEFT;
		extraStyle.u0 = -5;
		extraStyle.s(Paint.Align.LEFT);
		extraStyle.v0 = -1;
		extraStyle.w0 = 1;
		extraStyle.F = true;

		// Added as 7 then 6 so that the first series (with extras) gets interestColor and the
		// second (without extras) gets depositColor.
		extraStyle.a(seriesStyle7);
		extraStyle.a(seriesStyle6);

		// title
		title = "Effect of Extras";

		section.add(labelBuilder.createLabel(title));
		section.add(extraData);
		section.add(extraStyle);
		sections.add(section);

		//rate changes
		section = new ArrayList<Object>();
		a8.e_2 ratesReference = new a8.e_2("Interest Rate (%)");
		ArrayList<PaymentRow> paymentRows = labelBuilder.model.payments;
		ratesReference.a(0.0D, 0);
		// This chart counts in months. One point per payment row at x = 1..n, and the range is
		// term months plus one for the x = 0 point.
		maxPaymentX = labelBuilder.model.loanTermInMonths + 1;
		count = 1;
		for (PaymentRow paymentRow : paymentRows)
		{
			// rate
			ratesReference.a(count, paymentRow.rate.doubleValue());
			count+=1;
		}	

		a8.d_2 ratesData = new a8.d_2();
		ratesData.a(ratesReference);
		b8.e_2 seriesStyle11 = new b8.e_2();
		seriesStyle11.q = labelBuilder.depositColor;
		seriesStyle11.w = 2;
		seriesStyle11.x = false;

		b8.d_2 ratesStyle = new b8.d_2();
		ratesStyle.u = true;
		ratesStyle.n0 = ratesStyle.t = labelBuilder.backgroundColor;
		ratesStyle.x = labelBuilder.labelColor;
		ratesStyle.w = ratesStyle.x;
		ratesStyle.B = ratesStyle.x;
		ratesStyle.y0 = ratesStyle.x;
		ratesStyle.z0[0] = ratesStyle.x;
		ratesStyle.o(maxPaymentX, 0);
		ratesStyle.G = true;
		ratesStyle.H = true;
		ratesStyle.m(labelBuilder.borderColor); 
		ratesStyle.i0 = ratesStyle.j0 = ratesStyle.R = false;
		ratesStyle.k0 = ratesStyle.l0 = ratesStyle.O = false;
		ratesStyle.T = false;
		ratesStyle.q = "Months (X)  vs  Interest Rate % (Y)";
		ratesStyle.r = ratesStyle.Y = ratesStyle.C = ratesStyle.E = labelBuilder.textSize;
		ratesStyle.s0 = Paint.Align.LEFT;
		ratesStyle.u0 = -5;
		ratesStyle.s(Paint.Align.LEFT);
		ratesStyle.v0 = -1;
		ratesStyle.w0 = 1;
		ratesStyle.F = true; 
		ratesStyle.a(seriesStyle11);

		// title 
		title = "Interest Rate (%) Changes";

		section.add(labelBuilder.createLabel(title));
		section.add(ratesData);
		section.add(ratesStyle);
		sections.add(section);

		// monthly repayments
		section = new ArrayList<Object>();
		ArrayList<PaymentRow> paymentRows2 = labelBuilder.model.payments;
		a8.e_2 monthlyRepaymentsReference = new a8.e_2("Monthly Repayment");

		// initial point
		monthlyRepaymentsReference.a(0.0D, 0);
		maxPaymentX = labelBuilder.model.loanTermInMonths + 1;
		count = 1;
		for ( PaymentRow paymentRow : paymentRows2)
		{
			monthlyRepaymentsReference.a(count, paymentRow.monthlyRepayment.doubleValue());
			count+=1;
		}	

		a8.d_2 repaymentData = new a8.d_2();
		repaymentData.a(monthlyRepaymentsReference);

		b8.e_2 seriesStyle15 = new b8.e_2();
		seriesStyle15.q = labelBuilder.depositColor;
		seriesStyle15.w = 2;
		seriesStyle15.x = false;

		b8.d_2 repaymentStyle = new b8.d_2();
		repaymentStyle.u = true;
		repaymentStyle.n0 = repaymentStyle.t = labelBuilder.backgroundColor;
		repaymentStyle.x = labelBuilder.labelColor;
		repaymentStyle.w = repaymentStyle.x;
		repaymentStyle.B = repaymentStyle.x;
		repaymentStyle.y0 = repaymentStyle.x;
		repaymentStyle.z0[0] = repaymentStyle.x;
		repaymentStyle.o(maxPaymentX, 0);
		repaymentStyle.G = true;
		repaymentStyle.H = true;
		repaymentStyle.m(labelBuilder.borderColor);
		repaymentStyle.i0 = repaymentStyle.j0 = repaymentStyle.R = false;
		repaymentStyle.k0 = repaymentStyle.l0 = repaymentStyle.O = false;
		repaymentStyle.T = false;
		repaymentStyle.q = "Months (X)  vs  Monthly Repayment (Y)";
		repaymentStyle.r = repaymentStyle.Y = repaymentStyle.C = repaymentStyle.E = labelBuilder.textSize;
		repaymentStyle.s0 = Paint.Align.LEFT;
		repaymentStyle.u0 = -5;
		repaymentStyle.s(Paint.Align.LEFT);
		repaymentStyle.v0 = -1;
		repaymentStyle.w0 = 1;
		repaymentStyle.F = true; 
		repaymentStyle.a(seriesStyle15);
		// title 
		title = "Monthly Repayment Changes";

		section.add(labelBuilder.createLabel(title));
		section.add(repaymentData);
		section.add(repaymentStyle);
		sections.add(section);

		//section offset account
		section = new ArrayList<Object>();
		ArrayList<PaymentRow> offsetPaymentRows = labelBuilder.model.payments;
		a8.e_2 offsetReference = new a8.e_2("Offset Account Balance");
		offsetReference.a(0.0D, 0);
		// The range uses offsetMonths, not the loan term. Every payment row is still added as a
		// point, even past that range.
		maxPaymentX = labelBuilder.model.offsetMonths + 1;
		count = 1;
		for (PaymentRow paymentRow : offsetPaymentRows)
		{
			offsetReference.a(count, de0.a(paymentRow.offsetAccount));
			count+=1;
		}	

		a8.d_2 offsetData = new a8.d_2();
		offsetData.a(offsetReference);

		b8.e_2 seriesStyle17 = new b8.e_2();
		seriesStyle17.q = labelBuilder.depositColor;
		seriesStyle17.w = 2;
		seriesStyle17.x = false;

		b8.d_2 offsetStyle = new b8.d_2();
		offsetStyle.u = true;
		offsetStyle.n0 = offsetStyle.t = labelBuilder.backgroundColor;
		offsetStyle.x = labelBuilder.labelColor;
		offsetStyle.w = offsetStyle.x;
		offsetStyle.B = offsetStyle.x;
		offsetStyle.y0 = offsetStyle.x;
		offsetStyle.z0[0] = offsetStyle.x;
		offsetStyle.o( maxPaymentX, 0);
		offsetStyle.G = true;
		offsetStyle.H = true;
		offsetStyle.m(labelBuilder.borderColor); 
		offsetStyle.i0 = offsetStyle.j0 = offsetStyle.R = false;
		offsetStyle.k0 = offsetStyle.l0 = offsetStyle.O = false;
		offsetStyle.T = false;
		offsetStyle.q = "Months (X)  vs  Amount in 1,000 (Y)";
		offsetStyle.r = offsetStyle.Y = offsetStyle.C = offsetStyle.E = labelBuilder.textSize;
		offsetStyle.s0 = Paint.Align.LEFT;
		offsetStyle.u0 = -5;
		offsetStyle.s(Paint.Align.LEFT);
		offsetStyle.v0 = -1;
		offsetStyle.w0 = 1;
		offsetStyle.F = true; 
		offsetStyle.a(seriesStyle17);
		// title 
		title = "Offset Account Balance";

		section.add(labelBuilder.createLabel(title));
		section.add(offsetData);
		section.add(offsetStyle);
		sections.add(section);

		return sections;
	}

	/**
	 * Runs on the main thread. It takes each section's title and chart and adds them to that
	 * section's layout, and only at the end does it show the pie chart and enable the chart
	 * spinner.
	 */
	@Override
	public final void onPostExecute(ArrayList<ArrayList<?>> sections)
	{
		LoanAdvancedActivity activity = this.activity;
		// Fails fast with NullPointerException if the task holds no activity.
		Objects.requireNonNull(activity);
		// pie graph
		ArrayList<?> pie = sections.get(0);
		TextView textView = (TextView) pie.get(0);
		a8.a_2 pieChartData = (a8.a_2) pie.get(1);
		y7.a_2 chartView = o5.e_2.g(
				activity,
				pieChartData, 
				(b8.a_2) pie.get(2));
		activity.pieChartLayout.addView(textView);
		activity.pieChartLayout.addView(chartView);

		// second grapg
		ArrayList<?> section = sections.get(1);
		TextView titleView = (TextView) section.get(0);
		a8.d_2 data2 = (a8.d_2) section.get(1);
		b8.d_2 style = (b8.d_2) section.get(2); 
		y7.a_2 chartView2 = o5.e_2.f(activity, data2, style); 
		activity.trendChartLayout.addView(titleView);
		activity.trendChartLayout.addView(chartView2);

		// third
		section = sections.get(2);
		textView = (TextView) section.get(0);
		data2 = (a8.d_2) section.get(1);
		style = (b8.d_2) section.get(2); 
		// This section is assembled by hand instead of through o5.e_2.f, which the other line
		// charts use.
		o5.e_2.b(data2, style);

		z7.b_2 dataSource = new z7.b_2(data2, style);
		y7.a_2 chartView3 = new y7.a_2(activity, dataSource); 
		activity.splitChartLayout.addView(textView);
		activity.splitChartLayout.addView(chartView3); 

		// 4th
		section = sections.get(3);
		textView = (TextView) section.get(0);
		data2 = (a8.d_2) section.get(1);
		style = (b8.d_2) section.get(2);

		y7.a_2 chartView4 = o5.e_2.f(activity, data2, style); 
		activity.extrasChartLayout.addView(textView);
		activity.extrasChartLayout.addView(chartView4);

		// 5th
		section = sections.get(4);
		textView = (TextView) section.get(0);
		data2 = (a8.d_2) section.get(1);
		style = (b8.d_2) section.get(2);

		chartView2 = o5.e_2.f(activity, data2, style); 
		activity.rateChartLayout.addView(textView);
		activity.rateChartLayout.addView(chartView2);

		// 6th 
		section = sections.get(5);
		textView = (TextView) section.get(0);
		data2 = (a8.d_2) section.get(1);
		style = (b8.d_2) section.get(2);

		chartView2 = o5.e_2.f(activity, data2, style); 
		activity.repaymentChartLayout.addView(textView);
		activity.repaymentChartLayout.addView(chartView2);

		// 7th 
		section = sections.get(6);
		textView = (TextView) section.get(0);
		data2 = (a8.d_2) section.get(1);
		style = (b8.d_2) section.get(2);

		chartView2 = o5.e_2.f(activity, data2, style); 
		activity.offsetChartLayout.addView(textView);
		activity.offsetChartLayout.addView(chartView2);

		// The holder is cleared first so that only the pie layout is shown. This matches spinner
		// position 0 set below.
		activity.chartHolder.removeAllViews();
		activity.chartHolder.addView(activity.pieChartLayout);

		// The spinner is enabled only after all seven layouts are filled, so each choice already
		// has its chart.
		activity.chartTypeSpinner.setSelection(0);
		activity.chartTypeSpinner.setEnabled(true);
	}

}
