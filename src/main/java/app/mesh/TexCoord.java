/*
 * Holds one mutable u, v pair that mesh code sets and reads directly.
 */
package app.mesh;

/**
 * Texture coordinate of a 3D mesh (2 floats)
 */
public final class TexCoord {

    public float u;
    public float v;

}
