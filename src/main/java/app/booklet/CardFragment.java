/*
 * Fragment that inflates one card page and exposes its CardView so a pager transformer can scale
 * it and raise its elevation.
 */
package app.booklet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.alrizo.cacgo.R;

/**
 * One page of FragmentCardAdapter: a card whose view the shadow transformer scales and raises.
 */
public class CardFragment extends Fragment {

    /**
     * Null until onCreateView runs. After that it refers to the card of the most recently created
     * view.
     */
    public CardView cardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter, container, false);
        cardView = view.findViewById(R.id.cardView);
        // The maximum is fixed at eight times the resting elevation, which is the ceiling the
        // transformer reaches at share 1 (base + base * 7).
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8);
        return view;
    }
}
