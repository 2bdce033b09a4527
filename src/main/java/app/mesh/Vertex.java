package app.mesh;

/**
 * Vertex of a 3D mesh (3 floats)
 */
public final class Vertex {

    /**
     * Values are stored exactly as parsed from an OBJ 'v' line.
     */
    public float x;
    public float y;
    public float z;

}
