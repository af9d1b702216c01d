/*
 * Removes the clicked view's parent, such as a table row holding a Delete button, from its own
 * container and requests a redraw.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

final public class RemoveRowListener implements View.OnClickListener {
    public RemoveRowListener() {
    }

    @Override
    public final void onClick(View view) {
        View row = (View) view.getParent();
        ViewGroup rowParent = (ViewGroup) row.getParent();

        rowParent.removeView(row);
        rowParent.invalidate();
    }
}
