/*
 * Sends back presses into the game's key handling, so the back gesture and the back key both go
 * through GameActivity.onKeyDown and reach the same pause logic.
 */
package androidx.fragment.app;

import android.view.KeyEvent;

import com.evvitix.radioball.GameActivity;

import compat.BackCallback;

/**
 * Back callback of the game: a back press goes to GameActivity.onKeyDown as the back key, which,
 * once play has started, pauses the game and opens the pause dialog.
 */
public final class GameBackCallback extends BackCallback {
	public final GameActivity activity;

	public GameBackCallback(GameActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	public void handleOnBackPressed() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
