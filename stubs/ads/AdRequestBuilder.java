// Stand-in for the Google Mobile Ads request builder (AdRequest.Builder, outside code).
package ads;

public class AdRequestBuilder {
    public AdRequestBuilder(int flags) {
    }
}
