// Stand-in for the Google Mobile Ads ad error (LoadAdError / AdError, outside code).
package ads;

public class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
