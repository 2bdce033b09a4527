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

/**
 * Fields are held as Object, and create() casts them to String, Typeface and listener types. A
 * field of another type throws ClassCastException there, and a null text hides its view.
 */
public final class DialogBuilder {
    public Object cancelListener;
    public final Object context;
    public Object message;
    public Object negativeButtonText;
    public Object negativeListener;
    public Object neutralButtonText;
    public Object neutralListener;
    public Object positiveButtonText;
    public Object positiveListener;
    public Object title;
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
        // i: positive or negative button shown; i2: any button shown
        int i = 0;
        int i2 = 1;
        // create() needs context to be a CompatActivity, or this cast throws.
        Context context = (CompatActivity) this.context;
        // This replaces any typeface set earlier and reads the font from assets on every create()
        // call.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/zero.ttf");
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService("layout_inflater");
        CustomDialog customDialog = new CustomDialog(context, R.style.Dialog);
        View inflate = layoutInflater.inflate(R.layout.gdialog, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        customDialog.addContentView(inflate, new ViewGroup.LayoutParams(-1, -2));
        if (((String) this.title) != null) {
            TextView textView = (TextView) inflate.findViewById(R.id.alertTitle);
            textView.setTypeface((Typeface) this.typeface);
            textView.setText((String) this.title);
        } else {
            // 8 is View.GONE, so a missing title takes up no space.
            inflate.findViewById(R.id.topPanel).setVisibility(8);
        }
        if (((String) this.positiveButtonText) != null) {
            Button button = (Button) inflate.findViewById(R.id.button1);
            button.setTypeface((Typeface) this.typeface);
            button.setText((String) this.positiveButtonText);
            button.setOnClickListener(new PositiveClickListener(this, customDialog));
            i = 1;
        } else {
            inflate.findViewById(R.id.button1).setVisibility(8);
            // 0 is View.VISIBLE, so the left spacer is shown in place of the missing positive
            // button.
            inflate.findViewById(R.id.leftSpacer).setVisibility(0);
        }
        if (((String) this.negativeButtonText) != null) {
            Button button2 = (Button) inflate.findViewById(R.id.button2);
            button2.setTypeface((Typeface) this.typeface);
            button2.setText((String) this.negativeButtonText);
            button2.setOnClickListener(new NegativeClickListener(this, customDialog));
            i = 1;
        } else {
            inflate.findViewById(R.id.button2).setVisibility(8);
            // The right spacer likewise stands in for the missing negative button.
            inflate.findViewById(R.id.rightSpacer).setVisibility(0);
        }
        if (((String) this.neutralButtonText) != null) {
            Button button3 = (Button) inflate.findViewById(R.id.button3);
            button3.setTypeface((Typeface) this.typeface);
            button3.setText((String) this.neutralButtonText);
            button3.setOnClickListener(new NeutralClickListener(this, customDialog));
        } else {
            inflate.findViewById(R.id.button3).setVisibility(8);
            // With no neutral button, the panel stays only if a positive or negative button was
            // set.
            i2 = i;
        }
        if (i2 == 0) {
            // When no button text is set at all, the whole button panel is hidden.
            inflate.findViewById(R.id.buttonPanel).setVisibility(8);
        }
        // With a null message, the message view keeps whatever the layout gives it.
        if (((String) this.message) != null) {
            ((TextView) inflate.findViewById(R.id.message)).setText((String) this.message);
        }
        if (this.view != null) {
            ((ViewGroup) inflate.findViewById(R.id.contentPanel)).addView((View) this.view);
        }
        DialogInterface.OnCancelListener onCancelListener = (DialogInterface.OnCancelListener) this.cancelListener;
        if (onCancelListener != null) {
            // This listener also fires when the negative button cancels the dialog.
            customDialog.setOnCancelListener(onCancelListener);
        }
        customDialog.setContentView(inflate);
        return customDialog;
    }

    // Setters by resource id for the Scoreloop screens; each fills the field of the same role.
    private String text(int id) {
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
