// Stand-in for the Google Mobile Ads ad error (LoadAdError / AdError, outside code).
package c2;

public class m_2 {
    public final int code;
    public final String message;

    public m_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
