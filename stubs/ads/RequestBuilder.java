// Stand-in for the Google Mobile Ads request builder (AdRequest.Builder, outside code).
package ads;

public class RequestBuilder {
    public RequestBuilder(int flags) {
    }
}
