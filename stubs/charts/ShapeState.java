package charts;

import android.content.Context;

import chartdata.LineChartData;
import chartdata.PieChartData;
import chartstyle.ChartStyle;
import chartstyle.GraphModel;
import chartview.ChartView;
import plot.CartesianChart;
import plot.ViewportChart;

/**
 * Stand-in for the chart library's chart factory, which no registry here serves: makes the views
 * of pie and line charts.
 */
public final class ShapeState {

    public static ChartView createPieChartView(Context context, PieChartData data, ChartStyle style) {
        // Checks only for null; the library's factory also requires as many series styles as
        // slices, and throws otherwise.
        if (data == null || style == null) {
            throw new IllegalArgumentException("Pie data and style must not be null");
        }
        return new ChartView(context, new ViewportChart(data, style));
    }

    public static ChartView createLineChartView(Context context, LineChartData data, GraphModel style) {
        checkParameters(data, style);
        return new ChartView(context, new CartesianChart(data, style));
    }

    /** Data and style must be there, with one series style per series. */
    public static void checkParameters(LineChartData data, GraphModel style) {
        if (data == null || style == null || data.series.size() != style.seriesStyles.size()) {
            throw new IllegalArgumentException(
                    "Data and style must not be null and must hold as many series as series styles");
        }
    }
}
