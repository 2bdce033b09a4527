// Stand-in for the User Messaging Platform consent request parameters (ConsentRequestParameters, outside code).
package consent;

public class ConsentRequestParameters {
    public ConsentRequestParameters(int kind) {
    }
}
