/*
 * Int progression with value semantics. equals and hashCode treat every empty range as one value,
 * and toString prints start..end without the step.
 */
package range;

public final class IntRange extends IntProgression {

    static {
        new IntRange(1, 0, 1);
    }

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds. Otherwise start, end and step must
            // match.
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                if (this.start == ((IntRange) other).start && this.endInclusive == ((IntRange) other).endInclusive
                        && this.step == ((IntRange) other).step) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, matching equals. The step is left out of the hash,
            // so ranges that differ only by step share a hash.
            return -1;
        }
        return (this.start * 31) + this.endInclusive;
    }

    public final boolean isEmpty() {
        // Example: 1..0 with step 1 is empty, and 0..1 with step -1 is empty too.
        return this.step > 0 ? this.start > this.endInclusive : this.start < this.endInclusive;
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
