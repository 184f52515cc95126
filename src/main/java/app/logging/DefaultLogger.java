/*
 * An AndroidLogger that passes its level and tags straight through.
 */
package app.logging;

import java.util.List;

public class DefaultLogger extends AndroidLogger {

    public DefaultLogger(int lowestPriority, List tags) {
        super(lowestPriority, tags);
    }

}
