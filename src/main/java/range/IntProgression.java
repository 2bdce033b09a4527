/*
 * Arithmetic progression of ints from start by a nonzero step, iterated through
 * IntProgressionIterator. The constructor rejects a zero step and Integer.MIN_VALUE. It then moves
 * the end inward to the last value the progression reaches, so iteration can stop on equality with
 * the end.
 */
package range;

import java.util.Iterator;

public abstract class IntProgression implements Iterable {
    public final int endInclusive;
    public final int start;
    public final int step;

    public IntProgression(int startInclusive, int endInclusive, int step) {
        int start = startInclusive;
        int end = endInclusive;
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step != Integer.MIN_VALUE) {
            this.start = start;
            // Pull the end back onto the last value reachable from the start
            if (step > 0) {
                // An empty or single-value range (start >= end) keeps its end unchanged.
                if (start < end) {
                    int modulo = end % step;
                    if (modulo < 0) {
                        modulo += step;
                    }
                    int startModulo = start % step;
                    // Example: start 1, end 10, step 4 gives modulo 2, startModulo 1 and last 1.
                    // The end becomes 9, and the values are 1, 5, 9.
                    int last = (modulo - (startModulo < 0 ? startModulo + step : startModulo)) % step;
                    end -= last < 0 ? last + step : last;
                }
            } else if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            } else if (start > end) {
                int negatedStep = -step;
                int startModulo = start % negatedStep;
                if (startModulo < 0) {
                    startModulo += negatedStep;
                }
                int endModulo = end % negatedStep;
                int last = (startModulo - (endModulo < 0 ? endModulo + negatedStep : endModulo)) % negatedStep;
                // Example: start 10, end 1, step -4 gives startModulo 2, endModulo 1 and last 1.
                // The end becomes 2, and the values are 10, 6, 2.
                end += last < 0 ? last + negatedStep : last;
            }
            this.endInclusive = end;
            this.step = step;
        } else {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
    }

    @Override
    public final Iterator iterator() {
        return new IntProgressionIterator(this.start, this.endInclusive, this.step);
    }
}
