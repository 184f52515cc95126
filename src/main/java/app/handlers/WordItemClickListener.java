package app.handlers;

import android.view.View;

/**
 * Each bound holder gets its own listener, which passes that holder's getAdapterPosition() to the adapter's
 * callback.
 */
public final class WordItemClickListener implements View.OnClickListener {
    public final WatchWordAdapter adapter;
    public final WatchWordAdapter.WatchWordViewHolder holder;

    public WordItemClickListener(final WatchWordAdapter adapter, final WatchWordAdapter.WatchWordViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WatchWordAdapter adapter = this.adapter;
        WatchWordAdapter.WatchWordViewHolder holder = this.holder;
        // getAdapterPosition() is read when the click happens, not when the row was bound.
        adapter.onItemClick.invoke(holder.getAdapterPosition());
    }
}
