/*
 * Sets up and drives OpenGL ES 1.x rendering for a GLSurfaceView. When the surface is created, it
 * reads the driver's version, renderer and extension strings, then sets shading, lighting, fog and
 * client-array state. It loads 28 asset textures and uploads each with a full mipmap chain. When
 * buffers are usable, it copies geometry held by MeshBuffers, HeadMesh, Character, AnimatedSprite,
 * TrailMesh and GameState into vertex buffer objects and writes each buffer id back to its owner.
 * A size change rebuilds the projection, and each frame is drawn by GameState.drawScene under a
 * shared lock. Texture and buffer state lives in static fields so drawing code can reach it
 * without a renderer reference.
 */
package game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Handler;

import app.mesh.MeshLoader;
import com.evvitix.radioball.GameActivity;
import com.google.android.gms.internal.ads.HudHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import model.Character;
import model.HeadMesh;
import model.MeshBuffers;
import options.GraphicsOptions;
import util.GlUtil;

public final class GameRenderer implements GLSurfaceView.Renderer {
	/**
	 * Supplies the Context used to open texture assets in onSurfaceCreated.
	 */
	public final GameActivity activity;
	/**
	 * Receives a message with what 0 after every surface size change.
	 */
	public final HudHandler handler;
	/**
	 * Monitor held for the whole of each frame's drawing, so other threads that synchronize on the
	 * same object never run while GameState.drawScene is running.
	 */
	public final Object lock;
	/**
	 * Incremented once per drawn frame, inside the lock.
	 */
	public static int frameCount;
	/**
	 * Selects the texture filters: 0 gives nearest sampling, 1 gives linear magnification with
	 * NEAREST_MIPMAP_LINEAR minification, and any other value gives full trilinear filtering.
	 */
	public static int textureFilter;
	/**
	 * Maps a slot index (the position in textureFileNames) to the GL texture name generated for
	 * it; replaced with a fresh array each time a surface is created.
	 */
	public static int[] textureIds;
	/**
	 * Read only in onSurfaceCreated, so changing it takes effect on the next surface creation.
	 */
	public static boolean lightingEnabled;
	/**
	 * GL name of the texture believed to be bound to GL_TEXTURE_2D, used by bindTexture to skip
	 * redundant binds; 0 means the cache does not match any texture.
	 */
	public static int boundTexture;
	public static int pendingState;
	/**
	 * Passed to GameState.drawScene each frame to choose between buffer objects and client-side
	 * arrays.
	 */
	public static boolean vboReady;
	public static final String[] textureFileNames;
	public static final float[] ambientLight;
	public static final float[] diffuseLight;
	public static final float[] lightPosition;
	public static final float[] fogColor;

	/**
	 * The statics are reset here because they outlive any one renderer, and a new renderer has
	 * neither a texture bound nor buffers uploaded.
	 */
	public GameRenderer(GameActivity activity, HudHandler handler, Object lock) {
		this.activity = activity;
		this.handler = handler;
		this.lock = lock;
		boundTexture = 0;
		vboReady = false;
	}

	// Binds the texture at the given slot unless it is already bound
	public static void bindTexture(int id) {
		// id is a slot from 0 to 27, not a GL name; for example, bindTexture(0) binds whatever was
		// loaded from ball.jpg.
		int glId = textureIds[id];
		// The cache only stays correct if every other bind updates boundTexture, as the texture
		// loading loop does.
		if (boundTexture != glId) {
			GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, glId);
			boundTexture = glId;
		}

	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		// Holding the lock across the draw means GameState data is not changed mid-frame by code
		// that synchronizes on the same object.
		synchronized (this.lock) {
			GameState.drawScene(gl, vboReady);
			++frameCount;
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		// A zero height would make the aspect ratio divide by zero, so it is clamped to 1.
		if (height == 0) {
			height = 1;
		}

		GLES10.glViewport(0, 0, width, height);
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		float aspect = (float) width / (float) height;
		// The far plane of 264 equals GL_FOG_END, so with fog enabled, geometry reaches full fog
		// colour just as it is clipped.
		GLU.gluPerspective(gl, 75.0F, aspect, 1.0F, 264.0F);
		// Mirrors the field of view passed to gluPerspective, so other code that reads it sees the
		// same angle.
		GameState.cameraFov = 75.0F;
		GameState.cameraNear = aspect;
		this.handler.sendMessage(this.handler.obtainMessage(0));
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The version, renderer and extension strings are only valid once a context exists, which
		// is why this probing happens here rather than in the constructor.
		String exts = GLES10.glGetString(GLES10.GL_EXTENSIONS);
		String version = GLES10.glGetString(GLES10.GL_VERSION);
		String renderer = GLES10.glGetString(GLES10.GL_RENDERER);
		// PixelFlinger is the name reported by Android's software GL renderer, which rules out
		// buffer objects below.
		boolean isSoftwareRenderer = renderer.contains("PixelFlinger");
		boolean isGL10 = version.contains("1.0");
		boolean hasVBO = exts.contains("vertex_buffer_object");
		// VBOs are not used on this product
		if (hasVBO && Build.PRODUCT.contains("morrison")) {
			hasVBO = false;
		}

		// Automatic mipmap generation through GL_GENERATE_MIPMAP is an OpenGL ES 1.1 feature, so a
		// 1.0 context falls back to uploading each level by hand.
		GraphicsOptions.hardwareMipmaps = !isGL10;
		// Buffer objects are allowed on any non-software renderer that is either newer than 1.0 or
		// advertises the vertex_buffer_object extension.
		GraphicsOptions.vboSupported = !isSoftwareRenderer && (!isGL10 || hasVBO);
		// Quality 0 trades image quality for speed: flat shading, no dithering and the fastest
		// perspective correction.
		if (GraphicsOptions.textureQuality == 0) {
			GLES10.glShadeModel(GLES10.GL_FLAT);
			GLES10.glDisable(GLES10.GL_DITHER);
			GLES10.glHint(GLES10.GL_PERSPECTIVE_CORRECTION_HINT, GLES10.GL_FASTEST);
		} else {
			GLES10.glShadeModel(GLES10.GL_SMOOTH);
			GLES10.glEnable(GLES10.GL_DITHER);
			GLES10.glHint(GLES10.GL_PERSPECTIVE_CORRECTION_HINT, GLES10.GL_NICEST);
		}

		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		GLES10.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		GLES10.glEnable(GLES10.GL_DEPTH_TEST);
		GLES10.glDepthFunc(GLES10.GL_LEQUAL);
		// Light position has w = 1, which makes light 0 a positional light rather than a
		// directional one.
		if (lightingEnabled) {
			GLES10.glLightModelfv(GLES10.GL_LIGHT_MODEL_AMBIENT, ambientLight, 0);
			// diffuseLight goes to GL_AMBIENT of light 0, not GL_DIFFUSE.
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_AMBIENT, diffuseLight, 0);
			GLES10.glLightfv(GLES10.GL_LIGHT0, GLES10.GL_POSITION, lightPosition, 0);
			GLES10.glEnable(GLES10.GL_LIGHTING);
			GLES10.glEnable(GLES10.GL_LIGHT0);
		}

		// Sets the current colour to opaque white, so textured geometry is drawn without tinting
		// unless later code changes the colour.
		GLES10.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glEnable(GLES10.GL_CULL_FACE);
		if (GraphicsOptions.fogEnabled) {
			GLES10.glEnable(GLES10.GL_FOG);
			// In linear mode, fog is driven by the start and end distances; the blend runs from
			// 225 to 264 units from the eye.
			GLES10.glFogx(GLES10.GL_FOG_MODE, GLES10.GL_LINEAR);
			GLES10.glFogfv(GLES10.GL_FOG_COLOR, fogColor, 0);
			GLES10.glFogf(GLES10.GL_FOG_DENSITY, 0.35F);
			GLES10.glFogf(GLES10.GL_FOG_START, 225.0F);
			GLES10.glFogf(GLES10.GL_FOG_END, 264.0F);
			GLES10.glHint(GLES10.GL_FOG_HINT, GLES10.GL_FASTEST);
		}

		// GL_NORMALIZE rescales normals after the modelview transform, so lighting stays correct
		// when models are drawn scaled.
		GLES10.glEnable(GLES10.GL_NORMALIZE);
		// The three client arrays are enabled once here and stay on, so every later draw must
		// supply vertex, texture coordinate and normal data.
		GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
		GLES10.glEnableClientState(GLES10.GL_NORMAL_ARRAY);
		boolean useMipmaps = GraphicsOptions.hardwareMipmaps;
		int screenSize = GraphicsOptions.screenHeight;
		int quality = GraphicsOptions.textureQuality;
		// This demotion only changes the local quality used for texture sizing.
		// GraphicsOptions.textureQuality is left untouched.
		if (quality == 2 && GraphicsOptions.highQualityFlag == 0) {
			quality = 1;
		}

		// Textures larger than the driver's GL_MAX_TEXTURE_SIZE are shrunk later in the loop.
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		int maxTextureSize = maxSize[0];
		// A new context has no texture bound, so the bind cache is cleared before textures are
		// created.
		boundTexture = 0;
		GLES10.glEnable(GLES10.GL_TEXTURE_2D);
		if (useMipmaps) {
			// Hint requesting the best quality for automatically generated mipmaps, used only when
			// hardware generation is available.
			GLES10.glHint(GLES11.GL_GENERATE_MIPMAP_HINT, GLES10.GL_NICEST);
		}

		// The 28 slots match the length of textureFileNames; adding a texture means changing both
		// this size and the loop bound.
		textureIds = new int[28];

		for (int i = 0; i < 28; ++i) {
			int[] idBuf = new int[1];
			GLES10.glGenTextures(1, idBuf, 0);
			int glId = idBuf[0];
			GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, glId);
			// Every minification choice samples mipmaps, so each texture needs a full level chain,
			// or GL treats it as incomplete.
			if (textureFilter == 0) {
				GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_NEAREST);
				GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_NEAREST_MIPMAP_NEAREST);
			} else if (textureFilter == 1) {
				GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
				GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_NEAREST_MIPMAP_LINEAR);
			} else {
				GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
				GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR_MIPMAP_LINEAR);
			}

			// Clamping to the edge keeps texture coordinates at 0 or 1 from picking up texels from
			// the opposite border.
			GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
			GLES10.glTexParameterx(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);
			Context ctx = this.activity;
			String fileName = textureFileNames[i];
			Matrix texMatrix = MeshLoader.flipMatrix;
			String filePath = GlUtil.concat("textures/", fileName);
			Bitmap result = null;

			Bitmap decoded = null;
			// Try-with-resources closes the asset stream whether or not decoding succeeds.
			try (InputStream stream = ctx.getAssets().open(filePath)) {
				decoded = BitmapFactory.decodeStream(stream);
				Bitmap scaled;
				if (fileName.equals("tunnel.jpg")) {
					// The tunnel texture is scaled by screen size and quality
					int w = decoded.getWidth();
					int h = decoded.getHeight();
					// Worked example for a 1024x512 tunnel image: with screen height below 320 and
					// quality 0, the shifts by 3 and 2 give 128x128; with height 400 and quality
					// 1, the halving gives 512x256.
					if (screenSize < 320) {
						if (quality == 2) {
							w >>= 2;
							h >>= 1;
						} else if (quality == 1) {
							w >>= 2;
							h >>= 2;
						} else {
							w >>= 3;
							h >>= 2;
						}

						scaled = Bitmap.createScaledBitmap(decoded, w, h, true);
					} else if (screenSize < 480) {
						if (quality == 2) {
							w >>= 1;
						} else if (quality == 1) {
							w >>= 1;
							h >>= 1;
						} else {
							w >>= 2;
							h >>= 1;
						}

						scaled = Bitmap.createScaledBitmap(decoded, w, h, true);
					} else if (quality == 1) {
						scaled = Bitmap.createScaledBitmap(decoded, w >> 1, h, true);
					} else if (quality == 0) {
						scaled = Bitmap.createScaledBitmap(decoded, w >> 1, h >> 1, true);
					} else {
						scaled = decoded;
					}

					// Bitmap.createScaledBitmap can return its source when the size is unchanged,
					// so the decoded bitmap is recycled only when a distinct copy was made.
					if (scaled != decoded) {
						decoded.recycle();
					}

					decoded = scaled;
				} else {
					// Every texture other than the tunnel is sized by MeshLoader.downscaleBitmap
					// from the same quality and screen height.
					decoded = MeshLoader.downscaleBitmap(decoded, quality, screenSize);
				}

				// Makes a new bitmap transformed by MeshLoader.flipMatrix, and this copy is what
				// gets uploaded.
				Bitmap flipped = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), texMatrix,
						false);
				result = flipped;
			} catch (IOException ex) {
				result = decoded;
			} finally {
				if (decoded != null) {
					decoded.recycle();
				}

			}

			if (result.getWidth() > maxTextureSize || result.getHeight() > maxTextureSize) {
				int w = result.getWidth();
				int h = result.getHeight();

				// Each side is halved on its own until it fits, so the aspect ratio can change;
				// for example, 2048x1024 with a limit of 1024 becomes 1024x1024.
				while (w > maxTextureSize || h > maxTextureSize) {
					if (w > maxTextureSize) {
						w >>= 1;
					}

					if (h > maxTextureSize) {
						h >>= 1;
					}
				}

				Bitmap resized = Bitmap.createScaledBitmap(result, w, h, true);
				result.recycle();
				result = resized;
			}

			if (!useMipmaps) {
				// Upload every mipmap level by halving the bitmap down to 1x1
				GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, result, 0);
				int w = result.getWidth();
				int h = result.getHeight();
				Bitmap current = result;

				// Worked example for an 8x2 bitmap: level 1 is 4x1, level 2 is 2x1 and level 3 is
				// 1x1, where done becomes true and the loop ends.
				for (int level = 0; ; ++level) {
					if (w > 1) {
						w >>= 1;
					}

					if (h > 1) {
						h >>= 1;
					}

					boolean done = w == 1 && h == 1;
					Bitmap smaller = Bitmap.createScaledBitmap(current, w, h, true);
					GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, level + 1, smaller, 0);
					// The previous level's bitmap is recycled once the next level exists, but the
					// level-0 bitmap is kept here because it is recycled after the loop.
					if (current != result) {
						current.recycle();
					}

					current = smaller;
					if (done) {
						// When the input is already 1x1, createScaledBitmap can hand back result
						// itself, and this check keeps it from being recycled twice.
						if (smaller != result) {
							smaller.recycle();
						}
						break;
					}
				}
			} else {
				// GL_GENERATE_MIPMAP must be set before the level-0 upload, because the driver
				// builds the other levels when level 0 is specified.
				GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES11.GL_GENERATE_MIPMAP, 1.0F);
				GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, result, 0);
			}

			// texImage2D copies the pixels into GL, so the bitmap can be released right after
			// upload.
			result.recycle();
			textureIds[i] = glId;
			// The loop bound each texture directly with glBindTexture, so the cache is updated to
			// match the last one bound.
			boundTexture = glId;
		}

		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT | GLES10.GL_DEPTH_BUFFER_BIT);
		// Buffer objects are skipped when the options rule them out, in safe mode, or when the GL
		// object does not implement the GL11 interface needed for buffer calls.
		if (!GraphicsOptions.vboSupported || GraphicsOptions.safeMode || !(gl instanceof GL11)) {
			vboReady = false;
		}
		else {
			// Upload the static geometry into vertex buffer objects
			vboReady = true;
			int[] bufIds;
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			// Each upload follows the same order: generate a name, bind it, fill it, and store the
			// name in the field that drawing code reads later.
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.coreVertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.coreVertices, 32, 8), MeshBuffers.coreVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.coreTexCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.coreTexCoords, 32, 8), MeshBuffers.coreTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.coreNormalBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.coreNormals, 32, 8), MeshBuffers.coreNormals, GLES11.GL_STATIC_DRAW);
			// The array buffer is unbound after each group, because while a buffer is bound,
			// pointer calls treat their argument as an offset into it, which would break later
			// client-array drawing.
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER, MeshBuffers.coreIndexBufferId = bufIds[0]);
			// Index data is counted as 16 bits per entry, so the byte size is capacity times 2;
			// for example, 300 indices need 600 bytes.
			GLES11.glBufferData(GLES11.GL_ELEMENT_ARRAY_BUFFER, MeshBuffers.coreIndices.capacity() * 16 / 8, MeshBuffers.coreIndices, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER, 0);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.bodyVertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.bodyVertices, 32, 8), MeshBuffers.bodyVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.bodyTexCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.bodyTexCoords, 32, 8), MeshBuffers.bodyTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.bodyNormalBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.bodyNormals, 32, 8), MeshBuffers.bodyNormals, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.armVertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.armVertices, 32, 8), MeshBuffers.armVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.armTexCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.armTexCoords, 32, 8), MeshBuffers.armTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.armNormalBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.armNormals, 32, 8), MeshBuffers.armNormals, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			// Each HeadMesh instance already in the list gets its own vertex, texture coordinate
			// and normal buffers; instances added after this point are not uploaded here.
			java.util.Iterator meshIter = HeadMesh.instances.iterator();

			while (meshIter.hasNext()) {
				HeadMesh headMesh = (HeadMesh) meshIter.next();
				bufIds = new int[1];
				GLES11.glGenBuffers(1, bufIds, 0);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, headMesh.vertexVbo = bufIds[0]);
				GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(headMesh.vertices, 32, 8), headMesh.vertices, GLES11.GL_STATIC_DRAW);
				GLES11.glGenBuffers(1, bufIds, 0);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, headMesh.texCoordVbo = bufIds[0]);
				GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(headMesh.texCoords, 32, 8), headMesh.texCoords, GLES11.GL_STATIC_DRAW);
				GLES11.glGenBuffers(1, bufIds, 0);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, headMesh.normalVbo = bufIds[0]);
				GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(headMesh.normals, 32, 8), headMesh.normals, GLES11.GL_STATIC_DRAW);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			}

			// The same iterator variable is reused for Character instances, each of which also
			// gets three buffers.
			meshIter = Character.instances.iterator();

			while (meshIter.hasNext()) {
				Character ring = (Character) meshIter.next();
				bufIds = new int[1];
				GLES11.glGenBuffers(1, bufIds, 0);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, ring.vertexVbo = bufIds[0]);
				GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(ring.vertices, 32, 8), ring.vertices, GLES11.GL_STATIC_DRAW);
				GLES11.glGenBuffers(1, bufIds, 0);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, ring.texCoordVbo = bufIds[0]);
				GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(ring.texCoords, 32, 8), ring.texCoords, GLES11.GL_STATIC_DRAW);
				GLES11.glGenBuffers(1, bufIds, 0);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, ring.normalVbo = bufIds[0]);
				GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(ring.normals, 32, 8), ring.normals, GLES11.GL_STATIC_DRAW);
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			}

			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			// A single vertex buffer is shared by all frames, while each of the 16 frames below
			// gets its own texture coordinate buffer.
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.frameQuadBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.frameQuadVertices, 32, 8), MeshBuffers.frameQuadVertices, GLES11.GL_STATIC_DRAW);

			int k;
			for (k = 0; k < 16; ++k) {
				GLES11.glGenBuffers(1, bufIds, 0);
				// MeshBuffers.frameTexCoordBufferIds and frameTexCoords must each hold at least 16
				// entries.
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.frameTexCoordBufferIds[k] = bufIds[0]);
				GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.frameTexCoords[k], 32, 8), MeshBuffers.frameTexCoords[k],
						GLES11.GL_STATIC_DRAW);
			}

			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);

			for (k = 0; k < 16; ++k) {
			}

			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.shardVertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.shardVertices, 32, 8), MeshBuffers.shardVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.shardTexCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.shardTexCoords, 32, 8), MeshBuffers.shardTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.shardNormalBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.shardNormals, 32, 8), MeshBuffers.shardNormals, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			// The quad, AnimatedSprite and TrailMesh groups upload only vertices and texture
			// coordinates, with no normal buffer.
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.quadVertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.quadVertices, 32, 8), MeshBuffers.quadVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.quadTexCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.quadTexCoords, 32, 8), MeshBuffers.quadTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.sphereVertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.sphereVertices, 32, 8), MeshBuffers.sphereVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.sphereTexCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.sphereTexCoords, 32, 8), MeshBuffers.sphereTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.sphereNormalBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.sphereNormals, 32, 8), MeshBuffers.sphereNormals, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.glowVertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.glowVertices, 32, 8), MeshBuffers.glowVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.glowTexCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.glowTexCoords, 32, 8), MeshBuffers.glowTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.glowNormalBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(MeshBuffers.glowNormals, 32, 8), MeshBuffers.glowNormals, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, AnimatedSprite.vertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(AnimatedSprite.vertexBuffer, 32, 8), AnimatedSprite.vertexBuffer, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, AnimatedSprite.texCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(AnimatedSprite.texCoordBuffer, 32, 8), AnimatedSprite.texCoordBuffer, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, TrailMesh.vertexBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(TrailMesh.vertexBuffer, 32, 8), TrailMesh.vertexBuffer, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, TrailMesh.texCoordBufferId = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(TrailMesh.texCoordBuffer, 32, 8), TrailMesh.texCoordBuffer, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, GameState.ballVertexVbo = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(GameState.ballVertices, 32, 8), GameState.ballVertices, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, GameState.ballTexCoordVbo = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(GameState.ballTexCoords, 32, 8), GameState.ballTexCoords, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, GameState.ballNormalVbo = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(GameState.ballNormals, 32, 8), GameState.ballNormals, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
			bufIds = new int[1];
			GLES11.glGenBuffers(1, bufIds, 0);
			// The track gets vertex, texture coordinate and normal buffers whose ids are stored on
			// GameState.
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, GameState.trackVertexVbo = bufIds[0]);
			// Unlike the static buffers around it, this one has a fixed byte size.
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, 21624, GameState.vertexBuffer, GLES11.GL_DYNAMIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, GameState.trackTexCoordVbo = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(GameState.texBuffer, 32, 8), GameState.texBuffer, GLES11.GL_STATIC_DRAW);
			GLES11.glGenBuffers(1, bufIds, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, GameState.trackNormalVbo = bufIds[0]);
			GLES11.glBufferData(GLES11.GL_ARRAY_BUFFER, GlUtil.byteSize(GameState.normalBuffer, 32, 8), GameState.normalBuffer, GLES11.GL_STATIC_DRAW);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
		}
	}

	static {
		// The position of each name is its texture slot for bindTexture and textureIds, so
		// reordering the list changes which image each slot draws.
		textureFileNames = new String[]{"ball.jpg", "points.png", "cube1.jpg", "barrel_yellow.jpg", "barrel_red.jpg",
				"sign.png", "explode.png", "life.png", "concrete.jpg", "fan_wing.png", "radio.png", "container_front.jpg",
				"container.jpg", "explode_white.png", "fan_ring.png", "human_walk1.png", "human_walk2.png",
				"human_walk3.png", "human_walk4.png", "human_stand1.png", "human_stand2.png", "human_stand3.png",
				"metal.png", "cube2.jpg", "take_off.jpg", "shadow.png", "particle.png", "tunnel.jpg"};
		// Light and fog colours are RGBA values between 0 and 1; the ambient term is a 40 percent
		// grey.
		ambientLight = new float[]{0.4F, 0.4F, 0.4F, 1.0F};
		diffuseLight = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
		lightPosition = new float[]{0.0F, 6.5F, 2.0F, 1.0F};
		fogColor = new float[]{0.3F, 0.0F, 0.0F, 1.0F};
	}
}
