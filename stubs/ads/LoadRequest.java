// Stand-in for the Google Mobile Ads request (the base of ads.AdRequest, outside code), accepted by the banner and the interstitial loader.
package ads;

public class LoadRequest {
    public LoadRequest(RequestBuilder builder) {
    }
}
