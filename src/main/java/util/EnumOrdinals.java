/*
 * Passes a level number straight through, so ordinal(2) returns 2, unchecked.
 */
package util;

/**
 * Log levels are kept as their ordinals: debug 0, info 1, warn 2, error 3.
 */
public final class EnumOrdinals {
    public static int ordinal(int level) {
        return level;
    }
}
