/*
 * Drives PanTool and ZoomTool against charts that have been drawn once, then reads back axis
 * ranges or pan offsets. drawn() gives each chart real plot bounds; the line-chart test turns
 * screen distances into data units through those bounds, while the pie test checks raw offsets and
 * the renderer scale. Each step builds on the ranges the previous one left in the shared
 * GraphModel.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import chartdata.ChartSeries;
import chartdata.LineChartData;
import chartdata.PieChartData;
import chartstyle.ChartStyle;
import chartstyle.GraphModel;
import chartstyle.LineStyle;
import charts.ShapeState;
import chartview.ChartView;
import plot.CartesianChart;
import plot.ViewportChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pan and zoom on drawn charts move and scale their ranges. */
@RunWith(RobolectricTestRunner.class)
public class PanZoomTest {

    /**
     * Width is fixed at 400 pixels and height left to the view; after measure, layout and a draw
     * onto a bitmap of the measured size, the chart's left, right, top and bottom hold the plot
     * bounds the tests compute with.
     */
    private static ChartView drawn(ChartView view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(400, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void panAndZoomMoveAndScaleTheLineChartRanges() {
        ChartSeries series = new ChartSeries("Balance");
        series.add(0, 0);
        series.add(10, 100);
        LineChartData data = new LineChartData();
        data.addSeries(series);
        GraphModel model = new GraphModel();
        model.addSeriesStyle(new LineStyle());
        // The data spans x 0..10 and y 0..100, and the expected values treat these as the starting
        // ranges.
        model.setXAxisMax(10, 0);
        // With y panning off, the pan leaves yAxisMin at NaN.
        model.panYEnabled = false;
        CartesianChart chart = (CartesianChart) drawn(
                ShapeState.createLineChartView(RuntimeEnvironment.getApplication(), data, model)).chart;

        PanTool pan = new PanTool(chart);
        int[] told = {0};
        pan.listeners.add((PanListener) () -> told[0]++);
        // A quarter of the plot width maps to a quarter of the 10-unit x span, 2.5 units, so
        // dragging right by it shifts 0..10 to -2.5..7.5.
        float quarter = (chart.right - chart.left) / 4;
        float y = (chart.top + chart.bottom) / 2;
        // Dragging right by a quarter of the plot moves the window a quarter lower; y stays.
        pan.pan(chart.left + quarter, y, chart.left + 2 * quarter, y);
        assertEquals(-2.5, model.xAxisMin[0], 1e-6);
        assertEquals(7.5, model.xAxisMax[0], 1e-6);
        assertTrue(Double.isNaN(model.yAxisMin[0]));
        // The single pan notifies the listener exactly once.
        assertEquals(1, told[0]);

        // Zooming in by 2 on the y direction halves the y span about its centre; x stays.
        new ZoomTool(chart, true, 2).zoom(2);
        // y started at 0..100 with centre 50; halving the span to 50 gives 25..75.
        assertEquals(25, model.yAxisMin[0], 1e-6);
        assertEquals(75, model.yAxisMax[0], 1e-6);
        assertEquals(-2.5, model.xAxisMin[0], 1e-6);
        // With false and argument 1 the x span doubles about its centre 2.5: 10 becomes 20, giving
        // -7.5..12.5.
        new ZoomTool(chart, false, 2).zoom(1);
        assertEquals(-7.5, model.xAxisMin[0], 1e-6);
        assertEquals(12.5, model.xAxisMax[0], 1e-6);
    }

    @Test
    public void panAndZoomMoveAndScaleThePie() {
        PieChartData data = new PieChartData();
        data.add("Deposit", 60);
        data.add("Interest", 40);
        ViewportChart pie = (ViewportChart) drawn(ShapeState.createPieChartView(
                RuntimeEnvironment.getApplication(), data, new ChartStyle())).chart;
        // The drag is 15.7 across and -6 down; panX is expected to be 15, so the fraction is
        // dropped.
        new PanTool(pie).pan(10, 10, 25.7f, 4);
        assertEquals(15, pie.panX);
        assertEquals(-6, pie.panY);
        new ZoomTool(pie, true, 1.5f).zoom(0);
        // On the pie, ZoomTool with true and 1.5 leaves the renderer scale at that factor.
        assertEquals(1.5f, pie.renderer.scale, 1e-6);
    }
}
