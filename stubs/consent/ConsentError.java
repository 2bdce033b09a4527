// Stand-in for the User Messaging Platform internal error (outside code), turned into a form error by toFormError().
package consent;

public class ConsentError {
    private final String message;
    private final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
