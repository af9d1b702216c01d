package plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import chartstyle.ChartStyle;

import java.util.List;

/**
 * Stand-in for the chart library's chart base, which no registry here serves: something that draws
 * itself into a rectangle of a canvas with its style.
 */
public abstract class ChartElement {
    public ChartStyle renderer;

    public ChartElement(ChartStyle renderer) {
        this.renderer = renderer;
    }

    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /**
     * Lays the legend out in rows from (x, y) across width: a colour mark per title (a short line
     * when lines is set, else a square), then the title. Draws it when canvas is not null and
     * returns the height the rows take.
     */
    public float drawLegend(Canvas canvas, List<String> titles, boolean lines, float x, float y,
            float width, Paint paint) {
        float size = renderer.legendTextSize;
        float rowHeight = size * 1.6f;
        float left = x + size / 2;
        float right = x + width - size / 2;
        float cx = left;
        float rowTop = y;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i) == null ? "" : titles.get(i);
            float itemWidth = size * 1.5f + paint.measureText(title) + size;
            if (cx > left && cx + itemWidth > right) {
                cx = left;
                rowTop += rowHeight;
            }
            if (canvas != null) {
                float mid = rowTop + rowHeight / 2;
                paint.setColor(renderer.styleAt(i).color);
                paint.setStyle(Paint.Style.FILL);
                if (lines) {
                    canvas.drawRect(cx, mid - size / 10 - 1, cx + size, mid + size / 10 + 1, paint);
                } else {
                    canvas.drawRect(cx, mid - size / 2, cx + size, mid + size / 2, paint);
                }
                paint.setColor(renderer.labelsColor);
                canvas.drawText(title, cx + size * 1.5f, mid + size / 3, paint);
            }
            cx += itemWidth;
        }
        return titles.isEmpty() ? 0 : rowTop - y + rowHeight;
    }
}
