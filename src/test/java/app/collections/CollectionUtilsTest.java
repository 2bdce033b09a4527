/*
 * Checks that CollectionUtils.toList picks its result type by size. No items give the shared
 * empty-list singleton, one item gives a singleton list, and more give an ArrayList, each holding
 * the items in order.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;
import org.junit.Test;

public class CollectionUtilsTest {

    /**
     * Each iterator() call starts over the same items, so the sequence can be read more than once.
     */
    private static Sequence of(Object... items) {
        return () -> List.of(items).iterator();
    }

    @Test
    public void toListGivesSharedEmptySingletonOrFilledList() {
        assertSame(EmptyList.INSTANCE, CollectionUtils.toList(of()));
        List one = CollectionUtils.toList(of("a"));
        assertEquals(Collections.singletonList("a").getClass(), one.getClass());
        assertEquals(List.of("a"), one);
        List two = CollectionUtils.toList(of("a", "b"));
        assertEquals(ArrayList.class, two.getClass());
        assertEquals(List.of("a", "b"), two);
    }
}
