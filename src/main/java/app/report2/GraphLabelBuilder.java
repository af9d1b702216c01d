/*
 * Reads the graph colours and label text size from app resources once, in the constructor, and
 * keeps them with the given context and loan record. createLabel then builds a centred header
 * TextView from the cached background and header colours. The other colours are read in the same
 * pass, so one instance carries the whole colour set.
 */
package app.report2;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.TextView;

import com.rennorix.compoundinterestcalculator.R;

import app.loan.model.LoanAdvancedRecord;

public final class GraphLabelBuilder {

    /**
     * The context is used both to read resources in the constructor and to create each TextView in
     * createLabel.
     */
    public Context context;
    public LoanAdvancedRecord model;

    public int backgroundColor;
    public int headerColor;
    public int labelColor;
    public float textSize;
    public int borderColor;
    public int depositColor;
    public int interestColor;
    public int maturityColor;
    public int magentaColor;

    // ================================================================

    public GraphLabelBuilder(Context context, LoanAdvancedRecord model) {
        this.context = context;
        this.model = model;

        // Resources.getColor returns a packed colour int, which is the form setBackgroundColor and
        // setTextColor take.
        Resources resources = context.getResources();

        this.backgroundColor = resources.getColor(R.color.graph_background_color);
        this.headerColor = resources.getColor(R.color.graph_header_color);
        this.labelColor = resources.getColor(R.color.graph_label_color);
        // getDimension returns the dimension already converted to pixels for the current display,
        // as a float.
        this.textSize = resources.getDimension(R.dimen.graph_labels_text_size);

        // Table border and legend colours are loaded here as well, so the builder holds every
        // colour at once.
        this.borderColor = resources.getColor(R.color.table_border);
        this.depositColor = resources.getColor(R.color.deposit_legend);
        this.interestColor = resources.getColor(R.color.interest_legend);
        this.maturityColor = resources.getColor(R.color.maturity_legend);
        this.magentaColor = resources.getColor(R.color.magenta_legend);
    }

    // ----------------------------------------------------------------
    // Helper Functions
    // ----------------------------------------------------------------

    // Centered header label on the graph background
    public final TextView createLabel(String text) {
        final TextView label = new TextView(context);

        label.setBackgroundColor(backgroundColor);
        // The text appearance style may carry its own colour, so it is applied before
        // setTextColor; in the reverse order the style would override headerColor.
        label.setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
        label.setTextColor(headerColor);
        // setPadding takes raw pixels, not dp, so 16 looks smaller on denser screens.
        label.setPadding(16, 16, 16, 16);
        label.setGravity(Gravity.CENTER);
        label.setText(text);

        return label;
    }
}
