/*
 * Adapts a list of Book items to a RecyclerView. onCreateViewHolder inflates book_item_layout and
 * stores the parent's context, and onBindViewHolder reads that context to load a font from assets.
 * Binding fills each row's image, edition, name and year, applies the font to the three text views
 * and attaches a BookClickListener. That listener sends the row's position to the onItemClick
 * callback supplied at construction.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.cacgo.R;
import com.alrizo.cacgo.models.Book;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BookAdapter extends RecyclerView.Adapter {
    public final List<Book> books;
    public final Function1<Integer, Unit> onItemClick;
    /**
     * Null until onCreateViewHolder first runs; RecyclerView creates a holder before binding one,
     * so onBindViewHolder finds it set.
     */
    public Context context;

    /**
     * Looks up the four child views by id once per inflated row, so later binds reuse them without
     * searching the view tree.
     */
    public static final class BookViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bookImage;
        public final TextView editionView;
        public final TextView nameView;
        public final TextView yearView;

        public BookViewHolder(View view) {
            super(view);
            View imageView = view.findViewById(R.id.bookImage);
            this.bookImage = (ImageView) imageView;
            View editionView = view.findViewById(R.id.bookEdition);
            this.editionView = (TextView) editionView;
            View nameView = view.findViewById(R.id.bookName);
            this.nameView = (TextView) nameView;
            View yearView = view.findViewById(R.id.bookYear);
            this.yearView = (TextView) yearView;
        }
    }

    public BookAdapter(List<Book> list, Function1<? super Integer, Unit> callback) {
        this.books = list;
        // The cast is unchecked and only narrows the wildcard type; BookClickListener passes
        // nothing but Integer positions to it.
        this.onItemClick = (Function1<Integer, Unit>) callback;
    }

    @Override
    public int getItemCount() {
        // The field holds the list reference passed to the constructor, so the count follows that
        // list as it stands at each call.
        return this.books.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
        Book book = this.books.get(i);
        Context context = this.context;
        // The font is loaded again on every bind, using the context saved by onCreateViewHolder.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "helvetica-neue.ttf");
        bookViewHolder.bookImage.setImageResource(book.getBookImageResource());
        bookViewHolder.editionView.setText(book.getBookEdition());
        bookViewHolder.nameView.setText(book.getBookName());
        bookViewHolder.yearView.setText(book.getBookYear());
        bookViewHolder.editionView.setTypeface(font);
        bookViewHolder.nameView.setTypeface(font);
        bookViewHolder.yearView.setTypeface(font);
        // A new listener replaces the old one on each bind; it reads the holder's position at
        // click time rather than using i, so the reported index tracks items that moved after
        // binding.
        bookViewHolder.itemView.setOnClickListener(new BookClickListener(this, bookViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context parentContext = viewGroup.getContext();
        this.context = parentContext;
        // attachToRoot is false: the parent supplies layout params, but RecyclerView adds the row
        // view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.book_item_layout, viewGroup, false);
        return new BookViewHolder(itemView);
    }
}
