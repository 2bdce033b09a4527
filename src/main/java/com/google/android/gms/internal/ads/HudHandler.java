/*
 * Carries HUD updates from other threads to the UI thread. A sender posts a message whose what
 * picks the action and whose arg1 or obj holds the value, and handleMessage applies it to
 * GameActivity's views and fields. introStarted makes the intro on message 0 run only once per
 * handler, even if the surface becomes ready again.
 */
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
		// Binding to the main looper means handleMessage always runs on the UI thread, where views
		// may be changed.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		GameActivity game = activity;
		// Messages still queued when the activity is destroyed are dropped.
		if (game.lifeBitmaps == null) {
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
				game.paused = true;
				// A Java Thread can be started only once, so a later message 1 only sets paused
				// and plays the music again.
				if (game.gameThread.getState() == Thread.State.NEW) {
					game.gameThread.start();
				}
				game.playMusic();
				break;
			case 3:
				game.finish();
				break;
			case 4:
				game.lifeView.setImageBitmap(game.lifeBitmaps[msg.arg1]);
				break;
			case 5:
				game.powerView.setImageBitmap(game.powerBitmaps[msg.arg1]);
				break;
			case 6:
				game.scoreView.setText("SCORE " + msg.arg1);
				break;
			case 7:
				game.pointsView.setText((String) msg.obj);
				break;
			case 8:
				game.messageView.setText((String) msg.obj);
				break;
			case 9:
				game.messageCenterView.setText((String) msg.obj);
				break;
			case 10:
				game.fireButton.setEnabled(true);
				break;
			case 11:
				game.fireButton.setEnabled(false);
				break;
			case 12:
				game.jumpButton.setEnabled(true);
				break;
			case 13:
				game.jumpButton.setEnabled(false);
				break;
			case 14:
				game.fpsView.setText(msg.arg1 + " FPS");
				break;
		}
	}
}
