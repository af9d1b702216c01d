/*
 * Turns a finished loan calculation into a pie chart of the principal and interest percentages and
 * a line chart of yearly principal, interest and balance. The background step builds each chart's
 * heading, data and style. The UI step turns them into chart views inside the activity's payments
 * and trend blocks. The two steps pass data through a list of two inner lists, each ordered
 * heading, data, style, with the pie chart first. onPostExecute reads these by position, so both
 * methods must keep the same order.
 */
package app.loan.results;

import app.util.AmountParser;

import android.content.Context;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TextView;

import app.loan.model.LoanCalculationInput;
import app.loan.model.YearRow;

import chartdata.ChartSeries;
import chartdata.LineChartData;
import chartdata.PieChartData;
import chartstyle.ChartStyle;
import chartstyle.GraphModel;
import chartstyle.LineStyle;
import chartstyle.PieSliceStyle;
import charts.ShapeState;
import chartview.ChartView;

import com.rennorix.compoundinterestcalculator.R;
import com.rennorix.compoundinterestcalculator.ui.LoanActivity;

import java.util.ArrayList;

public final class BuildLoanChartsTask extends AsyncTask<LoanCalculationInput, Void, ArrayList<Object>> {

    /**
     * Set once in the constructor and read by both doInBackground and onPostExecute, which take
     * resources and the target layouts from it.
     */
    public LoanActivity activity;

    public BuildLoanChartsTask(Context context) {

        // The cast throws ClassCastException unless the task is created with a LoanActivity.
        activity = (LoanActivity) context;
    }

    @Override
    public final ArrayList<Object> doInBackground(LoanCalculationInput... calculation_input2s) {

        ArrayList<Object> final_array = new ArrayList<>();
        LoanActivity context = activity;
        // Only the first input is used and any extra ones are ignored; calling execute with no
        // input makes this index throw.
        LoanCalculationInput input_array = calculation_input2s[0];
        
        // preload the styles
        
        int bg_color = context.getResources().getColor(R.color.graph_background_color);
        int text_color = context.getResources().getColor(R.color.graph_header_color);
        int label_color = context.getResources().getColor(R.color.graph_label_color);
        float label_text_size = context.getResources().getDimension(R.dimen.graph_labels_text_size);
        int border_color = context.getResources().getColor(R.color.table_border);
        int deposits_color = context.getResources().getColor(R.color.deposit_legend);
        int interest_color = context.getResources().getColor(R.color.interest_legend);
        int maturity_color = context.getResources().getColor(R.color.maturity_legend);

        // Colors are applied to slices by position in the loop below, so the principal slice takes
        // the first color and the interest slice the second; the line chart pairs its principal
        // and interest series with the same two colors.
        int[] piechart_colors = new int[]{
                interest_color,
                deposits_color};

        // These labels are edited in place below to carry the percentages, and their count must
        // match the loop bound of 2.
        String[] piechart_labels = new String[]{
                "Principal", "Interest"};

        // ===============================================================

        // build the contents sequentially

        ArrayList<Object> contents;

        // ===============================================================

        // build the contents for the piechart

        contents = new ArrayList<>();
        {

            // append the percentage values to the labels
            double principal_value = input_array.principalPercentage.doubleValue();
            double interest_value = input_array.interestPercentage.doubleValue();
            // The double is joined as Java prints it, so a principal percentage of 62.5 gives
            // "Principal - 62.5%" and 40 gives "Principal - 40.0%".
            piechart_labels[0] = piechart_labels[0] + " - " + principal_value + "%";
            piechart_labels[1] = piechart_labels[1] + " - " + interest_value + "%";

            ChartStyle piechart_style_model = new ChartStyle();
            PieChartData piechart_series_model = new PieChartData();
            piechart_series_model.add(piechart_labels[0], principal_value);
            piechart_series_model.add(piechart_labels[1], interest_value);

            PieSliceStyle piechart_entry_style;
            // Slice styles are added in the same order as the slices, so the bound of 2 has to
            // change along with any slice added or removed.
            for (int i = 0; i < 2; i++) {

                piechart_entry_style = new PieSliceStyle();
                piechart_entry_style.color = piechart_colors[i];
                piechart_entry_style.highlighted = false;
                piechart_style_model.addSeriesStyle(piechart_entry_style);
            }

            piechart_style_model.applyBackgroundColor = true;
            piechart_style_model.backgroundColor = bg_color;
            piechart_style_model.clickEnabled = false;
            piechart_style_model.panEnabled = false;
            piechart_style_model.labelsVisible = true;
            piechart_style_model.legendVisible = true;
            piechart_style_model.labelsColor = label_color;
            piechart_style_model.labelsTextSize = label_text_size;
            piechart_style_model.legendTextSize = label_text_size;
            piechart_style_model.startAngle = 180f;
            piechart_style_model.fitLegend = true;

            // add the heading
            TextView heading_view = new TextView(context);
            heading_view.setBackgroundColor(bg_color);
            heading_view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
            heading_view.setTextColor(text_color);
            heading_view.setPadding(16, 16, 16, 16);
            heading_view.setGravity(Gravity.CENTER);
            heading_view.setText("Repayments Percentage");

            // The order heading, data, style is the one onPostExecute casts back by index 0, 1 and
            // 2.
            contents.add(heading_view);
            contents.add(piechart_series_model);
            contents.add(piechart_style_model);

            // The pie chart bundle becomes index 0 of the result.
            final_array.add(contents);
        }

        // ===============================================================

        // build the contents for the line chart

        contents = new ArrayList<>();
        {

            ChartSeries principal_series = new ChartSeries("Principal");
            ChartSeries interest_series = new ChartSeries("Interest");
            ChartSeries balance_series = new ChartSeries("Loan Balance");
            // Every series starts at year 0; principal and interest start at zero and the balance
            // starts at the full loan amount, so the balance line begins at the loan's starting
            // value.
            principal_series.add(0.0, 0.0);
            interest_series.add(0.0, 0.0);
            balance_series.add(0.0, AmountParser.toChartValue(input_array.loanAmount));

            // get the rows
            ArrayList<YearRow> rows = input_array.yearlyRows;
            // The x-axis maximum is one more than the number of rows, e.g. 20 yearly rows put
            // points at years 0 to 20 and the axis max at 21; with no rows only the year-0 points
            // exist and the max is 1.
            int row_size = rows.size() + 1;
            int row_counter = 1;
            // Rows are numbered 1, 2, 3 in list order, so the list must already be sorted by year
            // for the x values to be right.
            for (YearRow row_record : rows) {

                // years (x) vs amount (y)
                double
                        year = row_counter,
                        amount;

                amount = AmountParser.toChartValue(row_record.principal);
                principal_series.add(year, amount);

                amount = AmountParser.toChartValue(row_record.interest);
                interest_series.add(year, amount);

                amount = AmountParser.toChartValue(row_record.balance);
                balance_series.add(year, amount);

                row_counter++;
            }

            LineChartData trend_series_model = new LineChartData();
            // Series are added in the order principal, interest, balance, and the three styles
            // added at the end of this block follow that same order.
            trend_series_model.addSeries(principal_series);
            trend_series_model.addSeries(interest_series);
            trend_series_model.addSeries(balance_series);

            LineStyle trend_style_record_one;
            LineStyle trend_style_record_two;
            LineStyle trend_style_record_three;

            // The first style goes to the first series added, principal.
            trend_style_record_one = new LineStyle();
            trend_style_record_one.color = interest_color;
            trend_style_record_one.lineWidth = 2;
            trend_style_record_one.pointsEnabled = false;

            trend_style_record_two = new LineStyle();
            trend_style_record_two.color = deposits_color;
            trend_style_record_two.lineWidth = 2;
            trend_style_record_two.pointsEnabled = false;

            trend_style_record_three = new LineStyle();
            trend_style_record_three.color = maturity_color;
            trend_style_record_three.lineWidth = 2;
            trend_style_record_three.pointsEnabled = false;

            GraphModel trend_style_model;
            trend_style_model = new GraphModel();
            trend_style_model.applyBackgroundColor = true;
            trend_style_model.backgroundColor = bg_color;
            trend_style_model.marginsColor = bg_color;
            trend_style_model.axesColor = label_color;
            trend_style_model.axisTitleColor = label_color;
            trend_style_model.labelsColor = label_color;
            trend_style_model.xLabelsColor = label_color;
            // Only the first entry of the y-label color array is set here.
            trend_style_model.yLabelsColors[0] = label_color;
            trend_style_model.setXAxisMax(row_size, 0);
            trend_style_model.showGridX = true;
            trend_style_model.showGridY = true;
            trend_style_model.setGridColor(border_color);
            trend_style_model.panXEnabled = false;
            trend_style_model.panYEnabled = false;
            trend_style_model.panEnabled = false;
            trend_style_model.zoomXEnabled = false;
            trend_style_model.zoomYEnabled = false;
            trend_style_model.zoomButtonsVisible = false;
            trend_style_model.zoomEnabled = false;

            trend_style_model.chartTitle = "Years (X)  vs  Amount in 1,000 (Y)";
            trend_style_model.chartTitleTextSize = label_text_size;
            trend_style_model.axisTitleTextSize = label_text_size;
            trend_style_model.labelsTextSize = label_text_size;
            trend_style_model.legendTextSize = label_text_size;
            // The chained assignment sets the x labels to LEFT and keeps that value in align so
            // the y labels below get the same alignment.
            Paint.Align align = trend_style_model.xLabelsAlign = Paint.Align.LEFT;
            trend_style_model.xLabelsPadding = -5;
            trend_style_model.setYLabelsAlign(align);
            trend_style_model.yLabelsPadding = -1;
            trend_style_model.yLabelsVerticalPadding = 1;

            trend_style_model.fitLegend = true;
            trend_style_model.addSeriesStyle(trend_style_record_one);
            trend_style_model.addSeriesStyle(trend_style_record_two);
            trend_style_model.addSeriesStyle(trend_style_record_three);

            // add the heading
            TextView heading_view = new TextView(context);
            heading_view.setBackgroundColor(bg_color);
            heading_view.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
            heading_view.setTextColor(text_color);
            heading_view.setPadding(16, 16, 16, 16);
            heading_view.setGravity(Gravity.CENTER);
            heading_view.setText("Loan Trend");

            // Same heading, data, style order as the pie chart bundle.
            contents.add(heading_view);
            contents.add(trend_series_model);
            contents.add(trend_style_model);

            // The line chart bundle becomes index 1 of the result.
            final_array.add(contents);
        }

        // The result always holds exactly two bundles, pie first and line second.
        return final_array;
    }

    @Override
    public final void onPostExecute(ArrayList<Object> final_array) {

        // Runs on the UI thread, where the views built in the background are attached to the
        // activity's layouts.
        LoanActivity context = activity;
        ChartView contents_view;

        // build the contents for the piechart
        ArrayList contents;
        // The raw casts depend on the fixed bundle order; reordering doInBackground makes these
        // throw ClassCastException.
        contents = (ArrayList) final_array.get(0);
        TextView heading_view = (TextView) contents.get(0);
        PieChartData piechart_series_model = (PieChartData) contents.get(1);
        ChartStyle piechart_style_model = (ChartStyle) contents.get(2);

        // Combines the pie data and its style into one view, which is added below its heading.
        contents_view = ShapeState.createPieChartView(context, piechart_series_model, piechart_style_model);

        // now that we've built the chart, add it to the layout
        context.paymentsBlock.addView(heading_view);
        // The heading is added before the chart so it comes first in the payments block.
        context.paymentsBlock.addView(contents_view);

        // build the contents for the line chart
        contents = (ArrayList) final_array.get(1);
        // The heading variable is reused for the line chart's own heading.
        heading_view = (TextView) contents.get(0);
        LineChartData trend_series_model = (LineChartData) contents.get(1);
        GraphModel trend_style_model = (GraphModel) contents.get(2);

        contents_view = ShapeState.createLineChartView(context, trend_series_model, trend_style_model);

        // now that we've built the chart, add it to the layout
        context.trendBlock.addView(heading_view);
        // The trend block is filled here but not attached to the chart layout in this method.
        context.trendBlock.addView(contents_view);

        // all done, now set the default state
        context.chartLayout.removeAllViews();
        // The chart layout is cleared and shows only the payments block at first, and the payments
        // radio is checked to match it.
        context.chartLayout.addView(context.paymentsBlock);
        context.paymentsRadio.setChecked(true);

        // ready, enable all the radio buttons
        context.paymentsRadio.setEnabled(true);
        // Both radios are enabled only at the end, once both blocks hold their headings and
        // charts.
        context.trendRadio.setEnabled(true);
    }
}
