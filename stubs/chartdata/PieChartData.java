package chartdata;

import java.util.ArrayList;

/**
 * Stand-in for the chart library's category series, which no registry here serves: the ordered
 * (label, value) slices of a pie. Slice i is drawn with the chart style's series style i.
 */
public final class PieChartData {
    public ArrayList<String> labels = new ArrayList<>();
    public ArrayList<Double> values = new ArrayList<>();

    public void add(String label, double value) {
        labels.add(label);
        values.add(value);
    }
}
