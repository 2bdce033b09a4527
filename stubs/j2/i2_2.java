// Stand-in for the Google Mobile Ads settings singleton under its obfuscated name (outside code); the same thing as adsruntime.AdsRuntime.
package j2;

public class i2_2 extends adsruntime.AdsRuntime {
    private static i2_2 instance;

    public static synchronized i2_2 e() {
        if (instance == null) {
            instance = new i2_2();
        }
        return instance;
    }
}
