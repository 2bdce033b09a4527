// Stand-in for the User Messaging Platform value provider (outside code).
package f4;

public class m0_2 {
    private final Object value;

    public m0_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }

    public static m0_2 b(Object value) {
        return value instanceof m0_2 ? (m0_2) value : new m0_2(value);
    }
}
