/*
 * Key listener for the page-number field. On key code 66 with action 0, it jumps the PDF view to
 * the typed page plus an offset chosen from substrings of the PDF name. It always returns false,
 * so the event is not consumed and still reaches other handlers.
 */
package app.viewer;

import android.view.KeyEvent;
import android.view.View;

import com.alrizo.cacgo.History2;

public class PageJumpKeyListener implements View.OnKeyListener {
    public final History2 activity;

    public PageJumpKeyListener(final History2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == 0 && keyCode == 66) {
            // Order matters: a name containing "tss20" also contains "ss20", so tss20 is tested
            // first to get offset 2 instead of 6. A name matching none of these keeps the earlier
            // pageOffset.
            if (this.activity.pdfName.contains("lw20") || this.activity.pdfName.contains("ssy20")) {
                this.activity.pageOffset = 7;
            } else if (this.activity.pdfName.contains("tss20")) {
                this.activity.pageOffset = 2;
            } else if (this.activity.pdfName.contains("ss20")) {
                this.activity.pageOffset = 6;
            }
            if (!this.activity.pageNumberInput.getText().toString().trim().equals("")) {
                final int pageCount = this.activity.pdfView.getPageCount();
                // Example: typing "10" for an "lw20" PDF gives 10 + 7 = 17. Text that is not a
                // number makes parseInt throw.
                int newPage = Integer.parseInt(this.activity.pageNumberInput.getText().toString().trim()) + this.activity.pageOffset;
                // Results of zero or beyond the page count are ignored, so no jump happens.
                if (newPage != 0
                        && newPage <= pageCount
                        && event.getAction() == 0
                        && keyCode == 66) {
                    if (Integer.parseInt(this.activity.pageNumberInput.getText().toString().trim()) == pageCount) {
                        newPage = pageCount;
                    }
                    this.activity.pdfView.jumpTo(newPage, true);
                }
            }
        }
        return false;
    }
}
