/*
 * Holds the game's state in static fields and runs an endless ride down a curved tube. update
 * advances the physics with a frame time capped at 32 ms, handles collisions with the first 12
 * entries of actors and with the single pickup, keeps building track rings ahead of the player,
 * and drives the combo, bonus-round and level timers. updateScene builds the track one ring vertex
 * per call into a ring buffer, and stores one path sample per ring in history, which update and
 * getDelayedY read back to find the track near the player. drawScene renders the result with
 * OpenGL ES 1.x. All on-screen text goes out as Handler messages, so reset, which nulls handler,
 * must run last.
 */
package game;

import android.media.MediaPlayer;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLU;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import games.AchievementUnlock;
import games.AchievementUpdate;
import games.GamesClient;
import model.Character;
import model.HeadMesh;
import model.MeshBuffers;
import options.GraphicsOptions;
import playgames.GamesApi;

public abstract class GameState {

	/**
	 * Next write slot in history. It moves in steps of 3 and returns to 0 after 129, so it always
	 * points at the start of a triple and at the oldest sample.
	 */
	public static int stepIndex;
	/**
	 * 44 triples of (swayX, swayY, depth), one per track ring, written at frameStep 0 in
	 * updateScene. Consecutive triples are 6 apart in depth.
	 */
	public static final float[] history = new float[132];
	public static boolean spawning;
	public static float spawnX;
	public static float spawnY;
	public static float spawnZ;
	/**
	 * Chosen in spawnPickup. In update, kind 0 adds a power charge, 1 collects every active actor,
	 * 2 adds a life and 3 is worth 500 points. Kinds 0 and 1 use the barrel model and kinds 2 and
	 * 3 use the spinning sphere.
	 */
	public static int spawnKind;
	public static float spinAngle;
	public static HeadMesh barrelModel;
	public static Random pickupRandom;
	public static int spawnCount;
	public static boolean fastMode;
	public static float tiltSensitivity;
	public static boolean paused;
	/**
	 * Height of the flat tube floor relative to the ring centre, taken once from the first ring.
	 * Spawn heights are swayY + floorOffset.
	 */
	public static float floorOffset;
	public static boolean floorHeightSet;
	/**
	 * X extents of the flat floor relative to the ring centre. stepPhysics turns them into
	 * minPlayerX and maxPlayerX, 0.8 inside each wall.
	 */
	public static float rightWallX;
	public static float leftWallX;
	public static boolean wallsSet;
	public static float targetSwayX;
	public static float targetSwayY;
	/**
	 * Selects the sway range that updateScene picks at each 200-ring boundary: 0 gives a straight
	 * stretch, 1 a medium range and 2 a wide range.
	 */
	public static int curveType;
	/**
	 * Z of the ring being built. It drops by 6 per finished ring, so the track grows toward
	 * negative z, which is the direction of travel.
	 */
	public static float depth;
	public static float[] ringPoint;
	public static float[] pathSample;
	/**
	 * Points of the last finished ring, 20 steps of 3 floats each. Each new ring is stitched to it
	 * as a triangle strip.
	 */
	public static float[] previousRow;
	/**
	 * frameCount counts finished rings. frameStep is the vertex step inside the current ring, from
	 * 0 to 19.
	 */
	public static int frameCount;
	public static int frameStep;
	public static float cameraX;
	public static float cameraY;
	public static float cameraZ;
	public static float targetX;
	public static float targetY;
	public static float targetZ;
	public static float cameraFov;
	public static float cameraNear;
	public static float swayX;
	public static float swayY;
	public static float prevSwayY;
	/**
	 * level sets how often actors spawn. It moves up and down between levelLow and levelHigh, and
	 * both bounds creep up to 9.
	 */
	public static int level;
	public static int levelLow;
	public static int levelHigh;
	public static boolean levelUp;
	/**
	 * Only indices 0 to 11 are read. The list is re-sorted with comparator after each spawn, so
	 * the same index can hold a different actor afterwards.
	 */
	public static ArrayList actors;
	public static Hazard fan;
	public static int spawnTimer;
	public static DepthComparator comparator;
	/**
	 * Message codes posted here: 4 lives, 5 power charges, 6 score, 7 combo line text, 8 text from
	 * messages, 9 notice text, 14 frame count. Codes 3, 10, 11, 12 and 13 carry no data.
	 */
	public static Handler handler;
	public static boolean soundsEnabled;
	public static boolean voicesEnabled = true;
	public static boolean vibrateEnabled;
	public static MediaPlayer[] soundPlayers;
	public static MediaPlayer[] voicePlayers;
	public static Vibrator vibrator;
	public static int score;
	/**
	 * Best combo total. It stays 0 until the first combo of two or more hits ends, and endCombo
	 * compares later totals against it.
	 */
	public static int comboLimit;
	public static int scoreTickTimer;
	public static int timerValue;
	public static boolean timerActive;
	/**
	 * Z where a ramp jump started. On landing, takeOffZ minus playerZ is scored as jump distance.
	 */
	public static float takeOffZ;
	public static boolean landingFlag;
	public static int pulseLimit;
	public static int pulseTimer;
	public static String[] messages;
	public static int textTimer;
	public static boolean textActive;
	public static String[] notices;
	public static int noticeTimer;
	public static boolean noticeActive;
	/**
	 * While set, update places no regular actors. It clears itself after 2500 ms.
	 */
	public static boolean cooldown;
	public static int cooldownTimer;
	public static Random random;
	/**
	 * 0 for none or for the last spawn, otherwise 1, 2 or 3. bonusHitCount counts only hits that
	 * match the active kind.
	 */
	public static int bonusKind;
	public static int bonusSpawnCount;
	public static int bonusHitCount;
	public static int roundTimer;
	public static int nextRoundDelay;
	public static float bonusEndDepth;
	public static boolean bonusActive;
	public static boolean bonusQueued;
	/**
	 * roundCount % 3 + 1 picks the next bonus kind, so kinds come in the cycle 1, 2, 3.
	 */
	public static int roundCount;
	public static boolean bonusSpawnsDone;
	public static int comboTimer;
	public static boolean comboActive;
	public static int comboScore;
	public static int comboCount;
	public static boolean comboNotify;
	public static boolean sessionStarted;
	public static int pickupsTaken;
	public static int fansDestroyed;
	public static int containerLandings;
	public static int objectsDestroyed;
	public static int humansHit;
	public static int rampJumps;
	public static int wastePickups;
	public static int pipePasses;
	public static boolean showFps;
	public static int fpsTimer;
	/**
	 * View roll in degrees. It is smoothed from the raw input in update and applied before
	 * gluLookAt in drawScene.
	 */
	public static float rollAngle;
	public static float smoothedInput;
	public static FloatBuffer ballVertices;
	public static FloatBuffer ballNormals;
	public static FloatBuffer ballTexCoords;
	public static int ballVertexVbo;
	public static int ballTexCoordVbo;
	public static int ballNormalVbo;
	public static TrailMesh sparkTrail;
	public static float playerX;
	public static float heightY;
	public static float playerZ;
	public static float rotDelta;
	public static float rotDeltaSmooth;
	public static float groundY;
	public static float minPlayerX;
	public static float maxPlayerX;
	/**
	 * Vertical speed in units per ms. It is positive when rising.
	 */
	public static float fallVelocity;
	/**
	 * Speed along z in units per ms. It is negative when moving forward, toward the new track, and
	 * stepPhysics keeps it within ±maxVelocity.
	 */
	public static float velocity;
	public static float maxVelocity;
	public static float speedStep;
	public static float tiltX;
	public static float tilt;
	public static int lives;
	public static int powerCharges;
	public static int maxLives;
	public static int maxPowerCharges;
	public static boolean flying;
	public static boolean swinging;
	/**
	 * Set only when stepPhysics restores the wall bounds after a step with no collision. A
	 * collision clears it, which blocks startSwing.
	 */
	public static boolean bounceReady;
	/**
	 * While true, stepPhysics accelerates velocity toward -maxVelocity and the level and speed
	 * steps in update can fire. Running out of lives clears it.
	 */
	public static boolean gameOver;
	/**
	 * While swinging, launchAngle moves between -20 and 200 degrees at swingAmount degrees per ms.
	 */
	public static float launchAngle;
	public static float swingAmount;
	public static boolean swingDirection;
	/**
	 * The ball mesh is segmentCount triangle strips of 2 × (segmentDetail + 1) vertices each,
	 * stored back to back.
	 */
	public static int segmentCount;
	public static int segmentDetail;
	public static boolean landed;
	public static boolean bounceCheck;
	/**
	 * Track positions for 1800 vertices plus 2 copied vertices, 5406 floats in all. drawScene
	 * uploads exactly that many floats each frame.
	 */
	public static FloatBuffer vertexBuffer;
	public static FloatBuffer normalBuffer;
	public static FloatBuffer texBuffer;
	public static int trackVertexVbo;
	public static int trackTexCoordVbo;
	public static int trackNormalVbo;
	/**
	 * vertexOffsetA is the first vertex of the ring being written and vertexCountA the number of
	 * finished vertices after it. appendVertices keeps vertexOffsetA + vertexCountA at 1760.
	 */
	public static int vertexCountA;
	public static int vertexOffsetA;
	public static int vertexWriteIndex;
	// Written by GameActivity at the start of a run; nothing reads them.
	public static boolean hintShown;
	public static float tiltOffset;
	public static float speedScale;

	/**
	 * Points are added to score at once and are not multiplied. A call with no combo hits pending
	 * still opens the combo timer, so the "+ points" line stays up until endCombo runs.
	 */
	public static void addScore(int points) {
		score += points;
		if(comboCount < 1) {
			comboActive = true;
			comboTimer = 0;
			Message msg = handler.obtainMessage(7, "+ " + points);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * Pays out the pending combo. With two or more hits the sum is multiplied by the hit count:
	 * 100 + 500 over 2 hits gives 600 × 2 = 1200. A single hit pays its plain sum.
	 */
	public static void endCombo() {
		if(comboActive) {
			comboActive = false;
			comboNotify = false;
			if(comboCount > 1) {			
				
				int finalPoints = comboScore * comboCount;
				textActive = true;
				textTimer = 0;
				
				// messages[19] is used only when an earlier best exists and is beaten. Any other
				// total uses messages[18], and the first multi-hit combo also becomes the first
				// best.
				if(comboLimit > 0 && finalPoints > comboLimit) {
					comboLimit = finalPoints;
					Message textMsg = handler.obtainMessage(8, String.format(messages[19], finalPoints));
					handler.sendMessage(textMsg);
				} else {
					if(comboLimit < 1) {
						comboLimit = finalPoints;
					}
					Message textMsg = handler.obtainMessage(8, String.format(messages[18], finalPoints));
					handler.sendMessage(textMsg);
				}
				score += finalPoints;
				comboScore = 0;
				comboCount = 0;
				// messages[13] is the same entry that update posts when the text and notice timers
				// run out.
				Message msg = handler.obtainMessage(7, messages[13]);
				handler.sendMessage(msg);
			} else {
				score += comboScore;
				comboScore = 0;
				comboCount = 0;				
				Message msg = handler.obtainMessage(7, messages[13]);
				handler.sendMessage(msg);
			}
		}		
	}
	
	/**
	 * Drops all shared state. handler becomes null, so no update, draw or message call may run
	 * afterwards. frameTexCoords is not null-checked and must have 16 slots. messages must have 21
	 * entries and notices 6.
	 */
	public static void reset() {
		sessionStarted = false;
		// With paused set, update returns right after the frame-rate counter and drawScene skips
		// the ball.
		paused = true;
		previousRow = null;
		random = null;
		ringPoint = null;
		pathSample = null;
		if(GameState.actors != null) {
			GameState.actors.clear();
			GameState.actors = null;
		}
		fan = null;
		comparator = null;
		// 75 is the resting field of view that update eases back to when fast mode is off.
		cameraFov = 75;
		
		barrelModel = null;
		pickupRandom = null;
		Actor.random = null;
		Ball.ringModel = null;
		Ball.human = null;
		Ball.columnModel = null;
		Ball.pipeModel = null;
		Ball.container = null;
		Actor.cutoffZ = 0;
		Hazard.sparkSprite = null;
		Hazard.current = null;
		MeshBuffers.shardOffsets = null;
		MeshBuffers.shardSpeeds = null;
		MeshBuffers.coreVertexBufferId = 0;
		MeshBuffers.coreTexCoordBufferId = 0;
		MeshBuffers.coreNormalBufferId = 0;
		MeshBuffers.coreIndexBufferId = 0;
		MeshBuffers.coreIndexCount = 0;
		if(MeshBuffers.coreVertices != null) {
			MeshBuffers.coreVertices.clear();
			MeshBuffers.coreVertices = null;
		}
		if(MeshBuffers.coreNormals != null) {
			MeshBuffers.coreNormals.clear();
			MeshBuffers.coreNormals = null;
		}
		if(MeshBuffers.coreTexCoords != null) {
			MeshBuffers.coreTexCoords.clear();
			MeshBuffers.coreTexCoords = null;
		}
		if(MeshBuffers.coreIndices != null) {
			MeshBuffers.coreIndices.clear();
			MeshBuffers.coreIndices = null;
		}
		MeshBuffers.bodyVertexBufferId = 0;
		MeshBuffers.bodyTexCoordBufferId = 0;
		MeshBuffers.bodyNormalBufferId = 0;
		if(MeshBuffers.bodyVertices != null) {
			MeshBuffers.bodyVertices.clear();
			MeshBuffers.bodyVertices = null;
		}
		if(MeshBuffers.bodyNormals != null) {
			MeshBuffers.bodyNormals.clear();
			MeshBuffers.bodyNormals = null;
		}
		if(MeshBuffers.bodyTexCoords != null) {
			MeshBuffers.bodyTexCoords.clear();
			MeshBuffers.bodyTexCoords = null;
		}
		Hazard.fanRingModel = null;
		Hazard.armOffsets = null;
		Hazard.armSpeeds = null;
		Hazard.bigSparkSprite = null;

		MeshBuffers.armVertexBufferId = 0;
		MeshBuffers.armTexCoordBufferId = 0;
		MeshBuffers.armNormalBufferId = 0;
		if(MeshBuffers.armVertices != null) {
			MeshBuffers.armVertices.clear();
			MeshBuffers.armVertices = null;
		}
		if(MeshBuffers.armNormals != null) {
			MeshBuffers.armNormals.clear();
			MeshBuffers.armNormals = null;
		}
		if(MeshBuffers.armTexCoords != null) {
			MeshBuffers.armTexCoords.clear();
			MeshBuffers.armTexCoords = null;
		}
	
		if(HeadMesh.instances != null) {
			HeadMesh.instances.clear();
			HeadMesh.instances = null;
		}
		
		MeshBuffers.shardVertexBufferId = 0;
		MeshBuffers.shardTexCoordBufferId = 0;
		MeshBuffers.shardNormalBufferId = 0;
		if(MeshBuffers.shardVertices != null) {
			MeshBuffers.shardVertices.clear();
			MeshBuffers.shardVertices = null;
		}
		if(MeshBuffers.shardNormals != null) {
			MeshBuffers.shardNormals.clear();
			MeshBuffers.shardNormals = null;
		}
		if(MeshBuffers.shardTexCoords != null) {
			MeshBuffers.shardTexCoords.clear();
			MeshBuffers.shardTexCoords = null;
		}
		
		if(Character.instances != null) {
			Character.instances.clear();
			Character.instances = null;
		}
		
		MeshBuffers.frameQuadBufferId = 0;
		if(MeshBuffers.frameQuadVertices != null) {
			MeshBuffers.frameQuadVertices.clear();
			MeshBuffers.frameQuadVertices = null;
		}
		if(MeshBuffers.frameTexCoordBufferIds != null) {
			MeshBuffers.frameTexCoordBufferIds = null;
		}
		
		for(int i = 0; i < 16; i++) {
			if(MeshBuffers.frameTexCoords[i] != null) {
				MeshBuffers.frameTexCoords[i].clear();
				MeshBuffers.frameTexCoords[i] = null;
			}
		}
		MeshBuffers.frameTexCoords = null;
		
		MeshBuffers.quadVertexBufferId = 0;
		MeshBuffers.quadTexCoordBufferId = 0;
		
		if(MeshBuffers.quadVertices != null) {
			MeshBuffers.quadVertices.clear();
			MeshBuffers.quadVertices = null;
		}
		if(MeshBuffers.quadTexCoords != null) {
			MeshBuffers.quadTexCoords.clear();
			MeshBuffers.quadTexCoords = null;
		}
		
		MeshBuffers.sphereVertexBufferId = 0;
		MeshBuffers.sphereTexCoordBufferId = 0;
		MeshBuffers.sphereNormalBufferId = 0;
		if(MeshBuffers.sphereVertices != null) {
			MeshBuffers.sphereVertices.clear();
			MeshBuffers.sphereVertices = null;
		}
		if(MeshBuffers.sphereNormals != null) {
			MeshBuffers.sphereNormals.clear();
			MeshBuffers.sphereNormals = null;
		}
		if(MeshBuffers.sphereTexCoords != null) {
			MeshBuffers.sphereTexCoords.clear();
			MeshBuffers.sphereTexCoords = null;
		}

		MeshBuffers.glowVertexBufferId = 0;
		MeshBuffers.glowTexCoordBufferId = 0;
		MeshBuffers.glowNormalBufferId = 0;
		if(MeshBuffers.glowVertices != null) {
			MeshBuffers.glowVertices.clear();
			MeshBuffers.glowVertices = null;
		}
		if(MeshBuffers.glowNormals != null) {
			MeshBuffers.glowNormals.clear();
			MeshBuffers.glowNormals = null;
		}
		if(MeshBuffers.glowTexCoords != null) {
			MeshBuffers.glowTexCoords.clear();
			MeshBuffers.glowTexCoords = null;
		}
		
		BallSprite.sprite = null;
		AnimatedSprite.random = null;
		AnimatedSprite.vertexBufferId = 0;
		AnimatedSprite.texCoordBufferId = 0;
		if(AnimatedSprite.vertexBuffer != null) {
			AnimatedSprite.vertexBuffer.clear();
			AnimatedSprite.vertexBuffer = null;
		}
		if(AnimatedSprite.texCoordBuffer != null) {
			AnimatedSprite.texCoordBuffer.clear();
			AnimatedSprite.texCoordBuffer = null;
		}
		
		TrailMesh.vertexBufferId = 0;
		TrailMesh.texCoordBufferId = 0;
		if(TrailMesh.vertexBuffer != null) {
			TrailMesh.vertexBuffer.clear();
			TrailMesh.vertexBuffer = null;
		}
		if(TrailMesh.texCoordBuffer != null) {
			TrailMesh.texCoordBuffer.clear();
			TrailMesh.texCoordBuffer = null;
		}
		
		Particle.random = null;
		ballVertexVbo = 0;
		ballTexCoordVbo = 0;
		ballNormalVbo = 0;
		if(ballVertices != null) {
			ballVertices.clear();
			ballVertices = null;
		}
		if(ballNormals != null) {
			ballNormals.clear();
			ballNormals = null;
		}
		if(ballTexCoords != null) {
			ballTexCoords.clear();
			ballTexCoords = null;
		}
		sparkTrail = null;
		
		if(vertexBuffer != null) {
			vertexBuffer.clear();
			vertexBuffer = null;
		}
		if(normalBuffer != null) {
			normalBuffer.clear();
			normalBuffer = null;
		}
		if(texBuffer != null) {
			texBuffer.clear();
			texBuffer = null;
		}
		
		TrailMesh.vertexBufferId = 0;
		TrailMesh.texCoordBufferId = 0;
		if(TrailMesh.vertexBuffer != null) {
			TrailMesh.vertexBuffer.clear();
			TrailMesh.vertexBuffer = null;
		}
		if(TrailMesh.texCoordBuffer != null) {
			TrailMesh.texCoordBuffer.clear();
			TrailMesh.texCoordBuffer = null;
		}
		
		Particle.random = null;	
	
		int i;
		// Players are released only when their flag is set, so the flags must still match what was
		// created when reset runs.
		if(soundsEnabled) {
			if(soundPlayers != null) {
				for(i = 0; i < soundPlayers.length; i++) {
					soundPlayers[i].release();
				}
				soundPlayers = null;
			}
		}
		if(voicesEnabled) {
			if(voicePlayers != null) {
				for(i = 0; i < voicePlayers.length; i++) {
					// A playing voice is paused before release.
					if(voicePlayers[i].isPlaying()) {
						voicePlayers[i].pause();
					}
					voicePlayers[i].release();
				}
				voicePlayers = null;
			}
		}
		vibrator = null;
		handler = null;
		
		if(messages != null) {
			for(i = 0; i < 21; i++) {
				messages[i] = null;
			}
		}
		messages = null;
		if(notices != null) {
			for(i = 0; i < 6; i++) {
				notices[i] = null;
			}
		}
		notices = null;
	}	
	
	/**
	 * Every active actor among the first 12 is launched and marked landed, for 100 points each.
	 * Three active actors give one combo step worth 300. Type 9 does not count toward
	 * objectsDestroyed, and type 8 counts as a human hit.
	 */
	public static void collectTargets() {
		int result = 0;
		for(int i = 0; i < 12; i++) {
			Actor actor = (Actor) actors.get(i);
			if(actor.active) {
				if(actor.type != 9) {
					objectsDestroyed++;
				}
				actor.launch();
				actor.landed = true;
				if(actor.type == 8) {
					humansHit++;
					playSound(5);
					if(bonusActive) {
						if(bonusKind != 3 && bonusKind != 2) {
							bonusHitCount++;
						}
					}
				} else if(actor.type == 7) {
					playSound(6);
				}
				result += 100;
			} 
		}
		if(result != 0) {
			addCombo(8, result);
		}
	}
	
	/**
	 * Draws one frame: track, then the shadow and ball or the swing sparks and ball, then the
	 * pickup, then the active actors. Depth testing sorts the overlaps, except for the shadow,
	 * which is drawn with depth testing off.
	 */
	public static void drawScene(GL10 gl, boolean useVbo) {		
		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT | GLES10.GL_DEPTH_BUFFER_BIT);		
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();

		// The second argument of gluPerspective is the aspect ratio, so cameraNear fills that role
		// here. The near and far planes are 1 and 264, and 264 is also how far ahead update builds
		// the track.
		GLU.gluPerspective(gl, cameraFov, cameraNear, 1.0f, 264.0f);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
		GLES10.glLoadIdentity();
		
		// Applying the roll before gluLookAt turns the finished view around the screen axis.
		GLES10.glRotatef(rollAngle, 0, 0, 1);
		GLU.gluLookAt(gl, cameraX, cameraY, cameraZ, targetX, targetY, targetZ, 0.0f, 1.0f, 0.0f); 
		// The track strips are wound clockwise, so front faces are flipped for the track only and
		// set back before anything else is drawn.
		GLES10.glFrontFace(GLES10.GL_CW);
		GameRenderer.bindTexture(27);

		if(useVbo) {
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, trackVertexVbo);
			// Only positions are uploaded again, because updateScene rewrites vertexBuffer.
			// Texture coordinates and normals stay in their buffer objects as they are.
			GLES11.glBufferSubData(GLES11.GL_ARRAY_BUFFER, 0, 5406*4, vertexBuffer);
			GLES11.glVertexPointer(3, GLES10.GL_FLOAT, 0, 0);
			
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, trackTexCoordVbo);
			GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
			
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, trackNormalVbo);
			GLES11.glNormalPointer(GLES10.GL_FLOAT, 0, 0);
		} else {
			GLES10.glVertexPointer(3, GLES10.GL_FLOAT, 0, vertexBuffer);
			GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, normalBuffer);
			GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, texBuffer);
		}
		
		// The track is a ring buffer: draw the part after the write position, then wrap around
		if(vertexCountA > 0) {
			// 13 + 3 × 9 is 40, one ring of vertices, which is skipped because it is being
			// written. With offset 40 and count 1720, vertices 80 to 1799 are drawn here.
			GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, (13+3*9) + vertexOffsetA, vertexCountA);
		}
		if(vertexOffsetA > 0) {
			// Continuing the example, vertices 0 to 39 are drawn next. The 4-vertex strip at 40 +
			// 1720 + 40 - 2 = 1798 then uses vertices 1798 to 1801, where 1800 and 1801 are copies
			// of 0 and 1, to join the end of the buffer to its start.
			GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, vertexOffsetA);
			GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, (13+3*9) + vertexCountA + vertexOffsetA - 2, 4);
		}
		
		if(useVbo) {
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
		}
		GLES10.glFrontFace(GLES10.GL_CCW);
		
		if(!paused) {
			GLES10.glPushMatrix();
			// On the ground the shadow quad sits at groundY - 1 under the ball, shifted 0.4 back,
			// and is laid flat by the 90 degree turn. Lighting and the normal array are off for
			// the blended quad and are restored afterwards.
			if(!swinging) {
				boolean useLighting = GameRenderer.lightingEnabled;
				if(useLighting) {
					GLES10.glDisable(GLES10.GL_LIGHTING);
				}
				GLES10.glEnable(GLES10.GL_BLEND);
				GLES10.glDisableClientState(GLES10.GL_NORMAL_ARRAY);
				GLES10.glPushMatrix();
				GLES10.glTranslatef(playerX, groundY - 1, playerZ + 0.4f);
				GLES10.glRotatef(90, -1, 0, 0);
				GameRenderer.bindTexture(25);
				GLES10.glDisable(GLES10.GL_DEPTH_TEST);	
				MeshBuffers.drawShadow(useVbo);
				GLES10.glEnable(GLES10.GL_DEPTH_TEST);
				GLES10.glPopMatrix();
				if(useLighting) {
					GLES10.glEnable(GLES10.GL_LIGHTING);
				}
				GLES10.glDisable(GLES10.GL_BLEND);
				GLES10.glEnableClientState(GLES10.GL_NORMAL_ARRAY);
				GLES10.glTranslatef(playerX, heightY, playerZ);
			} else {
				// During a swing, sparks are drawn in a frame turned by tilt - 90 and lifted 1
				// unit. The inner push and pop keeps that turn off the ball.
				GLES10.glTranslatef(playerX, heightY, playerZ);
				GLES10.glPushMatrix();
				GLES10.glRotatef(tilt - 90, 0, 0, 1);
				GLES10.glTranslatef(0, 1, 0);
				Particle[] particles = (Particle[]) sparkTrail.particles;
				GameRenderer.bindTexture(26);
				boolean useLighting = GameRenderer.lightingEnabled;
				if(useLighting) {
					GLES10.glDisable(GLES10.GL_LIGHTING);
				}
				GLES10.glEnable(GLES10.GL_BLEND);
				GLES10.glDisableClientState(GLES10.GL_NORMAL_ARRAY);
				
				if(useVbo) {
					GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, TrailMesh.vertexBufferId);
					GLES11.glVertexPointer(2, GLES10.GL_FLOAT, 0, 0);
					GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, TrailMesh.texCoordBufferId);
					GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
					
					for(Particle particle : particles) {
						particle.draw();
					}
					
					GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
				} else {
					GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, TrailMesh.vertexBuffer);
					GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, TrailMesh.texCoordBuffer);

					for(Particle particle : particles) {
						particle.draw();
					}

				}
				GLES10.glColor4f(1, 1, 1, 1);
				if(useLighting) {
					GLES10.glEnable(GLES10.GL_LIGHTING);
				}
				GLES10.glDisable(GLES10.GL_BLEND);
				GLES10.glEnableClientState(GLES10.GL_NORMAL_ARRAY);
				GLES10.glPopMatrix();
				
			}
			// tilt turns the ball around the vertical axis, and tiltX, which grows with distance
			// travelled in stepPhysics, rolls it.
			GLES10.glRotatef(tilt, 0, -1, 0);
			GLES10.glRotatef(tiltX, 1, 0, 0);
			GameRenderer.bindTexture(0);
			if(useVbo) {
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, ballVertexVbo);
				GLES11.glVertexPointer(3, GLES10.GL_FLOAT, 0, 0);
				
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, ballTexCoordVbo);
				GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);

				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, ballNormalVbo);
				GLES11.glNormalPointer(GLES10.GL_FLOAT, 0, 0);
				// With segmentDetail 16, each strip has 34 vertices and strip i starts at vertex
				// 34 × i.
				for (int i = 0; i < segmentCount; i++) {
					GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 2*i*(segmentDetail + 1), 2*(segmentDetail + 1));
				}
				
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
				
			} else {
	
				GLES10.glVertexPointer(3, GLES10.GL_FLOAT, 0, ballVertices);
				GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, ballNormals);
				GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, ballTexCoords);
				
                for (int i = 0; i < segmentCount; i++) {
                	GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 2*i*(segmentDetail + 1), 2*(segmentDetail + 1));
                }	
			}
			GLES10.glPopMatrix();
		}
		if(spawning) {
			GLES10.glPushMatrix();
			GLES10.glTranslatef(spawnX, spawnY, spawnZ);
			// Kinds 0 and 1 differ only in texture. The barrel is stretched 3.5 high and drawn
			// with culling off so its inside shows. Kinds 2 and 3 are a sphere scaled 2.5,
			// spinning by spinAngle, and drawn blended and unlit.
			switch(spawnKind) {
			case 0:
				GameRenderer.bindTexture(3);
				GLES10.glScalef(1.25f, 3.5f, 1.25f);
				GLES10.glRotatef(90, 1, 0, 0);
				GLES10.glRotatef(90, 0, 0, -1);
				GLES10.glDisable(GLES10.GL_CULL_FACE);
				barrelModel.render(useVbo);
				GLES10.glEnable(GLES10.GL_CULL_FACE);
				break;
			case 1:
				GameRenderer.bindTexture(4);
				GLES10.glScalef(1.25f, 3.5f, 1.25f);
				GLES10.glRotatef(90, 1, 0, 0);
				GLES10.glRotatef(90, 0, 0, -1);
				GLES10.glDisable(GLES10.GL_CULL_FACE);
				barrelModel.render(useVbo);
				GLES10.glEnable(GLES10.GL_CULL_FACE);
			
				break;
			case 2:
				GameRenderer.bindTexture(7);
				GLES10.glScalef(2.5f, 2.5f, 2.5f);
				GLES10.glRotatef(spinAngle, 0, 1, 0);
				
				boolean useLighting = GameRenderer.lightingEnabled;
				if(useLighting) {
					GLES10.glDisable(GLES10.GL_LIGHTING);
				}
				GLES10.glEnable(GLES10.GL_BLEND);
				GLES10.glDisable(GLES10.GL_CULL_FACE);
				MeshBuffers.drawSphere(useVbo);
				
				GLES10.glEnable(GLES10.GL_CULL_FACE);
				if(useLighting) {
					GLES10.glEnable(GLES10.GL_LIGHTING);
				}
				GLES10.glDisable(GLES10.GL_BLEND);
				
				break;
			case 3:
				GameRenderer.bindTexture(1);
				GLES10.glScalef(2.5f, 2.5f, 2.5f);
				GLES10.glRotatef(spinAngle, 0, 1, 0);
			
				boolean lighting = GameRenderer.lightingEnabled;
				if(lighting) {
					GLES10.glDisable(GLES10.GL_LIGHTING);
				}				
				GLES10.glEnable(GLES10.GL_BLEND);
				GLES10.glDisable(GLES10.GL_CULL_FACE);
				MeshBuffers.drawSphere(useVbo);
				GLES10.glEnable(GLES10.GL_CULL_FACE);
				if(lighting) {
					GLES10.glEnable(GLES10.GL_LIGHTING);
				}
				GLES10.glDisable(GLES10.GL_BLEND);
				break;
			}
			GLES10.glPopMatrix();
		}	
		
		for(int i = 0; i < 12; i++) {
			Actor mover = (Actor) actors.get(i);
			if(mover.active) {				
				mover.render(useVbo);
			}
		}
	}
	
	/**
	 * Emits one vertex step of the track ring at depth. 20 calls make a ring: steps 0 to 18 go
	 * around a circle of radius 20 centred on the sway point, and step 19 repeats step 0. At each
	 * 200-ring boundary a new sway target is picked.
	 */
	public static void updateScene() {
		// frameCount 0 counts as a boundary, so targets are also picked for the first ring.
		if(frameStep == 0 && frameCount % 200.0F == 0.0F) {
			int scaledSwayX;
			int scaledSwayY;
			boolean wideCurve;
			switch(curveType) {		
			case 0:
				Hazard.ready = true;
				GameState.targetSwayX = 0;
				GameState.targetSwayY = 0;
				if(bonusQueued) {
					bonusQueued = false;
					GameState.playVoice(6);
					showNotice(2);
					bonusActive = true;
					bonusKind = 2;
				}
				// A straight stretch always lasts one 200-ring span and then leads into a random
				// curve type, 1 or 2.
				GameState.curveType = random.nextBoolean() ? 1 : 2;
				break;
			case 2:
				if(bonusQueued) {					
					bonusQueued = false;
					GameState.playVoice(6);
					showNotice(2);
					bonusActive = true;
					bonusKind = 2;					
					// A queued bonus starts here with a gentle bend of at most ±25 in x and ±5 in
					// y. Its Hazard.ready is set as well.
					scaledSwayX = random.nextInt(10000) - 5000;
					scaledSwayY = random.nextInt(2000) - 1000;
					Hazard.ready = true;
				} else {
					// After dividing by 200, the wide range is ±250 in x and ±100 in y. Beyond
					// ±115 or ±55 the bend counts as wide, and the next type becomes 0 or 1 at
					// random.
					scaledSwayX = random.nextInt(100000) - 50000;
					scaledSwayY = random.nextInt(40000) - 20000;
					wideCurve = false;
					
					if(scaledSwayX > 23000 || scaledSwayX < -23000) {
						wideCurve = true;
					}
					if(scaledSwayY > 11000 || scaledSwayY < -11000) {
						wideCurve = true;
					}
					if(wideCurve) {
						GameState.curveType = random.nextInt(2);
					}
					Hazard.ready = wideCurve;
				}
				GameState.targetSwayX = (float) scaledSwayX / 200.0F;
				GameState.targetSwayY = (float) scaledSwayY / 200.0F;
				break;
			default:
				if(bonusQueued) {				
					bonusQueued = false;
					GameState.playVoice(6);
					showNotice(2);
					bonusActive = true;
					bonusKind = 2;					
					scaledSwayX = random.nextInt(10000) - 5000;
					scaledSwayY = random.nextInt(2000) - 1000;
					Hazard.ready = true;
				} else {
				
					// The medium range is ±125 in x and ±50 in y. Beyond ±100 or ±30 the next span
					// is straight.
					scaledSwayX = random.nextInt(50000) - 25000;
					scaledSwayY = random.nextInt(20000) - 10000;
					wideCurve = false;
					if(scaledSwayX > 20000 || scaledSwayX < -20000) {
						wideCurve = true;
					}
					if(scaledSwayY > 6000 || scaledSwayY < -6000) {
						wideCurve = true;
					}
					if(wideCurve) {
						GameState.curveType = 0;
					}
					Hazard.ready = wideCurve;
				}
				GameState.targetSwayX = (float) scaledSwayX / 200.0F;
				GameState.targetSwayY = (float) scaledSwayY / 200.0F;
				break;
			}
		}

		prevSwayY = swayY;
		// 0.000785398163397 is π / 4000, so over one 200-ring span of 4000 steps the sine runs a
		// half wave and is 0 again at each boundary, where new targets take effect without a jump.
		// In odd spans the sine is negative, which mirrors the bend.
		swayX = (float) (targetSwayX * Math.sin(((frameCount * 20 + frameStep) * 0.000785398163397F)));
		swayY = (float) (targetSwayY * Math.sin(((frameCount * 20 + frameStep) * 0.000785398163397F)));
		
		if(frameStep == 0) {	
			pathSample[0] = swayX;
			pathSample[1] = swayY;
			pathSample[2] = depth;
		
			for(int i = 0; i < 3; i++) {
				history[i + stepIndex] = pathSample[i];
			}
			
			stepIndex += 3;
			if(stepIndex > 131) {
				stepIndex = 0;
			}
		} 
		switch(frameStep) {
		case 19:
			GameState.ringPoint[0] = GameState.previousRow[0];
			GameState.ringPoint[1] = GameState.previousRow[1];
			break;
		default:
			// 0.3306939635358 is 2π / 19, so 19 steps make a full turn and step 0 sits at the top
			// of the ring, 20 above the centre. On the first ring step 6 gives y of about -8.0,
			// which becomes floorOffset, and the walls come out near x = ±18.3.
			ringPoint[0] = (float) (swayX + 20.0f * Math.sin(frameStep * 0.3306939635358f));
			// During steps 7..13, ringPoint[1] keeps the height from step 6, so the lowest part of
			// the ring becomes a flat floor while x still follows the sine.
			if(frameStep > 6 && frameStep < 14) {
				if(!floorHeightSet) {
					// floorHeightSet and wallsSet are only set here, so the floor height and its x
					// extent are taken once, from the first ring (frameCount 0).
					floorHeightSet = true;
					floorOffset = ringPoint[1];
					// (frameStep - 1) * 3 is 18 at step 7, which is the x of step 6 already stored
					// in previousRow for this row.
					rightWallX = previousRow[(frameStep - 1) * 3];
				}
				// leftWallX keeps taking x through step 13 of the first ring, the last flat-floor
				// step. wallsSet is set on the next ring, which locks it.
				if(!wallsSet) {
					if(frameCount == 0) {
						leftWallX = ringPoint[0];	
					} else {
						wallsSet = true;
					}					
				}
			} else {
				ringPoint[1] = (float) (swayY + 20.0f * Math.cos(frameStep * 0.3306939635358f));
			}
			break;
		}

		// Every vertex of a ring gets the same z.
		ringPoint[2] = depth; 
		int offset = frameStep * 3;
		
		// From the second ring on, each step appends the new point and the same step of the
		// previous ring. 20 steps give 40 vertices, or 120 floats, which is the ring size that
		// appendVertices checks.
		if(frameCount > 0) {
			appendVertices(0, ringPoint);
			appendVertices(offset, previousRow);
		}
		// previousRow keeps the last row for the next strip and is indexed up to 19*3+2 = 59.
		previousRow[offset] = ringPoint[0];
		previousRow[offset + 1] = ringPoint[1];
		previousRow[offset + 2] = ringPoint[2];
		
		if(frameStep == 19) {
			// frameCount goes up before frameStep wraps, so when update sees frameStep 0 the new
			// ring count is already in place.
			GameState.frameCount++;
		}
		
		GameState.frameStep++;
		if(GameState.frameStep > 19) {
			GameState.frameStep -= 20;
		}	
	}	
	
	public static void sendMessage(int type, int value) {
		Message msg = handler.obtainMessage(type, value, 0);
		handler.sendMessage(msg);
	}
	
	/**
	 * For example, -0.05 becomes -0.03 units per ms.
	 */
	public static void dampenSpeed() {
		velocity *= 0.6f;
	}	
	
	// Path sample a fixed distance ahead of the ring buffer position
	public static float getDelayedY() {
		// 28 is 27 + 1: the y of the triple nine triples after the write slot, wrapping at 132.
		// With stepIndex 120 the index is 148 - 132 = 16, the y of triple 5.
		int delayedIndex = GameState.stepIndex + 28;
		if(delayedIndex > 131) {
			delayedIndex -= 132;
		}
		return GameState.history[delayedIndex];
	}
	
	public static void logEvent(String eventName, int value) {
		// Events are sent only while signed in to the games service. Otherwise the call does
		// nothing.
		if(GraphicsOptions.gamesSignedIn) {
			GamesClient logQueue = GamesApi.get();
			AchievementUpdate logEvent = new AchievementUpdate(value, 0, eventName);
			((GamesClient) logQueue.delegate).execute(logEvent);
		}
	}
	
    public static void startSwing(float centerX, float force) {        	
        // A player right of centre starts at -20 degrees, on the right of the swing circle, and
        // goes toward 200. A player on the left starts at 200 and goes back toward -20.
        if (playerX > centerX) {
        	swingDirection = false;
            launchAngle = -20.0f;
        } else {
        	swingDirection = true;
            launchAngle = 200.0f;
        }
        swinging = true;
        // Rate in degrees per ms, with force capped at 9. For example, 9 × 0.02 = 0.18°/ms covers
        // the 220° arc in about 1.2 s.
        swingAmount = (float) ((force > 9.0f ? 9.0f : force) * 0.02);
	}	
	/**
	 * Writes one xyz vertex at vertexWriteIndex. When a full ring of 120 floats has been written,
	 * the window moves on by one ring: offset 0 and count 1760 become 40 and 1720.
	 */
	public static void appendVertices(int source, float[] data) {		
		for(int i = 0; i < 3; i++) {
			vertexBuffer.put(vertexWriteIndex + i, data[source + i]);
		}
		vertexWriteIndex += 3;		
		
		if(vertexWriteIndex % 120 == 0) {
			// Copy the first two vertices behind the end so the strip joins up when wrapping
			for(int i = 0; i < 6; i++) {
				vertexBuffer.put(5400 + i, vertexBuffer.get(i));
				
			}
			vertexOffsetA += 40;
			vertexCountA -= 40;
			vertexWriteIndex = vertexOffsetA * 3;
			
			// At offset 1800 the 45-ring buffer is full, so writing starts again from vertex 0.
			if(vertexOffsetA >= 1800) {
				vertexWriteIndex = 0;
				vertexOffsetA = 0;
				vertexCountA = 1760;
			}
		}
	}	
	
	/**
	 * Plays from soundPlayers and is gated by soundsEnabled. A sound already playing restarts from
	 * the start.
	 */
	public static void playSound(int id) {
		if(soundsEnabled) {		
			if(soundPlayers[id].isPlaying()) {
				soundPlayers[id].seekTo(0);
			}
			soundPlayers[id].start();
		}
	}
	
	/**
	 * Plays from voicePlayers and is gated by voicesEnabled.
	 */
	public static void playVoice(int id) {
		if(voicesEnabled) {		
			// There is no seek here, unlike playSound, so a voice that is already playing is not
			// rewound.
			voicePlayers[id].start();

		}
	}
	
	/**
	 * Treats the obstacle as a circle in x and y, of radius 4 for kinds 2 and 4 and radius 7 for
	 * kinds 3 and 5. sqrt is the circle's half height at the player's x offset. The min or max x
	 * bound set here holds for the next physics step, because clearing bounceCheck skips the reset
	 * of the bounds.
	 */
	public static final void bounceOff(float posX, float posY, int kind) {
		bounceReady = false;
		float displacement;
		float axis;
		float sqrt;
		switch(kind) {
		case 2:
		case 4:
			axis = (playerX - posX) / 4.0F;
			displacement = 1.0F - axis * axis;
			sqrt = (float) Math.sqrt(displacement < 0.0F ? 0.0F : displacement) * 4.0F;
			if(heightY > posY) {
				heightY = posY + sqrt;
			} else {
				float lowered = posY - sqrt;
				if(lowered > groundY) {
					groundY = lowered;
					heightY = lowered;
				}			
			}
			fallVelocity = 0.0F;
			
			// axis works out to |playerX - posX| inside the circle, so x does not change there.
			// Outside it x is pulled to the rim. With dx 2, sqrt is √12 and axis is 2. With dx 5,
			// sqrt is 0 and axis is 4, so playerX becomes posX + 4.
			axis = 16.0F - sqrt * sqrt;
			axis = (float) Math.sqrt(axis < 0.0F ? 0.0F : axis);
			
			if(playerX > posX) {
				minPlayerX = (playerX = posX + axis);
			} else {
				maxPlayerX = (playerX = posX - axis);
			}	
			bounceCheck = false;
			break;
		case 3:
		case 5:
			axis = (playerX - posX) / 7.0F;
			displacement = 1.0F - axis * axis;
			sqrt = (float) Math.sqrt(displacement < 0.0F ? 0.0F : displacement) * 7.0F;
			// For kinds 3 and 5 only a player above the centre is moved, and groundY follows it
			// onto the top of the circle.
			if(heightY > posY) {				
				heightY = (groundY = posY + sqrt);			
			} 
			fallVelocity = 0.0F;
			
			axis = 49.0F - sqrt * sqrt;
			axis = (float) Math.sqrt(axis < 0.0F ? 0.0F : axis);
			
			if(playerX > posX) {
				minPlayerX = (playerX = posX + axis);
			} else {
				maxPlayerX = (playerX = posX - axis);
			}	
			bounceCheck = false;
			break;
		}
	}
	
    /**
     * Kinds 2 and 7 lift the player, 2 by 5 above posY with the ground raised too, and 7 by 3 with
     * the ground unchanged, so the player drops back. Kind 1 halves velocity unless noSlow is set.
     * The other kinds pin x 5 or 3 units to one side and fix that side's bound for the next step.
     */
    public static final void applyBumpEffect(float posX, float posY, int kind, boolean noSlow) {
        bounceReady = false;

        switch (kind)
        {
            case 2:
                heightY = (groundY = posY + 5.0F);               
                bounceCheck = false; 
                fallVelocity = 0.0F;
                
                break;
            case 7:
                heightY = (posY + 3.0F);
                bounceCheck = false; 
                fallVelocity = 0.0F;
                
                break;
            case 1:
                // update passes noSlow as true for kind 1, so that path never slows the player.
                if (!noSlow) {
                	velocity *= 0.5F;
                }
                bounceCheck = false;            
                break;
            case 3:
                maxPlayerX = (playerX = posX - 5.0F);
                bounceCheck = false; 
            
                break;
            case 5:
                minPlayerX = (playerX = posX + 5.0F);
                bounceCheck = false;
            
                break;
            case 4:
                minPlayerX = (playerX = posX - 3.0F);
                bounceCheck = false; 
        
                break;
            case 6:
                playerX = (maxPlayerX = posX + 3.0F);
                bounceCheck = false;          
                break;
        }
    }
	
	/**
	 * Starts the 1900 ms notice timer. update then sends messages[13] under the same code.
	 */
	public static void showNotice(int id) {
		noticeActive = true;
		noticeTimer = 0;
		Message msg = handler.obtainMessage(9, notices[id]);
		handler.sendMessage(msg);				
	}
	
	/**
	 * Ids below 10 add a combo step. For example, hits of 100 and 500 show "+ 600 x 2". Ids of 10
	 * and above score at once through addScore. Either way messages[id] is shown for 3000 ms, and
	 * zero or negative points show only the text.
	 */
	public static void addCombo(int id, int points) {
		textActive = true;
		textTimer = 0;
		
		if(id < 10) {
			if(points < 1) {
			
			} else {
				comboNotify = true;
				comboActive = true;
				comboTimer = 0;
				comboCount++;
				comboScore += points;			
				Message msg = handler.obtainMessage(7, comboCount > 1 ? "+ " + comboScore + " x " + comboCount : "+ " + comboScore);
				handler.sendMessage(msg);	
			}
		} else {
			addScore(points);
		}
		
		Message textMsg = handler.obtainMessage(8, messages[id]);
		handler.sendMessage(textMsg);
	}	
	
	/**
	 * The first 3 pickups are always kind 0. After that a bonus pickup is kind 2 or kind 0 with
	 * even odds. Otherwise kind 0 has a 30% chance, kind 2 30%, kind 1 20% and kind 3 20%.
	 */
	public static void spawnPickup(float x, float y, float z, boolean isBonus) {
			spawning = true;
		
			
			if(spawnCount < 3) {
				spawnKind = 0;
				spawnCount++;
			} else {
				if(isBonus) {
					spawnKind = pickupRandom.nextBoolean() ? 2 : 0;
				} else {
					float input = pickupRandom.nextFloat();
					if(input < 0.3f) {
						spawnKind = 0;
					} else if(input < 0.6f ) {
						spawnKind = 2;
					} else if(input < 0.8f) {
						spawnKind = 1;
					} else {
						spawnKind = 3;
					}
				}
			}
			
			switch(spawnKind) {
			default:
				spawnY = y + 1.75f;
				// nextInt(32) - 16 places the item from x - 16 to x + 15, inside the floor's
				// ±18.3. Other kinds use -13 to 12.
				spawnX = (pickupRandom.nextInt(32) - 16) + x;
		
				break;
			case 2:
				if(isBonus) {
					spawnX = (pickupRandom.nextInt(26) - 13) + x;
					spawnY = y + 2.5f;
				} else {
					if(pickupRandom.nextBoolean()) {
						spawnX = x;
						// y already includes floorOffset, so this is swayY + 17, 3 below the top of
						// the radius-20 ring.
						spawnY = (y + 20.0f) - 3.0f - floorOffset;
					} else {
						spawnX = (pickupRandom.nextInt(26) - 13) + x;
						spawnY = y + 8.0f - floorOffset;
					}
					
				}
				
				break;
			case 3:				
				spawnX = (pickupRandom.nextInt(26) - 13) + x;
				// Subtracting floorOffset measures from the ring centre, so this is swayY + 8.
				spawnY = (y + 8.0f) - floorOffset;
				
				
				break;
			}			
			spawnZ = z;
	}
	
	public static void logMessage(String message) {
		if(GraphicsOptions.gamesSignedIn) {
			GamesClient logQueue = GamesApi.get();
			AchievementUnlock logText = new AchievementUnlock(message);
			((GamesClient) logQueue.delegate).execute(logText);
		}
	}

	/**
	 * Runs once per frame and then returns. The order matters: physics, camera, actor collisions,
	 * pickup, track generation, then timers. Collisions test the position from this step's
	 * physics, and bounds set by a collision are used by the next step.
	 */
	public static void update(long elapsedTimeMs, float input) {
		if(showFps) {
			fpsTimer = (int) (fpsTimer + elapsedTimeMs);
			// Posts the frames counted in about one second and starts the count again.
			if(fpsTimer > 999) {
				Message msg = handler.obtainMessage(14, GameRenderer.frameCount, 0);
				handler.sendMessage(msg);
				fpsTimer = 0;
				GameRenderer.frameCount = 0;
			}
		}
		if(paused) {
			return;
		}
		// Exponential smoothing: a steady input of 1 settles at 0.4 / (1 - 0.9) = 4 degrees of
		// roll.
		rollAngle = smoothedInput * 0.9f + 0.4f * input;
		smoothedInput = rollAngle;
		if(elapsedTimeMs >= 32) {
			elapsedTimeMs = 32;
		}
		if(fastMode && cameraFov < 95.0f) {
			// The field of view changes at 0.01 degrees per ms, so going from 75 to 95 takes 2000
			// ms.
			cameraFov = (float) (elapsedTimeMs * 0.01 + cameraFov);
			if(cameraFov > 95.0f) {
				cameraFov = 95.0f;
			}
		} else if(cameraFov > 75.0f) {
			cameraFov = (float) (cameraFov - elapsedTimeMs * 0.01);
			if(cameraFov < 75.0f) {
				cameraFov = 75.0f;
			}
		}

		// Interpolate the track centre and height from the path samples around the player
		int aheadIndex = stepIndex + 5 > 131 ? stepIndex - 127 : stepIndex + 5;
		int centerNearIndex = stepIndex + 6 > 131 ? stepIndex - 126 : stepIndex + 6;
		int centerFarIndex = stepIndex + 9 > 131 ? stepIndex - 123 : stepIndex + 9;
		int heightNearIndex = stepIndex + 7 > 131 ? stepIndex - 125 : stepIndex + 7;
		int heightFarIndex = stepIndex + 10 > 131 ? stepIndex - 122 : stepIndex + 10;
		float along = history[aheadIndex] - playerZ;
		// Blends linearly by how far the player is behind triple 1's depth, over the 6-unit ring
		// spacing. With along 3, centerX is the mean of the two x values.
		float centerX = history[centerFarIndex] * along / 6.0f + (6.0f - along) * history[centerNearIndex] / 6.0f;
		float nearY = history[heightNearIndex];
		float farY = history[heightFarIndex];
		float slope = nearY - farY;
		// groundBase adds the height change between the two samples and swingBase subtracts it.
		// Both use the same blended height.
		float groundBase = farY * along / 6.0f + (6.0f - along) * nearY / 6.0f + (slope < 0.0f ? slope * -1.0f : slope);
		float swingBase = farY * along / 6.0f + (6.0f - along) * nearY / 6.0f - (slope < 0.0f ? slope * -1.0f : slope);
		if(stepPhysics(elapsedTimeMs, tiltSensitivity * input, centerX, groundBase, swingBase)) {
			vibrate();
		}

		float posX = playerX;
		float posY = heightY;
		float posZ = playerZ;
		// The camera sits 3.5 up and 6.5 behind the ball and looks 130 units ahead.
		cameraX = posX;
		cameraY = 3.5f + posY;
		cameraZ = 6.5f + posZ;
		targetX = posX;
		targetY = 3.0f + posY;
		targetZ = posZ - 130.0f;
		// The camera and its target are held at most 15 above the blended floor height.
		float cameraLimit = groundBase + 15.0f;
		if(cameraY > cameraLimit) {
			cameraY = cameraLimit;
			targetY = cameraLimit;
		}

		for(int i = 0; i < 12; i++) {
			Actor mover = (Actor) actors.get(i);
			// mover.landed marks a contact that has already been handled, so sounds, points and
			// penalties apply once per actor.
			if(!mover.active) {
				continue;
			}
			mover.updateState(elapsedTimeMs, cameraZ);
			int result = mover.hitTest(posX, posY, posZ);
			if(result < 1) {
				continue;
			}
			boolean doDampen = false;
			switch(mover.type) {
			case 0:
				if(!mover.landed) {
					mover.landed = true;
					if(!flying && !swinging) {
						// velocity is negative going forward, so this is an upward speed. For
						// example, -0.05 gives 0.015 per ms, capped at the height gap to
						// getDelayedY() + 10.
						fallVelocity = velocity * -0.3F;
						float adjY = getDelayedY() + 10.0F - heightY;
						if(adjY < 0.0F) {
							adjY *= -1.0F;
						}
						if(fallVelocity > adjY) {
							fallVelocity = adjY;
						}
						flying = true;
					}
					playSound(1);
					dampenSpeed();
					vibrate();
					doDampen = true;
				}
				break;
			case 1:
			case 3:
				if(!mover.landed) {
					mover.landed = true;
					playSound(1);
					dampenSpeed();
					vibrate();
					doDampen = true;
				}
				break;
			case 2:
			case 4:
				if(!mover.landed) {
					mover.landed = true;
					playSound(2);
					dampenSpeed();
					vibrate();
					doDampen = true;
				}
				break;
			case 5:
				if(!mover.landed) {
					mover.landed = true;
					vibrate();
					if(!flying && !swinging) {
						// Ramp jumps launch twice as hard as type 0 and are capped 15 above
						// getDelayedY(). takeOffZ and landingFlag let the landing in stepPhysics
						// score the jump length.
						fallVelocity = velocity * -0.6F;
						float adjY = getDelayedY() + 15.0F - heightY;
						if(adjY < 0.0F) {
							adjY *= -1.0F;
						}
						if(fallVelocity > adjY) {
							fallVelocity = adjY;
						}
						flying = true;
					}
					takeOffZ = posZ;
					landingFlag = true;
					playSound(1);
					rampJumps++;
				}
				break;
			case 6: {
				boolean doBypass = false;
				// Result 1 is a clean pass through, worth 100 and counted once. Results 2 and 4
				// contact the radius-4 circle and 3 and 5 the radius-7 circle in bounceOff. Only
				// result 4 taken from above scores 500.
				if(result == 1) {
					if(!mover.landed) {
						mover.landed = true;
						playSound(0);
						addCombo(4, 100);
						if(bonusActive) {
							if(bonusKind != 1 && bonusKind != 3) {
								bonusHitCount++;
							}
						}
						pipePasses++;
					}
				} else if(result == 2 || result == 4) {
					float moverY = mover.posY;
					if(!mover.landed) {
						mover.landed = true;
						if(result != 2 && posY > moverY) {
							playSound(0);
							addCombo(3, 500);
							if(bonusActive) {
								if(bonusKind != 1 && bonusKind != 3) {
									bonusHitCount++;
								}
							}
						} else {
							vibrate();
						}
					}
					bounceOff(mover.posX, moverY, result);
				} else if(result == 3 || result == 5) {
					if(!mover.landed) {
						mover.landed = true;
						if(fastMode) {
							playSound(3);
							mover.launch();
						} else {
							playSound(1);
						}
						dampenSpeed();
						vibrate();
						doBypass = true;
					}
					bounceOff(mover.posX, mover.posY, result);
				}
				// Losing a hit ends the combo, drops fast mode and one life. When lives
				// reaches 0, gameOver is cleared, so velocity then rises until the game pauses.
				if(doBypass) {
					endCombo();
					if(fastMode) {
						powerCharges--;
						fastMode = false;
						sendMessage(5, powerCharges);
					}
					if(lives > 0) {
						lives--;
						sendMessage(4, lives);
					}
					if(lives < 1) {
						if(gameOver) {
							playVoice(4);
							showText(14);
						}
						gameOver = false;
						powerCharges = 0;
						sendMessage(5, 0);
						sendMessage(13, 0);
						sendMessage(11, 0);
						timerActive = false;
					}
				}
				// continue skips the shared penalty block below. Type 6 applies its own copy,
				// which only launches the actor when fast mode is on in the 3 or 5 branch.
				continue;
			}
			case 7: {
				boolean doBypass = false;
				// Result 1 costs a life. Result 2, on top, pays 500 once through Hazard.done.
				// Result 8 pays 200 once through Hazard.pending, and only before done. Other
				// results only push the player with applyBumpEffect.
				if(result == 1) {
					if(!mover.landed) {
						playSound(random.nextBoolean() ? 6 : 7);
						dampenSpeed();
						vibrate();
						if(fastMode) {
							playSound(3);
							mover.launch();
						} else {
							// With no fast mode, the hazard starts spinning and four shard speeds
							// get tiny random values.
							Hazard.spinning = true;
							Hazard.current.landed = true;
							for(int j = 0; j < 4; j++) {
								MeshBuffers.shardSpeeds[j] = (float) (Math.random() / 1000.0);
							}
						}
						doBypass = true;
					}
					applyBumpEffect(Hazard.containerX, Hazard.containerY, result, true);
				} else if(result == 2) {
					if(!Hazard.done) {
						Hazard.done = true;
						playSound(0);
						playSound(2);
						mover.landed = true;
						addCombo(0, 500);
						containerLandings++;
					}
					applyBumpEffect(Hazard.containerX, Hazard.containerY, result, false);
				} else if(result == 8) {
					if(!Hazard.pending && !Hazard.done) {
						Hazard.pending = true;
						playSound(0);
						addCombo(1, 200);
					}
				} else {
					if(!mover.landed) {
						playSound(2);
						vibrate();
					}
					mover.landed = true;
					applyBumpEffect(Hazard.containerX, Hazard.containerY, result, false);
				}
				if(doBypass) {
					endCombo();
					if(fastMode) {
						powerCharges--;
						fastMode = false;
						sendMessage(5, powerCharges);
					}
					if(lives > 0) {
						lives--;
						sendMessage(4, lives);
					}
					if(lives < 1) {
						if(gameOver) {
							playVoice(4);
							showText(14);
						}
						gameOver = false;
						powerCharges = 0;
						sendMessage(5, 0);
						sendMessage(13, 0);
						sendMessage(11, 0);
						timerActive = false;
					}
				}
				continue;
			}
			case 8:
				if(!mover.landed) {
					mover.landed = true;
					if(result == 1) {
						playSound(5);
						// Type 8 movers are BallSprite. Hitting one restarts the shared sprite
						// effect from frame 0 at full alpha.
						Actor ball = (BallSprite) mover;
						ball.started = true;
						ball.landed = true;
						BallSprite.hit = true;
						BallSprite.visible = false;
						BallSprite.frame = 5;
						BallSprite.timer = 0;
						AnimatedSprite sprite = BallSprite.sprite;
						// The frame limit is 70..109. step spreads the fade over frameLimit ×
						// 16 ms.
						int frameLimit = sprite.frameDuration = AnimatedSprite.random.nextInt(40) + 70;
						sprite.frame = 0;
						sprite.scale = 0.9F;
						sprite.step = 1.0F / (frameLimit * 16);
						sprite.fadingIn = true;
						sprite.alpha = 1.0F;
						sprite.elapsedMs = 0;
						sprite.finished = false;
						// A hit made while flying scores 500, one made on the ground 200.
						if(flying) {
							addCombo(5, 500);
						} else {
							vibrate();
							addCombo(7, 200);
						}
						if(bonusActive) {
							if(bonusKind != 2 && bonusKind != 3) {
								bonusHitCount++;
							}
						}
						humansHit++;
					} else {
						playSound(4);
						// Contact with a result other than 1 leaves landed cleared, so the actor
						// can still be hit later.
						mover.landed = false;
					}
				}
				break;
			case 9:
				switch(result) {
				case 1:
				case 4:
					playSound(2);
					dampenSpeed();
					vibrate();
					doDampen = true;
					break;
				case 2:
					playSound(random.nextBoolean() ? 3 : 7);
					playSound(9);
					addCombo(8, 100);
					break;
				case 3:
					playSound(0);
					addCombo(2, 100);
					break;
				}
				break;
			default:
				break;
			}

			// The shared penalty: the combo is paid out, fast mode costs a power charge and
			// launches the actor, and a life is lost.
			if(doDampen) {
				endCombo();
				if(fastMode) {
					playSound(3);
					mover.launch();
					powerCharges--;
					fastMode = false;
					sendMessage(5, powerCharges);
				}
				if(lives > 0) {
					lives--;
					sendMessage(4, lives);
				}
				if(lives < 1) {
					if(gameOver) {
						playVoice(4);
						showText(14);
					}
					gameOver = false;
					powerCharges = 0;
					sendMessage(5, 0);
					sendMessage(13, 0);
					sendMessage(11, 0);
					timerActive = false;
				}
			}
		}

		if(spawning) {
			int kind = spawnKind;
			if(kind >= 2) {
				// Spins at 0.15 degrees per ms, one turn in about 2.4 s.
				spinAngle = elapsedTimeMs * 0.15f + spinAngle;
				if(spinAngle > 359.0f) {
					spinAngle = 0.0f;
				}
			}
			boolean hit = false;
			if(kind == 0 || kind == 1) {
				float top = posY + 1.0f;
				float itemY = spawnY;
				// Barrel kinds use a vertical overlap test, the item's ±1.75 against the ball's
				// ±1, plus a horizontal distance under √5, about 2.24. Sphere kinds use a 3D
				// distance under 3.5, since 12.25 is 3.5².
				if(!(itemY - 1.75f > top || itemY + 1.75f < posY - 1.0f)) {
					float dX = posX - spawnX;
					float dZ = posZ - spawnZ;
					hit = dZ * dZ + dX * dX < 5.0f;
				}
			} else if(kind == 2 || kind == 3) {
				float dX = spawnX - posX;
				float dY = spawnY - posY;
				float dZ = spawnZ - posZ;
				hit = dZ * dZ + (dY * dY + dX * dX) < 12.25f;
			}
			if(hit) {
				switch(kind) {
				case 0:
					pickupsTaken++;
					wastePickups++;
					// Power charges go up to maxPowerCharges. A pickup at the cap scores 100
					// instead.
					if(powerCharges < maxPowerCharges) {
						powerCharges++;
						// The third power charge switches on fast mode.
						if(powerCharges > 2) {
							playSound(10);
							fastMode = true;
							playVoice(1);
							showText(10);
						} else {
							playSound(8);
							addCombo(11, 100);
						}
						sendMessage(10, 0);
						sendMessage(5, powerCharges);
					} else {
						playSound(8);
						addScore(100);
					}
					if(bonusActive) {
						if(bonusKind != 1 && bonusKind != 2) {
							bonusHitCount++;
						}
					}
					break;
				case 1:
					pickupsTaken++;
					collectTargets();
					playSound(3);
					break;
				case 2:
					pickupsTaken++;
					playSound(8);
					// Lives go up to maxLives. Code 12 goes out only when the pickup brings the
					// player back from 0 lives.
					if(lives < maxLives) {
						if(lives < 1) {
							sendMessage(12, 0);
						}
						addCombo(16, 200);
						lives++;
						sendMessage(4, lives);
					} else {
						addScore(200);
					}
					if(bonusActive) {
						if(bonusKind != 1 && bonusKind != 2) {
							bonusHitCount++;
						}
					}
					break;
				case 3:
					playSound(8);
					addScore(500);
					break;
				}
				// There is only one pickup slot, so a later spawnPickup call replaces one that was
				// not collected.
				spawning = false;
			}
		}

		// Extend the track ahead of the player and place new obstacles on it
		int multiplier = bonusActive ? bonusKind == 1 ? 22 : 3 : level;
		// Builds vertex steps until the newest ring is at least 264 beyond posZ + 12. frameStep
		// below 1 means a ring has just been finished.
		while(posZ + 12.0f - depth < 264.0f) {
			updateScene();
			if(frameStep < 1) {
				int frames = frameCount;
				// Every 44th ring gets the pickup instead of an actor.
				if(frames % 44 != 0) {
					if(!cooldown && frames % (44 / multiplier) == 0) {
						for(int i = 0; i < 12; i++) {
							Actor mover = (Actor) actors.get(i);
							// Only the first inactive actor of type below 7 that accepts the spawn
							// is used, so one actor at most is placed per ring.
							if(!mover.active && mover.type < 7) {
								if(bonusActive) {
									// The sixth successful bonus spawn uses kind 0 and ends bonus
									// spawning through bonusSpawnsDone.
									boolean lastAttempt = bonusSpawnCount > 5;
									if(lastAttempt) {
										bonusKind = 0;
									}
									if(!bonusSpawnsDone) {
										// The size of the latest change in sway height is added to
										// the spawn height.
										float rise = swayY - prevSwayY;
										if(rise < 0.0f) {
											rise *= -1.0f;
										}
										if(mover.trySpawn(swayX, swayY + floorOffset + rise, depth, bonusKind)) {
											// Sorting with comparator after a spawn changes the
											// order in which later loops visit the actors.
											Collections.sort(actors, comparator);
											if(lastAttempt) {
												bonusSpawnsDone = true;
												break;
											}
											bonusEndDepth = depth - 50.0f;
											bonusSpawnCount++;
											break;
										}
									}
								} else {
									float rise = swayY - prevSwayY;
									if(rise < 0.0f) {
										rise *= -1.0f;
									}
									if(mover.trySpawn(swayX, swayY + floorOffset + rise, depth, 0)) {
										Collections.sort(actors, comparator);
										break;
									}
								}
							}
						}
					}
				} else if(bonusActive) {
					// Bonus kind 3 puts a pickup on each 44th ring until it reaches 6 spawns. Each
					// one moves bonusEndDepth to 50 before the ring.
					if(bonusKind == 3 && bonusSpawnCount <= 5) {
						// The pickup is shifted 2 along z, one way or the other, depending on
						// whether the path was rising.
						float shift = swayY - prevSwayY > 0.0f ? 2.0f : -2.0f;
						spawnPickup(swayX, swayY + floorOffset, depth + shift, true);
						bonusEndDepth = depth - 50.0f;
						bonusSpawnCount++;
					}
				} else {
					float shift = swayY - prevSwayY > 0.0f ? 2.0f : -2.0f;
					spawnPickup(swayX, swayY + floorOffset, depth + shift, false);
				}
				// Each finished ring moves the build depth 6 further ahead.
				depth -= 6.0f;
			}
		}

		if(cooldown) {
			cooldownTimer = (int) (cooldownTimer + elapsedTimeMs);
			if(cooldownTimer > 2499) {
				cooldown = false;
				cooldownTimer = 0;
			}
		}

		// Adds 50 points per second, or 100 in fast mode.
		scoreTickTimer = (int) (scoreTickTimer + elapsedTimeMs);
		if(scoreTickTimer > 999) {
			if(fastMode) {
				score += 100;
			} else {
				score += 50;
			}
			sendMessage(6, score);
			scoreTickTimer = 0;
		}

		if(timerActive) {
			timerValue = (int) (timerValue + elapsedTimeMs);
			if(timerValue > 2499) {
				timerActive = false;
				timerValue = 0;
				sendMessage(12, 0);
			}
		}

		spawnTimer = (int) (spawnTimer + elapsedTimeMs);
		// After a fan attempt the timer restarts at 5000 to 14999 ms, so the next attempt comes
		// about 23 to 33 s later. The attempt is skipped while the fan is active.
		if(spawnTimer > 38000) {
			spawnTimer = random.nextInt(10000) + 5000;
			Hazard hazard = fan;
			if(!hazard.active && hazard.trySpawn(swayX, swayY + floorOffset, depth, 0)) {
				Collections.sort(actors, comparator);
			}
		}

		// velocity turns positive only while gameOver is false, so the run pauses once the slowing
		// ball starts rolling back.
		if(!gameOver && velocity > 0.0f) {
			showNotice(5);
			if(voicesEnabled) {
				playVoice(2);
			} else {
				sendMessage(3, 0);
			}
			paused = true;
		}

		if(textActive) {
			textTimer = (int) (textTimer + elapsedTimeMs);
			if(textTimer > 2999) {
				textActive = false;
				Message msg = handler.obtainMessage(8, messages[13]);
				handler.sendMessage(msg);
			}
		}
		if(noticeActive) {
			noticeTimer = (int) (noticeTimer + elapsedTimeMs);
			if(noticeTimer > 1900) {
				noticeActive = false;
				Message msg = handler.obtainMessage(9, messages[13]);
				handler.sendMessage(msg);
			}
		}
		if(comboActive) {
			comboTimer = (int) (comboTimer + elapsedTimeMs);
			if(comboTimer > 2999) {
				endCombo();
			}
		}

		if(bonusActive) {
			// A bonus ends after 6 spawns, once posZ has gone past bonusEndDepth. Six or more
			// matching hits pay 1000. The next bonus comes 50 to 70 s later.
			if(bonusSpawnCount > 5 && bonusEndDepth > posZ) {
				if(bonusHitCount > 5) {
					playVoice(8);
					showNotice(4);
					addScore(1000);
				}
				bonusActive = false;
				bonusQueued = false;
				bonusSpawnsDone = false;
				bonusKind = 0;
				bonusSpawnCount = 0;
				bonusHitCount = 0;
				roundTimer = 0;
				roundCount++;
				nextRoundDelay = random.nextInt(20000) + 50000;
			}
		} else {
			pulseTimer = (int) (pulseTimer + elapsedTimeMs);
			// Each time pulseLimit passes while gameOver is set, the level steps once and
			// maxVelocity rises by speedStep. With low 1, high 3 and level 3 going up, the level
			// stays at 3, turns down and low becomes 2. Going down, it reaches 2, turns up and
			// high becomes 4. So the range drifts upward to 9.
			if(pulseTimer > pulseLimit && gameOver) {
				playVoice(3);
				if(!bonusActive) {
					if(levelUp) {
						level++;
						if(level > levelHigh) {
							level = levelHigh;
							levelUp = false;
							levelLow++;
							if(levelLow > 9) {
								levelLow = 9;
							}
						}
					} else {
						level--;
						if(level < levelLow) {
							level = levelLow;
							levelHigh++;
							if(levelHigh > 9) {
								levelHigh = 9;
							}
							levelUp = true;
						}
					}
				}
				maxVelocity += speedStep;
				pulseTimer = 0;
				showText(15);
			}
			if(!bonusQueued) {
				roundTimer = (int) (roundTimer + elapsedTimeMs);
				if(roundTimer > nextRoundDelay) {
					bonusSpawnCount = 0;
					bonusHitCount = 0;
					bonusSpawnsDone = false;
					// Kinds 1 and 3 start at once. Kind 2 is only queued and starts at
					// updateScene's next 200-ring boundary, on a gentle bend.
					int round = roundCount % 3 + 1;
					switch(round) {
					case 1:
						playVoice(5);
						showNotice(1);
						bonusKind = round;
						bonusActive = true;
						bonusQueued = false;
						break;
					case 2:
						bonusQueued = true;
						break;
					case 3:
						playVoice(7);
						showNotice(3);
						bonusKind = round;
						bonusActive = true;
						bonusQueued = false;
						break;
					}
				}
			}
		}
	}
	
	public static void vibrate() {
		if(vibrateEnabled) {
			// A 20 ms buzz, and only when vibration is enabled.
			vibrator.vibrate(20);
		}
	}
	
	public static void showText(int textId) {
		textActive = true;
		// Starts the 3000 ms text timer, after which update sends messages[13] under the same
		// code.
		Message msg = handler.obtainMessage(8, messages[textId]);
        handler.sendMessage(msg);  
        textTimer = 0;    
	}
	
	/**
	 * Advances the ball by one step. It returns true when the caller should vibrate: when a swing
	 * ends, a flight lands, the ball first hits the tube roof after touching the ground, or a
	 * swing starts.
	 */
	public static boolean stepPhysics(long elapsedTimeMs, float input, float centerX, float groundYBase, float swingBaseY) {
		// An input of 9.8 gives a tilt of 90 degrees.
		tilt = ((input / 9.8f) * 90.0f);
		
		if(GameState.gameOver) {			
			// While gameOver is set, velocity gains 1e-5 per ms toward negative, forward.
			// Otherwise it gains 2e-5 per ms toward positive. Either way it stays within
			// ±maxVelocity.
			GameState.velocity -= elapsedTimeMs * 1e-05F;
		} else {
			GameState.velocity = elapsedTimeMs * 2e-05F + GameState.velocity;
		}
		
		if(GameState.velocity > GameState.maxVelocity) {
			GameState.velocity = GameState.maxVelocity;
		} else if(GameState.velocity < -GameState.maxVelocity) {

			GameState.velocity = -GameState.maxVelocity;
		}
		
		// distance is negative going forward, so playerZ falls toward the new track.
		float distance = GameState.velocity * elapsedTimeMs;		
		GameState.playerZ += distance;	
		tiltX += distance * elapsedTimeMs;
		
		boolean result = false;
		
		if(swinging) {
            Particle[] particles = (Particle[]) sparkTrail.particles;
            for (Particle particle : particles) {
                // Sparks that run out of life start again at the origin with their initial upward
                // speed. Gravity takes 0.0001 per ms off their vertical speed each ms.
                particle.life -= (particle.lifeDecay * elapsedTimeMs);
            
                if (particle.life < 0.0f)
                {
                    particle.life = 1.0f;
                    particle.posX = 0.0f;
                    particle.posY = 0.0f;
                    particle.posZ = 0.0f;
                    particle.velY = particle.initialVelY;           
                }

                particle.posX += particle.velX * elapsedTimeMs;
                particle.velY -= 0.0001f * elapsedTimeMs;
                particle.posY += particle.velY * elapsedTimeMs;
                particle.posZ += particle.velZ * elapsedTimeMs;
            }
            
            if (swingDirection) {
                launchAngle -= (swingAmount * elapsedTimeMs);
                
                if (launchAngle < -20.0f) {
                	swinging = false;
                }
            } else {
                launchAngle += (swingAmount * elapsedTimeMs);
                
                if (launchAngle > 200.0f) {
                	swinging = false;
                }
            }
         
            tilt = launchAngle;
          
            // The ball moves on a circle of radius 18.8 around centerX and swingBaseY. At 90
            // degrees it is 18.8 straight above the centre.
            playerX = (float) Math.cos(tilt * 3.141592653589793 / 180.0) * 18.8f + centerX;
            heightY = (float) Math.sin(launchAngle * 3.141592653589793 / 180.0) * 18.8f + swingBaseY;
            if (swinging) {
                return false;
            }
            
            // When a swing ends, the wall bounds and the floor are restored, as after a step with
            // no collision.
            minPlayerX = leftWallX + centerX + 0.8f;
            maxPlayerX = rightWallX + centerX - 0.8f;
        
            groundY = groundYBase + floorOffset + 1.0f;
           
            flying = false;
            tilt = 0.0f;
           
            result = true;
            
            // A finished swing during a pending combo counts as one more combo step but adds no
            // points.
            if(comboActive && comboNotify && comboCount > 0) {
    			GameState.playSound(0);
    			comboNotify = false;
    			comboTimer = 0;
    			comboCount++;
    			
    			String scrollText = comboCount > 1 ? "+ " + comboScore + " x " + comboCount : "+ " + comboScore;
    			Message msg = handler.obtainMessage(7, scrollText);
    			handler.sendMessage(msg);
    			textTimer = 0;
    			textActive = true;
    			Message textMsg = handler.obtainMessage(8, messages[20]);
    			handler.sendMessage(textMsg); 
    		}
        }
		boolean wasFlying = flying;
		if(flying) {
			// On the ground the drift is distance × tilt × 0.017. In flight the drift kept from
			// the ground is used, with its 0.007 share swapped for the current tilt. For example,
			// distance -0.8 and tilt 30 move the ball 0.408 toward +x.
			playerX -= rotDelta - rotDeltaSmooth + (distance * tilt * 0.007f);
		} else {
			rotDelta = (distance * tilt * 0.017f);
			playerX -= rotDelta;
			rotDeltaSmooth = (distance * tilt * 0.007f);
		}
		
		if(flying || heightY > groundY) {		
			// Gravity takes 0.00013 per ms off the vertical speed each ms, in flight or while
			// above the floor.
			fallVelocity -= 0.00013f * elapsedTimeMs;
            
            heightY += fallVelocity * elapsedTimeMs;
				
			if(heightY < groundY) {
				flying = false;
				swinging = false;
				heightY = groundY;	
				
				if(landingFlag) {
					landingFlag = false;
					addCombo(6, (int)(takeOffZ - playerZ));
				}
				// The step reports a landing only when a flight ends, not a plain drop off a
				// ledge.
				result = wasFlying;
			}
		} else {

			heightY = groundY;
			fallVelocity = 0.0f;
			flying = false;
			swinging = false;
			// landed is set only here and cleared at the roof, so the roof contact below reports
			// once per ground contact.
			landed = true;				
		}
		// Keep the player inside the round tube above the track
		float ceiling = (playerX - centerX) / 19.0F;
		ceiling = 1.0F - ceiling * ceiling;
		// The roof is a circle of radius 19 over groundBase: 19 above the centre line, and down to
		// groundBase at 19 or more to either side.
		ceiling = (float) Math.sqrt(ceiling < 0.0F ? 0.0F : ceiling) * 19.0F + groundYBase;
	
		if(heightY > ceiling) {
			heightY = ceiling - 1.0f;			
			if(fallVelocity > 0.0F) {
				// Rising into the roof reverses the speed and halves it. A ball already falling
				// there is pushed down a little more.
				fallVelocity = fallVelocity * -0.5f;
			} else {
				fallVelocity -= 0.01f;
			}
			result = landed;
			landed = false;
		}

		// Pressing into either wall with |input| above 6 starts a swing, but only when bounceReady
		// is set, which needs a step without collision.
		if(playerX < minPlayerX) {
			playerX = minPlayerX;
			if(bounceReady && !swinging && !flying && input < -6.0f) {
				startSwing(centerX, Math.abs(input));
				result = true;
			}
		} else if(playerX > maxPlayerX) {
			playerX = maxPlayerX;
			if(bounceReady && !swinging && !flying && input > 6.0f) {
				startSwing(centerX, Math.abs(input));
				result = true;
			}
		}
		
		// bounceCheck is cleared by any collision in update and set again at the end of every
		// step. This restore therefore skips the step right after a collision, which keeps that
		// collision's bounds and floor in force for one step.
		if(bounceCheck) {
			minPlayerX = leftWallX + centerX + 0.8f;
			maxPlayerX = rightWallX + centerX - 0.8f;
           
			groundY = groundYBase + floorOffset + 1.0f;
			bounceReady = true;
		}	
		bounceCheck = true;
		
		return result;
	}	
	
}
