/*
 * Moves and draws one human that walks back and forth around its spawn point. Once struck it
 * switches to a two-frame hit animation, and after launch it draws an AnimatedSprite instead.
 * trySpawn places the human and pushes Actor.cutoffZ back. updateState advances position and frame
 * each step and deactivates the actor once the given z passes it. render picks either a textured
 * quad or the AnimatedSprite. hitTest reports a direct contact, or sets the hit state when the
 * point ahead comes near.
 */
package game;

import android.opengl.GLES10;
import android.opengl.GLES11;

import model.MeshBuffers;

/**
 * Human actor. Its position, frame and flags are static, so every instance shares one human.
 */
public final class BallSprite extends Actor
{
    public static boolean hit;
    public static int frame;
    public static int timer;
    public static boolean movingRight = false;
    public static float humanX;
    public static float humanY;
    public static float targetX;
    /**
     * Updated and drawn in place of the quad once started is set; launch resets it.
     */
    public static AnimatedSprite sprite;
    public static boolean visible;

    public BallSprite(int type)
    {
        super(type);
    }

    @Override
    public final int hitTest(float x, float y, float z)
    {
        float dxSq=(x - humanX) * (x - humanX);
        float dySq=(y - (BallSprite.humanY + 1.0F)) * (y - (BallSprite.humanY + 1.0F));
        float dzSq=(z - posZ) * (z - posZ);
        // The sphere has radius 3 (9 = 3²) and is centred one unit above humanY. It returns 1.
        if (dzSq + (dxSq + dySq) < 9.0F) {
            return 1;
        } else {
            // The ahead check runs only while hit is unset, so it returns 2 at most once per
            // spawn; trySpawn clears hit again.
            if (!hit) {
                // second check against a point 30 units ahead
                float dzAheadSq=(posZ - (z - 30.0F)) * (posZ - (z - 30.0F));
                // 20 is the squared radius, about 4.47 units.
                if (dzAheadSq + (dxSq + dySq) < 20F) {
                    hit = true;
                    BallSprite.frame = 4;
                    BallSprite.timer = 0;
                    return 2;
                }
            }
        }
        return 0;
    }

    @Override
    public final void launch() {
        started=true;
        landed=true;
        hit=true;
        visible=true;
        frame=5;
        timer=0;
        BallSprite.sprite.reset();
    }

    @Override
    public final boolean trySpawn(float x, float y, float z, int bonusKind)
    {
        if (z > Actor.cutoffZ)
        {
            return false;
        }
        // Example: a spawn at z = 100 sets cutoffZ to 96, so later spawns with z above 96 are
        // refused until cutoffZ changes.
        Actor.cutoffZ = (z - 1.0F - 3.0F);

        this.active = true;
        this.started = false;
        this.landed = false;
        BallSprite.hit = false;
        BallSprite.visible = true;
        BallSprite.movingRight = Actor.random.nextBoolean();
        // nextInt(30) gives 0 to 29, so humanX starts between x - 15 and x + 14.
        BallSprite.humanX = (Actor.random.nextInt(30) - 15 + x);
        BallSprite.humanY = y;
        this.posZ = z;
        BallSprite.targetX = x;
        BallSprite.frame = 0;
        BallSprite.timer = 0;
        return true;
    }

    @Override
    public final void updateState(long elapsed, float z)
    {
        // Once z is more than one unit below posZ the actor is dropped and no other state is
        // updated.
        if (z < this.posZ - 1.0F)
        {
            this.active = false;
            return;
        }
        if (this.started)
        {
            BallSprite.sprite.update(elapsed);
            return;
        }
        if (hit)
        {
            timer+=elapsed;
            // The timer resets to 0 rather than subtracting 150, so with 16 ms steps each frame
            // lasts 160 ms.
            if (timer>150) {
                timer=0;
                frame++;
                // Hit frames alternate between 5 and 6; frame 4, set by hitTest, shows for one
                // period first.
                if (frame > 6) {
                    frame=5;
                }
            }
            return;
        }
        // The speed is 0.006 units per ms, i.e. 6 units per second. The human walks between
        // targetX - 15 and targetX + 15.
        float distance = elapsed * 0.006F;
        // movingRight true decreases humanX. The direction flips only after a bound is passed, so
        // humanX can overshoot it by up to one step's distance.
        if (BallSprite.movingRight)
        {
            BallSprite.humanX = (BallSprite.humanX - distance);
            if (BallSprite.humanX < BallSprite.targetX + -15.0F)
            {
                BallSprite.movingRight = false;
            }
        }
        else
        {
            BallSprite.humanX = (BallSprite.humanX + distance);
            if (BallSprite.humanX > BallSprite.targetX + 15.0F)
            {
                BallSprite.movingRight = true;
            }
        }

        timer+=elapsed;
        if (timer>200) {
            timer=0;
            frame++;
            if (frame > 3)
            {
                frame = 0;
            }
        }
    }

    @Override
    public final void render(boolean useBuffer) {
        GLES10.glPushMatrix();
        if (started) {
            GLES10.glTranslatef(humanX, humanY+1, posZ);
            sprite.draw(useBuffer,4f,5f,visible);
        } else {
            GLES10.glTranslatef(humanX, humanY, posZ);

            int currentFrame=frame;
            boolean right=movingRight;
            int textureSlot;
            GLES10.glPushMatrix();
                    // Culling is off so the quad stays visible after the 180 degree flip turns its
                    // back toward the viewer.
                    GLES10.glDisable(GLES10.GL_CULL_FACE);
                    GLES10.glEnable(GLES10.GL_BLEND);

                    boolean lighting=GameRenderer.lightingEnabled;
                    // Lighting is turned off for the quad and turned back on afterwards only if
                    // GameRenderer had it enabled.
                    if (lighting) {
                        GLES10.glDisable(GLES10.GL_LIGHTING);
                    }

                    if (right) {
                        GLES10.glRotatef(180f, 0f, 1f, 0f); // horizontal flip
                    }
                    // Frames 0 to 6 map to texture slots 15 to 21.
                    textureSlot=15+currentFrame; // start at 15
                    GameRenderer.bindTexture(textureSlot);
                    if (useBuffer) {
                        GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.quadVertexBufferId);
                        GLES11.glVertexPointer(2, GLES10.GL_FLOAT, 0, 0);
                        GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, MeshBuffers.quadTexCoordBufferId);
                        GLES11.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, 0);

                        GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);

                        // Unbinding makes later pointer calls read client-side arrays again
                        // instead of buffer offsets.
                        GLES11.glBindBuffer(GLES11.GL_ARRAY_BUFFER, 0);
                    } else {
                        GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.quadVertices);
                        GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, MeshBuffers.quadTexCoords);
                        GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
                    }

                    GLES10.glEnable(GLES10.GL_CULL_FACE);
                    GLES10.glDisable(GLES10.GL_BLEND);
                    if (lighting) {
                        GLES10.glEnable(GLES10.GL_LIGHTING);
                    }
            GLES10.glPopMatrix();

        }
        GLES10.glPopMatrix();
    }
}
