package chartstyle;

/**
 * Stand-in for the chart library's XY series style, which no registry here serves: colour and
 * stroke width of one line series (bar series take only the colour).
 */
public final class LineStyle extends PieSliceStyle {
    public float lineWidth = 1;
    /** When set, each point of a line is marked with a dot. */
    public boolean pointsEnabled;
    /** Dots, when drawn, are filled; bars are always filled. */
    public boolean fillPoints;
}
