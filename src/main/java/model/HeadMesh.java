/*
 * Builds the cylinder in the constructor from segments + 1 angles. Each angle adds a vertex at z
 * 0.5 and one at z -0.5 with a radial normal, so the strip runs around the side and the last pair
 * repeats the first at 2π. The buffers are built here and the mesh joins the static instances
 * list. render binds either them or the buffer-object ids, which are set elsewhere.
 */
package model;

import android.opengl.GLES10;

import app.mesh.MeshLoader;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * Open cylinder of radius 1 along z (z from -0.5 to 0.5), faces outward, drawn as one strip.
 */
public final class HeadMesh {
	public static ArrayList<HeadMesh> instances;
	public final int segments;
	public FloatBuffer vertices, texCoords, normals;
	public int vertexVbo, texCoordVbo, normalVbo;

	public HeadMesh(int segments) {
		this.segments = segments;
		float[] v = new float[6 * (segments + 1)], n = new float[6 * (segments + 1)], t = new float[4 * (segments + 1)];
		for (int i = 0; i <= segments; i++) {
			double angle = 2.0 * Math.PI * i / segments;
			float x = (float) Math.cos(angle), y = (float) Math.sin(angle);
			MeshLoader.putVec3(v, i * 6, x, y, 0.5f);
			MeshLoader.putVec3(v, i * 6 + 3, x, y, -0.5f);
			MeshLoader.putVec3(n, i * 6, x, y, 0.0f);
			MeshLoader.putVec3(n, i * 6 + 3, x, y, 0.0f);
			// u runs 0..1 around the side, and the closing pair at the seam gets u 1 rather than
			// 0; with segments 4, i = 2 gives u 0.5. Top vertices get v 1, while bottom v stays at
			// the array's default 0.
			t[i * 4] = t[i * 4 + 2] = i / (float) segments;
			t[i * 4 + 1] = 1.0f;
		}
		vertices = MeshLoader.toFloatBuffer(v);
		normals = MeshLoader.toFloatBuffer(n);
		texCoords = MeshLoader.toFloatBuffer(t);
		instances.add(this);
	}

	public void render(boolean useVbo) {
		MeshBuffers.bind(useVbo, 3, vertices, vertexVbo, texCoords, texCoordVbo, normals, normalVbo);
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, 2 * (segments + 1));
		MeshBuffers.unbind(useVbo);
	}
}
