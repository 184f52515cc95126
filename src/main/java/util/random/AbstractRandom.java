/*
 * Random2 built on the java.util.Random that getRandom supplies on each call.
 */
package util.random;

import java.util.Random;

public abstract class AbstractRandom extends Random2 {
    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        // The mask is all ones when bitCount is positive and zero when it is 0, so nextBits(0)
        // returns 0.
        return -bitCount >> 31 & getRandom().nextInt() >>> (32 - bitCount);
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBound(int until) {
        return getRandom().nextInt(until);
    }
}
