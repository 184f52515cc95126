package app.logging;

/**
 * A sink for log messages; AndroidLogger writes them to the Android log.
 */
public interface Logger {
}
