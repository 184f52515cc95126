/*
 * Handles a tap on one book row by reading the holder's current adapter position and passing it to
 * the adapter's onItemClick callback.
 */
package app.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BookClickListener implements View.OnClickListener {
    public final BookAdapter adapter;
    public final BookAdapter.BookViewHolder holder;

    @Override
    public final void onClick(View view) {
        BookAdapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        // If the row is pending removal, getAdapterPosition returns RecyclerView.NO_POSITION (-1),
        // and the callback receives that value.
        adapter.onItemClick.invoke(viewHolder.getAdapterPosition());
    }

    public BookClickListener(BookAdapter bookAdapter, BookAdapter.BookViewHolder bookViewHolder) {
        this.adapter = bookAdapter;
        this.holder = bookViewHolder;
    }
}
