/*
 * Shared consumer that discards the provider it is handed, for places that need a Consumer but no
 * action.
 */
package consumers;

import inject.Deferred;
import inject.Provider;

/**
 * Ignores the provider it is handed.
 */
public final class NoOpConsumer implements Deferred.Consumer<Object> {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public void handle(Provider<Object> provider) {
    }
}
