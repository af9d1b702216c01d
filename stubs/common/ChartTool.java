package common;

import chartstyle.ChartStyle;
import chartstyle.GraphModel;
import plot.CartesianChart;
import plot.ChartElement;

/**
 * Stand-in for the chart library's tool base, which no registry here serves: a tool (pan, zoom)
 * working on one chart and its style.
 */
public abstract class ChartTool {
    public ChartElement chart;
    public ChartStyle renderer;

    public ChartTool(ChartElement chart) {
        this.chart = chart;
        this.renderer = chart.renderer;
    }

    /** The bounds the style sets on a scale, {xMin, xMax, yMin, yMax}; unset ones are NaN. */
    public double[] getRange(int scale) {
        GraphModel model = (GraphModel) renderer;
        return new double[] {model.xAxisMin[scale], model.xAxisMax[scale], model.yAxisMin[scale],
                model.yAxisMax[scale]};
    }

    /** Fills each unset bound of range with the bound the chart draws on that scale. */
    public void checkRange(double[] range, int scale) {
        if (chart instanceof CartesianChart) {
            double[] drawn = ((CartesianChart) chart).getCalcRange(scale);
            for (int i = 0; i < range.length; i++) {
                if (Double.isNaN(range[i])) {
                    range[i] = drawn[i];
                }
            }
        }
    }
}
