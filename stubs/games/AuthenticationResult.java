// Stand-in for the Play Games authentication result (AuthenticationResult, outside code).
package games;

public class AuthenticationResult {
    public final boolean authenticated;

    public AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
