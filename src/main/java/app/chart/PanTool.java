/*
 * Shifts what a chart shows by the distance between two screen points, then tells each registered
 * listener. For a CartesianChart, every scale's range is fetched and checked, both points are
 * mapped to data coordinates for that scale, and the data-space difference is added to min and max
 * alike, so the span stays the same. Any other chart is cast to ViewportChart, and its integer pan
 * offsets grow by the raw screen delta.
 */
package app.chart;

import common.ChartTool;

import java.util.ArrayList;

import plot.CartesianChart;
import plot.ChartElement;
import plot.ViewportChart;
import chartstyle.GraphModel;

/**
 * Chart pan tool.
 */
public final class PanTool extends ChartTool {
    /**
     * Holds PanListener objects; notification casts each entry, so an entry of another type makes
     * pan throw ClassCastException after the move is already applied.
     */
    public ArrayList listeners; // PanListener list

    public PanTool(ChartElement chart) {
        super(chart);
        listeners = new ArrayList();
    }

    public final void pan(float xa, float ya, float xb, float yb) {
        if (chart instanceof CartesianChart) {
            int a_item_cnt = ((GraphModel) renderer).scalesCount;
            CartesianChart a_chart = (CartesianChart) chart;
            for (int a_item_num = 0; a_item_num < a_item_cnt; a_item_num++) {
                double[] bound = getRange(a_item_num);

                a_chart.getCalcRange(a_item_num);
                checkRange(bound,a_item_num);

                double[] ptrela = a_chart.toRealPoint(xa,ya,a_item_num);
                double[] ptrelb = a_chart.toRealPoint(xb,yb,a_item_num);
                // The offset is start minus end, so the range moves against the drag: if a maps to
                // x 10 and b to x 12, dx is -2 and [0,100] becomes [-2,98].
                double dx = ptrela[0] - ptrelb[0];
                double dy = ptrela[1] - ptrelb[1];
                // On vertical charts the deltas are swapped and scaled by ar, the x span over the
                // y span, so the screen motion lands on the matching axis.
                double ar = Math.abs(bound[1] - bound[0]) / Math.abs(bound[3] - bound[2]);
                if (a_chart.isVertical((GraphModel)renderer)) {
                    double temp = dx;
                    dx = -dy * ar;
                    dy = temp / ar;
                }
                if (((GraphModel) renderer).panXEnabled) { // if horizontal panning is enabled
                    ((GraphModel) renderer).setXAxisMin(bound[0] + dx,a_item_num);
                    ((GraphModel) renderer).setXAxisMax(bound[1] + dx,a_item_num);
                }
                if (((GraphModel) renderer).panYEnabled) { // if vertical panning is enabled
                    ((GraphModel) renderer).setYAxisMin(bound[2] + dy,a_item_num);
                    ((GraphModel) renderer).setYAxisMax(bound[3] + dy,a_item_num);
                }
            }
        } else {
            ((ViewportChart)chart).panX += (int)(xb-xa);
            ((ViewportChart)chart).panY += (int)(yb-ya);
        }
        // Listeners are told once per call, under this tool's lock, after every scale has moved.
        synchronized (this) {
            for (Object listener : listeners) {
                ((PanListener)listener).panApplied();
            }
        }
    }
}
