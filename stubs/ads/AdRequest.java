// Stand-in for the Google Mobile Ads request (AdRequest, outside code), accepted by the banner and the interstitial loader.
package ads;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
