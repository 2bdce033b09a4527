/*
 * Dialog whose setTitle overloads write into views of its own content, so the layout with
 * alertTitle and message ids must be set first, or findViewById returns null.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;

public final class CustomDialog extends Dialog {
    @Override
    public final void setTitle(int titleId) {
        ((TextView) findViewById(R.id.alertTitle)).setText(titleId);
    }

    // Writes into the message view, not the title view
    @Override
    public final void setTitle(CharSequence message) {
        ((TextView) findViewById(R.id.message)).setText(message);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
