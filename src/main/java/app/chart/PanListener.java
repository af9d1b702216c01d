/*
 * A single callback with no arguments, called once a pan is done.
 */
package app.chart;

/**
 * Told by PanTool after a pan has moved the chart.
 */
public interface PanListener {
    void panApplied();
}
