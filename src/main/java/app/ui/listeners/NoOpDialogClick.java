package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Dialog button listener for buttons that need a listener but no action.
 */
public final class NoOpDialogClick implements DialogInterface.OnClickListener {

    public NoOpDialogClick() {
        // Constructor for listener; intentionally does no work.
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // NOOP
    }
}
