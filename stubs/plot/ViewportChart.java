package plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import chartdata.PieChartData;
import chartstyle.ChartStyle;
import chartstyle.PieSliceStyle;

/**
 * Stand-in for the chart library's round (pie) chart, which no registry here serves. Draws each
 * slice in proportion to its value, in its style's colour, clockwise from the style's start angle,
 * with its label beside it (kept whole inside the view) and a legend below. panX/panY move the
 * centre and the style's scale sizes the pie.
 */
public final class ViewportChart extends ChartElement {
    public PieChartData data;
    public int panX;
    public int panY;

    public ViewportChart(PieChartData data, ChartStyle renderer) {
        super(renderer);
        this.data = data;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        ChartStyle style = renderer;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (style.applyBackgroundColor) {
            paint.setColor(style.backgroundColor);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
        float legendHeight = 0;
        if (style.legendVisible) {
            legendHeight = drawLegend(null, data.labels, false, x, 0, width, paint);
            drawLegend(canvas, data.labels, false, x, y + height - legendHeight, width, paint);
        }
        float areaHeight = height - legendHeight;
        float cx = x + width / 2f + panX;
        float cy = y + areaHeight / 2f + panY;
        float radius = Math.min(width * 0.28f, areaHeight * 0.38f) * style.scale;
        if (style.labelsVisible) {
            paint.setTextSize(style.labelsTextSize);
            float widest = 0;
            for (String label : data.labels) {
                widest = Math.max(widest, paint.measureText(label));
            }
            // a smaller pie, down to half its size, where the widest label beside it would not fit
            radius = Math.max(Math.min(radius, (width / 2f - style.labelsTextSize * 1.3f - widest) / 1.25f), radius / 2);
        }

        double total = 0;
        for (double v : data.values) {
            total += v;
        }
        if (total <= 0) {
            return;
        }
        float angle = style.startAngle;
        for (int i = 0; i < data.values.size(); i++) {
            float sweep = (float) (data.values.get(i) / total * 360);
            double mid = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            PieSliceStyle slice = style.styleAt(i);
            float shift = slice.highlighted ? radius / 10 : 0;
            float sx = cx + cos * shift;
            float sy = cy + sin * shift;
            paint.setColor(slice.color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius), angle, sweep,
                    true, paint);
            if (style.labelsVisible) {
                float ex = sx + cos * radius * 1.15f;
                float ey = sy + sin * radius * 1.15f;
                float tail = cos >= 0 ? style.labelsTextSize : -style.labelsTextSize;
                paint.setColor(style.labelsColor);
                paint.setStrokeWidth(1);
                canvas.drawLine(sx + cos * radius, sy + sin * radius, ex, ey, paint);
                canvas.drawLine(ex, ey, ex + tail, ey, paint);
                paint.setTextSize(style.labelsTextSize);
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                // each label is kept whole inside the view
                float textWidth = paint.measureText(data.labels.get(i));
                float textX = cos >= 0 ? Math.min(ex + tail * 1.3f, x + width - textWidth) : Math.max(ex + tail * 1.3f, x + textWidth);
                float textY = Math.max(y + style.labelsTextSize, Math.min(ey + style.labelsTextSize / 3, y + areaHeight - style.labelsTextSize / 3));
                canvas.drawText(data.labels.get(i), textX, textY, paint);
            }
            angle += sweep;
        }
    }
}
