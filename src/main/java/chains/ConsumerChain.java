/*
 * Combines two consumers. handle passes the same provider to first and then to second.
 */
package chains;

import inject.Deferred;
import inject.Provider;

/**
 * Hands a provider to the first consumer, then to the second.
 */
public class ConsumerChain<T> implements Deferred.Consumer<T> {
    public final Deferred.Consumer<T> first;
    public final Deferred.Consumer<T> second;

    public ConsumerChain(Deferred.Consumer<T> first, Deferred.Consumer<T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void handle(Provider<T> provider) {
        // The order is fixed. If first throws, second is never called.
        first.handle(provider);
        second.handle(provider);
    }
}
