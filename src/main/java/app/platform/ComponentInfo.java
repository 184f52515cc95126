/*
 * Only an Extractor, which turns an object into a String.
 */
package app.platform;

/**
 * Facts about the running platform, each read from an object by an extractor.
 */
public final class ComponentInfo {
    public interface Extractor {
        String extract(Object obj);
    }
}
