/*
 * Page-scroll listener for a card pager that eases the centred card up and the next card down. The
 * constructor registers it with the pager. onPageScrolled splits a share between the card at
 * position and the one after it, and lift turns each share into scale and elevation. enableScaling
 * switches scaling and applies it at once to the current card.
 */
package cards;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.booklet.CardSource;

/**
 * Scales the centred card of a pager and raises its elevation toward the 8x maximum the adapters
 * set, easing both as the pager scrolls to the next card.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    public final ViewPager viewPager;
    public final CardSource adapter;
    public boolean scalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardSource adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        scalingEnabled = enable;
        // The full or resting share goes straight to the current card, so the change shows without
        // waiting for a scroll.
        lift(viewPager.getCurrentItem(), enable ? 1f : 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The two shares always add to 1. At offset 0.25, the card at position gets 0.75 and the
        // next one gets 0.25.
        lift(position, 1f - positionOffset);
        lift(position + 1, positionOffset);
    }

    /** share 1 is the centred card, 0 a card at rest. */
    public void lift(int index, float share) {
        // A negative index, or position + 1 past the last card, is ignored.
        if (index < 0 || index >= adapter.getCount()) return;
        CardView card = adapter.getCardView(index);
        // The card is null while its fragment has no view yet, so nothing is changed.
        if (card == null) return;
        if (scalingEnabled) {
            // Share 1 gives 1.1x scale and share 0 gives 1.0x.
            card.setScaleX(1f + 0.1f * share);
            card.setScaleY(1f + 0.1f * share);
        }
        float elevation = adapter.getElevation();
        // Elevation runs from the base at share 0 up to eight times the base at share 1. For
        // example, base 2 at share 0.5 gives 2 + 2 * 7 * 0.5 = 9.
        card.setCardElevation(elevation + elevation * 7 * share);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
