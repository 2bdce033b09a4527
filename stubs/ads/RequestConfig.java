// Stand-in for the Google Mobile Ads request configuration (RequestConfiguration, outside code).
package ads;

import java.util.List;

public class RequestConfig {
    private final List<String> testDeviceIds;

    public RequestConfig(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
