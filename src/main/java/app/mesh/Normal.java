package app.mesh;

/**
 * Normal vector (3 floats)
 */
public final class Normal {

    /**
     * Values are kept exactly as read from a 'vn' line; loadModel does not normalize them.
     */
    public float x;
    public float y;
    public float z;

}
