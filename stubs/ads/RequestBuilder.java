// Stand-in for the Google Mobile Ads request builder (the base of ads.AdRequestBuilder, outside code).
package ads;

public class RequestBuilder {
    public RequestBuilder(int flags) {
    }
}
