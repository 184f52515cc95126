/*
 * Feeds a RecyclerView from a list of Lesson objects by inflating one lesson_item_layout row per
 * item and filling its four text views from the lesson's getters. The list is kept by reference
 * and is not copied. Changes the caller makes to it show up only after the caller notifies the
 * adapter. Each row's tap goes to the listener set through setOnItemClickListener, together with
 * the row's current position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrizo.cacgo.R;
import com.alrizo.cacgo.models.Lesson;

import java.util.ArrayList;

/** Rows of lessons (number, title, subtitle, date); a tap goes to the item click listener. */
public final class LessonsAdapter extends RecyclerView.Adapter<LessonsAdapter.ViewHolder> {
    public interface ItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context context;
    private final ArrayList<Lesson> lessons;
    /**
     * The constructor does not set this. Every row click reads it, so it must be assigned through
     * setOnItemClickListener before any row can be tapped.
     */
    private ItemClickListener itemClickListener;

    public LessonsAdapter(Context context, ArrayList<Lesson> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's parameters resolve against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.lesson_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position runs from 0 to getItemCount() - 1, and it indexes the same list whose size
        // getItemCount reports.
        Lesson lesson = lessons.get(position);
        holder.number.setText(lesson.getNumber());
        holder.title.setText(lesson.getTitle());
        holder.subtitle.setText(lesson.getSubtitle());
        holder.date.setText(lesson.getDate());
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView title;
        final TextView subtitle;
        final TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.lessonNumber);
            title = itemView.findViewById(R.id.lessonTitle);
            subtitle = itemView.findViewById(R.id.lessonSubtitle);
            date = itemView.findViewById(R.id.lessonDate);
            // The position is read when the click happens, not when the row is bound, so it
            // follows the row after items move. It can be RecyclerView.NO_POSITION (-1) while the
            // adapter is updating.
            itemView.setOnClickListener(v -> itemClickListener.onItemClick(getAdapterPosition(), v));
        }
    }
}
