/*
 * Narrows or widens each axis range of a chart about its centre by a fixed factor, then tells each
 * registered listener. The direction set at construction picks division (zoom in) or
 * multiplication (zoom out) of the span. The argument to zoom picks the axes, and an axis changes
 * only if its zoom flag on the GraphModel is also set. A chart that is not a CartesianChart has
 * its renderer scale changed instead.
 */
package app.chart;

import common.ChartTool;

import java.util.ArrayList;

import plot.CartesianChart;
import plot.ChartElement;
import plot.ViewportChart;
import chartstyle.GraphModel;

/**
 * Chart zoom tool.
 */
public final class ZoomTool extends ChartTool {
    /**
     * Factor applied to each zoomed span, as a divisor when zoom_in is true and a multiplier
     * otherwise.
     */
    public float zoom_factor;
    public ArrayList listeners; // ZoomListener list
    public boolean zoom_in;

    /**
     * ZoomTool constructor
     */
    public ZoomTool(ChartElement chart, boolean zoomIn, float factor) {
        super(chart);
        zoom_in = zoomIn;
        zoom_factor = factor;
        listeners = new ArrayList();
    }

    /**
     * Apply zooming.
     * @param d zoom direction: 2-vertical 1-horizontal 0-all directions
     */
    public final void zoom(int d) {
        if (chart instanceof CartesianChart) {
            int a_item_cnt = ((GraphModel) renderer).scalesCount;
            for (int a_item_num = 0; a_item_num < a_item_cnt; a_item_num++) {
                double[] bound = getRange(a_item_num);
                checkRange(bound,a_item_num);
                // Example with range [0,100] and factor 2: the centre is 50 and the span 100;
                // zooming in gives span 50 and range [25,75], zooming out gives span 200 and range
                // [-50,150].
                double xc = (bound[0] + bound[1]) / 2;
                double yc = (bound[2] + bound[3]) / 2;

                double dx = bound[1] - bound[0];
                double dy = bound[3] - bound[2];
                if (zoom_in) {
                    if ((((GraphModel) renderer).zoomXEnabled) && ((d == 1) || (d == 0))) {
                        dx /= zoom_factor;
                    }
                    if ((((GraphModel) renderer).zoomYEnabled)  && ((d == 2) || (d == 0))) {
                        dy /= zoom_factor;
                    }
                } else {
                    if ((((GraphModel) renderer).zoomXEnabled) && ((d == 1) || (d == 0))) {
                        dx *= zoom_factor;
                    }
                    if ((((GraphModel) renderer).zoomYEnabled) && ((d == 2) || (d == 0))) {
                        dy *= zoom_factor;
                    }
                }
                // A negative span stops at zero, which puts min and max both on the centre.
                dx = Math.max(dx, 0.0);
                dy = Math.max(dy, 0.0);
                // The same tests as above gate the writes, so an axis left out keeps its bounds
                // untouched.
                if ((((GraphModel) renderer).zoomXEnabled) && ((d == 1) || (d == 0))) {
                    ((GraphModel) renderer).setXAxisMin(xc - (dx / 2),a_item_num);
                    ((GraphModel) renderer).setXAxisMax(xc + (dx / 2),a_item_num);
                }
                if ((((GraphModel) renderer).zoomYEnabled) && ((d == 2) || (d == 0))) {
                    ((GraphModel) renderer).setYAxisMin(yc - (dy / 2),a_item_num);
                    ((GraphModel) renderer).setYAxisMax(yc + (dy / 2),a_item_num);
                }
            }
        } else {
            // Viewport charts use the factor the other way round: zoom in multiplies the renderer
            // scale and zoom out divides it.
            if (zoom_in) {
                ((ViewportChart)chart).renderer.scale *= zoom_factor;
            }
            else {
                ((ViewportChart)chart).renderer.scale /= zoom_factor;
            }
        }
        synchronized (this) {
            for (Object listener : listeners) {
                ((ZoomListener)listener).zoomApplied();
            }
        }
    }
}
