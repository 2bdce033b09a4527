/*
 * Holds the builder rather than the listener, so each click reads neutralListener afresh and later
 * changes are seen. Dismiss, unlike cancel, does not fire the dialog's cancel listener.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Runs the builder's neutral listener, when one is set, then dismisses the dialog.
 */
public final class NeutralClickListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final CustomDialog dialog;

    public NeutralClickListener(DialogBuilder dialogBuilder, CustomDialog customDialog) {
        this.builder = dialogBuilder;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) builder.neutralListener;
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
        dialog.dismiss();
    }
}
