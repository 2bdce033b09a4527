// Stand-in for the User Messaging Platform form error (FormError, outside code).
package consent;

public class FormError {
    public final int code;
    public final String message;

    public FormError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
