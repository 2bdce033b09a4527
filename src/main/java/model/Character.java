/*
 * Builds the ring geometry once in the constructor. For each of segments + 1 angles it writes an
 * inner and an outer vertex, so the strip zigzags between the radii and the last pair repeats the
 * first to close the ring. The arrays become float buffers and the mesh joins the static instances
 * list. render draws from those buffers or from the buffer-object ids, which are not set here.
 */
package model;

import android.opengl.GLES10;

import app.mesh.MeshLoader;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Flat ring in the xy plane between two radii, facing +z, drawn as one strip.
 */
public final class Character {
	public static ArrayList<Character> instances;
	public final int segments;
	public FloatBuffer vertices, texCoords, normals;
	public int vertexVbo, texCoordVbo, normalVbo;

	public Character(float inner, float outer, int segments) {
		this.segments = segments;
		float[] v = new float[6 * (segments + 1)], n = new float[6 * (segments + 1)], t = new float[4 * (segments + 1)];
		for (int i = 0; i <= segments; i++) {
			// segments must be at least 1; with segments 4 the angles are 0, π/2, π, 3π/2 and 2π.
			double angle = 2.0 * Math.PI * i / segments;
			float x = (float) Math.cos(angle), y = (float) Math.sin(angle);
			MeshLoader.putVec3(v, i * 6, inner * x, inner * y, 0.0f);
			MeshLoader.putVec3(v, i * 6 + 3, outer * x, outer * y, 0.0f);
			MeshLoader.putVec3(n, i * 6, 0.0f, 0.0f, 1.0f);
			MeshLoader.putVec3(n, i * 6 + 3, 0.0f, 0.0f, 1.0f);
			// Planar mapping, so the ring texture lies on the ring.
			t[i * 4] = 0.5f + 0.5f * inner * x / outer;
			t[i * 4 + 1] = 0.5f + 0.5f * inner * y / outer;
			// Both radii are scaled by outer into the 0..1 texture square: with inner 0.5, outer 1
			// and angle 0, the inner vertex gets (0.75, 0.5) and the outer vertex gets (1.0, 0.5).
			t[i * 4 + 2] = 0.5f + 0.5f * x;
			t[i * 4 + 3] = 0.5f + 0.5f * y;
		}
		vertices = MeshLoader.toFloatBuffer(v);
		normals = MeshLoader.toFloatBuffer(n);
		texCoords = MeshLoader.toFloatBuffer(t);
		instances.add(this);
	}

	public void render(boolean useVbo) {
		MeshBuffers.bind(useVbo, 3, vertices, vertexVbo, texCoords, texCoordVbo, normals, normalVbo);
		// Two vertices per angle: with segments 4 the strip has 2 * 5 = 10 vertices.
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, 2 * (segments + 1));
		MeshBuffers.unbind(useVbo);
	}
}
