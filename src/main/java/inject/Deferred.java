/*
 * Only nests Consumer, which is handed a Provider for the value.
 */
package inject;

/**
 * A value that may become available later; consumers are handed its provider once it is.
 */
public interface Deferred<T> {
    interface Consumer<T> {
        void handle(Provider<T> provider);
    }
}
