// Stand-in for the Google Mobile Ads request builder under its obfuscated name (outside code); the same thing as ads.RequestBuilder.
package c2;

public class g_2 extends ads.RequestBuilder {
    public g_2(int flags) {
        super(flags);
    }
}
