/*
 * Dialog button listener that just dismisses the dialog; the adapter passed to its constructor is
 * not kept.
 */
package app.booklet;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnClickListener {


    public DismissListener(SundaySchoolAdapter sundaySchoolAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


}
