/*
 * Wraps a Provider so get() forwards to the current delegate, while addConsumer either hands the
 * delegate to the consumer at once or, while the delegate is still UnsetProvider.INSTANCE, appends
 * the consumer to the deferred chain under this object's lock.
 */
package app.deferred;

import chains.ConsumerChain;
import consumers.NoOpConsumer;
import inject.Deferred;
import inject.Provider;

/**
 * Provider that forwards {@link #get()} to its delegate. Consumers added while the
 * delegate is still unset are chained onto the pending consumer instead of handled.
 */
public class DeferredProvider<T> implements Provider<T>, Deferred<T> {

    public static final Deferred.Consumer<Object> EMPTY = NoOpConsumer.INSTANCE;

    public Deferred.Consumer<T> deferred;
    public volatile Provider<T> delegate;

    public DeferredProvider(Deferred.Consumer<T> deferred, Provider<T> delegate) {
        this.deferred = deferred;
        this.delegate = delegate;
    }

    public void addConsumer(Deferred.Consumer<T> consumer) {
        // This is the lock-free fast path: delegate is volatile, so a delegate that is already set
        // can be handed on without synchronizing.
        Provider<T> value = this.delegate;
        if (value != UnsetProvider.INSTANCE) {
            consumer.handle(value);
            return;
        }
        Provider<T> ready = null;
        synchronized(this) {
            // The delegate is read again under the lock because it may have been set since the
            // first check; otherwise the consumer would be chained even though the delegate is now
            // available.
            value = this.delegate;
            if (value != UnsetProvider.INSTANCE) {
                ready = value;
            } else {
                deferred = new ConsumerChain(deferred, consumer);
            }
        }
        // the consumer is handled outside the lock
        if (ready != null) {
            consumer.handle(value);
        }
    }

    @Override public T get() {
        return delegate.get();
    }
    
}
