// Stand-in for the Google Mobile Ads ad size (AdSize, outside code).
package c2;

public class i_2 {
    /** The standard banner size, in dp. */
    public static final i_2 h = new i_2(320, 50);

    private final int width;
    private final int height;

    public i_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
