/*
 * A single method that returns a value. Each implementation decides whether that value may be
 * null.
 */
package inject;

/**
 * Gives a value on request.
 */
public interface Provider<T> {
    T get();
}
