/*
 * Pages eight CardFragment instances through a FragmentStatePagerAdapter and exposes each one's
 * card view through CardSource. The constructor fills items with eight fragments, and getItem
 * hands them to the pager. instantiateItem then stores whatever fragment the base class returns,
 * which can be a restored instance instead of the one created up front.
 */
package app.booklet;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentCardAdapter extends FragmentStatePagerAdapter implements CardSource {

    public float          elevation;
    public List<CardFragment> items;

    public FragmentCardAdapter(FragmentManager fragmentManager, float elevation) {
        super(fragmentManager);

        this.items = new ArrayList<>();
        this.elevation = elevation;

        for (int i = 0; i < 8; i++) {
            CardFragment item = new CardFragment();
            items.add(item);
        }
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public CardView getCardView(int position) {
        return items.get(position).cardView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // Replacing the stored entry keeps getCardView reading the card view of the fragment the
        // pager actually shows.
        items.set(position, (CardFragment) fragment);
        return fragment;
    }
}
