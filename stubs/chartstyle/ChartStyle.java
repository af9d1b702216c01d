package chartstyle;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * Stand-in for the chart library's chart style (the pie's renderer and the base of GraphModel),
 * which no registry here serves. Series style i colours slice or series i.
 */
public class ChartStyle {
    public ArrayList<PieSliceStyle> seriesStyles = new ArrayList<>();

    public boolean applyBackgroundColor;
    public int backgroundColor = Color.BLACK;
    public int labelsColor = Color.LTGRAY;
    public float labelsTextSize = 10;
    public boolean labelsVisible = true;
    public boolean legendVisible = true;
    public float legendTextSize = 12;
    /** Leaves the legend room for all its rows (the legend always gets its rows here). */
    public boolean fitLegend;
    /** Degrees, clockwise from 3 o'clock, where the first pie slice starts. */
    public float startAngle;
    /** Pie radius factor; a zoom multiplies or divides it. */
    public float scale = 1;
    /** Touch is not handled by these charts; the flags are kept as set. */
    public boolean clickEnabled = true;
    public boolean panEnabled = true;

    public void addSeriesStyle(PieSliceStyle style) {
        seriesStyles.add(style);
    }

    /** The style of series i; with fewer styles than series they repeat. */
    public PieSliceStyle styleAt(int i) {
        return seriesStyles.isEmpty() ? new PieSliceStyle() : seriesStyles.get(i % seriesStyles.size());
    }
}
