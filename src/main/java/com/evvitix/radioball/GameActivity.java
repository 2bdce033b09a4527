/*
 * Sets up and runs one game session. onCreate reads the screen size and display rotation, decodes
 * the HUD bitmaps and resets the static GameState fields. It then warms up the track with
 * updateScene, builds the sphere, ball and ring meshes at a detail chosen by
 * GameRenderer.pendingState, creates the actors and loads sounds and strings. Last, it connects a
 * GLSurfaceView renderer and an AccelerometerThread that share one lock object. The lifecycle
 * methods pause, resume and stop the renderer, the thread and the music, and they use the
 * activity's paused flag to choose between finishing the activity and showing pause dialog 0.
 */
package com.evvitix.radioball;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.GameBackCallback;

import com.google.android.gms.internal.ads.HudHandler;

import dialog.CustomDialog;
import dialog.DialogBuilder;

import compat.CompatActivity;

import game.AccelerometerThread;
import game.Actor;
import game.AnimatedSprite;
import game.Ball;
import game.BallSprite;
import game.CancelListener;
import game.CompletionListener;
import game.ControlTouchListener;
import game.DepthComparator;
import game.DialogClickHandler;
import game.DisplayCompat;
import game.GameRenderer;
import game.GameState;
import game.Hazard;
import game.Particle;
import game.TrailMesh;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Random;

import app.mesh.MeshData;
import app.mesh.MeshLoader;

import model.Character;
import model.HeadMesh;
import model.MeshBuffers;

import options.GraphicsOptions;

/**
 * Activité principale du moteur de jeu.
 *
 * Initialise le rendu OpenGL, le thread de simulation,
 * les contrôles tactiles (saut, tir), le HUD et la musique.
 */
public class GameActivity extends CompatActivity
{
	/**
	 * Fallback value when onCreate reads the "mode" extra from the launching intent.
	 */
	public static final int MODE_NORMAL = 0;

	/**
	 * This is the activity's own pause flag, separate from gameThread.paused and GameState.paused.
	 * When it is false, onPause finishes the activity. When it is true, onResume shows the pause
	 * dialog and a returning window focus restarts the music.
	 */
	public boolean paused;
	/**
	 * Holds the focus state from the previous onWindowFocusChanged call, so music restarts only
	 * when focus goes from lost to regained. It starts true in onCreate.
	 */
	public boolean hasWindowFocus;

	/** Vue OpenGL ES contenant le rendu 3D. */
	public GLSurfaceView glView;

	/** TextView affichant le score en haut. */
	public TextView scoreView;
	/** TextView affichant les points. */
	public TextView pointsView;

	/** Vue image des vies. */
	public ImageView lifeView;
	/** Vue image de la puissance. */
	public ImageView powerView;
	/** Bitmaps des vies. */
	public Bitmap[] lifeBitmaps;
	/** Bitmaps de la puissance. */
	public Bitmap[] powerBitmaps;

	/** Bouton de saut. */
	public Button jumpButton;
	/** Bouton de tir. */
	public Button fireButton;
	/** Message HUD latéral. */
	public TextView messageView;
	/** Message HUD central. */
	public TextView messageCenterView;
	/** Affichage du FPS. */
	public TextView fpsView;

	/**
	 * Looping player for the game_loop track. It exists only while MenuActivity.musicEnabled is
	 * set, and it is null after onPause releases it. playMusic creates it again when needed.
	 */
	public MediaPlayer musicPlayer;

	/** Thread de simulation piloté par les capteurs. */
	public AccelerometerThread gameThread;
	/** Gestionnaire transmis au moteur de rendu et à l'état du jeu. */
	public HudHandler inputHandler;

	/**
	 * Setup relies on shared static state, so the order of steps matters. GameState.random must
	 * exist before Particle, AnimatedSprite and Actor take it. The warm-up loop must run before
	 * the player limits are read from the wall values. The meshes and actors must be in place
	 * before the renderer and game thread are built at the end.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(com.gamesoulstudio.free.radioball3d.R.layout.game);
		// Hardware volume keys control the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		getIntent().getIntExtra("mode", MODE_NORMAL);
		// With paused false, leaving the activity through onPause finishes it, unless other code
		// sets paused first.
		paused = false;
		hasWindowFocus = true;

		View gameRoot = findViewById(com.gamesoulstudio.free.radioball3d.R.id.game_layout);
		// rootView stays null when the layout has no game_layout view, and the screen-size update
		// below is then skipped.
		View rootView = (gameRoot != null) ? gameRoot.getRootView() : null;
		// Immersive mode is requested here and again whenever onWindowFocusChanged reports that
		// focus has returned.
		hideSystemUi();

		// Screen size is written only when the root view is found. Otherwise GraphicsOptions keeps
		// its earlier values, which the surface sizing below then reads.
		if (rootView != null)
		{
			Rect visibleRect = new Rect();
			rootView.getWindowVisibleDisplayFrame(visibleRect);
			GraphicsOptions.screenHeight = visibleRect.height();
			GraphicsOptions.screenWidth = visibleRect.width();
		}

		// rotationMethod is invoked reflectively on the default display. If it is absent, or the
		// call throws one of the caught exceptions, sensorAxis ends up as ROTATION_90.
		if (DisplayCompat.rotationMethod != null)
		{
			Display display = getWindowManager().getDefaultDisplay();
			int rotation = Surface.ROTATION_90;
			try
			{
				rotation = (Integer) DisplayCompat.rotationMethod.invoke(display);
			}
			catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) { }
			AccelerometerThread.sensorAxis = rotation;
		}
		else
		{
			AccelerometerThread.sensorAxis = Surface.ROTATION_90;
		}

		// The same handler goes to GameState.handler below and to the GameRenderer constructor.
		inputHandler = new HudHandler(this);

		// Five levels, indexed 0 to 4. The life view starts on index 3, which matches the three
		// lives set below, and the power view starts on index 0, which matches zero power charges.
		lifeBitmaps = new Bitmap[5];
		lifeBitmaps[0] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.life0);
		lifeBitmaps[1] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.life1);
		lifeBitmaps[2] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.life2);
		lifeBitmaps[3] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.life3);
		lifeBitmaps[4] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.life4);

		powerBitmaps = new Bitmap[5];
		powerBitmaps[0] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.power0);
		powerBitmaps[1] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.power1);
		powerBitmaps[2] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.power2);
		powerBitmaps[3] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.power3);
		powerBitmaps[4] = BitmapFactory.decodeResource(getResources(), com.gamesoulstudio.free.radioball3d.R.drawable.power4);

		// The player is created and set to loop but is not started here. playMusic starts it.
		if (MenuActivity.musicEnabled && musicPlayer == null)
		{
			musicPlayer = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.game_loop);
			musicPlayer.setLooping(true);
		}

		System.gc();

		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		HudHandler handler = inputHandler;

		// GameState fields are static and outlive any single activity instance, so every field a
		// session reads is reset here. GameState.paused starts true.
		GameState.sessionStarted = false;
		GameState.handler = handler;
		GameState.vibrator = vibrator;
		GameState.random = new Random();
		GameState.curveType = 0;
		GameState.fpsTimer = 0;
		GameState.paused = true;
		GameState.fastMode = false;
		GameState.cooldown = false;
		GameState.cooldownTimer = 0;
		GameState.bonusSpawnCount = 0;
		GameState.bonusHitCount = 0;
		GameState.bonusKind = 0;
		GameState.roundTimer = 0;
		GameState.bonusActive = false;
		GameState.bonusQueued = false;
		// The first bonus threshold falls in 50000–69999. roundCount is 0, 1 or 2.
		GameState.nextRoundDelay = GameState.random.nextInt(20000) + 50000;
		GameState.bonusEndDepth = 0.0f;
		GameState.roundCount = GameState.random.nextInt(3);
		GameState.hintShown = false;
		GameState.bonusSpawnsDone = false;
		GameState.levelUp = true;
		GameState.levelLow = 2;
		GameState.levelHigh = 5;
		GameState.level = 2;
		GameState.swayY = 0.0f;
		GameState.swayX = 0.0f;
		GameState.frameCount = 0;
		GameState.frameStep = 0;
		GameState.depth = 0.0f;
		GameState.tiltOffset = 0.0f;
		GameState.speedScale = 1.0f;
		GameState.previousRow = new float[60];
		GameState.ringPoint = new float[3];
		GameState.pathSample = new float[3];

		ByteBuffer trackBytes;
		float[] normalData;
		float[] texCoordData;
		// The track vertex store is a direct buffer in native byte order, the layout OpenGL client
		// arrays need. It is exposed only as a float view through GameState.vertexBuffer.
		trackBytes = ByteBuffer.allocateDirect(21624);
		trackBytes.order(ByteOrder.nativeOrder());
		GameState.vertexBuffer = trackBytes.asFloatBuffer();

		// There are 45 rows of 20 entries, each with two vertices of 3 floats, so 45 × 20 × 6 =
		// 5400 floats. Entry (j, k) starts at j × 120 + k × 6, and both of its vertices are given
		// the direction (0, 1, 1).
		normalData = new float[5400];
		for (int j = 0; j < 45; j++)
			for (int k = 0; k < 20; k++)
			{
				int base = j * 120 + k * 6;
				MeshLoader.putNormalized(normalData, base + 0, 0.f, 1.f, 1.f);
				MeshLoader.putNormalized(normalData, base + 3, 0.f, 1.f, 1.f);
			}
		GameState.normalBuffer = MeshLoader.toFloatBuffer(normalData);

		// The same 45 × 20 grid uses 2 floats per vertex, so 3600 floats. u runs from j/45 to
		// (j+1)/45 across a row, and v = k/19 reaches exactly 1 at k = 19. For example, j = 0 and
		// k = 19 gives (1/45, 1) and (0, 1).
		texCoordData = new float[3600];
		for (int j = 0; j < 45; j++)
			for (int k = 0; k < 20; k++)
			{
				texCoordData[j * 80 + k * 4 + 0] = (j + 1) / 45.0f;
				texCoordData[j * 80 + k * 4 + 1] = k / 19.0f;
				texCoordData[j * 80 + k * 4 + 2] = j / 45.0f;
				texCoordData[j * 80 + k * 4 + 3] = k / 19.0f;
			}
		GameState.texBuffer = MeshLoader.toFloatBuffer(texCoordData);

		// The write positions and the 132-entry history are cleared before the warm-up, because
		// updateScene works from them. GameState.history must already hold at least 132 entries.
		GameState.vertexCountA = 1760;
		GameState.vertexOffsetA = 0;
		GameState.vertexWriteIndex = 0;
		GameState.stepIndex = 0;
		for (int i = 0; i < 132; i++)
			GameState.history[i] = 0.f;
		GameState.floorHeightSet = false;
		GameState.wallsSet = false;
		GameState.floorOffset = 0;
		GameState.leftWallX = 0;
		GameState.rightWallX = 0;

		// Each pass calls updateScene 20 times and then moves depth back by 6. frameCount was
		// reset to 0 above, and the loop ends only once updateScene has advanced it past 44.
		while (GameState.frameCount <= 44)
		{
			for (int i = 0; i < 20; i++)
				GameState.updateScene();
			GameState.depth -= 6.f;
		}

		// Detail follows GameRenderer.pendingState: 0 gives 4, 1 gives 6, and any other value
		// gives 8. The same three-way choice sets the ball, fan ring and tunnel mesh detail below.
		int segments = 8;
		if (GameRenderer.pendingState == 1) segments = 6;
		else if (GameRenderer.pendingState == 0) segments = 4;

		// Fresh lists replace those from any earlier session before any HeadMesh or Character is
		// built below.
		HeadMesh.instances = new ArrayList<>();
		MeshBuffers.shardVertices = MeshLoader.concatToFloatBuffer(MeshBuffers.shardVertexParts);
		MeshBuffers.shardNormals = MeshLoader.concatToFloatBuffer(MeshBuffers.shardNormalParts);
		MeshBuffers.shardTexCoords = MeshLoader.concatToFloatBuffer(MeshBuffers.shardTexParts);

		Character.instances = new ArrayList<>();
		MeshBuffers.frameQuadVertices = MeshLoader.toFloatBuffer(MeshBuffers.frameQuadData);

		MeshBuffers.frameTexCoordBufferIds = new int[16];
		FloatBuffer[] tileCoords = new FloatBuffer[16];
		for (int i = 0; i < 16; i++)
		{
			// Tile i comes from a 4 × 4 atlas, and v is flipped (1 − tileY). For example, i = 5 gives
			// column 1 and row 1, with u from 0.25 to 0.5 and v from 0.5 to 0.75.
			int col = i % 4;
			int row = i / 4;
			float scale = 1.0f / 4.0f;
			float tileX = col * scale;
			float tileY = row * scale;

			// Each tile buffer lists the corners as (right, lower v), (left, lower v), (left,
			// upper v), (right, upper v), with v already flipped.
			tileCoords[i] = MeshLoader.toFloatBuffer(new float[] {
				(tileX + scale), 1.0f - (tileY + scale),
				tileX, 1.0f - (tileY + scale),
				tileX, 1.0f - tileY,
				(tileX + scale), 1.0f - tileY
			});
		}
		MeshBuffers.frameTexCoords = tileCoords;

		MeshBuffers.quadVertices = MeshLoader.toFloatBuffer(MeshBuffers.quadVertexData);
		MeshBuffers.quadTexCoords = MeshLoader.toFloatBuffer(MeshBuffers.quadTexData);

		// Génération de la sphère
		MeshBuffers.sphereSlices = segments;
		MeshBuffers.sphereStacks = segments;

		// There are segments bands, each with segments + 1 rings of two 3-float vertices. For
		// segments = 8 that is 8 × 6 × 9 = 432 floats for positions and for normals, and 8 × 4 × 9
		// = 288 texture floats.
		int totalVertices = segments * 6 * (segments + 1);
		float[] vertices = new float[totalVertices];
		float[] normals = new float[totalVertices];
		float[] texCoords = new float[segments * 4 * (segments + 1)];

		float radius = 1.0f;
		for (int i = 0; i < segments; i++)
		{
			// Band i lies between longitudes 2π·i/segments and 2π·(i+1)/segments, so the last band
			// closes back at 2π.
			final double angle1 = 6.283185307179586d * i / segments;
			final double angle2 = 6.283185307179586d * (i + 1) / segments;

			float cos1 = (float) Math.cos(angle1);
			float sin1 = (float) Math.sin(angle1);
			float cos2 = (float) Math.cos(angle2);
			float sin2 = (float) Math.sin(angle2);

			for (int j = 0; j <= segments; j++)
			{
				// Latitude runs from −π/2 at j = 0 to +π/2 at j = segments, so each band spans
				// pole to pole. With segments = 4, j = 1 gives −π/4.
				final double stackAngle1 = 3.141592653589793d * j / segments - 1.5707963267948966d;

				float cosStack = (float) Math.cos(stackAngle1);
				float sinStack = (float) Math.sin(stackAngle1);

				// base is the index of the band's first vertex, and base3 is that vertex's first
				// float in the array. Each ring stores its two vertices next to each other, with
				// the angle2 vertex first. The texture offsets below follow the same layout with
				// 2 floats per vertex.
				final int base = i * 2 * (segments + 1);
				final int base3 = j * 6 + base * 3;

				MeshLoader.putVec3(vertices, base3, radius * cosStack * cos2, radius * sinStack, radius * cosStack * sin2);
				MeshLoader.putVec3(vertices, base3 + 3, radius * cosStack * cos1, radius * sinStack, radius * cosStack * sin1);
				// On a unit sphere the normal equals the position, so the normals repeat the
				// vertex formulas without the radius.
				MeshLoader.putVec3(normals, base3, cosStack * cos2, sinStack, cosStack * sin2);
				MeshLoader.putVec3(normals, base3 + 3, cosStack * cos1, sinStack, cosStack * sin1);

				final int texBase = j * 4 + base * 2;
				// u takes the band's two longitude fractions and v the ring's latitude fraction,
				// so the texture wraps once around and once from pole to pole.
				texCoords[texBase + 0] = (i + 1) / (float) segments;
				texCoords[texBase + 1] = j / (float) segments;
				texCoords[texBase + 2] = i / (float) segments;
				texCoords[texBase + 3] = j / (float) segments;
			}
		}

		MeshBuffers.sphereVertices = MeshLoader.toFloatBuffer(vertices);
		MeshBuffers.sphereNormals = MeshLoader.toFloatBuffer(normals);
		MeshBuffers.sphereTexCoords = MeshLoader.toFloatBuffer(texCoords);

		MeshBuffers.glowVertices = MeshLoader.toFloatBuffer(MeshBuffers.glowVertexData);
		MeshBuffers.glowNormals = MeshLoader.toFloatBuffer(MeshBuffers.glowNormalData);
		MeshBuffers.glowTexCoords = MeshLoader.toFloatBuffer(MeshBuffers.glowTexData);

		// One Random instance is shared by the particles, sprites, pickups and actors. These
		// assignments must come after GameState.random is created above.
		Particle.random = GameState.random;
		TrailMesh.vertexBuffer = MeshLoader.toFloatBuffer(TrailMesh.vertexData);
		TrailMesh.texCoordBuffer = MeshLoader.toFloatBuffer(TrailMesh.texData);
		AnimatedSprite.random = GameState.random;

		AnimatedSprite.vertexBuffer = MeshLoader.toFloatBuffer(AnimatedSprite.quadVertices);
		AnimatedSprite.texCoordBuffer = MeshLoader.toFloatBuffer(AnimatedSprite.quadTexCoords);

		// This one mesh serves both GameState.barrelModel and Ball.columnModel.
		HeadMesh cylinderModel = new HeadMesh(segments);

		GameState.spawnX = 0.0f;
		GameState.spawnY = 0.0f;
		GameState.spawnZ = 0.0f;
		GameState.spinAngle = 0.0f;
		GameState.barrelModel = cylinderModel;
		GameState.pickupRandom = GameState.random;
		GameState.spawnCount = 0;
		GameState.spawning = false;
		GameState.flying = true;
		GameState.swinging = false;
		GameState.bounceReady = true;
		GameState.gameOver = true;
		// Three lives here matches the lifeBitmaps[3] image shown at start.
		GameState.lives = 3;
		GameState.maxLives = 3;
		GameState.powerCharges = 0;
		GameState.maxPowerCharges = 3;
		GameState.playerX = 0.0f;
		GameState.heightY = 0.0f;
		GameState.playerZ = -6.0f;
		// These limits are read after the warm-up loop, so they use whatever wall values
		// updateScene left, not the zeros set before it.
		GameState.minPlayerX = GameState.leftWallX + 0.8f;
		GameState.maxPlayerX = GameState.rightWallX - 0.8f;
		GameState.groundY = GameState.floorOffset + 1.0f;
		GameState.fallVelocity = 0.04f;
		GameState.velocity = -0.9f;
		GameState.rotDelta = 0.0f;
		GameState.rotDeltaSmooth = 0.0f;
		GameState.tiltX = 0.0f;
		GameState.tilt = 0.0f;
		GameState.maxVelocity = 0.09f;
		GameState.speedStep = 0.005f;
		GameState.landed = true;
		GameState.bounceCheck = true;
		// Ball detail follows the same three-way choice: 16 longitudes by default, 12 for
		// pendingState 1 and 8 for 0. The latitude count is always half of that.
		GameState.segmentCount = 16;

		if (GameRenderer.pendingState == 1) GameState.segmentCount = 12;
		else if (GameRenderer.pendingState == 0) GameState.segmentCount = 8;

		GameState.segmentDetail = GameState.segmentCount / 2;

		int longitudes = GameState.segmentCount;
		// With 8 longitudes and 4 latitude steps, this is 8 × 6 × 5 = 240 position floats and 8 ×
		// 4 × 5 = 160 texture floats.
		int ballFloatCount = longitudes * 6 * (GameState.segmentDetail + 1);
		float[] ballVertices = new float[ballFloatCount];
		float[] ballNormals = new float[ballFloatCount];
		float[] ballTexCoords = new float[longitudes * 4 * (GameState.segmentDetail + 1)];

		float ballRadius = 1.0f;
		for (int i = 0; i < longitudes; i++)
		{
			final double lon1 = 6.283185307179586d * i / longitudes;
			final double lon2 = 6.283185307179586d * (i + 1) / longitudes;
			final float cosLon1 = (float) Math.cos(lon1);
			final float sinLon1 = (float) Math.sin(lon1);
			final float cosLon2 = (float) Math.cos(lon2);
			final float sinLon2 = (float) Math.sin(lon2);

			for (int j = 0; j <= GameState.segmentDetail; j++)
			{
				final double lat1 = 3.141592653589793d * j / GameState.segmentDetail - 1.5707963267948966d;
				final float cosLat = (float) Math.cos(lat1);
				final float sinLat = (float) Math.sin(lat1);

				// This uses the same interleaved layout as the sphere above, with segmentDetail +
				// 1 rings per band.
				final int base = (GameState.segmentDetail + 1) * (i * 2);
				final int base3 = j * 6 + base * 3;

				final float ringRadius = cosLat * ballRadius;
				final float ringY = sinLat * ballRadius;
				MeshLoader.putVec3(ballVertices, base3, ringRadius * cosLon2, ringY, ringRadius * sinLon2);
				MeshLoader.putVec3(ballVertices, base3 + 3, ringRadius * cosLon1, ringY, ringRadius * sinLon1);
				MeshLoader.putVec3(ballNormals, base3, cosLat * cosLon2, sinLat, cosLat * sinLon2);
				MeshLoader.putVec3(ballNormals, base3 + 3, cosLat * cosLon1, sinLat, cosLat * sinLon1);

				final int texBase = j * 4 + base * 2;
				// u is divided by segmentCount and v by segmentDetail, so both still run from 0 to
				// 1 even though the two counts differ.
				ballTexCoords[texBase + 0] = (i + 1) / (float) GameState.segmentCount;
				ballTexCoords[texBase + 1] = j / (float) GameState.segmentDetail;
				ballTexCoords[texBase + 2] = i / (float) GameState.segmentCount;
				ballTexCoords[texBase + 3] = j / (float) GameState.segmentDetail;
			}
		}
		GameState.ballVertices = MeshLoader.toFloatBuffer(ballVertices);
		GameState.ballNormals = MeshLoader.toFloatBuffer(ballNormals);
		GameState.ballTexCoords = MeshLoader.toFloatBuffer(ballTexCoords);

		// Each of the 25 sparks gets a horizontal speed in [−0.005, 0.005), a start vertical speed
		// in [−0.025, 0.025) and a life decay in [0.003, 0.004) per step.
		TrailMesh trailSystem = new TrailMesh();
		trailSystem.particles = new Particle[25];
		for (int i = 0; i < 25; i++)
		{
			Particle spark = new Particle();
			spark.velX = Particle.random.nextFloat() / 100.f - 0.005f;
			// velY and velZ come from a single random draw, so each spark has equal Y and Z
			// speeds.
			spark.velZ = spark.velY = (Particle.random.nextFloat() / 100.f - 0.005f);
			spark.initialVelY = Particle.random.nextFloat() / 20.f - 0.025f;
			spark.lifeDecay = Particle.random.nextFloat() / 1000.f + 0.003f;
			trailSystem.particles[i] = spark;
		}
		// This resets every spark to the origin at full life, after their random motion has been
		// set.
		for (Particle spark : trailSystem.particles)
		{
			spark.posX = 0.f;
			spark.posY = 0.f;
			spark.posZ = 0.f;
			spark.life = 1.f;
		}
		GameState.sparkTrail = trailSystem;
		GameState.cameraX = GameState.playerX;
		// With playerZ at −6, the camera sits at z 0.5, 3.5 units up, and looks toward z −136.
		GameState.cameraY = GameState.heightY + 3.5f;
		GameState.cameraZ = GameState.playerZ + 6.5f;
		GameState.targetX = GameState.playerX;
		GameState.targetY = GameState.heightY + 3.0f;
		GameState.targetZ = GameState.playerZ - 130.0f;
		// The camera starts with a 75-degree field of view and no roll.
		GameState.cameraFov = 75.0f;
		GameState.rollAngle = 0.0f;
		GameState.smoothedInput = 0.0f;
		Actor.random = GameState.random;
		GameState.actors = new ArrayList<>();

		// This container hazard is also stored as Hazard.current and Ball.container. It is the
		// first actor in the list.
		final Hazard container = new Hazard(7, 0);
		MeshBuffers.shardAngle = 0.0f;
		MeshBuffers.shardSpeeds = new float[4];
		MeshBuffers.shardOffsets = new float[4];

		// If loadModel throws IOException, the core mesh fields keep whatever values they held
		// before and setup continues.
		try
		{
			MeshData meshData = MeshLoader.loadModel(GameActivity.this);
			MeshBuffers.coreVertices = (FloatBuffer) meshData.vertices;
			MeshBuffers.coreTexCoords = (FloatBuffer) meshData.texCoords;
			MeshBuffers.coreNormals = (FloatBuffer) meshData.normals;
			MeshBuffers.coreIndices = (ShortBuffer) meshData.indices;
			MeshBuffers.coreIndexCount = meshData.indexCount;
		}
		catch (IOException e) { }

		MeshBuffers.bodyVertices = MeshLoader.concatToFloatBuffer(MeshBuffers.bodyVertexParts);
		MeshBuffers.bodyNormals = MeshLoader.concatToFloatBuffer(MeshBuffers.bodyNormalParts);
		MeshBuffers.bodyTexCoords = MeshLoader.concatToFloatBuffer(MeshBuffers.bodyTexParts);

		Hazard.sparkSprite = new AnimatedSprite();
		Hazard.current = container;
		Hazard.ready = true;
		GameState.actors.add(container);

		// The human is the second actor. Ball.human refers to it, and BallSprite.sprite is one
		// static sprite shared by all BallSprite objects.
		final BallSprite human = new BallSprite(8);
		BallSprite.sprite = new AnimatedSprite(0.95f, 0.0f, 0.0f);
		GameState.actors.add(human);

		final Hazard fan = new Hazard(9, 1);
		int fanRingSegments = 32;
		// The fan ring follows the same detail choice: 32 segments by default, 24 for pendingState
		// 1 and 16 for 0.
		if (GameRenderer.pendingState == 1) fanRingSegments = 24;
		else if (GameRenderer.pendingState == 0) fanRingSegments = 16;
		Hazard.fanRingModel = new Character(13.0f, 16.0f, fanRingSegments);
		MeshBuffers.armVertices = MeshLoader.toFloatBuffer(MeshBuffers.armVertexData);
		// The arm mesh is scaled by 12 in place. Absolute get and put leave the buffer's position
		// at 0.
		for (int i = 0; i < MeshBuffers.armVertices.capacity(); i++)
			MeshBuffers.armVertices.put(i, MeshBuffers.armVertices.get(i) * 12.0f);
		MeshBuffers.armNormals = MeshLoader.toFloatBuffer(MeshBuffers.armNormalData);
		MeshBuffers.armTexCoords = MeshLoader.toFloatBuffer(MeshBuffers.armTexData);
		Hazard.armSpeeds = new float[4];
		Hazard.armOffsets = new float[4];
		Hazard.bigSparkSprite = new AnimatedSprite();

		GameState.fan = fan;
		// The fan is placed at the current sway, raised by the floor offset, at the depth the
		// warm-up loop reached. The spawn timer is then reset.
		fan.trySpawn(GameState.swayX, GameState.swayY + GameState.floorOffset, GameState.depth, 0);
		GameState.actors.add(GameState.fan);
		GameState.spawnTimer = 0;

		Ball.columnModel = cylinderModel;
		int ringSegs = 24;
		// Pipe and ring detail is 24 by default, 16 for pendingState 1 and 8 for 0.
		if (GameRenderer.pendingState == 1) ringSegs = 16;
		else if (GameRenderer.pendingState == 0) ringSegs = 8;
		Ball.pipeModel = new HeadMesh(ringSegs);
		Ball.ringModel = new Character(5.0f, 6.0f, ringSegs);
		Ball.container = container;
		Ball.human = human;
		Actor.cutoffZ = -60.0f;

		// Each of the nine balls has its own explosion sprite. The actor list ends up with 12
		// entries: container, human, fan, then the nine balls.
		for (int i = 0; i < 9; i++)
		{
			Ball ball = new Ball();
			ball.explosion = new AnimatedSprite();
			GameState.actors.add(ball);
		}

		GameState.comparator = new DepthComparator();
		GameState.score = 0;
		GameState.comboLimit = 0;
		GameState.pickupsTaken = 0;
		GameState.scoreTickTimer = 0;
		GameState.timerValue = 0;
		GameState.timerActive = false;
		GameState.landingFlag = false;
		GameState.takeOffZ = 0;

		// soundsEnabled and voicesEnabled are not set here. They are read with whatever value
		// earlier code left.
		if (GameState.soundsEnabled)
		{
			// Sound effects are looked up by index 0 to 10 in the order created here.
			GameState.soundPlayers = new MediaPlayer[11];
			GameState.soundPlayers[0]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.collect);
			GameState.soundPlayers[1]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.obstacle);
			GameState.soundPlayers[2]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.sign);
			GameState.soundPlayers[3]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.explode);
			GameState.soundPlayers[4]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.scream);
			GameState.soundPlayers[5]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.splat);
			GameState.soundPlayers[6]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.crash);
			GameState.soundPlayers[7]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.crash2);
			GameState.soundPlayers[8]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.poing);
			GameState.soundPlayers[9]  = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.buzz);
			GameState.soundPlayers[10] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.radio);
		}

		if (GameState.voicesEnabled)
		{
			// Only voice 0 (go) and voice 2 (sf) get completion listeners, built with arguments 0
			// and 1.
			CompletionListener goCompletionListener = new CompletionListener(0);
			CompletionListener sfCompletionListener = new CompletionListener(1);
			GameState.voicePlayers = new MediaPlayer[9];
			GameState.voicePlayers[0] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.go);
			GameState.voicePlayers[0].setOnCompletionListener(goCompletionListener);
			GameState.voicePlayers[1] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.fullpower);
			GameState.voicePlayers[2] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.sf);
			GameState.voicePlayers[2].setOnCompletionListener(sfCompletionListener);
			GameState.voicePlayers[3] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.speedup);
			GameState.voicePlayers[4] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.warning);
			GameState.voicePlayers[5] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.killing_zone);
			GameState.voicePlayers[6] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.pipes_zone);
			GameState.voicePlayers[7] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.regeneration);
			GameState.voicePlayers[8] = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.excellent);
		}

		// Slots are filled out of index order, but every index from 0 to 20 is assigned. Slot 13
		// gets an empty string instead of a resource, and slots 12 and notices[5] both use
		// msg_game_over.
		GameState.messages = new String[21];
		GameState.messages[0]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_cargo_plant);
		GameState.messages[1]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_thru_cargo);
		GameState.messages[2]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_thru_ventilator);
		GameState.messages[16] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_life_up);
		GameState.messages[11] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_power_up);
		GameState.messages[9]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_extra_power);
		GameState.messages[10] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_full_power);
		GameState.messages[12] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_game_over);
		GameState.messages[8]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_destruction);
		GameState.messages[7]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_brutality);
		GameState.messages[13] = "";
		GameState.messages[14] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_warning);
		GameState.messages[15] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_speedup);
		GameState.messages[6]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_jump);
		GameState.messages[3]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_pipe_plant);
		GameState.messages[4]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_thru_pipe);
		GameState.messages[5]  = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_death_from_above);
		GameState.messages[17] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_combo_hint);
		GameState.messages[18] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_combo);
		GameState.messages[19] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_highest_combo);
		GameState.messages[20] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_loop);

		GameState.textTimer = 0;
		GameState.textActive = false;
		GameState.notices = new String[6];
		GameState.notices[0] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_go);
		GameState.notices[1] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_killing_time);
		GameState.notices[2] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_pipes_zone);
		GameState.notices[3] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_regeneration_zone);
		GameState.notices[4] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_excellent);
		GameState.notices[5] = getString(com.gamesoulstudio.free.radioball3d.R.string.msg_game_over);
		GameState.noticeTimer = 0;
		GameState.noticeActive = false;
		GameState.comboActive = false;
		GameState.comboScore = 0;
		GameState.comboCount = 0;
		GameState.comboTimer = 0;
		GameState.pulseLimit = 25000;
		GameState.pulseTimer = 0;
		GameState.fansDestroyed = 0;
		GameState.containerLandings = 0;
		GameState.pipePasses = 0;
		GameState.humansHit = 0;
		GameState.rampJumps = 0;
		GameState.wastePickups = 0;
		GameState.objectsDestroyed = 0;

		// Verrou partagé entre le rendu et le thread de simulation
		Object renderLock = new Object();

		// The renderer and the game thread below receive the same renderLock object, which is how
		// the two threads share this state.
		GameRenderer renderer = new GameRenderer(this, inputHandler, renderLock);

		glView = (GLSurfaceView) findViewById(com.gamesoulstudio.free.radioball3d.R.id.gl_surface_view);

		// Passing true to setEGLConfigChooser asks GLSurfaceView for a config that has a depth
		// buffer.
		boolean needDepth = true;
		// resolution 0 renders at half size and 1 at three quarters, so 1920×1080 becomes 960×540
		// or 1440×810. Other values keep the view's own size.
		if (GraphicsOptions.resolution == 0)
			glView.getHolder().setFixedSize(Math.round(GraphicsOptions.screenWidth * 0.5f), Math.round(GraphicsOptions.screenHeight * 0.5f));
		else if (GraphicsOptions.resolution == 1)
			glView.getHolder().setFixedSize(Math.round(GraphicsOptions.screenWidth * 0.75f), Math.round(GraphicsOptions.screenHeight * 0.75f));

		// GLSurfaceView requires the config chooser to be set before setRenderer, and the render
		// mode after it.
		glView.setEGLConfigChooser(needDepth);
		glView.setRenderer(renderer);
		// Frames are drawn only when a render is requested. The view is handed to the simulation
		// thread at the end of onCreate.
		glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		lifeView = (ImageView) findViewById(com.gamesoulstudio.free.radioball3d.R.id.life_view);
		// The life image starts on index 3, matching the initial three lives.
		lifeView.setImageBitmap(lifeBitmaps[3]);

		powerView = (ImageView) findViewById(com.gamesoulstudio.free.radioball3d.R.id.power_view);
		powerView.setImageBitmap(powerBitmaps[0]);

		scoreView = (TextView) findViewById(com.gamesoulstudio.free.radioball3d.R.id.score_view);
		Typeface zeroFont = Typeface.createFromAsset(getAssets(), "fonts/zero.ttf");
		scoreView.setTypeface(zeroFont);

		pointsView = (TextView) findViewById(com.gamesoulstudio.free.radioball3d.R.id.points_view);

		// One listener instance handles touches on both the jump button and the fire button.
		Button.OnTouchListener buttonTouchListener = new ControlTouchListener();

		// The default position moves both buttons to the right. The side message view then goes to
		// the opposite side.
		int jumpButtonId = GraphicsOptions.defaultButtonsPosition
			? com.gamesoulstudio.free.radioball3d.R.id.jump_button_right
			: com.gamesoulstudio.free.radioball3d.R.id.jump_button_left;
		jumpButton = (Button) findViewById(jumpButtonId);
		jumpButton.setVisibility(View.VISIBLE);
		jumpButton.setOnTouchListener(buttonTouchListener);
		// Jump starts enabled and fire starts disabled.
		jumpButton.setEnabled(true);

		int fireButtonId = GraphicsOptions.defaultButtonsPosition
			? com.gamesoulstudio.free.radioball3d.R.id.fire_button_right
			: com.gamesoulstudio.free.radioball3d.R.id.fire_button_left;
		fireButton = (Button) findViewById(fireButtonId);
		fireButton.setVisibility(View.VISIBLE);
		fireButton.setOnTouchListener(buttonTouchListener);
		fireButton.setEnabled(false);

		int messageViewId = GraphicsOptions.defaultButtonsPosition
			? com.gamesoulstudio.free.radioball3d.R.id.message_view_left
			: com.gamesoulstudio.free.radioball3d.R.id.message_view_right;
		messageView = (TextView) findViewById(messageViewId);
		messageView.setVisibility(View.VISIBLE);

		messageCenterView = (TextView) findViewById(com.gamesoulstudio.free.radioball3d.R.id.message_center_view);
		messageCenterView.setTypeface(zeroFont);

		scoreView.setText("SCORE 0");

		fpsView = (TextView) findViewById(com.gamesoulstudio.free.radioball3d.R.id.fps_view);
		fpsView.setVisibility(View.VISIBLE);

		// The thread gets the activity, the GL view and the same lock as the renderer.
		gameThread = new AccelerometerThread(GameActivity.this, glView, renderLock);

		// The back callback is registered with this activity as its lifecycle owner.
		GameBackCallback backCallback = new GameBackCallback(this);
		getBackDispatcher().addCallback(this, backCallback);
	}

	/** Gère l'affichage du dialogue de pause (créé lors de l'appui sur retour). */
	@Override
	public final Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		switch (id)
		{
			case 0:
				// One click handler, built with argument 2, serves both the continue button and
				// the main menu button.
				DialogClickHandler clickHandler = new DialogClickHandler(this, 2);
				DialogBuilder builder = new DialogBuilder(GameActivity.this);
				builder.title = (String) getText(com.gamesoulstudio.free.radioball3d.R.string.app_name);
				builder.positiveButtonText = (String) getText(com.gamesoulstudio.free.radioball3d.R.string.continue_game);
				builder.positiveListener = clickHandler;
				builder.negativeButtonText = (String) getText(com.gamesoulstudio.free.radioball3d.R.string.main_menu);
				builder.negativeListener = clickHandler;
				// The cancel listener covers the dialog being dismissed without either button.
				CancelListener cancelListener = new CancelListener(this);
				builder.cancelListener = cancelListener;
				dialog = builder.create();
				break;
			default:
				// Ids other than 0 fall back to the superclass.
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}

	/** Libère les ressources lors de la destruction de l'activité. */
	@Override
	public final void onDestroy()
	{
		// gameThread is null only if onCreate did not reach its last lines.
		super.onDestroy();

		// Arrête proprement le thread de simulation
		if (gameThread != null)
		{
			// Clearing paused and notifying under pauseLock wakes a thread waiting on that lock so
			// it can see running = false. The join below happens after the lock is released, so
			// the thread can take pauseLock while it exits.
			synchronized (gameThread.pauseLock)
			{
				gameThread.paused = false;
				gameThread.running = false;
				// The thread is unregistered from sensor updates and GameState is reset while
				// pauseLock is still held.
				gameThread.sensorManager.unregisterListener(gameThread);
				GameState.reset();
				gameThread.pauseLock.notifyAll();
			}

			try
			{
				// If the wait is interrupted, the game thread is interrupted instead of waited on
				// further.
				gameThread.join();
			}
			catch (InterruptedException e)
			{
				gameThread.interrupt();
			}
		}

		// Libère les Bitmaps
		for (Bitmap bitmap : lifeBitmaps)
			bitmap.recycle();
		lifeBitmaps = null;
		for (Bitmap bitmap : powerBitmaps)
			bitmap.recycle();
		powerBitmaps = null;
	}

	/** Gère les touches matérielles (retour, menu) pour ouvrir le dialogue de pause. */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Menu and back keys share one path. Other keys go to the superclass.
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_BACK:
				// sessionStarted starts false in onCreate, so back and menu do nothing until it is set.
				// The key is consumed either way.
				if (GameState.sessionStarted)
				{
					// The game thread is paused before the dialog appears. showDialog builds
					// dialog 0 through onCreateDialog the first time and runs onPrepareDialog each
					// time.
					gameThread.pause();
					showDialog(0);
				}
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Met en pause : arrête le rendu GL, le thread de jeu, la musique. */
	@Override
	public final void onPause()
	{
		super.onPause();

		// The GL view must be told about pauses so it can suspend its rendering thread.
		if (glView != null)
			glView.onPause();

		if (gameThread != null)
			gameThread.pause();

		// The player is released, not just paused, so it can't be restarted. playMusic builds a
		// new one later.
		if (musicPlayer != null)
		{
			if (musicPlayer.isPlaying())
				musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}

		// Leaving while not paused ends the session instead of keeping it in the background.
		if (!paused)
			finish();
	}

	/** Personnalise le dialogue de pause avec le message traduit. */
	@Override
	public final void onPrepareDialog(int id, Dialog dialog)
	{
		// The dialog from DialogBuilder is cast to CustomDialog so its message view can be found.
		// The text is set each time the dialog is shown.
		switch (id)
		{
			case 0:
				CustomDialog customDialog = (CustomDialog) dialog;
				String message = getString(com.gamesoulstudio.free.radioball3d.R.string.pause_message);
				TextView messageView = (TextView) customDialog.findViewById(com.gamesoulstudio.free.radioball3d.R.id.message);
				messageView.setText(message);
		}
		super.onPrepareDialog(id, dialog);
	}

	/** Reprend : relance le rendu GL et réaffiche le dialogue de pause si nécessaire. */
	@Override
	public final void onResume()
	{
		super.onResume();

		// Matches glView.onPause in onPause.
		if (glView != null)
			glView.onResume();

		// Coming back to a paused session puts the pause dialog up again.
		if (gameThread != null && paused)
			showDialog(0);
	}

	/** Masque l'interface système (mode immersif). */
	public final void hideSystemUi()
	{
		// On API 30 and later the insets controller hides the bars, and a swipe shows them only
		// for a short time. Older versions use the sticky immersive flags on the decor view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
		{
			android.view.WindowInsetsController insetsController = getWindow().getInsetsController();

			if (insetsController != null)
			{
				insetsController.hide(WindowInsets.Type.systemBars());
				insetsController.setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			}
		}
		else
		{
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
	}

	/** Lance la musique si la fenêtre vient de récupérer le focus. */
	@Override
	public final void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		// The system can show the bars again after focus is lost, so immersive mode is requested
		// again on every focus gain.
		if (hasFocus)
			hideSystemUi();

		// Music restarts only when focus moves from lost to regained while the session is paused.
		if (!hasWindowFocus && hasFocus && paused)
			playMusic();

		hasWindowFocus = hasFocus;
	}

	/** Lance la musique de fond si activée. */
	public final void playMusic()
	{
		// When music is disabled nothing happens. An existing player is resumed if it is stopped.
		if (MenuActivity.musicEnabled)
		{
			if (musicPlayer != null)
			{
				if (!musicPlayer.isPlaying())
					musicPlayer.start();
			}
			else if (MenuActivity.musicEnabled && musicPlayer == null)
			{
				// This branch runs after onPause has released and nulled the player, so a new
				// looping player is created and started.
				musicPlayer = MediaPlayer.create(GameActivity.this, com.gamesoulstudio.free.radioball3d.R.raw.game_loop);
				musicPlayer.setLooping(true);
				musicPlayer.start();
			}
		}
	}
}
