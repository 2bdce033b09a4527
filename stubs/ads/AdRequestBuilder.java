// Stand-in for the Google Mobile Ads request builder of the banner's request (AdRequest.Builder, outside code); built on ads.RequestBuilder.
package ads;

public class AdRequestBuilder extends RequestBuilder {
    public AdRequestBuilder(int flags) {
        super(flags);
    }
}
