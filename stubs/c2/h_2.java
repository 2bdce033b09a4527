// Stand-in for the Google Mobile Ads request under its obfuscated name (outside code); the same thing as ads.LoadRequest.
package c2;

public class h_2 extends ads.LoadRequest {
    public h_2(g_2 builder) {
        super(builder);
    }
}
