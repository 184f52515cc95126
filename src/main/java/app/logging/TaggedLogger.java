/*
 * Binds a Logger to one tag and an optional prefix, formats messages and sends them to
 * AndroidLogger.log at level 1, 3 or 4. The logger must be an AndroidLogger, or every logging call
 * throws ClassCastException.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import util.EnumOrdinals;

public class TaggedLogger {

    public final Logger logger;
    public final String tag;
    public final String prefix;

    public TaggedLogger(Logger logger, String tag) {
        this.logger = logger;
        this.tag = tag;
        this.prefix = null;
    }

    public TaggedLogger(Logger logger, String tag, String prefix) {
        this.logger = logger;
        this.tag = tag;
        this.prefix = prefix;
    }

    /**
     * Nothing is logged unless isLoggable is true; a non-null throwable has its stack trace
     * appended on a new line.
     */
    public void info(String format, Throwable throwable, Object... args) {
        if (!isLoggable()) {
            return;
        }
        String msg = format(format, args);
        if (throwable != null) {
            msg += "\n" + stackTraceOf(throwable);
        }
        ((AndroidLogger) logger).log(1, tag, msg, System.currentTimeMillis());
    }

    /**
     * The throwable is required: stackTraceOf dereferences it, so a null throwable throws
     * NullPointerException.
     */
    public void fatal(String format, Throwable throwable) {
        String msg = format(format)  + "\n" + stackTraceOf(throwable);
        ((AndroidLogger) logger).log(4, tag, msg, System.currentTimeMillis());
    }

    /**
     * String.format runs only when args are given, so a lone % is kept as written; for example,
     * prefix "Net", format "x=%d" and arg 5 give "Net - x=5".
     */
    public final String format(String msg, Object... args) {
        if (args.length > 0) {
            msg = String.format(msg, args);
        }
        if (prefix != null) {
            msg = prefix + " - " + msg;
        }
        return msg;
    }

    /**
     * Returns true only when the wrapped logger's minLevel has an ordinal of 0 or below.
     */
    public boolean isLoggable() {
        return EnumOrdinals.ordinal(((AndroidLogger)logger).minLevel) <= 0;
    }

    public void error(String format) {
        ((AndroidLogger) logger).log(3, tag, format(format), System.currentTimeMillis());
    }

    public static String stackTraceOf(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return sw.toString();
    }

}
