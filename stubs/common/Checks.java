// Stand-in for Play services' common precondition and equality helpers (Objects / Preconditions),
// under the package the files use.
package common;

public class Checks {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** Throws IllegalStateException(message) when value is null. */
    public static void notNull(String message, Object value) {
        if (value == null) {
            throw new IllegalStateException(message);
        }
    }
}
