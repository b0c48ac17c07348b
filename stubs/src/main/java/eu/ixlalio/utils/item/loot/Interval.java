// Replaces the maker's library (eu.ixlalio.utils.item.loot.Interval): an inclusive integer range with a random pick.
package eu.ixlalio.utils.item.loot;

import java.util.concurrent.ThreadLocalRandom;

public class Interval {

    private final int min;
    private final int max;

    public Interval(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }

    /** A uniformly random integer in [min, max]. */
    public int getAsRandomInt() {
        return (int) (min + ThreadLocalRandom.current().nextLong((long) max - min + 1));
    }
}
