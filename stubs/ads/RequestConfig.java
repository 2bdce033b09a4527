// Stand-in for the Google Mobile Ads request configuration (RequestConfiguration, outside code).
package ads;

import java.util.List;

public class RequestConfig {
    /**
     * Ids are dropped; Google's keeps them.
     */
    public RequestConfig(List<String> testDeviceIds) {
    }
}
