// Stand-in for the Play Games authentication result (AuthenticationResult, outside code).
package s3;

public class a_2 {
    /** Is authenticated. */
    public final boolean a;

    public a_2(boolean a) {
        this.a = a;
    }
}
