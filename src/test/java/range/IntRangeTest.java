/*
 * Unit tests of IntRange, an iterable progression of ints from a first value toward a bound by a
 * step. The bound is cut down to the last value actually reached. toString, equals and hashCode
 * all work on that normalized form, and every empty range equals every other. The second test
 * covers rejected steps and iterator misuse.
 */
package range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import org.junit.Test;

public class IntRangeTest {

    /**
     * Takes a raw Iterable so any progression can be collected, in iteration order, as boxed
     * values.
     */
    private static List<Object> values(Iterable progression) {
        List<Object> list = new ArrayList<>();
        for (Object value : progression) {
            list.add(value);
        }
        return list;
    }

    @Test
    public void iteratesPrintsAndComparesAsDefined() {
        IntRange range = new IntRange(1, 9, 3);
        assertEquals(List.of(1, 4, 7), values(range));
        // After 1, 4 and 7 the next value, 10, passes 9, so the last value is 7 and toString shows
        // it instead of the given bound.
        assertEquals("1..7", range.toString());
        // Counting down by 3 from 10 gives 10, 7 and 4, then 1 falls below the bound 2.
        assertEquals(List.of(10, 7, 4), values(new IntRange(10, 2, -3)));
        assertFalse(new IntRange(10, 2, -3).isEmpty());
        // The range ends at Integer.MAX_VALUE, where one more step would overflow to
        // Integer.MIN_VALUE, so iteration must stop there rather than wrap.
        assertEquals(List.of(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
                values(new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE, 1)));

        // Equal to the range built with bound 9, since both end at 7.
        assertEquals(new IntRange(1, 7, 3), range);
        assertNotEquals(new IntRange(1, 7, 1), range);
        // 41 fits 31 × first + last = 31 × 1 + 10.
        assertEquals(41, new IntRange(1, 10, 1).hashCode());
        // A step of 1 cannot go down from 5 to 1 or from 9 to 0, so both ranges are empty and
        // therefore equal, with hash -1.
        assertEquals(new IntRange(5, 1, 1), new IntRange(9, 0, 1));
        assertEquals(-1, new IntRange(5, 1, 1).hashCode());
        assertNotEquals(new IntRange(1, 7, 1), new IntRange(1, 8, 1));
        assertNotEquals(new IntRange(1, 7, 1), "1..7");
    }

    @Test
    public void rejectsBadStepsAndMisuse() {
        // Integer.MIN_VALUE is refused along with 0; its negation overflows int.
        for (int step : new int[] {0, Integer.MIN_VALUE}) {
            try {
                new IntRange(1, 5, step);
                fail("step " + step);
            } catch (IllegalArgumentException expected) {
            }
        }
        // 3..3 holds the single value 3, so the iterator is done after one next().
        Iterator it = new IntRange(3, 3, 1).iterator();
        assertEquals(3, it.next());
        assertFalse(it.hasNext());
        try {
            it.next();
            fail("past the end");
        } catch (NoSuchElementException expected) {
        }
        try {
            new IntRange(5, 1, 1).iterator().next();
            fail("empty");
        } catch (NoSuchElementException expected) {
        }
        try {
            it.remove();
            fail("remove");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
