/*
 * Provides the parts the Scoreloop screens share: subclasses supply reload and may override
 * onUserReady and onStakeChanged, while this class holds the font, the error dialog and the stake
 * bar. showError stores a message id and shows dialog 0. onPrepareDialog then writes that id into
 * the dialog and resets it, so each report shows its own text and a plain showDialog(0) shows the
 * default.
 */
package com.scoreloop.android.coreui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gamesoulstudio.free.radioball3d.R;
import com.scoreloop.client.android.core.model.Money;

import java.math.BigDecimal;

import compat.CompatActivity;
import dialog.DialogBuilder;

/**
 * Base of the Scoreloop screens: the font, the progress indicator, the request-error dialog (id 0,
 * whose retry reloads the screen through reload()) and the stake widgets of the open-challenge dialog.
 */
public abstract class ScoreloopActivity extends CompatActivity implements SeekBar.OnSeekBarChangeListener {
    // One step of the stake bar, in hundredths; the bar's position 0 is a stake of one step.
    private static final int STAKE_STEP = 100;

    // Stake label of the open-challenge dialog.
    TextView stakeLabel;
    // Start button of the open-challenge dialog.
    Button startButton;
    Typeface font;
    private SeekBar stakeBar;
    private int errorId = R.string.sl_error_request;

    // Reloads the screen's data.
    protected abstract void reload();

    // Runs once the session user is ready.
    void onUserReady() {
    }

    // The stake has changed.
    void onStakeChanged() {
    }

    /**
     * Amounts are in hundredths: an amount of 250 is shown as 2.50, with the decimal sign of the
     * default locale.
     */
    static CharSequence formatMoney(Context context, Money money) {
        return String.format("%.2f", money.getAmount().doubleValue() / 100);
    }

    // Shows or hides the progress indicator.
    final void showProgress(boolean busy) {
        findViewById(R.id.progress).setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    // Reports a request error.
    final void showError(int id) {
        errorId = id;
        showDialog(0);
    }

    // Binds the stake widgets under root and resets the stake.
    final void bindStakeWidgets(View root) {
        stakeLabel = (TextView) root.findViewById(R.id.stake);
        stakeBar = (SeekBar) root.findViewById(R.id.stake_bar);
        // Every bound bar starts at position 0, which is the smallest stake.
        stakeBar.setProgress(0);
        stakeBar.setOnSeekBarChangeListener(this);
    }

    // onStakeChanged() shows the stake, or why it cannot be paid.
    final void updateStake() {
        onStakeChanged();
    }

    final Money getStake() {
        // The position is shifted by one so the stake is never zero: position 0 gives 100 and
        // position 4 gives 500.
        return new Money(BigDecimal.valueOf((stakeBar.getProgress() + 1) * STAKE_STEP));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change goes through updateStake, whether the user made it or code did.
        updateStake();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Subclasses can use font only after their call to super.onCreate returns.
        font = Typeface.createFromAsset(getAssets(), "fonts/zero.ttf");
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only dialog 0 is built here; other ids go to the subclass or the platform.
        if (id != 0) {
            return super.onCreateDialog(id);
        }
        return new DialogBuilder(this).setTitle(R.string.sl_error).setMessage(R.string.sl_error_request)
                .setPositiveButton(R.string.sl_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry reruns the screen's loading through the subclass's reload.
                        reload();
                    }
                }).setNegativeButton(R.string.close_button, null).create();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        if (id == 0) {
            ((TextView) dialog.findViewById(R.id.message)).setText(errorId);
            errorId = R.string.sl_error_request;
        }
        super.onPrepareDialog(id, dialog);
    }
}
