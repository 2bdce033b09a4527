// Stand-in for Kotlin's kotlin.collections.EmptyList (the one shared read-only empty list), under
// the renamed package the files use.
package lists;

import java.util.Collections;
import java.util.List;

public class EmptyListHolder {
    public static final List EMPTY = Collections.emptyList();
}
