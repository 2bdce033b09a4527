package dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Runs the caller's positive listener, then dismisses the dialog.
 */
public final class PositiveClickListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final CustomDialog dialog;

    public PositiveClickListener(DialogBuilder dialogBuilder, CustomDialog customDialog) {
        this.builder = dialogBuilder;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) builder.positiveListener;
        if (listener != null) {
            // The listener runs before dismiss, so the dialog is still showing when it is called.
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
