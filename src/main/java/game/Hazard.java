/*
 * Places, tests, animates and draws one obstacle actor along the track. trySpawn puts it ahead
 * only at or past Actor.cutoffZ and then moves that cutoff on. hitTest maps a probe point to a
 * contact code, and launch starts the break-apart once. updateState spins and scatters the pieces
 * and deactivates the hazard once the player passes it. render draws it with its spark sprite. The
 * shard state lives in MeshBuffers, while the sprites, arm arrays, ring model and current are
 * statics set elsewhere that must exist before launch, updateState or render run.
 */
package game;

import android.opengl.GLES10;
import android.opengl.GLES11;

import model.Character;
import model.MeshBuffers;

/**
 * Two kinds of hazard chosen by shape: 0 is a container with four shards, any other value is a
 * ring with four arms. Position and animation state are static, so spawning a hazard resets the
 * shared state of every hazard of that shape.
 */
public final class Hazard extends Actor {
   /**
    * 0 selects the container branch in every method; any other value selects the ring.
    */
   public final int shape;
   /**
    * Container centre; containerY is placed 4.1 above the spawn y.
    */
   public static float containerX;
   public static float containerY;
   /**
    * Container launch marks the actor held here as landed, whichever instance it is.
    */
   public static Hazard current;
   /**
    * Set by container launch and cleared on spawn. While true, the shards turn and hitTest skips
    * the head-on case.
    */
   public static boolean spinning;
   /**
    * Cleared on every container spawn.
    */
   public static boolean pending;
   public static boolean done;
   public static boolean ready;
   /**
    * Ring centre, placed 12 above the spawn y.
    */
   public static float ringX;
   public static float ringY;
   /**
    * Ring spin in degrees, advancing 0.09 per ms, so one turn takes 4000 ms. Both hitTest and
    * render read it.
    */
   public static float ringAngle;
   /**
    * Per-arm Y offsets and their growth rates, zero until launch; the arrays must hold at least
    * four entries.
    */
   public static float[] armOffsets;
   public static float[] armSpeeds;
   /**
    * Spark sprites shared by every ring (big) and every container (small), reset on launch.
    */
   public static AnimatedSprite bigSparkSprite;
   public static AnimatedSprite sparkSprite;
   public static Character fanRingModel;

   public Hazard(int type, int shape) {
      super(type);
      this.shape = shape;
   }

   @Override
   public int hitTest(float x, float y, float z) {
      // 0 means no contact for both shapes.
      int hit = 0;

      switch (this.shape) {
         case 0: {
            // The probe is treated as a box of half-size 1 around (x, y, z).
            float probeRadius = 1.0f;
            // The container fills depth posZ-16..posZ, so contact needs posZ-16 <= z+1 and posZ >= z-1.
            float probeMaxZ = z + probeRadius;
            float probeMinZ = z - probeRadius;

            float oMinZ = this.posZ - 16f;
            if (oMinZ > probeMaxZ || this.posZ < probeMinZ) {
               return hit;
            }

            float oMinX = containerX - 4f;
            float oMaxX = containerX + 4f;
            // The container spans containerX±4 and the probe ±1, so contact needs |x - containerX| <= 5.
            if (oMinX > x + 1f || oMaxX < x - 1f) {
               return hit;
            }

            float oMinY = containerY - 4f;
            float oMaxY = containerY + 4f;
            // The extra 1 on top lets contact reach up to y = containerY+6, one unit more than below.
            if (oMinY > y + 1f || oMaxY + 1f < y - 1f) {
               return hit;
            }

            // While not spinning, a probe straddling the front face (posZ-2 < z < posZ+1) is a
            // head-on hit and returns 1. Otherwise, above containerY+4 returns 2. Within 1 of the top
            // returns 7. Edges return 3–6 and the middle band of ±3 returns 8. Example: x =
            // containerX-3.5 gives 4.
            if (spinning || this.posZ - 1f >= probeMaxZ || this.posZ <= probeMinZ) {
               if (y > containerY + 4f) {
                  return 2;
               } else {
                  if (y > containerY + 3.0F) {
                     hit = 7;
                  } else if (x < containerX) {
                     if (x < containerX - 4f) {
                        hit = 3;
                     } else if (x < containerX - 3f) {
                        hit = 4;
                     } else {
                        hit = 8;
                     }
                  } else if (x > containerX + 4f) {
                     hit = 5;
                  } else if (x > containerX + 3f) {
                     hit = 6;
                  } else {
                     hit = 8;
                  }

                  return hit;
               }
            } else {
               return 1;
            }
         }
         default: {
            // Once landed, a ring reports no further contact.
            if (this.landed) {
               return 0;
            }

            // The ring spans posZ±1 in depth, and with the probe's ±1 the gate is |z − posZ| ≤ 2.
            float ringMinZ = this.posZ - 1f;
            float probeMaxZ = z + 1f;
            if (ringMinZ > probeMaxZ || this.posZ + 1f < z - 1f) {
               return hit;
            }

            // Outer arms: 4 points at radius 10, offset by 90 degrees each.
            for(int i = 0; i < 4; i++) {
               float armAngle = ringAngle + 90f * i;
               if (armAngle > 359.0F) {
                  armAngle -= 360.0F;
               }

               // Converts degrees to radians, and each tip lies 10 from the centre. With ringAngle
               // 0 and i = 1, the tip is at (ringX, ringY + 10).
               double rad = Math.PI * armAngle / 180.0;
               float tipX = (float)Math.cos(rad);
               float armR = 10f;
               tipX = tipX * armR + ringX;
               double sinRad = Math.sin(rad);
               float tipY = ringY + armR * (float)sinRad;
               float dx = x - tipX;
               float dy = y - tipY;
               float distSq = dx * dx + dy * dy;
               // A probe within about 3.46 of a tip (squared distance below 12) hits that arm.
               // This is tested before the centre zones.
               if (distSq < 12f) {
                  this.landed = true;
                  return 1;
               }
            }

            // Centre zones by squared distance: below 16 (radius 4) launches and returns 2, below
            // 144 (radius 12) returns 3, below 289 (radius 17) returns 4, and anything else
            // returns 0. A probe 11 from the centre and clear of the tips gives 121, so 3.
            float dx = x - ringX;
            float dy = y - ringY;
            float distSq = dx * dx + dy * dy;
            if (distSq < 16f) {
               // launch sets landed only if the ring is active and not yet started.
               this.launch();
               return 2;
            } else if (distSq < 144f) {
               this.landed = true;
               return 3;
            } else {
               if (distSq < 289f) {
                  hit = 4;
                  this.landed = true;
               }

               return hit;
            }
         }
      }
   }

   @Override
   public boolean trySpawn(float x, float y, float z, int bonusKind) {
      boolean spawned = false;

      switch (this.shape) {
         case 0: {
            // Spawning needs z at or below cutoffZ, and the player travels toward lower z. The
            // next hazard must start at least 3 past this one's far face: z = -100 gives cutoffZ =
            // -119.
            if (z > Actor.cutoffZ) {
               return spawned;
            }
            Actor.cutoffZ = z - 16f - 3f;
            this.active = true;
            this.started = false;
            this.landed = false;
            spinning = false;
            pending = false;
            done = false;
            // range is 8 and slots is 24, so containerX = x + nextInt(24) - 12, which lies in
            // x-12..x+11.
            int range = Math.round(8f);
            int slots = 32 - range;
            containerX = Actor.random.nextInt(slots) - (16 - (range >> 1)) + x;
            // The container's half-height is 4, and 0.1 more lifts it just clear of y.
            containerY = y + 4f + 0.1F;
            this.posZ = z;

            // Shards start at rest, with zero speed and tiny random offsets below 0.01; launch
            // gives them speed.
            for(int i = 0; i < 4; ++i) {
               MeshBuffers.shardAngle = 0.0F;
               MeshBuffers.shardSpeeds[i] = 0.0F;
               MeshBuffers.shardOffsets[i] = (float)(Math.random() / 100.0);
            }

            spawned = true;
            break;
         }
         default: {
            if (z > Actor.cutoffZ) {
               return spawned;
            }
            // Same rule as the container, using the ring's depth of 1: z = -100 gives cutoffZ =
            // -104.
            Actor.cutoffZ = z - 1f - 3f;
            ringX = x;
            ringY = y + 12f;
            this.posZ = z;
            this.active = true;
            this.landed = false;
            this.started = false;

            // Arms return to the centre and stop, and ringAngle restarts at 0.
            for(int i = 0; i < 4; ++i) {
               armSpeeds[i] = 0.0F;
               armOffsets[i] = 0.0F;
            }

            ringAngle = 0.0F;
            spawned = true;
         }
      }

      return spawned;
   }

   @Override
   public void launch() {
      switch (this.shape) {
         case 0: {
            // The started guard makes launch one-shot per spawn.
            if (this.active && !this.started) {
               this.started = true;
               sparkSprite.reset();
               spinning = true;
               current.landed = true;

               for(int i = 0; i < 4; ++i) {
                  // Each shard gets a starting speed below 0.001 per ms.
                  MeshBuffers.shardSpeeds[i] = (float)(Math.random() / 1000.0);
               }
            }
            break;
         }
         default: {
            if (this.active && !this.started) {
               this.started = true;
               this.landed = true;

               for(int i = 0; i < 4; ++i) {
                  // Each arm gets a starting speed below 0.001 per ms.
                  armSpeeds[i] = (float)(Math.random() / 1000.0);
               }

               // The big spark restarts small and transparent.
               bigSparkSprite.reset();
               // Each ring counts once toward fansDestroyed and objectsDestroyed, because of the
               // started guard.
               GameState.fansDestroyed++;
               GameState.objectsDestroyed++;
            }
         }
      }

   }

   @Override
   public void updateState(long elapsed, float playerZ) {
      switch (this.shape) {
         case 0: {
            // Deactivates once the player is past the container's far side, 16 behind posZ. For rings
            // the depth is 1.
            if (playerZ < this.posZ - 16f) {
               this.active = false;
               return;
            }

            if (spinning) {
               // Each of the four passes adds 0.05 × elapsed, so the angle moves 0.2 degrees per
               // ms; 16 ms gives 3.2 degrees.
               for(int i = 0; i < 4; ++i) {
                  MeshBuffers.shardAngle += 0.05F * elapsed;
                  if (MeshBuffers.shardAngle > 360.0F) {
                     MeshBuffers.shardAngle -= 360.0F;
                  }
               }

               for(int i = 0; i < 4; ++i) {
                  // Speeds rise by 5e-5 per ms every ms, and offsets fall by speed × elapsed, so
                  // the shards accelerate away from rest.
                  MeshBuffers.shardSpeeds[i] = (float)(MeshBuffers.shardSpeeds[i] + elapsed * 5.0E-5);
                  MeshBuffers.shardOffsets[i] -= MeshBuffers.shardSpeeds[i] * elapsed;
               }
            }

            if (this.started) {
               // The spark's return value is ignored; draw checks its finished flag itself.
               sparkSprite.update(elapsed);
            }
            break;
         }
         default: {
            if (playerZ < this.posZ - 1f) {
               this.active = false;
               return;
            }

            // Rings spin whether or not they have been hit.
            ringAngle += 0.09F * elapsed;
            if (ringAngle > 360.0F) {
               ringAngle -= 360.0F;
            }

            if (this.started) {
               for(int i = 0; i < 4; ++i) {
                  // armOffsets only grow more negative. render uses them as a Y translation per
                  // arm, so the arms fly outward.
                  armSpeeds[i] = (float)(armSpeeds[i] + elapsed * 5.0E-5);
                  armOffsets[i] = armOffsets[i] - armSpeeds[i] * elapsed;
               }

               bigSparkSprite.update(elapsed);
            }
         }
      }

   }

   @Override
   public void render(boolean useVbo) {
      switch (this.shape) {
         case 0: {
            GLES10.glPushMatrix();
            // Everything below is positioned relative to the container centre at depth posZ.
            GLES10.glTranslatef(containerX, containerY, this.posZ);
            // With culling off, back faces of the core and the shards are drawn too. It is turned
            // back on after the shards.
            GLES10.glDisable(GLES10.GL_CULL_FACE);
            GameRenderer.bindTexture(12);
            // The core mesh is drawn as indexed triangles. Both buffer targets are unbound
            // afterwards so that later client-array draws work.
            if (useVbo) {
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.coreVertexBufferId);
               GLES11.glVertexPointer(3, GLES10.GL_FLOAT, 0, 0);
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.coreTexCoordBufferId);
               GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.coreNormalBufferId);
               GLES11.glNormalPointer(GLES10.GL_FLOAT, 0, 0);
               GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER, MeshBuffers.coreIndexBufferId);
               GLES11.glDrawElements(GLES10.GL_TRIANGLES, MeshBuffers.coreIndexCount, GLES10.GL_UNSIGNED_SHORT, 0);
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
               GLES11.glBindBuffer(GLES11.GL_ELEMENT_ARRAY_BUFFER, 0);
            } else {
               GLES10.glVertexPointer(3, GLES10.GL_FLOAT, 0, MeshBuffers.coreVertices);
               GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, MeshBuffers.coreNormals);
               GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.coreTexCoords);
               GLES10.glDrawElements(GLES10.GL_TRIANGLES, MeshBuffers.coreIndexCount, GLES10.GL_UNSIGNED_SHORT, MeshBuffers.coreIndices);
            }

            // Shard arrays are bound once. The four fans below use vertices 0, 4, 8 and 12, each
            // turning about its own axis, with the spin direction alternating.
            if (useVbo) {
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.shardVertexBufferId);
               GLES11.glVertexPointer(3, GLES10.GL_FLOAT, 0, 0);
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.shardTexCoordBufferId);
               GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.shardNormalBufferId);
               GLES11.glNormalPointer(GLES10.GL_FLOAT, 0, 0);
            } else {
               GLES10.glVertexPointer(3, GLES10.GL_FLOAT, 0, MeshBuffers.shardVertices);
               GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, MeshBuffers.shardNormals);
               GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.shardTexCoords);
            }

            GameRenderer.bindTexture(11);
            GLES10.glPushMatrix();
            float offset = MeshBuffers.shardOffsets[0];
            // As offsets go negative, shards 0 and 1 move down and toward +z, while shards 2 and 3
            // move down and toward −z.
            GLES10.glTranslatef(0.0F, offset, -offset);
            GLES10.glRotatef(360.0F - MeshBuffers.shardAngle, 0.15F, 0.53F, 0.29F);
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
            GLES10.glPopMatrix();
            GLES10.glPushMatrix();
            offset = MeshBuffers.shardOffsets[1];
            GLES10.glTranslatef(0.0F, offset, -offset);
            GLES10.glRotatef(MeshBuffers.shardAngle, 0.11F, 0.59F, 0.2F);
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 4, 4);
            GLES10.glPopMatrix();
            GLES10.glPushMatrix();
            offset = MeshBuffers.shardOffsets[2];
            GLES10.glTranslatef(0.0F, offset, offset);
            GLES10.glRotatef(360.0F - MeshBuffers.shardAngle, 0.13F, 0.52F, 0.26F);
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 8, 4);
            GLES10.glPopMatrix();
            GLES10.glPushMatrix();
            offset = MeshBuffers.shardOffsets[3];
            GLES10.glTranslatef(0.0F, offset, offset);
            GLES10.glRotatef(MeshBuffers.shardAngle, 0.17F, 0.57F, 0.21F);
            GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 12, 4);
            GLES10.glPopMatrix();
            if (useVbo) {
               GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
            }

            GLES10.glEnable(GLES10.GL_CULL_FACE);
            if (this.started) {
               GLES10.glPushMatrix();
               // The spark sits 2 above the centre and 0.05 forward, sized 6 by 8, with its frame
               // overlay.
               GLES10.glTranslatef(0.0F, 2.0F, 0.05F);
               sparkSprite.draw(useVbo, 6.0F, 8.0F, true);
               GLES10.glPopMatrix();
            }

            GLES10.glPopMatrix();
            break;
         }
         default: {
            GLES10.glPushMatrix();
            // Ring parts are drawn relative to the ring centre.
            GLES10.glTranslatef(ringX, ringY, this.posZ);
            GameRenderer.bindTexture(9);
            GLES10.glPushMatrix();
            // This rotation matches hitTest, which puts arm i at ringAngle + 90i.
            GLES10.glRotatef(ringAngle, 0.0F, 0.0F, 1.0F);

            for(int i = 0; i < 4; ++i) {
               // There is no push or pop inside the loop, so each arm's transform builds on the
               // previous one: a further 90 degrees plus the offsets of all earlier arms.
               GLES10.glTranslatef(0.0F, armOffsets[i], 0.0F);
               GLES10.glRotatef(90.0F, 0.0F, 0.0F, 1.0F);
               if (useVbo) {
                  GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.armVertexBufferId);
                  GLES11.glVertexPointer(2, GLES10.GL_FLOAT, 0, 0);
                  GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.armTexCoordBufferId);
                  GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);
                  GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.armNormalBufferId);
                  GLES11.glNormalPointer(GLES10.GL_FLOAT, 0, 0);
                  GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 6);
                  GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
               } else {
                  GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.armVertices);
                  GLES10.glNormalPointer(GLES10.GL_FLOAT, 0, MeshBuffers.armNormals);
                  GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.armTexCoords);
                  GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 6);
               }
            }

            GLES10.glPopMatrix();
            GLES10.glPushMatrix();
            // The ring model is drawn in its own matrix with texture 14, unaffected by the arm
            // transforms.
            GameRenderer.bindTexture(14);
            fanRingModel.render(useVbo);
            GLES10.glPopMatrix();
            GameRenderer.bindTexture(10);
            GLES10.glPushMatrix();
            // The glow layer sits 0.1 in front at double size and turns with the ring. It is drawn
            // unlit with blending, and lighting is restored only if it was on.
            GLES10.glTranslatef(0.0F, 0.0F, 0.1F);
            GLES10.glScalef(2.0F, 2.0F, 0.0F);
            GLES10.glRotatef(ringAngle, 0.0F, 0.0F, 1.0F);
            boolean lighting = GameRenderer.lightingEnabled;
            if (lighting) {
               GLES10.glDisable(GLES10.GL_LIGHTING);
            }

            GLES10.glEnable(GLES10.GL_BLEND);
            MeshBuffers.drawGlow(useVbo);
            if (lighting) {
               GLES10.glEnable(GLES10.GL_LIGHTING);
            }

            GLES10.glDisable(GLES10.GL_BLEND);
            GLES10.glPopMatrix();
            if (this.started) {
               GLES10.glPushMatrix();
               // The big spark is drawn only after launch, 20 by 20, with its frame overlay.
               GLES10.glTranslatef(0.0F, 2.0F, 0.2F);
               bigSparkSprite.draw(useVbo, 20.0F, 20.0F, true);
               GLES10.glPopMatrix();
            }

            GLES10.glPopMatrix();
         }
      }

   }
}
