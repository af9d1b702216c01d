package chartstyle;

import android.graphics.Color;

/**
 * Stand-in for the chart library's simple series style, which no registry here serves: the colour
 * of one pie slice (and, through LineStyle, of one line or bar series).
 */
public class PieSliceStyle {
    public int color = Color.BLUE;
    /** A highlighted slice is drawn pulled out from the centre. */
    public boolean highlighted;
}
