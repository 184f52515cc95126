/*
 * Abstract random source: subclasses supply nextBits, nextInt and nextIntBound, and nextIntRange
 * builds a uniform value in [from, until) from them. Companion is a serializable instance that
 * forwards every call to defaultImpl, a ThreadLocalRandom. It serializes through SerializedHolder,
 * so deserializing yields Companion itself again.
 */
package util.random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Random2 {
    public static final SerializedRandom Companion = new SerializedRandom((DefaultConstructorMarker) null);
    public static final Random2 defaultImpl = new ThreadLocalRandom();

    public abstract int nextBits(int i);
    public abstract int nextInt();
    public abstract int nextIntBound(int i);

    /**
     * Draws uniformly from [from, until); an empty range, such as from 5 and until 5, throws
     * IllegalArgumentException.
     */
    public int nextIntRange(int from, int until) {
        int rnd;
        if (until > from) {
            int n = until - from;
            // A non-positive width means the range overflowed; draw until a value falls inside it
            if (n <= 0 && n != Integer.MIN_VALUE) {
                do {
                    rnd = nextInt();
                } while (!(from <= rnd && rnd < until));
                return rnd;
            }
            // A power-of-two width takes exactly log2(n) bits. For n = 8, numberOfLeadingZeros is
            // 28, so 3 bits give 0 to 7. A width of exactly 2^31 wraps to Integer.MIN_VALUE and
            // also lands here, taking 31 bits.
            if ((n & -n) == n) {
                rnd = nextBits(31 - Integer.numberOfLeadingZeros(n));
            } else {
                int bits;
                do {
                    // The unsigned shift drops the sign bit, leaving 0 to 2^31 - 1.
                    bits = nextInt() >>> 1;
                    rnd = bits % n;
                } while (n - 1 + (bits - rnd) < 0);
            }
            return from + rnd;
        }
        Integer boxedFrom = Integer.valueOf(from);
        Integer boxedUntil = Integer.valueOf(until);
        String message = "Random range is empty: [" + boxedFrom + ", " + boxedUntil + ").";
        throw new IllegalArgumentException(message.toString());
    }
    public static final class SerializedRandom extends Random2 implements Serializable {

        public SerializedRandom() {
            
        }

        /**
         * Serialization writes SerializedHolder.INSTANCE in place of this object.
         */
        private final Object writeReplace() {
            return SerializedHolder.INSTANCE;
        }

        public static final class SerializedHolder implements Serializable {
            private static final long serialVersionUID = 0;

            public static final Random2.SerializedRandom.SerializedHolder INSTANCE = new SerializedHolder();

            /**
             * Swaps the holder back to Companion, so every deserialized copy is the same instance.
             */
            private final Object readResolve() {
                return Random2.Companion;
            }
        }
        public SerializedRandom(final DefaultConstructorMarker constructorMarker) {
        }
        @Override
        public int nextBits(int bitCount) {
            return Random2.defaultImpl.nextBits(bitCount);
        }
        @Override
        public int nextInt() {
            return Random2.defaultImpl.nextInt();
        }
        @Override
        public int nextIntBound(int until) {
            return Random2.defaultImpl.nextIntBound(until);
        }

        @Override
        public int nextIntRange(int from, int until) {
            return Random2.defaultImpl.nextIntRange(from, until);
        }
    }
}
