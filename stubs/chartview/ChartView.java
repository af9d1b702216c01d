package chartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import plot.ChartElement;

/**
 * Stand-in for the chart library's chart view, which no registry here serves: a View that draws
 * its chart across its whole area. Added without layout params it takes the width it is given and
 * asks for three quarters of it in height (at least 280dp), so it never measures to nothing. It
 * handles no touch.
 */
public final class ChartView extends View {
    public ChartElement chart;
    public Paint paint = new Paint();

    public ChartView(Context context, ChartElement chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        int minHeight = (int) (280 * getResources().getDisplayMetrics().density);
        int height = resolveSize(Math.max(width * 3 / 4, minHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        chart.draw(canvas, 0, 0, getWidth(), getHeight(), paint);
    }
}
