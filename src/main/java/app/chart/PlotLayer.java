/*
 * A ChartTool over a chart element that adds nothing to the base tool.
 */
package app.chart;

import common.ChartTool;

import plot.ChartElement;

public final class PlotLayer extends ChartTool {
    public PlotLayer(ChartElement chart) {
        super(chart);
    }
}
