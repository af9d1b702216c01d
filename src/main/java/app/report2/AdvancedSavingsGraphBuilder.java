/*
 * Turns one CalculationRequest into the two savings charts for the advanced calculation. The
 * constructor reads every color and the label size from resources once, and both build methods
 * share those fields. buildGrowthChart samples one year-end entry per year into deposit, interest
 * and maturity line series that start from the origin. buildReturnsChart makes a two-slice pie
 * from the deposit and interest percentages. Each returns a header TextView, the chart data and
 * its style in that order, so a caller can read the three by position.
 */
package app.report2;

import app.util.AmountParser;

import app.loan.model.CalculationRequest;
import app.loan.model.CompoundPeriodEntry;
import chartdata.ChartSeries;
import chartdata.LineChartData;
import chartdata.PieChartData;
import chartstyle.ChartStyle;
import chartstyle.GraphModel;
import chartstyle.LineStyle;
import chartstyle.PieSliceStyle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.R;

import java.util.ArrayList;

/**
 * Builds the growth line chart and the returns pie chart for one CalculationRequest. Colors and
 * text size are read once, in the constructor.
 */
public final class AdvancedSavingsGraphBuilder {

    /**
     * Used to read resources and to create the header TextViews.
     */
    public Context context;
    /**
     * Supplies entries, totalYears and the two percentages.
     */
    public CalculationRequest data;

    // Graph colors and style values
    public int backgroundColor;
    public int headerColor;
    public int labelColor;
    public int maturityColor;
    public int depositColor;
    public int interestColor;
    public float labelTextSize;
    public int borderColor;

    public AdvancedSavingsGraphBuilder(Context context, CalculationRequest data) {
        this.context = context;
        this.data = data;

        Resources resSet = context.getResources();
        backgroundColor = resSet.getColor(R.color.graph_background_color);
        headerColor = resSet.getColor(R.color.graph_header_color);
        labelColor = resSet.getColor(R.color.graph_label_color);
        // getDimension returns pixels already scaled for the screen, so labelTextSize is in
        // pixels.
        labelTextSize = resSet.getDimension(R.dimen.graph_labels_text_size);
        // The grid lines use the table border color.
        borderColor = resSet.getColor(R.color.table_border);

        depositColor = resSet.getColor(R.color.deposit_legend);
        interestColor = resSet.getColor(R.color.interest_legend);
        maturityColor = resSet.getColor(R.color.maturity_legend);

    }

    /**
     * Returns the header view, the chart data and the graph model, in that order.
     */
    public final ArrayList<Object> buildGrowthChart() {
        ArrayList<Object> list = new ArrayList<>();
        ArrayList<CompoundPeriodEntry> entries = data.entries;
        // The number of monthly entries, which bounds the sampling loop.
        int total = entries.size();
        // Taken from data.totalYears, not from the entry count, so the axis does not follow the number
        // of points plotted.
        int entryMaxX = data.totalYears + 1;

        // p is both the year number and the x value of that year's point.
        int p = 1;
        ChartSeries depositSet = new ChartSeries("Deposit");
        ChartSeries interestSet = new ChartSeries("Interest");
        ChartSeries maturitySet = new ChartSeries("Maturity");
        // Every series starts at (0, 0) before the first year.
        depositSet.add(p - 1, 0);
        interestSet.add(p - 1, 0);
        maturitySet.add(p - 1, 0);
        // one point per year, taken from the last month of that year
        while (p <= total) {
            // The last year may be partial. With 30 entries, p = 1 and 2 read indices 12 and 24,
            // and p = 3 reads index 30. With no entries the loop is skipped and only the origin
            // point remains.
            boolean isLastMonth = (p * 12) >= total;
            // index is 1-based: it is p * 12, or the last entry once a year reaches or passes the
            // end.
            int index = isLastMonth ? total : p * 12;
            CompoundPeriodEntry entry = entries.get(index - 1);
            // All three series get a point at the same x, so they stay aligned year by year.
            depositSet.add(p, AmountParser.toChartValue(entry.cumulativeDeposit));
            interestSet.add(p, AmountParser.toChartValue(entry.cumulativeInterest));
            maturitySet.add(p, AmountParser.toChartValue(entry.balance));
            // total + 2 exceeds total, so this ends the loop after the last year, whether partial
            // or exact.
            p = isLastMonth ? total + 2 : p + 1;
        }

        // create data
        LineChartData lineChartData = new LineChartData();
        // Series are added in the order deposit, interest, maturity, and the style order below
        // follows it.
        lineChartData.addSeries(depositSet);
        lineChartData.addSeries(interestSet);
        lineChartData.addSeries(maturitySet);

        // create Line styles for each set
        LineStyle depositStyle = new LineStyle();
        depositStyle.color = depositColor;
        // A width of 2 with points turned off draws plain lines.
        depositStyle.lineWidth = 2;
        depositStyle.pointsEnabled = false;
        // set 2 style
        LineStyle InterestStyle = new LineStyle();
        InterestStyle.color = interestColor;
        InterestStyle.lineWidth = 2;
        InterestStyle.pointsEnabled = false;
        // set 3 style
        LineStyle maturityStyle = new LineStyle();
        maturityStyle.color = maturityColor;
        maturityStyle.lineWidth = 2;
        maturityStyle.pointsEnabled = false;

        // create chart
        GraphModel graphModel = new GraphModel();
        graphModel.applyBackgroundColor = true;
        // The chained assignment gives the margins and the plot the same background.
        graphModel.marginsColor = graphModel.backgroundColor = backgroundColor;
        graphModel.labelsColor = labelColor;
        graphModel.axesColor = labelColor;
        graphModel.axisTitleColor = labelColor;
        graphModel.xLabelsColor = labelColor;
        // Only the first y-axis gets the label color.
        graphModel.yLabelsColors[0] = labelColor;

        // With totalYears 3 the axis ends at 4, one unit past the point for year 3.
        graphModel.setXAxisMax(entryMaxX, 0);

        graphModel.showGridX = true;
        graphModel.showGridY = true;

        graphModel.setGridColor(borderColor);

        graphModel.panXEnabled = false;
        graphModel.panYEnabled = false;
        // Pan and zoom are all turned off, so the chart stays fixed as drawn.
        graphModel.panEnabled = false;

        graphModel.zoomXEnabled = false;
        graphModel.zoomYEnabled = false;
        graphModel.zoomButtonsVisible = false;
        graphModel.zoomEnabled = false;

        String lab = "Years (X)  vs  Amount in 1,000 (Y)";
        graphModel.chartTitle = lab;
        // The title, axis titles, labels and legend all use the one labelTextSize.
        graphModel.chartTitleTextSize = labelTextSize;

        graphModel.fitLegend = true;

        graphModel.axisTitleTextSize = labelTextSize;
        graphModel.labelsTextSize = labelTextSize;
        graphModel.legendTextSize = labelTextSize;

        graphModel.xLabelsAlign = Paint.Align.LEFT;
        graphModel.xLabelsPadding = -5;

        graphModel.setYLabelsAlign(Paint.Align.LEFT);

        graphModel.yLabelsPadding = -1;
        graphModel.yLabelsVerticalPadding = 1;


        // add chart styles to chart model
        graphModel.addSeriesStyle(depositStyle);
        // The styles are added in the same order as the series: deposit, interest, then maturity.
        graphModel.addSeriesStyle(InterestStyle);
        graphModel.addSeriesStyle(maturityStyle);

        // createHeaderView makes a new TextView on each call, so every list gets its own header
        // view.
        list.add(createHeaderView("Growth Trend"));
        list.add(lineChartData);
        list.add((graphModel));
        return list;
    }

    /**
     * Returns the header view, the pie data and its ChartStyle, in that order, like
     * buildGrowthChart.
     */
    public final ArrayList<Object> buildReturnsChart() {
        ArrayList<Object> list = new ArrayList<>();
        // Colors, labels and slice styles pair by position: index 0 is deposit and index 1 is
        // interest.
        int colors[] = {depositColor, interestColor};
        String labels[] = {"Deposit", "Interest"};

        // Both percentages are read as doubles for the pie values and the labels.
        double man_depositPercent = data.depositPercent.doubleValue();
        double man_interestPercent = data.interestPercent.doubleValue();
        // For example, a deposit percent of 62.5 gives "Deposit - (62.5)%".
        labels[0] += " - (" + man_depositPercent + "" + ")%";
        labels[1] += " - (" + man_interestPercent + "" + ")%";

        ChartStyle returnsStyle = new ChartStyle();

        PieChartData pieReturnsModel = new PieChartData();
        // The slice values are the percentages themselves, with deposit added first.
        pieReturnsModel.add(labels[0], man_depositPercent);
        pieReturnsModel.add(labels[1], man_interestPercent);

        // Exactly two passes, one for each slice added above.
        for (int it = 0; it < 2; it++) {
            // One style per slice, taking the color at the same index.
            PieSliceStyle set = new PieSliceStyle();
            set.color = colors[it];
            set.highlighted = false;
            returnsStyle.addSeriesStyle(set);
        }

        returnsStyle.applyBackgroundColor = true;
        returnsStyle.backgroundColor = backgroundColor;
        // Clicks and panning are off, so the pie does not react to touches.
        returnsStyle.clickEnabled = false;
        returnsStyle.panEnabled = false;
        returnsStyle.labelsVisible = true;
        // Slice labels and the legend are both shown, using the label color and size set below.
        returnsStyle.legendVisible = true;

        returnsStyle.labelsColor = labelColor;
        returnsStyle.legendTextSize = labelTextSize;
        returnsStyle.labelsTextSize = labelTextSize;

        returnsStyle.startAngle = 180f;

        returnsStyle.fitLegend = true;

        list.add(createHeaderView("Returns Percentage"));
        list.add(pieReturnsModel);
        list.add(returnsStyle);

        return list;
    }

    public final TextView createHeaderView(String text) {
        // Built from the stored context each time it is called.
        TextView headerView = new TextView(context);

        headerView.setBackgroundColor(backgroundColor);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
        // Set after setTextAppearance so headerColor overrides the appearance's text color.
        headerView.setTextColor(headerColor);

        // setPadding takes pixels, so this padding does not scale with screen density.
        headerView.setPadding(16, 16, 16, 16);

        // The text is the only thing that differs between the two headers.
        headerView.setText(text);
        return headerView;
    }
}
