package plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import chartdata.ChartSeries;
import chartdata.LineChartData;
import chartstyle.GraphModel;
import chartstyle.PieSliceStyle;

/**
 * Stand-in for the chart library's bar chart, which no registry here serves. Draws the series as
 * bars grouped per x value, side by side in series order, with the model's bar spacing (in bar
 * widths) between groups.
 */
public final class BarChart extends CartesianChart {

    public BarChart(LineChartData data, GraphModel model) {
        super(data, model);
    }

    @Override
    public void drawSeries(Canvas canvas, Paint paint, ChartSeries series, PieSliceStyle style,
            int index, int count, double[] range) {
        double unit = (right - left) / (range[1] - range[0]);
        float barWidth = (float) (unit / (count + model.barSpacing));
        float base = screenY(Math.max(range[2], Math.min(0, range[3])), range);
        paint.setColor(style.color);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < series.xValues.size(); i++) {
            float barLeft = screenX(series.xValues.get(i), range) - count * barWidth / 2 + index * barWidth;
            float sy = screenY(series.yValues.get(i), range);
            canvas.drawRect(barLeft, Math.min(sy, base), barLeft + barWidth, Math.max(sy, base), paint);
        }
    }
}
