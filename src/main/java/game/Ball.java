/*
 * Obstacle that places itself ahead of the player as one of seven shapes, draws it, tests points
 * against it and switches to an explosion once launched. trySpawn picks the kind, sets size and
 * position, and moves the shared cutoffZ further toward negative z so the next spawn keeps its
 * distance; it can hand the spawn to the shared human or container actor instead. hitTest returns
 * a code for the caller, launch starts the explosion, and updateState ends the obstacle when z
 * drops below its far end or the explosion finishes.
 */
package game;

import android.opengl.GLES10;

import model.HeadMesh;
import model.Character;
import model.MeshBuffers;

public final class Ball extends Actor {
    public static HeadMesh columnModel;
    public static Character ringModel;
    public static HeadMesh pipeModel;
    /**
     * human and container are single shared actors; trySpawn passes the spawn to them when chosen
     * and they are not already active.
     */
    public static BallSprite human;
    public static Hazard container;
    public AnimatedSprite explosion;
    /**
     * Set when a point lies 7 to 9 units from the tunnel axis, cleared inside 4 units or on spawn;
     * it changes which code hitTest returns between 4 and 6 units.
     */
    public boolean curving;
    public int modelId;
    /**
     * Half-extents: hitTest checks posX ± sizeX and the like, updateState and the spawn spacing
     * use posZ - sizeZ as the far end, and render scales the model by them.
     */
    public float sizeX;
    public float sizeY;
    public float sizeZ;

    @Override // game.Actor
    public void render(boolean useVbo) {
        GLES10.glPushMatrix();
        // Before launch each type draws its own model. Once started, only the explosion sprite is
        // drawn.
        if (!this.started) {
            switch (this.type) {
                case 1:
                    GLES10.glTranslatef(this.posX, this.posY - (this.sizeY / 2.0f), this.posZ);
                    GLES10.glScalef(this.sizeX, this.sizeY, this.sizeZ);
                    GLES10.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
                    GameRenderer.bindTexture(this.modelId);
                    columnModel.render(useVbo);
                    break;
                case 2:
                case 3:
                case 4:
                default:
                    GLES10.glTranslatef(this.posX, this.posY, this.posZ);
                    GLES10.glScalef(this.sizeX, this.sizeY, this.sizeZ);
                    GameRenderer.bindTexture(this.modelId);
                    MeshBuffers.drawBox(useVbo);
                    break;
                case 5:
                    GLES10.glTranslatef(this.posX, this.posY, this.posZ);
                    GLES10.glScalef(this.sizeX, this.sizeY, this.sizeZ);
                    GLES10.glRotatef(45.0f, 1.0f, 0.0f, 0.0f);
                    GameRenderer.bindTexture(this.modelId);
                    MeshBuffers.drawBox(useVbo);
                    break;
                case 6:
                    GLES10.glTranslatef(this.posX, this.posY, this.posZ);
                    GLES10.glPushMatrix();
                    GLES10.glScalef(5.0f, 5.0f, 12.0f);
                    // Winding is switched for the inner shell and set back to counter-clockwise
                    // afterwards, so later draws keep the usual front face.
                    GLES10.glFrontFace(GLES10.GL_CW);
                    GameRenderer.bindTexture(8);
                    pipeModel.render(useVbo);
                    GLES10.glFrontFace(GLES10.GL_CCW);
                    GLES10.glPopMatrix();
                    GLES10.glPushMatrix();
                    GLES10.glScalef(6.0f, 6.0f, 12.0f);
                    pipeModel.render(useVbo);
                    GLES10.glPopMatrix();
                    // The ring sits 6 units along z, at the tunnel end posZ + 6 that hitTest uses.
                    GLES10.glTranslatef(0.0f, 0.0f, 6.0f);
                    ringModel.render(useVbo);
                    break;
            }
        } else {
            // The explosion takes the larger of sizeX and sizeY and is lifted by their difference;
            // equal sizes give size 3 × sizeX and lift sizeX + 2. A cube of 2 gives size 6 and
            // lift 4, a bar of 6 by 1.5 gives size 6 and lift 4.5, a tunnel gives 18 and 8.
            float lift = 0.0f;
            float size = this.sizeX;
            float height = this.sizeY;
            if (size > height) {
                lift = size - height;
            } else if (size < height) {
                size = height;
            } else {
                lift = size + 2.0f;
                size = 3.0f * size;
            }
            // A pillar (sizeX 1.5, sizeY 26) ends at size 24 with lift -6.
            if (this.type == 1) {
                lift -= 6.0f;
                size -= 2.0f;
            }
            GLES10.glTranslatef(this.posX, lift + this.posY, this.posZ);
            this.explosion.draw(useVbo, size, size, true);
        }
        GLES10.glPopMatrix();
    }

    @Override // game.Actor
    public int hitTest(float x, float y, float z) {
        switch (this.type) {
            case 0:
            case 4:
                // The point must lie within posX ± sizeX plus a 1-unit margin, then within sizeY +
                // 1 of the bar's axis in the y-z plane; with sizeY 1.5 that needs dy² + dz² <
                // 6.25.
                if (this.posX - this.sizeX > 1.0f + x || this.posX + this.sizeX < x - 1.0f) {
                    return 0;
                }
                float barDy = y - this.posY;
                float barDz = z - this.posZ;
                float barRadius = 1.0f + this.sizeY;
                return (barDy * barDy) + (barDz * barDz) < barRadius * barRadius ? 1 : 0;
            case 1:
                // Upright case: y within posY ± sizeY plus 1, then x-z distance under sizeX + 1,
                // which is 2.5 for the spawned 1.5.
                if (this.posY - this.sizeY > 1.0f + y || this.posY + this.sizeY < y - 1.0f) {
                    return 0;
                }
                float pillarDx = x - this.posX;
                float pillarDz = z - this.posZ;
                float pillarRadius = 1.0f + this.sizeX;
                return (pillarDx * pillarDx) + (pillarDz * pillarDz) < pillarRadius * pillarRadius ? 1 : 0;
            case 2:
            case 3:
                float centerDx = this.posX - x;
                float centerDy = this.posY - y;
                float centerDz = this.posZ - z;
                // Sphere of radius 3 around the centre, whatever the size fields hold.
                return (centerDx * centerDx) + (centerDy * centerDy) + (centerDz * centerDz) < 9.0f ? 1 : 0;
            case 5:
                if (this.posX - this.sizeX > 1.0f + x || this.posX + this.sizeX < x - 1.0f) {
                    return 0;
                }
                float tiltedDy = y - this.posY;
                float tiltedDz = z - this.posZ;
                // Same test as the bar with a 1.5 margin, giving radius 4.0 for the spawned sizeY
                // 2.5.
                float tiltedRadius = 1.5f + this.sizeY;
                return (tiltedDy * tiltedDy) + (tiltedDz * tiltedDz) < tiltedRadius * tiltedRadius ? 1 : 0;
            case 6:
                // Tunnel: the result depends on the radial distance from its axis and the depth inside it.
                float ballEdgeZ = z + 1.0f;
                float tunnelEndZ = this.posZ + 6.0f;
                // Only points within posZ ± 6, with a 1-unit margin, are tested. ballEdgeZ <
                // tunnelEndZ means z < posZ + 5.
                if (this.posZ - 6.0f > 1.0f + z || tunnelEndZ < z - 1.0f) {
                    return 0;
                }
                float axisDx = x - this.posX;
                float axisDy = y - this.posY;
                float axisDistanceSq = (axisDx * axisDx) + (axisDy * axisDy);
                // Squared distances are compared against bands of radius 4, 6, 7 and 9 around the
                // axis.
                if (axisDistanceSq < 16.0f) {
                    this.curving = false;
                    // Inside radius 4 the result is 1 only when z + 1 < posZ + 5, that is z < posZ
                    // + 4; deeper points give 0.
                    return ballEdgeZ < tunnelEndZ - 1.0f ? 1 : 0;
                } else if (axisDistanceSq < 36.0f) {
                    // Between radius 4 and 6: before the end, 2 with curving clear and 4 with it
                    // set; at or past the end, 3 with it clear and 5 with it set.
                    if (ballEdgeZ < tunnelEndZ) {
                        if (!this.curving) {
                            return 2;
                        }
                    } else if (this.curving) {
                        return 5;
                    } else {
                        return 3;
                    }
                    return 4;
                } else if (axisDistanceSq < 49.0f) {
                    // Between radius 6 and 7: 4 before the end and 5 at or past it, whatever
                    // curving holds.
                    return ballEdgeZ < tunnelEndZ ? 4 : 5;
                } else if (axisDistanceSq < 81.0f) {
                    this.curving = true;
                    return 0;
                } else {
                    return 0;
                }
            default:
                return 0;
        }
    }

    @Override // game.Actor
    public void launch() {
        // Only an active ball not yet started begins its explosion, so repeated calls don't
        // restart it.
        if (this.active && !this.started) {
            this.started = true;
            this.explosion.reset();
        }
    }

    @Override // game.Actor
    public boolean trySpawn(float x, float y, float z, int bonusKind) {
        // Example: an obstacle at posZ -100 with sizeZ 1 set cutoffZ to -104, so z -103 is refused
        // and -105 accepted.
        if (z > cutoffZ) {
            return false;
        }
        // bonusKind 1 forces the human, 2 a tunnel, and 3 never spawns. Other values pick at
        // random.
        if (bonusKind == 1) {
            if (human.active) {
                return false;
            }
            return human.trySpawn(x, y, z, 0);
        } else if (bonusKind == 3) {
            return false;
        }
        int kind;
        if (bonusKind == 2) {
            kind = 6;
        } else {
            // nextInt(9) gives 0 to 8 with equal odds; 7 goes to the container if inactive and
            // Hazard.ready, 8 to the human if inactive, otherwise nextInt(7) rerolls among kinds 0
            // to 6.
            kind = random.nextInt(9);
            if (kind == 7) {
                if (!container.active && Hazard.ready) {
                    return container.trySpawn(x, y, z, 0);
                }
                kind = random.nextInt(7);
            } else if (kind == 8) {
                if (!human.active) {
                    return human.trySpawn(x, y, z, 0);
                }
                kind = random.nextInt(7);
            }
        }
        switch (kind) {
            case 0:
                this.sizeX = 6.0f;
                this.sizeY = 1.5f;
                this.sizeZ = 1.0f;
                this.modelId = 22;
                int barWidth = Math.round(12.0f);
                // barWidth is twice sizeX. nextInt(22) - 11 places the centre at x - 11 .. x + 10, so
                // the 6-unit half-width stays within x ± 17.
                this.posX = (random.nextInt(34 - barWidth) - (17 - (barWidth >> 1))) + x;
                this.posY = y + this.sizeY;
                this.posZ = z;
                break;
            case 1:
                this.sizeX = 1.5f;
                this.sizeY = 26.0f;
                this.sizeZ = 1.5f;
                this.modelId = 8;
                int pillarWidth = Math.round(3.0f);
                // Width 3: nextInt(31) - 16 puts the centre at x - 16 .. x + 14.
                this.posX = (random.nextInt(34 - pillarWidth) - (17 - (pillarWidth >> 1))) + x;
                this.posY = y + this.sizeY;
                this.posZ = z;
                break;
            case 2:
                this.sizeX = 2.0f;
                this.sizeY = 2.0f;
                this.sizeZ = 2.0f;
                this.modelId = 2;
                int cubeWidth = Math.round(4.0f);
                // Width 4 in a 32 range: nextInt(28) - 14 gives x - 14 .. x + 13.
                this.posX = (random.nextInt(32 - cubeWidth) - (16 - (cubeWidth >> 1))) + x;
                this.posY = y + this.sizeY;
                this.posZ = z;
                break;
            case 3:
                this.sizeX = 2.0f;
                this.sizeY = 2.0f;
                this.sizeZ = 2.0f;
                this.modelId = 23;
                int secondCubeWidth = Math.round(4.0f);
                // Width 4 in the 34 range: nextInt(30) - 15 gives x - 15 .. x + 14.
                this.posX = (random.nextInt(34 - secondCubeWidth) - (17 - (secondCubeWidth >> 1))) + x;
                this.posY = y + this.sizeY;
                this.posZ = z;
                break;
            case 4:
                this.sizeX = 5.0f;
                this.sizeY = 1.5f;
                this.sizeZ = 0.2f;
                this.modelId = 5;
                // The wall is set against one side, with its centre 12.3 units from x.
                this.posX = random.nextBoolean() ? x - 17.3f + 5.0f : x + 17.3f - 5.0f;
                this.posY = y + this.sizeY;
                this.posZ = z;
                break;
            case 5:
                this.sizeX = 4.0f;
                this.sizeY = 2.5f;
                this.sizeZ = 4.0f;
                this.modelId = 24;
                // Centre at x - 13 .. x + 12; posY sits below y, unlike the other kinds.
                this.posX = (random.nextInt(26) - 13) + x;
                this.posY = y - 0.6666667f;
                this.posZ = z;
                break;
            case 6:
                this.sizeX = 6.0f;
                this.sizeY = 6.0f;
                this.sizeZ = 12.0f;
                this.modelId = 8;
                int pipeWidth = Math.round(12.0f);
                // Width 12 in a 32 range: nextInt(20) - 10 gives x - 10 .. x + 9.
                this.posX = (random.nextInt(32 - pipeWidth) - (16 - (pipeWidth >> 1))) + x;
                this.posY = (y + 6.0f) - 2.0f;
                this.posZ = z;
                break;
            default:
                break;
        }
        this.type = kind;
        // The branches that hand off to human or container return before this point, so they
        // leave cutoffZ as it is.
        cutoffZ = this.posZ - this.sizeZ - 3.0f;
        // A reused Ball restarts drawn as its model rather than the explosion, with curving
        // cleared for the tunnel test.
        this.active = true;
        this.started = false;
        this.landed = false;
        this.curving = false;
        return true;
    }

    @Override // game.Actor
    public void updateState(long elapsed, float z) {
        // Checked first: once the player is behind the far end, the ball is dropped even while its
        // explosion still runs.
        if (z < this.posZ - this.sizeZ) {
            this.active = false;
                return;
            }
        if (this.started) {
                    // The ball stays active only while explosion.update returns true.
                    this.active = this.explosion.update(elapsed);
                }
    }
}
