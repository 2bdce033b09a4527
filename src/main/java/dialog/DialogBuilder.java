/*
 * Collects a dialog's title, message, button texts, listeners and an optional view. create() then
 * inflates the gdialog layout into a CustomDialog, fills each part that was set and hides each
 * part that was not. The button click handlers hold this builder and read its listener fields at
 * click time, so replacing a listener after create() still takes effect. Every field is typed
 * Object. The id setters and create() treat them as strings, a Typeface, a View and Android
 * listeners, while the second constructor stores ads objects in the same slots.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;
import com.google.android.gms.internal.ads.fj0;
import com.google.android.gms.internal.ads.m40;
import com.google.android.gms.internal.ads.n10;
import com.google.android.gms.internal.ads.n30;
import com.google.android.gms.internal.ads.nk0;
import com.google.android.gms.internal.ads.p20;
import com.google.android.gms.internal.ads.t20;
import com.google.android.gms.internal.ads.v20;
import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.ads.y10;

import compat.CompatActivity;

public final class DialogBuilder {
    public Object cancelListener;
    /**
     * text() uses this as a Context, and create() casts it to CompatActivity.
     */
    public final Object context;
    public Object message;
    public Object negativeButtonText;
    public Object negativeListener;
    public Object neutralButtonText;
    public Object neutralListener;
    public Object positiveButtonText;
    public Object positiveListener;
    public Object title;
    /**
     * create() overwrites this with the loaded font, so any earlier value is ignored.
     */
    public Object typeface;
    public Object view;

    public DialogBuilder(CompatActivity hostContext) {
        this.context = hostContext;
    }

    public DialogBuilder(vk0 context, nk0 title, p20 message, t20 positiveButtonText, fj0 negativeButtonText, y10 neutralButtonText, n30 typeface, v20 positiveListener, m40 negativeListener, n10 cancelListener) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.neutralButtonText = neutralButtonText;
        this.typeface = typeface;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.cancelListener = cancelListener;
    }

    public final CustomDialog create() {
        // choiceShown becomes 1 when the positive or negative button is shown. anyShown starts at
        // 1 and drops to choiceShown only when the neutral button is missing.
        int choiceShown = 0;
        int anyShown = 1;
        // create() needs context to be a CompatActivity, or this cast throws.
        Context context = (CompatActivity) this.context;
        // The font is loaded from assets on each create() call and applied to the title and every
        // shown button. The message view keeps the layout's font.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/zero.ttf");
        // The literal is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        CustomDialog customDialog = new CustomDialog(context, R.style.Dialog);
        View content = layoutInflater.inflate(R.layout.gdialog, null);
        customDialog.addContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The (String) casts require title and button texts to be strings, which the id setters
        // ensure through getString.
        if (this.title != null) {
            TextView textView = (TextView) content.findViewById(R.id.alertTitle);
            textView.setTypeface((Typeface) this.typeface);
            textView.setText((String) this.title);
        } else {
            // A missing title takes up no space.
            content.findViewById(R.id.topPanel).setVisibility(View.GONE);
        }
        if (this.positiveButtonText != null) {
            Button positiveButton = (Button) content.findViewById(R.id.button1);
            positiveButton.setTypeface((Typeface) this.typeface);
            positiveButton.setText((String) this.positiveButtonText);
            positiveButton.setOnClickListener(new PositiveClickListener(this, customDialog));
            choiceShown = 1;
        } else {
            content.findViewById(R.id.button1).setVisibility(View.GONE);
            // The left spacer is shown in place of the missing positive button.
            content.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
        }
        if (this.negativeButtonText != null) {
            Button negativeButton = (Button) content.findViewById(R.id.button2);
            negativeButton.setTypeface((Typeface) this.typeface);
            negativeButton.setText((String) this.negativeButtonText);
            // This click handler cancels rather than dismisses, so the dialog's cancel listener
            // also runs for the negative button.
            negativeButton.setOnClickListener(new NegativeClickListener(this, customDialog));
            choiceShown = 1;
        } else {
            content.findViewById(R.id.button2).setVisibility(View.GONE);
            // Same spacer swap as the positive button, on the right side.
            content.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
        }
        if (this.neutralButtonText != null) {
            Button neutralButton = (Button) content.findViewById(R.id.button3);
            neutralButton.setTypeface((Typeface) this.typeface);
            neutralButton.setText((String) this.neutralButtonText);
            neutralButton.setOnClickListener(new NeutralClickListener(this, customDialog));
        } else {
            content.findViewById(R.id.button3).setVisibility(View.GONE);
            anyShown = choiceShown;
        }
        // Example: with only a neutral button, choiceShown is 0 but anyShown stays 1, so the panel
        // remains. With no buttons at all, anyShown is 0 and the panel is gone.
        if (anyShown == 0) {
            content.findViewById(R.id.buttonPanel).setVisibility(View.GONE);
        }
        // Without a message, the message view is left as inflated, not hidden.
        if (this.message != null) {
            ((TextView) content.findViewById(R.id.message)).setText((String) this.message);
        }
        if (this.view != null) {
            ((ViewGroup) content.findViewById(R.id.contentPanel)).addView((View) this.view);
        }
        DialogInterface.OnCancelListener onCancelListener = (DialogInterface.OnCancelListener) this.cancelListener;
        if (onCancelListener != null) {
            customDialog.setOnCancelListener(onCancelListener);
        }
        customDialog.setContentView(content);
        return customDialog;
    }

    // Setters by resource id for the Scoreloop screens; each fills the field of the same role.
    private String text(int id) {
        // Resolves a string resource through the context, which must be a Context when the id
        // setters run.
        return ((Context) this.context).getString(id);
    }

    public final DialogBuilder setTitle(int id) {
        this.title = text(id);
        return this;
    }

    public final DialogBuilder setMessage(int id) {
        this.message = text(id);
        return this;
    }

    /**
     * A null listener is stored as is. The button still shows, and a click then only closes the
     * dialog.
     */
    public final DialogBuilder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
        this.positiveButtonText = text(id);
        this.positiveListener = listener;
        return this;
    }

    public final DialogBuilder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
        this.negativeButtonText = text(id);
        this.negativeListener = listener;
        return this;
    }

    public final DialogBuilder setNeutralButton(int id, DialogInterface.OnClickListener listener) {
        this.neutralButtonText = text(id);
        this.neutralListener = listener;
        return this;
    }

    // create() puts the view into gdialog's contentPanel.
    public final DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }
}
