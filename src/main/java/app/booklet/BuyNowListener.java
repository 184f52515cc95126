/*
 * Dialog button listener that casts the owning adapter's context to MainActivity and opens its
 * chat sheet when the button is pressed.
 */
package app.booklet;

import android.content.DialogInterface;

import com.alrizo.cacgo.ui.main.MainActivity;

public class BuyNowListener implements DialogInterface.OnClickListener {

    public final SundaySchoolAdapter owner;

    public BuyNowListener(SundaySchoolAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((MainActivity) this.owner.context).showChatSheet();
    }


}
