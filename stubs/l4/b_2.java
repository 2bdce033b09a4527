// Stand-in for the User Messaging Platform info-update failure listener (OnConsentInfoUpdateFailureListener, outside code).
package l4;

public interface b_2 {
    void a(c1.a_2 error);
}
