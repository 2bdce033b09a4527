package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evvitix.radioball.GameActivity;

import game.CompletionListener;
import game.GameState;

/**
 * The game's HUD handler on the main looper. The renderer, the game thread and the media
 * callbacks send to it; each message updates a view of GameActivity.
 */
public final class HudHandler extends Handler {
	public final GameActivity activity;
	public boolean introStarted;

	public HudHandler(GameActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		GameActivity a = activity;
		// Messages still queued when the activity is destroyed are dropped.
		if (a.lifeBitmaps == null) {
			return;
		}
		switch (msg.what) {
			case 0:
				// Surface ready: the first time, play the "go" voice, whose end starts play, or
				// start at once without voices.
				if (!introStarted) {
					introStarted = true;
					if (GameState.voicesEnabled) {
						GameState.playVoice(0);
					} else {
						new CompletionListener(0).onCompletion(null);
					}
				}
				break;
			case 1:
				a.paused = true;
				if (a.gameThread.getState() == Thread.State.NEW) {
					a.gameThread.start();
				}
				a.playMusic();
				break;
			case 3:
				a.finish();
				break;
			case 4:
				a.lifeView.setImageBitmap(a.lifeBitmaps[msg.arg1]);
				break;
			case 5:
				a.powerView.setImageBitmap(a.powerBitmaps[msg.arg1]);
				break;
			case 6:
				a.scoreView.setText("SCORE " + msg.arg1);
				break;
			case 7:
				a.pointsView.setText((String) msg.obj);
				break;
			case 8:
				a.messageView.setText((String) msg.obj);
				break;
			case 9:
				a.messageCenterView.setText((String) msg.obj);
				break;
			case 10:
				a.fireButton.setEnabled(true);
				break;
			case 11:
				a.fireButton.setEnabled(false);
				break;
			case 12:
				a.jumpButton.setEnabled(true);
				break;
			case 13:
				a.jumpButton.setEnabled(false);
				break;
			case 14:
				a.fpsView.setText(msg.arg1 + " FPS");
				break;
		}
	}
}
