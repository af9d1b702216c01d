/*
 * A single callback with no arguments, called once a zoom is done.
 */
package app.chart;

/**
 * Told by ZoomTool after a zoom has scaled the chart.
 */
public interface ZoomListener {
    void zoomApplied();
}
