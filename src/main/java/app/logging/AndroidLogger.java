/*
 * Filters log calls by level and by an optional tag set, then sends each accepted message to the
 * matching android.util.Log method.
 */
package app.logging;

import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.EnumOrdinals;

public class AndroidLogger implements Logger {

    public final Set<String> tags;
    public final int minLevel;

    /**
     * The list is copied into a new HashSet, which collapses duplicates; a null list turns tag
     * filtering off.
     */
    public AndroidLogger(int minLevel, List tags) {
        if(tags != null) {
            this.tags = new HashSet<>(tags);
        } else {
            this.tags = null;
        }
        this.minLevel = minLevel;
    }

    public void log(int level, String tag, String text, long timestamp) {

        boolean okForLevel = EnumOrdinals.ordinal(level) >= EnumOrdinals.ordinal(minLevel);
        // The tag set only restricts entries whose level ordinal is 0; entries with an ordinal
        // above 0 pass whatever their tag.
        boolean okForTag = tags == null || EnumOrdinals.ordinal(level) > 0 || tags.contains(tag);
        boolean willLog = okForLevel && okForTag;

        if(willLog) {
            // Ordinals 0 to 3 map to Log.d, i, w and e; any other ordinal that passed the filters
            // throws.
            switch (EnumOrdinals.ordinal(level)) {
                case 0:
                    Log.d(tag, text);
                    break;
                case 1:
                    Log.i(tag, text);
                    break;
                case 2:
                    Log.w(tag, text);
                    break;
                case 3:
                    Log.e(tag, text);
                    break;
                default:
                    throw new RuntimeException("Should not reach here!");
            }
        }
    }

}
