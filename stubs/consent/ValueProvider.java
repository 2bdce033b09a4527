// Stand-in for the User Messaging Platform value provider (outside code).
package consent;

public class ValueProvider {
    private final Object value;

    public ValueProvider(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    public static ValueProvider of(Object value) {
        return value instanceof ValueProvider ? (ValueProvider) value : new ValueProvider(value);
    }
}
