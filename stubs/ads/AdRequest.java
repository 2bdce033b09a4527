// Stand-in for the Google Mobile Ads request the banner loads (AdRequest, outside code); built on ads.LoadRequest.
package ads;

public class AdRequest extends LoadRequest {
    public AdRequest(AdRequestBuilder builder) {
        super(builder);
    }
}
