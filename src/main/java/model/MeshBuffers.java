/*
 * Every shape keeps its client-side FloatBuffers and matching buffer-object ids as static fields.
 * The draw helpers choose between them through bind's useVbo flag, so the same draw call works
 * with or without buffer objects. The static initialiser fills the box and door source arrays when
 * the class loads; the other shapes are built elsewhere from the constant arrays. Each draw is
 * bind, then glDrawArrays, then unbind.
 */
package model;

import android.opengl.GLES10;
import android.opengl.GLES11;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Static geometry store of the game. GameActivity creates the buffers, GameRenderer uploads them
 * into buffer objects and GameState.reset releases them. The source data of the shapes that the
 * game has no model file for is plain placeholder geometry: a box, quads, a fan blade.
 */
public abstract class MeshBuffers {
	// Container body, from models/container.obj (indexed triangles).
	public static FloatBuffer coreVertices, coreNormals, coreTexCoords;
	public static ShortBuffer coreIndices;
	public static int coreIndexCount;
	public static int coreVertexBufferId, coreTexCoordBufferId, coreNormalBufferId, coreIndexBufferId;

	// Container doors: 4 quads of 4 vertices, drawn as fans, and their flight state.
	public static float[][] shardVertexParts = new float[4][], shardNormalParts = new float[4][], shardTexParts = new float[4][];
	public static FloatBuffer shardVertices, shardNormals, shardTexCoords;
	public static int shardVertexBufferId, shardTexCoordBufferId, shardNormalBufferId;
	public static float shardAngle;
	public static float[] shardSpeeds, shardOffsets;

	// Explosion overlay: one quad and 16 texture coordinate sets of a 4 x 4 atlas.
	public static final float[] frameQuadData = {1.0f, 1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f};
	public static FloatBuffer frameQuadVertices;
	public static int frameQuadBufferId;
	public static FloatBuffer[] frameTexCoords;
	public static int[] frameTexCoordBufferIds;

	// Flat 2-D quad: walking human and ball shadow.
	public static final float[] quadVertexData = {1.5f, 1.5f, -1.5f, 1.5f, -1.5f, -1.5f, 1.5f, -1.5f};
	public static final float[] quadTexData = {1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
	public static FloatBuffer quadVertices, quadTexCoords;
	public static int quadVertexBufferId, quadTexCoordBufferId;

	// Ventilator blade: a fan of 6 vertices with 2-D positions, scaled by 12 when loaded.
	public static final float[] armVertexData = {0.0f, 0.0f, 0.15f, 0.25f, 0.2f, 0.85f, 0.0f, 1.0f, -0.2f, 0.85f, -0.15f, 0.25f};
	/**
	 * One +z normal per blade vertex, 6 * 3 floats.
	 */
	public static final float[] armNormalData = {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1};
	/**
	 * Texture coordinates are the position shifted by 0.5 in x, (0.5 + x, y): the tip (0, 1) maps
	 * to (0.5, 1).
	 */
	public static final float[] armTexData = {0.5f, 0.0f, 0.65f, 0.25f, 0.7f, 0.85f, 0.5f, 1.0f, 0.3f, 0.85f, 0.35f, 0.25f};
	public static FloatBuffer armVertices, armNormals, armTexCoords;
	public static int armVertexBufferId, armTexCoordBufferId, armNormalBufferId;

	// Unit box (-1..1), 6 faces of 2 triangles.
	public static float[][] bodyVertexParts = new float[6][18], bodyNormalParts = new float[6][18], bodyTexParts = new float[6][12];
	public static FloatBuffer bodyVertices, bodyNormals, bodyTexCoords;
	public static int bodyVertexBufferId, bodyTexCoordBufferId, bodyNormalBufferId;

	// Pickup sphere, built by GameActivity.
	public static FloatBuffer sphereVertices, sphereNormals, sphereTexCoords;
	public static int sphereSlices, sphereStacks;
	public static int sphereVertexBufferId, sphereTexCoordBufferId, sphereNormalBufferId;

	// Ventilator hub glow: a flat quad.
	public static final float[] glowVertexData = {1.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
	public static final float[] glowNormalData = {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1};
	public static final float[] glowTexData = {1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
	public static FloatBuffer glowVertices, glowNormals, glowTexCoords;
	public static int glowVertexBufferId, glowTexCoordBufferId, glowNormalBufferId;

	static {
		// Two triangles, so six corners, per face; each face then takes 6 * 3 = 18 position
		// floats, matching the array sizes.
		final float[][] corners = {{-1, -1}, {1, -1}, {1, 1}, {-1, -1}, {1, 1}, {-1, 1}};
		for (int face = 0; face < 6; face++) {
			// Face normal along axis a with sign s; (b, c) span the face, and flipping b on the
			// negative side keeps every face counter-clockwise seen from outside.
			int a = face % 3, b = (a + 1) % 3, c = (a + 2) % 3;
			float s = face < 3 ? 1.0f : -1.0f;
			for (int k = 0; k < 6; k++) {
				// Example: face 3 has a = 0, b = 1, c = 2 and s = -1, so every vertex has x = -1,
				// y is the negated first corner value and z is the second. Its normal is (-1, 0,
				// 0), because the other two normal components stay 0.
				bodyVertexParts[face][k * 3 + a] = s;
				bodyVertexParts[face][k * 3 + b] = corners[k][0] * s;
				bodyVertexParts[face][k * 3 + c] = corners[k][1];
				bodyNormalParts[face][k * 3 + a] = s;
				// Texture coordinates map the corner range -1..1 to 0..1, so corner (1, -1) gets
				// (1, 0).
				bodyTexParts[face][k * 2] = (corners[k][0] + 1.0f) / 2.0f;
				bodyTexParts[face][k * 2 + 1] = (corners[k][1] + 1.0f) / 2.0f;
			}
		}
		for (int q = 0; q < 4; q++) {
			// Quadrant q of the container front (x, y in -4..4 at z 0), fan from the centre.
			float sx = q == 0 || q == 3 ? 4.0f : -4.0f, sy = q < 2 ? 4.0f : -4.0f;
			shardVertexParts[q] = new float[] {0, 0, 0, sx, 0, 0, sx, sy, 0, 0, sy, 0};
			shardNormalParts[q] = new float[] {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 1};
			// Texture maps -4..4 to 0..1 by 0.5 + value / 8; for q 1 the outer corner (-4, 4) gets
			// (0, 1), so the four quads together cover the texture once.
			shardTexParts[q] = new float[] {0.5f, 0.5f, 0.5f + sx / 8, 0.5f, 0.5f + sx / 8, 0.5f + sy / 8, 0.5f, 0.5f + sy / 8};
		}
	}

	/** Sets the vertex, texture and (when given) normal pointers from buffer objects or client buffers. */
	public static void bind(boolean useVbo, int size, FloatBuffer vertices, int vertexId, FloatBuffer texCoords, int texCoordId,
			FloatBuffer normals, int normalId) {
		// With buffer objects the pointers are offset 0 into each bound buffer, and the
		// FloatBuffer arguments are only tested for null. Without buffer objects the ids are
		// ignored and the client buffers are read directly.
		if (useVbo) {
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, vertexId);
			GLES11.glVertexPointer(size, GLES10.GL_FLOAT, 0, 0);
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, texCoordId);
			// Texture coordinates always have two components, whatever size gives for positions.
			GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
			// A null normals argument skips the normal pointer in both branches, so the caller
			// must also have the normal array disabled.
			if (normals != null) {
				GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, normalId);
				GLES11.glNormalPointer(GLES10.GL_FLOAT, 0, 0);
			}
		} else {
			GLES10.glVertexPointer(size, GLES10.GL_FLOAT, 0, vertices);
			GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, texCoords);
			if (normals != null) {
				GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, normals);
			}
		}
	}

	public static void unbind(boolean useVbo) {
		// Clears the array-buffer binding after a buffer-object draw, so a later client-array draw
		// does not run with a buffer object still bound. The client path binds nothing and has
		// nothing to undo.
		if (useVbo) {
			GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
		}
	}

	/** The unit box; Ball scales it by its half sizes. */
	public static void drawBox(boolean useVbo) {
		bind(useVbo, 3, bodyVertices, bodyVertexBufferId, bodyTexCoords, bodyTexCoordBufferId, bodyNormals, bodyNormalBufferId);
		// 36 = 6 faces * 2 triangles * 3 vertices, all of bodyVertexParts once it is flattened.
		GLES10.glDrawArrays(GLES10.GL_TRIANGLES, 0, 36);
		unbind(useVbo);
	}

	/** The pickup sphere, one strip per slice. */
	public static void drawSphere(boolean useVbo) {
		bind(useVbo, 3, sphereVertices, sphereVertexBufferId, sphereTexCoords, sphereTexCoordBufferId, sphereNormals,
				sphereNormalBufferId);
		// Each slice is its own strip of 2 * (sphereStacks + 1) vertices, and the slices lie one
		// after another. With 8 stacks, slice 1 starts at vertex 18 and draws 18. The buffers must
		// hold 2 * sphereSlices * (sphereStacks + 1) vertices.
		for (int i = 0; i < sphereSlices; i++) {
			GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 2 * i * (sphereStacks + 1), 2 * (sphereStacks + 1));
		}
		unbind(useVbo);
	}

	/** The ventilator hub glow. */
	public static void drawGlow(boolean useVbo) {
		bind(useVbo, 3, glowVertices, glowVertexBufferId, glowTexCoords, glowTexCoordBufferId, glowNormals, glowNormalBufferId);
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
		unbind(useVbo);
	}

	/** The ball shadow; the caller has disabled the normal array. */
	public static void drawShadow(boolean useVbo) {
		// Size 2: the shadow quad stores only x and y, at ±1.5.
		bind(useVbo, 2, quadVertices, quadVertexBufferId, quadTexCoords, quadTexCoordBufferId, null, 0);
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
		unbind(useVbo);
	}
}
