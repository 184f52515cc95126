/*
 * Only nests b_2, a callback that is handed one r0_2 response.
 */
package app.dispatch;

/** Holds the per-request callback DispatchRunnable kind 0 answers. */
public class m0_2 {
    public interface b_2 {
        void b(r0_2 response);
    }
}
