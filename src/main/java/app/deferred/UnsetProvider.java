/*
 * Stateless Provider shared as a placeholder. Its get always returns null, so callers must read
 * null as "not set yet".
 */
package app.deferred;

import inject.Provider;

/**
 * Marks a DeferredProvider whose delegate is not set yet; it provides nothing.
 */
public final class UnsetProvider implements Provider<Object> {
    public static final UnsetProvider INSTANCE = new UnsetProvider();

    @Override
    public Object get() {
        return null;
    }
}
