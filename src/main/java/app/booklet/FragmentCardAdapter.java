package app.booklet;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.p0_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentCardAdapter extends p0_2 implements CardSource {

    public float          elevation;
    public List<CardFragment> items;

    public FragmentCardAdapter(h0_2 fragmentManager, float elevation) {
        super(fragmentManager);

        this.items = new ArrayList<>();
        this.elevation = elevation;

        // The list always holds eight fragments, so getCount is 8.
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
    public Object f(ViewGroup container, int position) {

        // A fragment already stored in f_3 at this position is reused, and items is updated to
        // point at it.
        if (f_3.size() > position) {
            o_2 fragment = f_3.get(position);
            if (fragment != null) {
                items.set(position, (CardFragment) fragment);
                return  fragment;
            }
        }

        if (d == null) {
            d = new androidx.fragment.app.b_2(b);
        }

        o_2 fragment = items.get(position);
        if (e.size() > position) {
            o_2.g_2 fss = e.get(position);
            // When e has an entry here, its s value is copied into the fragment; a fragment whose
            // K is already set is rejected.
            if (fss != null) {
                if (fragment.K != null)
                    throw new IllegalStateException("Fragment already added");
                fragment.t = ((fss.s != null) ? fss.s : null);

            }
        }

        // Pads f_3 with nulls so the set below cannot go out of bounds.
        while (f_3.size() <= position) {
            f_3.add(null);
        }
        fragment.q0(false);
        // behavior 0: visibility is reported through the user-visible hint
        if (c == 0) {
            fragment.u0(false);
        }

        f_3.set(position, fragment);
        d.d(container.getId(), fragment, null, 1);

        // behavior 1: new fragments are capped at STARTED
        if (c == 1) {
            d.f(fragment, androidx.lifecycle.g_2.c_2.STARTED);
        }


        // The cast requires every fragment stored for a position to be a CardFragment.
        items.set(position, (CardFragment) fragment);
        return fragment;
    }
}
