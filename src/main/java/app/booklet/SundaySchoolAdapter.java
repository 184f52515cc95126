/*
 * Pager adapter that inflates one guide card per cardItems entry and sets its text in a font
 * loaded from the app's assets. It attaches a launch-button handler keyed by page position.
 * Positions 0 to 4 build a file name from a prefix plus the edition and pass a URL for it to
 * PdfLocalOpener.downloadAndOpen; higher positions show an access-denied dialog instead. Created
 * cards stay in cards until destroyItem clears their slot.
 */
package app.booklet;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.alrizo.cacgo.R;
import com.alrizo.cacgo.models.IdNobles;
import com.alrizo.cacgo.ui.main.MainActivity;
import app.viewer.PdfLocalOpener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This pager adapter is sized by cardItems, and cards must already hold one entry per page before
 * pages are created.
 */
public class SundaySchoolAdapter extends PagerAdapter implements CardSource {


    /**
     * Base card elevation, 0 until an inflated card's layout value is read.
     */
    public float           cardElevation;
    /**
     * Holds the button of the most recently created page; each page's listener is attached right
     * after the lookup, so it lands on that page's button.
     */
    public Button launchButton;
    /**
     * Set by the tap handler and used to build the download URL; e.g. a tap on position 2 with
     * edition 2022a gives ss2022a.
     */
    public String pdfName = "";
    public String edition = "";
    public Context context;

    public List<GuideItem> cardItems = new ArrayList<>();
    public List<CardView> cards;

    public SundaySchoolAdapter(MainActivity context) {
        this.cards = new ArrayList<>();
        this.context = context;
        IdNobles.getInstance(context);
    }

    @Override
    public float getElevation() {
        return cardElevation;
    }

    @Override
    public CardView getCardView(int position) {
        return cards.get(position);
    }

    @Override
    public int getCount() {
        return cardItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter, container, false);
        container.addView(view);

        GuideItem item = cardItems.get(position);

        TextView titleTextView= (TextView) view.findViewById(R.id.titleTextView);
        TextView contentTextView= (TextView) view.findViewById(R.id.contentTextView);
        launchButton = (Button) view.findViewById(R.id.launch);

        titleTextView.setText(item.title);
        contentTextView.setText(item.content);

        // The font is created from the asset each time a page is created.
        Typeface   font    = Typeface.createFromAsset(context.getAssets(), "helvetica-neue.ttf");
        titleTextView.setTypeface(font);
        contentTextView.setTypeface(font);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        if (cardElevation == 0) {
            cardElevation = cardView.getCardElevation();
        }

        // Max elevation is eight times the base, e.g. 2 becomes 16.
        cardView.setMaxCardElevation(cardElevation * 8);

        cards.set(position, cardView);

        FirebaseDatabase.getInstance().getReference();
        // Page creation needs a signed-in user: if getCurrentUser returns null or its uid is null,
        // a NullPointerException is thrown before the listener is set.
        Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser().getUid());
        // Every page resets the edition to the same value before its listener is built, and the
        // listener reads the field when tapped.
        edition = "2022a";

        launchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    pdfName = "lwy" + edition;

                } else if (position == 1) {
                    pdfName = "lw" + edition;

                } else if (position == 2) {
                    pdfName = "ss" + edition;

                } else if (position == 3) {
                    pdfName = "ssy" + edition;

                } else if (position == 4) {
                    pdfName = "tss" + edition;

                } else if (position == 5) {
                    // Positions 5 and 6 and the final else branch store a name but return after
                    // the dialog, so nothing is downloaded for them.
                    pdfName = "ssi" + edition;
                    showAccessDenied(SundaySchoolAdapter.this,"IGBO SS PAMPHLET");

                    return;
                } else if (position == 6) {
                    pdfName = "ssf" + edition;
                    showAccessDenied(SundaySchoolAdapter.this,"FRENCH SS PAMPHLET");

                    return;
                } else {
                    pdfName = "sst" + edition;
                    showAccessDenied(SundaySchoolAdapter.this,"TIV SS PAMPHLET");

                    return;
                }

                PdfLocalOpener.downloadAndOpen(context, "https://booklets.example/" + pdfName + ".pdf");
            }});

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears the slot so getCardView returns null until the page is created again.
        cards.set(position, null);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Shows a dialog on the owner's context naming the pamphlet; BUY NOW opens the chat sheet
     * through BuyNowListener and OK, DISMISS closes it.
     */
    public static void showAccessDenied(SundaySchoolAdapter owner, String msg) {
        Context context1 = owner.context;

        AlertDialog.Builder builder = new AlertDialog.Builder(context1);
        String message = "You do not have any purchase record for when " + msg + " was in session. \n\n" +
                "Access Denied!";
        builder.setMessage(message);
        // With cancel off, back or an outside tap leaves the dialog open, so one of the two
        // buttons must be pressed.
        builder.setCancelable(false);
        BuyNowListener buyNowListener = new BuyNowListener(owner);
        builder.setPositiveButton("BUY NOW", buyNowListener);
        DismissListener dismissListener = new DismissListener(owner);
        builder.setNegativeButton("OK, DISMISS", dismissListener);
        builder.show();
    }
}
