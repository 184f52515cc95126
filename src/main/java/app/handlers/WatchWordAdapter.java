/*
 * Shows a list of WatchWord entries in a RecyclerView, one watchw_item_layout row per entry, with
 * the list size as the item count. onCreateViewHolder inflates a row and keeps the parent's
 * Context, which onBindViewHolder then uses to load the font, so binding depends on a holder
 * having been created first. Each bind fills five text fields and attaches a fresh
 * WordItemClickListener that reports the row's position through onItemClick.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.cacgo.R;
import com.alrizo.cacgo.models.WatchWord;

import java.util.List;

public final class WatchWordAdapter extends RecyclerView.Adapter<WatchWordAdapter.WatchWordViewHolder> {
    /**
     * The list is stored by reference, not copied; getItemCount and onBindViewHolder read it live.
     */
    public final List<WatchWord> words;
    public Context context;
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onItemClick;

    @Override
    public WatchWordAdapter.WatchWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context parentContext = parent.getContext();
        this.context = parentContext;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.watchw_item_layout, parent, false);
        return new WatchWordAdapter.WatchWordViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.words.size();
    }

    @Override
    public void onBindViewHolder(WatchWordAdapter.WatchWordViewHolder holder, int position) {
        WatchWord word = this.words.get(position);
        Context context = this.context;
        // The font file is read through createFromAsset on every bind; nothing here caches it.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "helvetica-neue.ttf");
        holder.bookEditionView.setText((CharSequence)word.getBookEdition());
        holder.bookNameView.setText((CharSequence)word.getBookName());
        holder.bookYearView.setText((CharSequence)word.getBookYear());
        holder.bookEditionView.setTypeface(typeface);
        holder.bookNameView.setTypeface(typeface);
        holder.bookYearView.setTypeface(typeface);
        holder.bookEdition2View.setText((CharSequence)word.getBookEdition2());
        holder.bookName2View.setText((CharSequence)word.getBookName2());
        holder.bookEdition2View.setTypeface(typeface);
        holder.bookName2View.setTypeface(typeface);
        // A recycled row gets a new listener here, replacing the one set for its previous binding.
        holder.itemView.setOnClickListener(new WordItemClickListener(this, holder));
    }


    public WatchWordAdapter(List<WatchWord> words, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onItemClick) {
        this.words = words;
        // The cast narrows Function1<? super Integer, Unit> to Function1<Integer, Unit>; a
        // function that accepts any supertype of Integer can take an Integer, so calls through it
        // hold.
        this.onItemClick = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>)onItemClick;
    }

    public static final class WatchWordViewHolder extends RecyclerView.ViewHolder {
        public final TextView bookEditionView;
        public final TextView bookNameView;
        public final TextView bookYearView;
        public final TextView bookEdition2View;
        public final TextView bookName2View;

        /**
         * Each view is found once here so binding does not repeat findViewById; the casts require
         * those ids to be TextViews in the row layout.
         */
        public WatchWordViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.bookEdition);
            this.bookEditionView = (TextView)child;
            child = view.findViewById(R.id.bookName);
            this.bookNameView = (TextView)child;
            child = view.findViewById(R.id.bookYear);
            this.bookYearView = (TextView)child;
            child = view.findViewById(R.id.bookEdition2);
            this.bookEdition2View = (TextView)child;
            child = view.findViewById(R.id.bookName2);
            this.bookName2View = (TextView)child;
        }
    }
}
