/*
 * Loads a triangulated OBJ model from the assets into native-order direct buffers for OpenGL, and
 * shrinks texture bitmaps according to screen height. loadModel reads v, vt and vn lines into
 * lists and resolves each f line into a Face that references those entries. It then flattens the
 * faces into float arrays, giving each face three unshared corners and sequential indices; putVec3
 * and toFloatBuffer do the packing. downscaleBitmap picks a power-of-two shrink factor from the
 * height band, the mode and the larger side, and recycles the source whenever it returns a new
 * bitmap.
 */
package app.mesh;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.evvitix.radioball.GameActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Helper class to load a 3D model from a file
 */
public abstract class MeshLoader {

    /**
     * Matrix that flips images vertically
     */
    public static final Matrix flipMatrix = new Matrix();
    static {
        // A negative Y scale on a fresh identity matrix mirrors rows top to bottom and applies no
        // other transform.
        flipMatrix.postScale(1.0f, -1.0f);
    }

    /**
     * Downscale provided bitmap; the original is recycled when a new bitmap is created
     *
     * @param src Original bitmap
     * @param target Downscaling mode
     * @param height Height that selects the size thresholds
     *
     * @return Downscaled bitmap
     */
    public static Bitmap downscaleBitmap(Bitmap src, int target, int height) {
        Bitmap output = null;
        int w = src.getWidth();
        int h = src.getHeight();

        // There are three height bands: below 320, below 480, and the rest. A taller band shrinks
        // less, and within a band a higher mode shrinks less. Unknown modes fall into default and
        // behave like mode 0.
        if (height < 320) {
            switch (target) {
                case 0:
                default:
                    // Either side past the threshold selects the branch. At height 240 and mode 0,
                    // a 300x100 bitmap becomes 37x12, because shifting by 3 divides by 8 and
                    // rounds down.
                    if ((w > 255) || (h > 255)) {
                        output = Bitmap.createScaledBitmap(src, w >> 3, h >> 3, true);
                    } else if ((w > 127) || (h > 127)) {
                        output = Bitmap.createScaledBitmap(src, w >> 2, h >> 2, true);
                    } else {
                        // Only this lowest band at mode 0 still halves small bitmaps, so 64x32
                        // becomes 32x16.
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    }
                    break;

                case 1:
                    if ((w > 255) || (h > 255)) {
                        output = Bitmap.createScaledBitmap(src, w >> 2, h >> 2, true);
                    } else if ((w > 127) || (h > 127)) {
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    } else {
                        // Returning src itself skips the recycle at the end.
                        output = src;
                    }
                    break;

                case 2:
                    if ((w > 255) || (h > 255)) {
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    } else {
                        output = src;
                    }
                    break;
            }
        } else if (height < 480) {
            switch (target) {
                case 0:
                default:
                    if ((w > 511) || (h > 511)) {
                        output = Bitmap.createScaledBitmap(src, w >> 3, h >> 3, true);
                    } else if ((w > 255) || (h > 255)) {
                        output = Bitmap.createScaledBitmap(src, w >> 2, h >> 2, true);
                    } else if ((w > 127) || (h > 127)) {
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    } else {
                        output = src;
                    }
                    break;

                case 1:
                    if ((w > 511) || (h > 511)) {
                        output = Bitmap.createScaledBitmap(src, w >> 2, h >> 2, true);
                    } else if ((w > 255) || (h > 255)) {
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    } else {
                        output = src;
                    }
                    break;

                case 2:
                    if ((w > 511) || (h > 511)) {
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    } else {
                        output = src;
                    }
                    break;
            }
        } else {
            switch (target) {
                case 0:
                default:
                    if ((w > 511) || (h > 511)) {
                        output = Bitmap.createScaledBitmap(src, w >> 2, h >> 2, true);
                    } else if ((w > 255) || (h > 255)) {
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    } else {
                        output = src;
                    }
                    break;

                case 1:
                    if ((w > 511) || (h > 511)) {
                        output = Bitmap.createScaledBitmap(src, w >> 1, h >> 1, true);
                    } else {
                        output = src;
                    }
                    break;

                case 2:
                    output = src;
                    break;
            }
        }

        // This is an identity check. When a scaled copy is returned, the source is recycled and
        // the caller must stop using it. When src comes back unchanged, it stays valid.
        if (output != src) {
            src.recycle();
        }

        return output;
    }

    /**
     * Load 3D object from the assets
     *
     * @param activity Current activity
     *
     * @return Mesh data
     *
     * @throws IOException
     */
    public static MeshData loadModel(GameActivity activity) throws IOException {
        /**
         * First load model's data from the assets folder
         */
        ArrayList<Vertex> vertices = new ArrayList<Vertex>();
        ArrayList<TexCoord> texCoords = new ArrayList<TexCoord>();
        ArrayList<Normal> normals = new ArrayList<Normal>();
        ArrayList<Face> faces = new ArrayList<Face>();

        // The asset path is fixed. An IOException from open or readLine propagates to the caller.
        InputStream stream = activity.getAssets().open("models/container.obj");
        InputStreamReader inputStreamReader = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        String line = reader.readLine();
        Vertex vertex;
        TexCoord texCoord;
        Normal normal;
        Face face;
        StringTokenizer tokenizer;
        String headString;
        int index;

        /** while there are lines */
        while (line != null) {
            /** create the string tokenizer */
            tokenizer = new StringTokenizer(line, " ");

            /** only lines with more than one token */
            if (tokenizer.countTokens() > 1) {
                /** get the first token */
                headString = tokenizer.nextToken(" ");
                // Only lines with at least two space-separated tokens reach here. Only the heads
                // v, vt, vn and f are handled, and any other head is ignored. A missing number
                // makes nextToken throw NoSuchElementException, and non-numeric text makes valueOf
                // throw NumberFormatException.
                if (headString.equals("v")) {
                    vertex = new Vertex();
                    // Any tokens after the third coordinate are left unread.
                    vertex.x = Float.valueOf(tokenizer.nextToken());
                    vertex.y = Float.valueOf(tokenizer.nextToken());
                    vertex.z = Float.valueOf(tokenizer.nextToken());
                    vertices.add(vertex);
                } else if (headString.equals("vt")) {
                    texCoord = new TexCoord();
                    texCoord.u = Float.valueOf(tokenizer.nextToken());
                    // Only u and v are read; a third texture component is ignored.
                    texCoord.v = Float.valueOf(tokenizer.nextToken());
                    texCoords.add(texCoord);
                } else if (headString.equals("vn")) {
                    normal = new Normal();
                    normal.x = Float.valueOf(tokenizer.nextToken());
                    normal.y = Float.valueOf(tokenizer.nextToken());
                    normal.z = Float.valueOf(tokenizer.nextToken());
                    normals.add(normal);
                } else if (headString.equals("f")) {
                    // Each corner must be written as v/vt/vn. For f 3/5/7 4/6/8 1/2/9, the first
                    // call with delimiter / returns " 3", which trim turns into 3, and the next
                    // call returns 5. Switching the delimiter to space then returns "/7", and
                    // substring(1) drops its slash. The next / token again starts with a space and
                    // is trimmed. Only three corners are read.
                    face = new Face();

                    /** Vertex of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken("/").trim()) - 1;
                    // OBJ indices start at 1, hence the - 1, so 3 selects vertices.get(2). An
                    // index past the entries read so far, or a negative relative index, makes get
                    // throw IndexOutOfBoundsException. Faces hold references to the listed
                    // objects.
                    face.vertexA = vertices.get(index);

                    /** Texture coordinates of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken("/").trim()) - 1;
                    face.uvA = texCoords.get(index);

                    /** Normal vector of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken(" ").substring(1)) - 1;
                    face.normalA = normals.get(index);

                    /** Vertex of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken("/").trim()) - 1;
                    face.vertexB = vertices.get(index);

                    /** Texture coordinates of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken("/").trim()) - 1;
                    face.uvB = texCoords.get(index);

                    /** Normal vector of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken(" ").substring(1)) - 1;
                    face.normalB = normals.get(index);

                    /** Vertex of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken("/").trim()) - 1;
                    face.vertexC = vertices.get(index);

                    /** Texture coordinates of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken("/").trim()) - 1;
                    face.uvC = texCoords.get(index);

                    /** Normal vector of a triangle */
                    index = Integer.valueOf(tokenizer.nextToken(" ").substring(1)) - 1;
                    face.normalC = normals.get(index);

                    faces.add(face);
                }
            }

            /** read again */
            line = reader.readLine();
        }

        // Closing the BufferedReader also closes the wrapped reader and the asset stream.
        reader.close();

        /**
         * Dispatch model's data to arrays for OpenGL
         */
        final int facesLen = faces.size();
        // Corners are never shared, so sizes scale per face: 3 indices, 9 position floats, 6
        // texture floats and 9 normal floats. For example, 100 faces need 300 indices and
        // 900-float position and normal arrays.
        final int indicesLen = facesLen * 3;
        final int verticesLen = facesLen * 9;
        final int texCoordsLen = facesLen * 6;
        float[] vertices_ = new float[verticesLen];
        float[] texCoords_ = new float[texCoordsLen];
        float[] normals_ = new float[verticesLen];
        short[] indices_ = new short[indicesLen];

        /** for each face */
        for (int i = 0; i < facesLen; ++i) {
            face = faces.get(i);

            /** store face's data */
            putVec3(vertices_, i * 9, face.vertexA.x, face.vertexA.y, face.vertexA.z);
            putVec3(vertices_, i * 9 + 3, face.vertexB.x, face.vertexB.y, face.vertexB.z);
            putVec3(vertices_, i * 9 + 6, face.vertexC.x, face.vertexC.y, face.vertexC.z);
            // Texture coordinates take six floats per face, so face 2 starts at 12.
            texCoords_[i * 6] = face.uvA.u;
            texCoords_[i * 6 + 1] = face.uvA.v;
            texCoords_[i * 6 + 2] = face.uvB.u;
            texCoords_[i * 6 + 3] = face.uvB.v;
            texCoords_[i * 6 + 4] = face.uvC.u;
            texCoords_[i * 6 + 5] = face.uvC.v;
            putVec3(normals_, i * 9, face.normalA.x, face.normalA.y, face.normalA.z);
            putVec3(normals_, i * 9 + 3, face.normalB.x, face.normalB.y, face.normalB.z);
            putVec3(normals_, i * 9 + 6, face.normalC.x, face.normalC.y, face.normalC.z);
            // Index i*3+k names corner k of face i, matching its slot in every array, so indexed
            // drawing visits the corners in array order. The short cast holds values only up to
            // 32767, which covers up to 10922 faces; past that the values wrap negative.
            indices_[i * 3] = (short) (i * 3);
            indices_[i * 3 + 1] = (short) (i * 3 + 1);
            indices_[i * 3 + 2] = (short) (i * 3 + 2);
        }

        /** vertices */
        FloatBuffer vertexBuffer = toFloatBuffer(vertices_);

        /** texture coordinates */
        FloatBuffer texCoordBuffer = toFloatBuffer(texCoords_);

        /** normal vectors */
        FloatBuffer normalBuffer = toFloatBuffer(normals_);

        /** indices */
        ByteBuffer indicesByteBuffer = ByteBuffer.allocateDirect((indicesLen << 4) >> 3);
        // The allocation computes indicesLen * 16 / 8, which is two bytes per short, so 300
        // indices take 600 bytes.
        indicesByteBuffer.order(ByteOrder.nativeOrder());
        // A view buffer takes the byte order its backing buffer has when the view is created, so
        // the order must be set before this call.
        ShortBuffer indexBuffer = indicesByteBuffer.asShortBuffer();
        // put leaves the position at the end. The reset to 0 that follows lets readers start from
        // the first index.
        indexBuffer.put(indices_);
        ((Buffer) indexBuffer).position(0);

        MeshData data = new MeshData();
        data.vertices = vertexBuffer;
        data.texCoords = texCoordBuffer;
        data.normals = normalBuffer;
        data.indices = indexBuffer;
        // This is the number of indices, three per face, not the number of triangles.
        data.indexCount = indicesLen;

        /** Return */
        return data;
    }

    /**
     * Save the provided 3 floats contiguously in the provided buffer
     *
     * @param buffer Destination buffer
     * @param index Buffer index
     * @param x X
     * @param y Y
     * @param z Z
     */
    public static void putVec3(float[] buffer, int index, float x, float y, float z) {
        // There is no bounds check, so index + 2 must be inside the array or an
        // ArrayIndexOutOfBoundsException is thrown.
        buffer[index] = x;
        buffer[index + 1] = y;
        buffer[index + 2] = z;
    }

    /**
     * Save the provided 3 float contiguously in the provided buffer, normalized
     *
     * @param buffer Destination buffer
     * @param index Buffer index
     * @param x X
     * @param y Y
     * @param z Z
     */
    public static void putNormalized(float[] buffer, int index, float x, float y, float z) {
        // The components are divided by the Euclidean length. For example, (3, 0, 4) has norm 5
        // and is stored as (0.6, 0, 0.8).
        float norm = (float) Math.sqrt(x * x + y * y + z * z);

        // A zero vector would give 0 / 0 = NaN. Using 1 instead stores it as (0, 0, 0).
        if (norm == 0f) {
            norm = 1f;
        }

        putVec3(buffer, index, x / norm, y / norm, z / norm);
    }

    /**
     * Returns a float buffer from a float array
     *
     * @param array float[] to be converted to a float buffer
     *
     * @return Converted float buffer
     */
    public static FloatBuffer toFloatBuffer(float[] array) {
        // 32 bits over 8 gives 4 bytes per float, so a 900-float array takes 3600 bytes. The
        // product overflows int beyond 67108863 floats.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(( array.length * 32 ) / 8);
        // The byte order must be set before asFloatBuffer so the view inherits it.
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer result = byteBuffer.asFloatBuffer();
        result.put(array);
        ((Buffer) result).position(0);
        // The position was rewound to 0 after put, so the returned buffer reads from its first
        // float.
        return result;
    }

    /**
     * Join the given float arrays into one float buffer
     *
     * @param arrays Arrays to join
     *
     * @return New float buffer
     */
    public static FloatBuffer concatToFloatBuffer(float[][] arrays) {
        int length = 0;

        // An empty outer array sums to 0 and yields an empty buffer.
        for (float[] array : arrays) {
            length += array.length;
        }

        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(( length * 32 ) / 8);
        byteBuffer.order(ByteOrder.nativeOrder());
        final FloatBuffer result = byteBuffer.asFloatBuffer();

        // Arrays are copied back to back in the given order. For example, inputs of 9 and 6 floats
        // occupy positions 0 to 8 and 9 to 14.
        for (float[] array : arrays) {
            result.put(array);
        }

        ((Buffer) result).position(0);

        return result;
    }

}
