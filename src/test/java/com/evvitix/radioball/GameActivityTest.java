/*
 * Runs GameActivity under Robolectric with its real game thread and the static state of GameState,
 * driving it through the main looper. A test starts the activity, reports the surface ready
 * through input message 0, then lets frames pass with play until the expected state appears. setUp
 * writes the settings the game reads at start. Tests change those flags or GameState fields
 * directly to place objects. tearDown pauses before destroying so the game thread can stop.
 */
package com.evvitix.radioball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.gamesoulstudio.free.radioball3d.R;

import game.Ball;
import game.GameState;
import game.Particle;

import model.Character;
import model.HeadMesh;
import model.MeshBuffers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	@Before
	public void setUp() {
		// Every media clip reports a 1000 ms duration and no preparation delay, so a clip
		// completes after 1000 ms of looper time; the intro test relies on this.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The settings MenuActivity.loadSettings hands to the game.
		MenuActivity.musicEnabled = true;
		GameState.soundsEnabled = true;
		GameState.voicesEnabled = false;
		GameState.vibrateEnabled = false;
		GameState.tiltSensitivity = 2.0f;
	}

	/** Starts the game as MenuActivity.startGame does. */
	private void start() {
		// Mode 0 goes in the intent extra, and setup takes the activity up to resumed and visible.
		controller = Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("mode", 0)).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() throws InterruptedException {
		// controller is null when a test has already destroyed the activity itself, as the
		// game-over test does.
		if (controller != null) {
			// Give the game thread the moment a device gives it to stop at its pause.
			controller.pause();
			Thread.sleep(50);
			controller.stop().destroy();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The GL surface reports its size (HUD message 0). */
	private void surfaceReady() {
		activity.inputHandler.sendEmptyMessage(0);
		idle();
	}

	/** Lets game time pass in frames until the condition holds (or about 8 s have passed). */
	private static boolean play(BooleanSupplier done) throws InterruptedException {
		// Each step moves the main looper clock 32 ms and sleeps 20 ms of real time so the game
		// thread can run; 400 steps give 12.8 s of looper time.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32));
			Thread.sleep(20);
		}
		// Runs what the game thread posted during the last sleep before the final check, whose
		// result callers assert.
		idle();
		return done.getAsBoolean();
	}

	private static void touch(View view) {
		// Only a down event at (0, 0) is sent; the buttons act on it without an up event.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	private Bitmap image(ImageView view) {
		// The HUD images hold BitmapDrawables; tests compare the bitmap with assertSame to see
		// which of the activity's bitmaps was chosen.
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void startRunPlaysGoVoiceThenStartsGameThreadAndMusic() {
		GameState.voicesEnabled = true;
		start();
		// onCreate builds 12 actors, sets frameCount to 45 and creates the meshes. Each mesh
		// constructor adds itself to its instances list, hence two of each. The game thread exists
		// but has not been started.
		assertEquals(12, GameState.actors.size());
		assertEquals(45, GameState.frameCount);
		assertTrue(MeshBuffers.coreIndexCount > 0);
		assertEquals(2, HeadMesh.instances.size());
		assertEquals(2, Character.instances.size());
		assertEquals(Thread.State.NEW, activity.gameThread.getState());

		// With voices on, the surface starts voice clip 0, and play waits for that clip to end.
		surfaceReady();
		assertTrue(GameState.voicePlayers[0].isPlaying());
		assertFalse(GameState.sessionStarted);
		// The "go" clip ends: message 1 starts play.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(GameState.sessionStarted);
		assertNotEquals(Thread.State.NEW, activity.gameThread.getState());
		assertTrue(activity.musicPlayer.isPlaying());
		assertEquals(activity.getString(R.string.msg_go), activity.messageCenterView.getText().toString());
		// A later surface (after a resume) does not replay the intro.
		surfaceReady();
		assertFalse(GameState.voicePlayers[0].isPlaying());
	}

	@Test
	public void tiltSteersBallAndHardPushLoopsOverTube() throws Exception {
		start();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		surfaceReady();
		// Voices are off from setUp, so the surface starts play at once instead of after the intro
		// clip.
		assertTrue(GameState.sessionStarted);
		// Waits for a frame with negative velocity while not flying before tilting.
		assertTrue(play(() -> GameState.velocity < 0.0f && !GameState.flying));
		float startX = GameState.playerX;
		// Device tilted: the accelerometer reports -4 on its x axis.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {-4.0f, 0.0f, 9.0f}).build());
		// A one-element array lets the lambda record the largest playerX seen.
		final float[] maxX = {startX};
		Particle[] sparks = GameState.sparkTrail.particles;
		assertTrue(play(() -> {
			maxX[0] = Math.max(maxX[0], GameState.playerX);
			// Play stops once the first spark has left y 0, meaning a loop has started. By then
			// the ball must have gone more than 5 units toward +x.
			return sparks[0].posY != 0.0f;
		}));
		assertTrue(maxX[0] > startX + 5.0f);
	}

	@Test
	public void jumpAndFireButtonsWithPickup() throws Exception {
		start();
		surfaceReady();
		// Jump only once the ball is on the ground.
		assertTrue(play(() -> !GameState.flying));
		touch(activity.jumpButton);
		idle();
		// The jump sets flying with a positive fall velocity and disables the button until the
		// game thread enables it again.
		assertTrue(GameState.flying);
		assertTrue(GameState.fallVelocity > 0.0f);
		assertFalse(activity.jumpButton.isEnabled());
		assertTrue(play(() -> activity.jumpButton.isEnabled()));

		// A yellow barrel right at the ball gives one power.
		GameState.spawnKind = 0;
		GameState.spawnX = GameState.playerX;
		GameState.spawnY = GameState.heightY;
		GameState.spawnZ = GameState.playerZ;
		GameState.spawning = true;
		// The pickup is taken on a later frame, and the fire button is enabled once a charge
		// exists.
		assertTrue(play(() -> activity.fireButton.isEnabled()));
		assertEquals(1, GameState.powerCharges);
		// The power image index equals the charge count: 1 here, 0 after firing, and 2 in the HUD
		// test.
		assertSame(activity.powerBitmaps[1], image(activity.powerView));

		Ball target = null;
		// The loop keeps overwriting target, so the last inactive Ball in actors is used.
		for (Object actor : GameState.actors)
			if (actor instanceof Ball && !((Ball) actor).active) target = (Ball) actor;
		target.type = 2;
		target.sizeX = target.sizeY = target.sizeZ = 2.0f;
		// A type 2 target of size 2, placed 100 units toward -z from the ball.
		target.posZ = GameState.playerZ - 100.0f;
		target.active = true;
		// Firing spends the charge, starts the target, and shows the destruction message with a
		// points line.
		touch(activity.fireButton);
		idle();
		assertEquals(0, GameState.powerCharges);
		assertFalse(activity.fireButton.isEnabled());
		assertSame(activity.powerBitmaps[0], image(activity.powerView));
		assertTrue(target.started);
		assertTrue(activity.pointsView.getText().toString().startsWith("+ "));
		assertEquals(activity.getString(R.string.msg_destruction), activity.messageView.getText().toString());
	}

	@Test
	public void hudMessagesUpdateTheViews() {
		start();
		// 500 + 100 = 600 points from two combo entries, shown as "+ 600 x 2".
		GameState.addCombo(0, 500);
		GameState.addCombo(4, 100);
		GameState.showNotice(1);
		// The assertions expect message 4 with 1 to select life bitmap 1, message 5 with 2 to
		// select power bitmap 2, message 6 to set the score text and message 14 to set the frame
		// rate.
		GameState.sendMessage(4, 1);
		GameState.sendMessage(5, 2);
		GameState.sendMessage(6, 1234);
		GameState.sendMessage(10, 0);
		GameState.sendMessage(13, 0);
		GameState.sendMessage(14, 58);
		// One idle delivers all queued HUD messages in the order sent.
		idle();
		assertEquals("+ 600 x 2", activity.pointsView.getText().toString());
		assertEquals(activity.getString(R.string.msg_thru_pipe), activity.messageView.getText().toString());
		assertEquals(activity.getString(R.string.msg_killing_time), activity.messageCenterView.getText().toString());
		assertSame(activity.lifeBitmaps[1], image(activity.lifeView));
		assertSame(activity.powerBitmaps[2], image(activity.powerView));
		assertEquals("SCORE 1234", activity.scoreView.getText().toString());
		assertTrue(activity.fireButton.isEnabled());
		assertFalse(activity.jumpButton.isEnabled());
		assertEquals("58 FPS", activity.fpsView.getText().toString());
		// Messages 11 and 12 swap the two buttons back, and message 3 finishes the activity.
		GameState.sendMessage(11, 0);
		GameState.sendMessage(12, 0);
		GameState.sendMessage(3, 0);
		idle();
		assertFalse(activity.fireButton.isEnabled());
		assertTrue(activity.jumpButton.isEnabled());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backAndMenuPauseOnlyOncePlayHasStarted() throws Exception {
		start();
		// Before the surface is ready the game has not begun, so back shows no pause dialog.
		activity.onBackPressed();
		assertEquals(null, ShadowDialog.getLatestDialog());
		surfaceReady();

		activity.onBackPressed();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(activity.gameThread.paused);
		// button1 is continue and unpauses; cancelling the dialog later also unpauses.
		dialog.findViewById(R.id.button1).performClick(); // continue
		assertFalse(activity.gameThread.paused);

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(activity.gameThread.paused);
		dialog.cancel();
		idle();
		assertFalse(activity.gameThread.paused);

		// Leaving the app pauses; coming back shows the pause dialog.
		controller.pause();
		assertTrue(activity.gameThread.paused);
		// An activity pause pauses the game but does not finish it; after resume the pause dialog
		// is shown again.
		assertFalse(activity.isFinishing());
		dialog.dismiss();
		controller.resume();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick(); // main menu
		idle();
		// Main menu finishes the activity and leaves the thread unpaused.
		assertTrue(activity.isFinishing());
		assertFalse(activity.gameThread.paused);
	}

	@Test
	public void gameOverReturnsToMenuWithScoreAndBestCombo() throws Exception {
		start();
		// Two combos before play give (500 + 100) * 2 = 1200. That is the best combo read back
		// later as comboLimit, and the test also expects it in the score, hence score >= 1200.
		GameState.addCombo(3, 500);
		GameState.addCombo(4, 100);
		surfaceReady();
		// Set after the surface is ready, so hitting the one cube ends the game.
		GameState.lives = 1;
		// A cube right in the ball's way costs the last life.
		Ball cube = null;
		for (Object actor : GameState.actors)
			if (actor instanceof Ball && !((Ball) actor).active) cube = (Ball) actor;
		cube.type = 3;
		cube.sizeX = cube.sizeY = cube.sizeZ = 2.0f;
		cube.posX = GameState.playerX;
		cube.posY = GameState.heightY;
		cube.posZ = GameState.playerZ - 1.0f;
		cube.landed = cube.started = false;
		cube.active = true;
		// Waits until the game-over path finishes the activity.
		assertTrue(play(() -> activity.isFinishing()));
		assertSame(activity.lifeBitmaps[0], image(activity.lifeView));
		assertEquals(activity.getString(R.string.msg_game_over), activity.messageCenterView.getText().toString());
		int score = GameState.score;
		assertTrue(score >= 1200);
		// Destroyed here so the values can be checked afterwards; controller is then cleared so
		// tearDown does not repeat it.
		controller.pause().stop().destroy();
		// What MenuActivity reads when it comes back.
		assertEquals(score, GameState.score);
		assertEquals(1200, GameState.comboLimit);
		controller = null;
	}
}
