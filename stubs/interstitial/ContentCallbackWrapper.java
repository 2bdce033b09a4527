// Stand-in for the Google Mobile Ads wrapper that carries a full-screen content callback across the SDK boundary (outside code).
package interstitial;

public class ContentCallbackWrapper {
    public final ads.FullScreenContentCallback callback;

    public ContentCallbackWrapper(ads.FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
