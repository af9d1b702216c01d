package chartdata;

import java.util.ArrayList;

/**
 * Stand-in for the chart library's XY series, which no registry here serves: a titled, ordered
 * list of (x, y) points. The title is what the legend shows.
 */
public final class ChartSeries {
    public String title;
    public ArrayList<Double> xValues = new ArrayList<>();
    public ArrayList<Double> yValues = new ArrayList<>();

    public ChartSeries(String title) {
        this.title = title;
    }

    /** Appends one point; points are drawn in the order they are added. */
    public void add(double x, double y) {
        xValues.add(x);
        yValues.add(y);
    }
}
