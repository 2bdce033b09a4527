package range;

import java.util.Iterator;

/**
 * A progression from start by step, whose endInclusive is stored as the last value actually
 * reached.
 */
public abstract class IntProgression implements Iterable {
    public final int endInclusive;
    public final int start;
    public final int step;

    public IntProgression(int startInclusive, int endInclusive, int step) {
        int i = startInclusive;
        int i2 = endInclusive;
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step != Integer.MIN_VALUE) {
            this.start = i;
            // Pull the end back onto the last value reachable from the start
            if (step > 0) {
                // An empty progression, with start past end, keeps its end unchanged.
                if (i < i2) {
                    // Example: start 1, step 3, end 9 gives (0 - 1) mod 3 = 2, so end becomes 7.
                    // With end 10 the result is 0 and end stays 10.
                    int modulo = i2 % step;
                    // Java % keeps the dividend's sign, so negative remainders are shifted into
                    // 0..step-1.
                    if (modulo < 0) {
                        modulo += step;
                    }
                    int startModulo = i % step;
                    int last = (modulo - (startModulo < 0 ? startModulo + step : startModulo)) % step;
                    i2 -= last < 0 ? last + step : last;
                }
            } else if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            } else if (i > i2) {
                // Example: start 10, step -3, end 2 gives (1 - 2) mod 3 = 2, so end becomes 4, the
                // sequence being 10, 7, 4.
                int negatedStep = -step;
                int modulo2 = i % negatedStep;
                if (modulo2 < 0) {
                    modulo2 += negatedStep;
                }
                int endModulo = i2 % negatedStep;
                int last = (modulo2 - (endModulo < 0 ? endModulo + negatedStep : endModulo)) % negatedStep;
                i2 += last < 0 ? last + negatedStep : last;
            }
            this.endInclusive = i2;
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
