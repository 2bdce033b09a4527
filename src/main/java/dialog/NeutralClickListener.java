package dialog;

import android.view.View;

/**
 * The neutral button only dismisses, and no neutral listener is stored or called.
 */
public final class NeutralClickListener implements View.OnClickListener {
    public final CustomDialog dialog;

    public NeutralClickListener(DialogBuilder dialogBuilder, CustomDialog customDialog) {
        this.dialog = customDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
