package chartstyle;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Stand-in for the chart library's XY chart style (line and bar charts), which no registry here
 * serves. Axis bounds left unset (NaN) follow the data.
 */
public final class GraphModel extends ChartStyle {
    public int scalesCount = 1;
    public double[] xAxisMin = {Double.NaN};
    public double[] xAxisMax = {Double.NaN};
    public double[] yAxisMin = {Double.NaN};
    public double[] yAxisMax = {Double.NaN};

    public String chartTitle = "";
    public float chartTitleTextSize = 15;
    public float axisTitleTextSize = 12;
    public int marginsColor = Color.BLACK;
    public int axesColor = Color.LTGRAY;
    public int axisTitleColor = Color.LTGRAY;
    public int xLabelsColor = Color.LTGRAY;
    public int[] yLabelsColors = {Color.LTGRAY};
    public Paint.Align xLabelsAlign = Paint.Align.CENTER;
    public Paint.Align yLabelsAlign = Paint.Align.RIGHT;
    /** Pixels added below the x axis before its labels. */
    public float xLabelsPadding;
    /** Pixels between the y labels and the y axis. */
    public float yLabelsPadding;
    /** Pixels the y labels sit below their tick. */
    public float yLabelsVerticalPadding;
    public boolean showGridX;
    public boolean showGridY;
    public int gridColor = Color.argb(75, 200, 200, 200);
    /** Gap between groups of bars, in bar widths. */
    public double barSpacing;

    public boolean panXEnabled = true;
    public boolean panYEnabled = true;
    public boolean zoomXEnabled = true;
    public boolean zoomYEnabled = true;
    public boolean zoomEnabled = true;
    public boolean zoomButtonsVisible;

    public void setXAxisMin(double min, int scale) {
        xAxisMin[scale] = min;
    }

    public void setXAxisMax(double max, int scale) {
        xAxisMax[scale] = max;
    }

    public void setYAxisMin(double min, int scale) {
        yAxisMin[scale] = min;
    }

    public void setYAxisMax(double max, int scale) {
        yAxisMax[scale] = max;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setYLabelsAlign(Paint.Align align) {
        yLabelsAlign = align;
    }
}
