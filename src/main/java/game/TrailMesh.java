/*
 * Static quad data shared by all sparks: a square with corners at ±0.3 in x and y, texture corners
 * listed in the same order, and the buffers and buffer ids it is loaded into. Each emitter owns
 * only its particles array.
 */
package game;

import java.nio.FloatBuffer;

/**
 * Particle emitter of the ball: its sparks and the small quad they are drawn with.
 */
public final class TrailMesh {
	public static final float[] vertexData = {0.3f, 0.3f, -0.3f, 0.3f, -0.3f, -0.3f, 0.3f, -0.3f};
	public static final float[] texData = {1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
	public static FloatBuffer vertexBuffer;
	public static FloatBuffer texCoordBuffer;
	public static int vertexBufferId;
	public static int texCoordBufferId;
	public Particle[] particles;
}
