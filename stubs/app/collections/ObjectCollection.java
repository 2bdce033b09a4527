// Stand-in for Kotlin's kotlin.sequences.Sequence (an ordered source of elements), under the
// renamed package the files use.
package app.collections;

import java.util.Iterator;

public interface ObjectCollection {
    Iterator iterator();
}
