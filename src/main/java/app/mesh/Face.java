package app.mesh;

/**
 * Face of a 3D mesh (triangle)
 */
public final class Face {

    /**
     * loadModel stores references to its parsed objects here, so several corners can share one
     * object.
     */
    public Vertex vertexA;
    public Vertex vertexB;
    public Vertex vertexC;
    public TexCoord uvA;
    public TexCoord uvB;
    public TexCoord uvC;
    public Normal normalA;
    public Normal normalB;
    public Normal normalC;

}
