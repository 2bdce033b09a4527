/*
 * Animates one tinted, textured quad. reset starts it small and transparent. update grows it while
 * alpha climbs to 1 four times faster than it later falls back to 0, and steps a frame counter
 * from 0 to 15 on a random per-sprite period. draw renders the quad, plus an optional overlay
 * picked by the current frame, until update has reported the end. The static buffers, buffer ids
 * and random are shared by every sprite and must be set elsewhere before reset or draw is called.
 */
package game;

import android.opengl.GLES10;
import android.opengl.GLES11;

import java.nio.FloatBuffer;
import java.util.Random;

import model.MeshBuffers;

public final class AnimatedSprite {
   public static FloatBuffer vertexBuffer;
   public static FloatBuffer texCoordBuffer;
   public static int vertexBufferId;
   public static int texCoordBufferId;
   public static Random random;
   /**
    * Four 2D corners in fan order, (1,1), (-1,1), (-1,-1), (1,-1), so the scale applied in draw
    * sets the half-width and half-height.
    */
   public static final float[] quadVertices = new float[]{
      1.0F, 1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F
   };
   /**
    * One texture coordinate per corner of quadVertices, mapping the whole texture onto the quad.
    */
   public static final float[] quadTexCoords = new float[]{
      1.0F, 1.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F
   };
   public float alpha;
   public final float red;
   public final float green;
   public final float blue;
   public float scale;
   public float step;
   public boolean fadingIn;
   public int frameDuration;
   public int elapsedMs;
   public int frame;
   public boolean finished;

   public AnimatedSprite() {
      this(0.5F, 0.5F, 0.5F);
   }

   public AnimatedSprite(float red, float green, float blue) {
      this.red = red;
      this.green = green;
      this.blue = blue;
   }

   public void reset() {
      // The frame period is 70 to 109 ms.
      this.frameDuration = random.nextInt(40) + 70;
      this.elapsedMs = 0;
      this.alpha = 0.0F;
      // step is alpha per millisecond on the way out. With frameDuration 100, step is 1/1600, so
      // fade-in at 4×step takes 400 ms and fade-out takes 1600 ms, the same span as 16 frames.
      this.step = 1.0f / (16 * this.frameDuration);
      this.fadingIn = true;
      // Scale starts at 0.1 and only grows, by the same amounts that alpha rises and falls.
      this.scale = 0.1F;
      this.frame = 0;
      this.finished = false;
   }

   /**
    * Returns false once finished, including on the tick that finishes it.
    */
   public boolean update(long elapsed) {
      if(this.finished) {
         return false;
      } else {
         boolean animating = true;
         boolean visible = true;
         if(this.fadingIn) {
            this.alpha += this.step * 4f * elapsed;
            this.scale += this.step * 4f * elapsed;
            if(this.alpha > 1.0F) {
               this.alpha = 1.0F;
               this.fadingIn = false;
            }
         } else {
            this.alpha -= this.step * elapsed;
            this.scale += this.step * elapsed;
            // After fade-out, alpha is clamped to 0. Each later tick with elapsed above 0 dips it
            // below again, so visible stays false from here on.
            if(this.alpha < 0.0F) {
               this.alpha = 0.0F;
               visible = false;
            }
         }

         // Leftover time past frameDuration is dropped when the counter resets. animating is false
         // only on a tick that tries to pass frame 15, so the sprite finishes on the first such
         // tick after alpha has reached 0.
         if((this.elapsedMs += elapsed) > this.frameDuration) {
            this.elapsedMs = 0;
            ++this.frame;
            if(this.frame > 15) {
               this.frame = 15;
               animating = false;
            }
         }

         this.finished = !visible && !animating;
         return !this.finished;
      }
   }

   public void draw(boolean useVbo, float width, float height, boolean withFrames) {
      if(this.finished) {
         return;
      }

      // The quad has no normals, so the normal array is off while drawing and turned back on at
      // the end. Lighting is switched off only if it was on, and it is restored the same way.
      GLES10.glDisableClientState(GLES10.GL_NORMAL_ARRAY);
      boolean lighting = GameRenderer.lightingEnabled;
      if(lighting) {
         GLES10.glDisable(GLES10.GL_LIGHTING);
      }

      // With depth testing off, the sprite draws over scene geometry, and blending applies the
      // alpha set by glColor4f.
      GLES10.glDisable(GLES10.GL_DEPTH_TEST);
      GLES10.glEnable(GLES10.GL_BLEND);
      GLES10.glPushMatrix();
      GLES10.glColor4f(this.red, this.green, this.blue, this.alpha);
      // A z scale of 0 flattens the quad onto the current plane.
      GLES10.glScalef(width * this.scale, height * this.scale, 0.0F);
      GameRenderer.bindTexture(13);
      if(useVbo) {
         GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, vertexBufferId);
         GLES11.glVertexPointer(2, GLES10.GL_FLOAT, 0, 0);
         GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, texCoordBufferId);
         GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
         GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
         // Unbinding returns the vertex pointers to client memory for later draws.
         GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
      } else {
         GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, vertexBuffer);
         GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, texCoordBuffer);
         GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
      }

      GLES10.glPopMatrix();
      // The overlay uses the unscaled width and height and a fixed 0.6 alpha, sits 0.05 forward,
      // and takes the texture coordinates for the current frame, 0 to 15.
      if(withFrames) {
         GLES10.glColor4f(1.0F, 1.0F, 1.0F, 0.6F);
         int currentFrame = this.frame;
         GLES10.glPushMatrix();
         GLES10.glTranslatef(0.0F, 0.0F, 0.05F);
         GLES10.glScalef(width, height, 0.0F);
         GameRenderer.bindTexture(6);
         if(useVbo) {
            GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.frameQuadBufferId);
            GLES11.glVertexPointer(2, GLES10.GL_FLOAT, 0, 0);
            GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.frameTexCoordBufferIds[currentFrame]);
            GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
            GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
         } else {
            GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.frameQuadVertices);
            GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.frameTexCoords[currentFrame]);
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
         }

         GLES10.glPopMatrix();
      }

      GLES10.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      if(lighting) {
         GLES10.glEnable(GLES10.GL_LIGHTING);
      }

      GLES10.glDisable(GLES10.GL_BLEND);
      GLES10.glEnable(GLES10.GL_DEPTH_TEST);
      GLES10.glEnableClientState(GLES10.GL_NORMAL_ARRAY);
   }
}
