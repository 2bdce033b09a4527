// Stand-in for the User Messaging Platform internal error (outside code), turned into a form error by a().
package f4;

public class q0_2 {
    private final String message;
    private final int code;

    public q0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public c1.a_2 a() {
        return new c1.a_2(code, message);
    }
}
