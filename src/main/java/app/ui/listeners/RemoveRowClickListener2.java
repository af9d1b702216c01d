package app.ui.listeners;

import android.view.View;
import android.view.ViewGroup;

public final class RemoveRowClickListener2
implements View.OnClickListener {

    @Override
    public final void onClick(final View view) {
        // The clicked view must sit directly inside the row, so its parent is the row and the
        // row's parent is the container.
        final View row =
                (View) view.getParent();
        final ViewGroup container =
                (ViewGroup) row.getParent();
        container.removeView(row);
        container.invalidate();
    }
}
