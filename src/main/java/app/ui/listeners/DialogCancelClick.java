package app.ui.listeners;

import android.content.DialogInterface;

/**
 * Cancels the dialog, so any cancel listener set on it runs, unlike a plain dismiss.
 */
public final class DialogCancelClick implements DialogInterface.OnClickListener {

    public DialogCancelClick() {
        // Constructor for listener; intentionally does no work.
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
