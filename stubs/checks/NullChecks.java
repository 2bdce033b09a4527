// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics null checks, under the renamed package the
// files use.
package checks;

public class NullChecks {
    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
