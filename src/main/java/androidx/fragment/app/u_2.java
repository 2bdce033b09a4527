package androidx.fragment.app;

import com.evvitix.radioball.GameActivity;

import compat.BackCallback;
import game.GameState;

/**
 * Back callback of the game: once play has started, a back press pauses the game and opens the
 * pause dialog, as the back key does in GameActivity.onKeyDown.
 */
public final class u_2 extends BackCallback {
	public final GameActivity activity;

	public u_2(GameActivity activity) {
		super(true);
		this.activity = activity;
	}

	@Override
	public void handleOnBackPressed() {
		if (GameState.sessionStarted) {
			activity.gameThread.pause();
			activity.showDialog(0);
		}
	}
}
