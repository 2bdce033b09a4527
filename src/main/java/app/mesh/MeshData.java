/*
 * Plain holder for a mesh's index count and four untyped buffers.
 */
package app.mesh;

public final class MeshData {

    public int indexCount;
    public Object vertices;
    public Object texCoords;
    public Object normals;
    public Object indices;

}
