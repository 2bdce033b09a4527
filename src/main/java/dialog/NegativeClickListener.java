/*
 * Click handler for the negative button. It reads the builder's negativeListener at click time and
 * calls it with BUTTON_NEGATIVE if one is set. It then cancels the dialog, which also fires any
 * cancel listener.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {
    public final DialogBuilder builder;
    public final CustomDialog dialog;

    public NegativeClickListener(DialogBuilder dialogBuilder, CustomDialog customDialog) {
        this.builder = dialogBuilder;
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) builder.negativeListener;
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.cancel();
    }
}
