/*
 * Gives pager card views by index, their count, and one shared base elevation.
 */
package app.booklet;

import androidx.cardview.widget.CardView;

public interface CardSource {

    float getElevation();
    CardView getCardView(int index);
    int getCount();

}
