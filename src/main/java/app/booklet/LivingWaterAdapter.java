/*
 * Pager adapter that inflates one booklet card per cardItems entry and fills it from the item's
 * resource ids. On a tap it checks for a network connection, then starts CACLivingWaterActivity
 * with extras chosen by page position. instantiateItem records each created CardView in cards and
 * destroyItem clears that slot, so getCardView returns a view only for pages the pager currently
 * holds. The elevation and the intent are adapter fields shared by every page.
 */
package app.booklet;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.alrizo.cacgo.R;
import com.alrizo.cacgo.ui.cacLivingWater.CACLivingWaterActivity;
import com.alrizo.cacgo.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * This pager adapter is sized by cardItems, and cards must already hold one entry per position before
 * pages are created.
 */
public class LivingWaterAdapter extends PagerAdapter implements CardSource {

    /**
     * Page data in pager order; its size is the page count, and an item's index is the position
     * the tap handler branches on.
     */
    public List<BookletItem> cardItems;
    /**
     * Base card elevation; starts at 0 and is filled from an inflated card's layout value.
     */
    public float elevation;
    /**
     * A fresh Intent replaces this each time a page is created, and every card's tap handler reads
     * it at tap time, so every card launches the most recently built Intent.
     */
    public Intent intent = null;
    public Context context;

    public LivingWaterAdapter(MainActivity context) {
        this.cardItems = new ArrayList<>();
        this.cards = new ArrayList<>();
        this.context = context;
    }

    public int getCount() {
        return (cardItems.size());
    }

    /**
     * Card views indexed by position, holding null for pages that are not currently instantiated.
     */
    public List<CardView> cards;

    public float getElevation() {
        return elevation;
    }

    public CardView getCardView(int position) {
        return cards.get(position);
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_main, container, false);
        container.addView(view);

        BookletItem item = cardItems.get(position);

        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        TextView contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        ImageView iconAV = (ImageView) view.findViewById(R.id.icon);
        Button launchButton = (Button) view.findViewById(R.id.launch);

        titleTextView.setText(item.title);
        contentTextView.setText(item.content);
        iconAV.setImageResource(item.iconRes);
        // The false purchase flag is set only here, when the Intent is built; the tap handler adds
        // the three booklet extras to it later.
        intent = new Intent(context, CACLivingWaterActivity.class);
        intent.putExtra("proBenefitsPurchased", false);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        // The base is read from a card's layout once; if that value is 0 it stays 0 and is read
        // again for the next page.
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }

        // Max elevation is eight times the base, e.g. a base of 2 gives a max of 16.
        cardView.setMaxCardElevation(elevation * 8);

        // Stores the card for getCardView; destroyItem sets this slot back to null.
        cards.set(position, cardView);

        AppCompatActivity activity = (AppCompatActivity) context;

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String.valueOf(cardItems.get(position).title);
                ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // A null result from getActiveNetworkInfo counts as disconnected, as does a
                // network that is neither connected nor connecting.
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (!isConnected) {
                    Toast.makeText(context, "Sorry, Internet connection is required to view this booklet", Toast.LENGTH_LONG).show();
                    return;
                }

                // Each branch sets the same three keys, so the tapped position's values replace
                // any left on the shared Intent by earlier taps. Positions 0 to 8 have their own
                // branch; any other position, e.g. 9, falls to the last branch.
                if (position == 0) {
                    intent.putExtra("external", "lw2016b113");
                    intent.putExtra("titu", "LIVING WATER DAILY GUIDE");
                    intent.putExtra("sub", "Jul - Dec 2016");
                } else if (position == 1) {
                    intent.putExtra("external", "liv2018b");
                    intent.putExtra("titu", "LIVING WATER DAILY GUIDE");
                    intent.putExtra("sub", "Jul - Dec 2018");
                } else if (position == 2) {
                    intent.putExtra("external", "ss2017a");
                    intent.putExtra("titu", "SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jan - Jun 2017");
                } else if (position == 3) {
                    intent.putExtra("external", "ss2016b");
                    intent.putExtra("titu", "ENG SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jul - Dec 2016");
                } else if (position == 4) {
                    intent.putExtra("external", "ssy2018a");
                    intent.putExtra("titu", "YOR SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jul - Dec 2018");
                } else if (position == 5) {
                    intent.putExtra("external", "ssh2018a");
                    intent.putExtra("titu", "HAUSA SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jan - Jun 2018");
                } else if (position == 6) {
                    intent.putExtra("external", "ssi2018a");
                    intent.putExtra("titu", "IGBO SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jan - Jun 2018");
                } else if (position == 7) {
                    intent.putExtra("external", "ssf2019b");
                    intent.putExtra("titu", "FRENCH SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jul - Dec 2019");
                } else if (position == 8) {
                    intent.putExtra("external", "sst2019b");
                    intent.putExtra("titu", "TIV SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jul - Dec 2019");
                } else {
                    intent.putExtra("external", "sse2018a");
                    intent.putExtra("titu", "EFIK SUNDAY SCHOOL PAMPHLET");
                    intent.putExtra("sub", "Jan - Jun 2018");
                }

                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Removes the page view and clears its card slot, so getCardView returns null for this
     * position until the page is created again.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cards.set(position, null);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
