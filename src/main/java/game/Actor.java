package game;

import java.util.Random;

public abstract class Actor {
    /**
     * Both statics are shared by every Actor subclass, so one spawn cutoff and one random
     * generator serve all actors.
     */
    public static float cutoffZ;
    public static Random r;
    public float posX;
    public float posY;
    public float posZ;
    public int type;
    public boolean active = false;
    public boolean started = false;
    public boolean landed = false;

    public abstract int hitTest(float f, float f2, float f3);

    public abstract void launch();

    public abstract void render(boolean z);

    public abstract boolean trySpawn(float f, float f2, float f3, int i);

    public abstract void updateState(long j, float f);

    public Actor(int i) {
        this.type = i;
    }

    public Actor() {
    }
}
