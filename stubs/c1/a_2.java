// Stand-in for the User Messaging Platform form error (FormError, outside code).
package c1;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
