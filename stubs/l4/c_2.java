// Stand-in for the User Messaging Platform info-update success listener (OnConsentInfoUpdateSuccessListener, outside code).
package l4;

public interface c_2 {
    void m();
}
