/*
 * Gives each thread calling get() its own Random, created on that thread's first call.
 */
package util.random;

import java.util.Random;

/**
 * One java.util.Random per thread.
 */
public final class ThreadLocalRandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
