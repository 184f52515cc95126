/*
 * A shared, stateless long-click handler. Returning true tells Android the long click was
 * consumed, so no default long-press action runs.
 */
package app.web;

import android.view.View;

/** Consumes long clicks without doing anything else. */
public final class NoOpLongClickListener implements View.OnLongClickListener {
    public static final NoOpLongClickListener INSTANCE = new NoOpLongClickListener();

    @Override
    public final boolean onLongClick(View view) {
        int defaultValue = WebPageFragment.DEFAULT_VALUE;
        return true;
    }
}
