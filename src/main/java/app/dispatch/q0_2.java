/*
 * Holds the list v of a_2 callbacks. Each callback is handed the whole q0_2 batch rather than a
 * single request.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

/** A batch of requests with the callbacks told when the whole batch is done. */
public class q0_2 {
    public final List<a_2> v = new ArrayList<>();

    public interface a_2 {
        void a(q0_2 requests);
    }
}
