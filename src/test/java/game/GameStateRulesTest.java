/*
 * Tests of the rule code in package game, each pinning a rule with worked numbers. They cover the
 * collision results of Ball and BallSprite per obstacle type, how GameState.bounceOff lifts and
 * fences the player, how trySpawn spaces actors through Actor.cutoffZ, and how
 * GameState.comparator orders them. They also cover combo scoring, speed pulses and the wrap of
 * the track's vertex ring buffer. The fields used are static, so each test sets what it relies on
 * before acting. Tests that need views or resources start a GameActivity through startGame, with
 * no sound and no game thread, and end with pause, stop and destroy.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvitix.radioball.GameActivity;
import com.evvitix.radioball.MenuActivity;
import com.gamesoulstudio.free.radioball3d.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameStateRulesTest {

	@Test
	public void collisionsFollowEachObstacleShape() {
		Ball ball = new Ball();
		ball.type = 2; // cube: sphere of radius 3
		ball.posX = 10.0f;
		// With the centre at x 10 and radius 3, x 12.9 is 2.9 away and hits, while x 13.1 is 3.1
		// away and misses.
		assertEquals(1, ball.hitTest(12.9f, 0.0f, 0.0f));
		assertEquals(0, ball.hitTest(13.1f, 0.0f, 0.0f));
		ball.type = 0; // bar across the track: cylinder along x
		ball.sizeX = 6.0f;
		ball.sizeY = 1.5f;
		// Along the bar, x 16.5 is 6.5 from the centre and hits while 17.5 misses, so the reach
		// lies between 6.5 and 7.5; back at x 10, moving z from 1 to 2 leaves the bar.
		assertEquals(1, ball.hitTest(16.5f, 2.0f, 1.0f));
		assertEquals(0, ball.hitTest(17.5f, 2.0f, 1.0f));
		assertEquals(0, ball.hitTest(10.0f, 2.0f, 2.0f));
		ball.type = 6; // pipe: radial bands at 4, 6, 7 and 9 around its axis
		ball.posZ = 0.0f;
		assertEquals(1, ball.hitTest(10.0f, 3.0f, -4.0f)); // inside
		assertEquals(2, ball.hitTest(15.0f, 0.0f, -2.0f)); // front rim of the wall
		assertEquals(3, ball.hitTest(15.0f, 0.0f, 5.5f)); // outside, at the mouth
		assertEquals(4, ball.hitTest(16.5f, 0.0f, -2.0f));
		assertEquals(0, ball.hitTest(18.0f, 0.0f, -2.0f)); // passing beside it marks it
		// The same point gave 2 before the pass beside the pipe at x 18 and gives 4 after it, so
		// the pipe keeps state between calls and the order of these asserts matters.
		assertEquals(4, ball.hitTest(15.0f, 0.0f, -2.0f));
		assertEquals(0, ball.hitTest(10.0f, 0.0f, 8.0f)); // beyond its ends

		// These fields are static and shared by every BallSprite, so they are reset before a new
		// sprite is tested.
		BallSprite.humanX = 0.0f;
		BallSprite.humanY = 0.0f;
		BallSprite.hit = false;
		BallSprite human = new BallSprite(8);
		human.posZ = -40.0f;
		// The sprite sits at z -40: from z 0 it is 40 away and nothing happens, from -10 it is 30
		// ahead and gives 2 once (the repeat gives 0), and from -38, 2 away, it hits with 1.
		assertEquals(0, human.hitTest(0.0f, 1.0f, 0.0f));
		assertEquals(2, human.hitTest(0.0f, 1.0f, -10.0f)); // seen 30 ahead: it screams once
		assertEquals(0, human.hitTest(0.0f, 1.0f, -10.0f));
		assertEquals(1, human.hitTest(0.0f, 1.0f, -38.0f));
	}

	@Test
	public void bumpsPushThePlayerOutOfEachRadius() {
		// Results 2 and 4 are a radius-4 circle, 3 and 5 a radius-7 one; the side the player
		// comes from becomes the bound it cannot pass.
		float[][] cases = {
			// result, playerX, expected height, expected lower bound, expected upper bound
			{2, 2.0f, 4.0f * (float) Math.sqrt(0.75), 2.0f, 100.0f},
			{4, -2.0f, 4.0f * (float) Math.sqrt(0.75), -100.0f, -2.0f},
			{3, 5.0f, (float) Math.sqrt(24.0), 5.0f, 100.0f},
		};
		// Bounds and height are static, so they are reset for every case; otherwise the bound left
		// by one case would block the next.
		for (float[] c : cases) {
			GameState.minPlayerX = -100.0f;
			GameState.maxPlayerX = 100.0f;
			GameState.playerX = c[1];
			GameState.heightY = 10.0f;
			// First case worked through: the radius-4 circle at x 0 has height √(16 − 2²) = √12 =
			// 4 × √0.75 at x 2, and x 2 stays put and becomes the lower bound; for radius 7 at x 5
			// the height is √(49 − 25) = √24.
			GameState.bounceOff(0.0f, 0.0f, (int) c[0]);
			assertEquals(c[2], GameState.heightY, 1e-4f);
			assertEquals(c[1], GameState.playerX, 1e-4f);
			assertEquals(c[3], GameState.minPlayerX, 1e-4f);
			assertEquals(c[4], GameState.maxPlayerX, 1e-4f);
		}
	}

	@Test
	public void spawnsKeepClearOfTheirNewDepthAndTiesKeepTheirOrder() {
		ActivityController<GameActivity> controller = startGame();
		// With the cutoff at 0, depth -100 is behind it and the first spawn is taken.
		Actor.cutoffZ = 0.0f;
		assertTrue(Hazard.current.trySpawn(0.0f, 0.0f, -100.0f, 0));
		assertEquals(-119.0f, Actor.cutoffZ, 0.0f); // the container is 16 deep, and 3 more keep the next one clear
		// -110 lies between 0 and the cutoff -119, inside the kept-clear space, so the fan is
		// refused; at exactly -119 it is taken and pushes the cutoff 4 deeper, and the human ball
		// 4 more, to -127.
		assertFalse(GameState.fan.trySpawn(0.0f, 0.0f, -110.0f, 0));
		assertTrue(GameState.fan.trySpawn(0.0f, 0.0f, -119.0f, 0));
		assertEquals(-123.0f, Actor.cutoffZ, 0.0f);
		assertTrue(Ball.human.trySpawn(0.0f, 0.0f, -123.0f, 0));
		assertEquals(-127.0f, Actor.cutoffZ, 0.0f);
		// Actors at one depth keep their order, so the drawing order does not flip every frame.
		GameState.fan.posZ = Ball.human.posZ;
		List<Actor> actors = new ArrayList<>(List.of(Hazard.current, GameState.fan, Ball.human));
		// Farthest first: fan and human at -123, then the hazard at -100; Collections.sort is
		// stable, so the tie keeps the list order as long as the comparator returns 0 for equal
		// depths.
		Collections.sort(actors, GameState.comparator);
		assertEquals(List.of(GameState.fan, Ball.human, Hazard.current), actors);
		controller.pause().stop().destroy();
	}

	/** Starts a run as MenuActivity.startGame does, without sound; the game thread is not started. */
	private static ActivityController<GameActivity> startGame() {
		// The three static sound flags are cleared before the activity is built, so no music or
		// voice starts; mode 0 is passed as the Intent extra.
		MenuActivity.musicEnabled = GameState.soundsEnabled = GameState.voicesEnabled = false;
		// setup() runs create through resume and visible; each caller ends with
		// pause().stop().destroy() so the activity is torn down before the next test.
		return Robolectric.buildActivity(GameActivity.class, new Intent().putExtra("mode", 0)).setup();
	}

	@Test
	public void combosMultiplyAndKeepTheBestTotal() {
		ActivityController<GameActivity> controller = startGame();
		GameActivity game = controller.get();
		GameState.addCombo(4, 100);
		GameState.endCombo(); // a single hit pays without multiplier and sets no record
		assertEquals(100, GameState.score);
		assertEquals(0, GameState.comboLimit);
		// A combo pays its hit total times its hit count: 500 + 100 = 600, times 2 is 1200, added
		// to the earlier 100 for 1300, and 1200 becomes the best combo.
		GameState.addCombo(3, 500);
		GameState.addCombo(4, 100);
		GameState.endCombo();
		assertEquals(100 + 1200, GameState.score);
		assertEquals(1200, GameState.comboLimit);
		// 100 + 100 = 200, times 2 is 400, below the best 1200, so the record stays and the
		// message is the plain combo one.
		GameState.addCombo(4, 100);
		GameState.addCombo(4, 100);
		GameState.endCombo();
		assertEquals(1200, GameState.comboLimit);
		// The message appears only after the main looper runs, so it is expected to be posted to
		// the UI thread rather than set at once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(game.getString(R.string.msg_combo, 400), game.messageView.getText().toString());
		// Three hits of 500 pay 1500 × 3 = 4500, above 1200, so the record moves and the message
		// names the new highest combo.
		GameState.addCombo(3, 500);
		GameState.addCombo(3, 500);
		GameState.addCombo(3, 500);
		GameState.endCombo();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4500, GameState.comboLimit);
		assertEquals(game.getString(R.string.msg_highest_combo, 4500), game.messageView.getText().toString());
		GameState.addCombo(11, 100); // ids from 10 go straight to the score
		// 1300 from the first two combos, 400 and 4500 from the next two, plus 100 for id 11, paid
		// at once.
		assertEquals(1300 + 400 + 4500 + 100, GameState.score);
		controller.pause().stop().destroy();
	}

	@Test
	public void speedPulsesSwingTheLevelBetweenWideningBounds() {
		ActivityController<GameActivity> controller = startGame();
		GameState.paused = false;
		int[] levels = new int[8];
		for (int i = 0; i < 8; i++) {
			// Setting pulseTimer to pulseLimit before each update makes every update fire one
			// pulse, so the eight samples are eight pulses in a row.
			GameState.pulseTimer = GameState.pulseLimit;
			GameState.update(1, 0.0f);
			levels[i] = GameState.level;
		}
		// The level climbs from 3 to 5, holds one pulse at 5, falls back to 3, holds there and
		// starts climbing again.
		assertArrayEquals(new int[] {3, 4, 5, 5, 4, 3, 3, 4}, levels);
		assertEquals(3, GameState.levelLow);
		assertEquals(6, GameState.levelHigh);
		// maxVelocity is expected to grow by 0.005 per pulse from 0.09, so eight pulses give 0.13.
		assertEquals(0.09f + 8 * 0.005f, GameState.maxVelocity, 1e-5f);
		// Once the last life is gone the pulses stop.
		GameState.gameOver = false;
		GameState.pulseTimer = GameState.pulseLimit;
		GameState.update(1, 0.0f);
		assertEquals(4, GameState.level);
		controller.pause().stop().destroy();
	}

	@Test
	public void trackRingBufferWrapsAfter45Rows() {
		// 5406 floats are 1802 three-float vertices: the 1800 of the ring, 45 rows of 40, plus the
		// two copied behind its end.
		GameState.vertexBuffer = ByteBuffer.allocateDirect(5406 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		GameState.vertexWriteIndex = GameState.vertexOffsetA = 0;
		GameState.vertexCountA = 1760;
		// One row of 40 vertices moves window A to offset 40 and shrinks it to 1720, while the
		// write index advances 40 × 3 = 120 floats.
		for (int v = 0; v < 40; v++)
			GameState.appendVertices(0, new float[] {v, v + 0.5f, -v});
		assertEquals(40, GameState.vertexOffsetA);
		assertEquals(1720, GameState.vertexCountA);
		assertEquals(120, GameState.vertexWriteIndex);
		// The first two vertices are copied behind the end to join the strip.
		for (int i = 0; i < 6; i++)
			assertEquals(GameState.vertexBuffer.get(i), GameState.vertexBuffer.get(5400 + i), 0.0f);
		// 1760 more vertices make 1800 in all, a full ring, so the write index wraps to 0 and
		// window A is back at offset 0 with 1760.
		for (int v = 40; v < 1800; v++)
			GameState.appendVertices(0, new float[] {1, 2, 3});
		assertEquals(0, GameState.vertexOffsetA);
		assertEquals(1760, GameState.vertexCountA);
		assertEquals(0, GameState.vertexWriteIndex);

		// The path sample 9 rows ahead wraps around the 44-row history.
		GameState.stepIndex = 120;
		GameState.history[16] = 7.0f;
		assertEquals(7.0f, GameState.getDelayedY(), 0.0f);
	}
}
