package plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chartdata.ChartSeries;
import chartdata.LineChartData;
import chartstyle.GraphModel;
import chartstyle.LineStyle;
import chartstyle.PieSliceStyle;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Stand-in for the chart library's XY chart, which no registry here serves. Draws the title, the
 * legend, axes, grid and tick labels, and each series as a line (BarChart draws bars instead).
 */
public class CartesianChart extends ChartElement {
    public LineChartData data;
    public GraphModel model;
    /** The plot area of the last draw, in screen pixels; toRealPoint maps through it. */
    public float left, top, right, bottom;

    public CartesianChart(LineChartData data, GraphModel model) {
        super(model);
        this.data = data;
        this.model = model;
    }

    /**
     * The range drawn on a scale as {xMin, xMax, yMin, yMax}: each bound the model sets, else the
     * data's own bound.
     */
    public double[] getCalcRange(int scale) {
        double[] r = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (ChartSeries s : data.series) {
            for (int i = 0; i < s.xValues.size(); i++) {
                r[0] = Math.min(r[0], s.xValues.get(i));
                r[1] = Math.max(r[1], s.xValues.get(i));
                r[2] = Math.min(r[2], s.yValues.get(i));
                r[3] = Math.max(r[3], s.yValues.get(i));
            }
        }
        double[] set = {model.xAxisMin[scale], model.xAxisMax[scale], model.yAxisMin[scale],
                model.yAxisMax[scale]};
        for (int i = 0; i < 4; i++) {
            if (!Double.isNaN(set[i])) {
                r[i] = set[i];
            } else if (Math.abs(r[i]) == Double.MAX_VALUE) {
                r[i] = i % 2; // no data: 0..1
            }
        }
        if (r[1] <= r[0]) {
            r[1] = r[0] + 1;
        }
        if (r[3] <= r[2]) {
            r[3] = r[2] + 1;
        }
        return r;
    }

    /** The data values {x, y} under a screen point, by the range and plot area last drawn. */
    public double[] toRealPoint(float screenX, float screenY, int scale) {
        double[] r = getCalcRange(scale);
        double x = r[0] + (screenX - left) * (r[1] - r[0]) / (right - left);
        double y = r[2] + (bottom - screenY) * (r[3] - r[2]) / (bottom - top);
        return new double[] {x, y};
    }

    /** These charts are drawn horizontally only: no caller sets a vertical orientation. */
    public boolean isVertical(GraphModel renderer) {
        return false;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        GraphModel m = model;
        float pad = m.labelsTextSize;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (m.applyBackgroundColor) {
            paint.setColor(m.marginsColor);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        top = y + pad;
        if (m.chartTitle != null && !m.chartTitle.isEmpty()) {
            paint.setTextSize(m.chartTitleTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(m.axisTitleColor);
            canvas.drawText(m.chartTitle, x + width / 2f, top + m.chartTitleTextSize, paint);
            top += m.chartTitleTextSize * 2;
        }
        float legendHeight = 0;
        if (m.legendVisible) {
            ArrayList<String> titles = new ArrayList<>();
            for (ChartSeries s : data.series) {
                titles.add(s.title);
            }
            legendHeight = drawLegend(null, titles, !(this instanceof BarChart), x, 0, width, paint);
            drawLegend(canvas, titles, !(this instanceof BarChart), x, y + height - legendHeight, width, paint);
        }

        double[] r = getCalcRange(0);
        double[] xTicks = ticks(r[0], r[1]);
        double[] yTicks = ticks(r[2], r[3]);
        paint.setTextSize(m.labelsTextSize);
        float yLabelsWidth = 0;
        for (double t : yTicks) {
            yLabelsWidth = Math.max(yLabelsWidth, paint.measureText(label(t)));
        }
        left = x + pad + yLabelsWidth + pad / 2;
        right = x + width - pad;
        bottom = y + height - legendHeight - pad * 2.5f;
        if (bottom <= top) {
            bottom = top + 1;
        }
        if (m.applyBackgroundColor) {
            paint.setColor(m.backgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        paint.setStrokeWidth(1);
        for (double t : xTicks) {
            float sx = screenX(t, r);
            if (m.showGridX) {
                paint.setColor(m.gridColor);
                canvas.drawLine(sx, top, sx, bottom, paint);
            }
            paint.setColor(m.xLabelsColor);
            paint.setTextAlign(m.xLabelsAlign);
            canvas.drawText(label(t), sx, bottom + pad * 1.5f + m.xLabelsPadding, paint);
        }
        paint.setTextAlign(m.yLabelsAlign);
        float labelX = m.yLabelsAlign == Paint.Align.LEFT ? x + pad
                : m.yLabelsAlign == Paint.Align.CENTER ? x + pad + yLabelsWidth / 2 : x + pad + yLabelsWidth;
        for (double t : yTicks) {
            float sy = screenY(t, r);
            if (m.showGridY) {
                paint.setColor(m.gridColor);
                canvas.drawLine(left, sy, right, sy, paint);
            }
            paint.setColor(m.yLabelsColors[0]);
            canvas.drawText(label(t), labelX - m.yLabelsPadding, sy + pad / 3 + m.yLabelsVerticalPadding, paint);
        }
        paint.setColor(m.axesColor);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int i = 0; i < data.series.size(); i++) {
            drawSeries(canvas, paint, data.series.get(i), m.styleAt(i), i, data.series.size(), r);
        }
        canvas.restore();
        paint.setStyle(Paint.Style.FILL);
    }

    /** Draws series index of count as a line in its style's colour and width. */
    public void drawSeries(Canvas canvas, Paint paint, ChartSeries series, PieSliceStyle style,
            int index, int count, double[] range) {
        LineStyle line = style instanceof LineStyle ? (LineStyle) style : new LineStyle();
        Path path = new Path();
        for (int i = 0; i < series.xValues.size(); i++) {
            float sx = screenX(series.xValues.get(i), range);
            float sy = screenY(series.yValues.get(i), range);
            if (i == 0) {
                path.moveTo(sx, sy);
            } else {
                path.lineTo(sx, sy);
            }
        }
        paint.setColor(style.color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.lineWidth);
        canvas.drawPath(path, paint);
        if (line.pointsEnabled) {
            paint.setStyle(line.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
            for (int i = 0; i < series.xValues.size(); i++) {
                canvas.drawCircle(screenX(series.xValues.get(i), range),
                        screenY(series.yValues.get(i), range), line.lineWidth + 2, paint);
            }
        }
    }

    public float screenX(double value, double[] range) {
        return (float) (left + (value - range[0]) * (right - left) / (range[1] - range[0]));
    }

    public float screenY(double value, double[] range) {
        return (float) (bottom - (value - range[2]) * (bottom - top) / (range[3] - range[2]));
    }

    /** Round tick values across [min, max]: steps of 1, 2 or 5 times a power of ten. */
    public static double[] ticks(double min, double max) {
        double rough = (max - min) / 5;
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double norm = rough / magnitude;
        double step = (norm < 1.5 ? 1 : norm < 3 ? 2 : norm < 7 ? 5 : 10) * magnitude;
        ArrayList<Double> values = new ArrayList<>();
        for (double t = Math.ceil(min / step) * step; t <= max + step * 1e-9; t += step) {
            values.add(Math.abs(t) < step * 1e-9 ? 0 : t);
        }
        double[] out = new double[values.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = values.get(i);
        }
        return out;
    }

    /** A tick label: whole numbers without decimals, others with up to two. */
    public static String label(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        String s = String.format(Locale.US, "%.2f", value);
        return s.replaceAll("0+$", "").replaceAll("\\.$", "");
    }
}
