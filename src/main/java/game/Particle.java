/*
 * A plain mutable record of one spark whose fields other classes update; draw renders it as the
 * currently bound 4-vertex quad at its position.
 */
package game;

import android.opengl.GLES10;

import java.util.Random;

/**
 * One spark of the wall loop. GameActivity sets its motion, GameState.stepPhysics moves it while
 * the ball swings, and drawScene draws it with the TrailMesh quad already bound.
 */
public final class Particle {
	public static Random random;
	public float posX, posY, posZ;
	public float velX, velY, velZ;
	public float initialVelY;
	public float life;
	public float lifeDecay;

	public void draw() {
		// The push and pop keep the translation to this spark, so the next spark is placed from
		// the caller's matrix again.
		GLES10.glPushMatrix();
		GLES10.glTranslatef(posX, posY, posZ);
		// Fades out as its life runs down.
		GLES10.glColor4f(1.0f, 1.0f, 1.0f, life);
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
		GLES10.glPopMatrix();
	}
}
