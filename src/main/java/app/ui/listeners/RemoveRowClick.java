package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the row that contains the clicked view. The view must be a direct child of the row, and
 * the row a direct child of the table.
 */
public final class RemoveRowClick implements View.OnClickListener {

    public RemoveRowClick() {
        // Constructor for listener; intentionally does no work.
    }

    @Override
    public void onClick(View view) {
        // remove the row from table.
        View trow = (View) view.getParent();
        ViewGroup table = (ViewGroup) trow.getParent();
        table.removeView(trow);
        table.invalidate();
    }
}
