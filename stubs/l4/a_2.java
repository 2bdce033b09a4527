// Stand-in for the User Messaging Platform form-dismissed listener (OnConsentFormDismissedListener, outside code).
package l4;

public interface a_2 {
    void a(c1.a_2 error);
}
