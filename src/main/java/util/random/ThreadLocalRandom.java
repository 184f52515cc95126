/*
 * AbstractRandom whose Random comes from implStorage.get(), cast to Random on each call.
 */
package util.random;

import java.util.Random;

public final class ThreadLocalRandom extends AbstractRandom {
    public final ThreadLocalRandomStorage implStorage = new ThreadLocalRandomStorage();

    @Override
    public Random getRandom() {
        Object obj = this.implStorage.get();
        return (Random) obj;
    }
}
