package chartdata;

import java.util.ArrayList;

/**
 * Stand-in for the chart library's XY data set, which no registry here serves: the series of a
 * line or bar chart, in order. Series i is drawn with the chart style's series style i.
 */
public final class LineChartData {
    public ArrayList<ChartSeries> series = new ArrayList<>();

    public void addSeries(ChartSeries s) {
        series.add(s);
    }
}
