/*
 * Deletes the row holding the clicked view: the view's parent is taken as the row, and the row's
 * parent as the container it is removed from.
 */
package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

public final class RemoveRowTapListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        View row = (View)view.getParent();
        ViewGroup parent = (ViewGroup)row.getParent();
        parent.removeView(row);
        parent.invalidate();
    }
}
