/*
 * Base for positioned game objects carrying a type and active, started and landed flags;
 * subclasses implement spawning, updating, hit testing, launching and drawing.
 */
package game;

import java.util.Random;

public abstract class Actor {
    /**
     * Shared by all actors; Ball.trySpawn refuses any z above it and moves it after each obstacle
     * it spawns itself.
     */
    public static float cutoffZ;
    public static Random random;
    public float posX;
    public float posY;
    public float posZ;
    public int type;
    public boolean active = false;
    public boolean started = false;
    public boolean landed = false;

    public abstract int hitTest(float x, float y, float z);

    public abstract void launch();

    public abstract void render(boolean useVbo);

    public abstract boolean trySpawn(float x, float y, float z, int bonusKind);

    public abstract void updateState(long elapsed, float z);

    public Actor(int type) {
        this.type = type;
    }

    public Actor() {
    }
}
