/*
 * Button listener for the date dialog. It reads the picker, keeps the chosen day, month and year
 * as text on the activity, and shows the page for that date as a d-MMM-yyyy key.
 */
package callbacks;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.alrizo.cacgo.ui.cacLivingWater.CACLivingWaterActivity;
import com.alrizo.cacgo.ui.cacLivingWater.LivingWaterPageFragment;

/**
 * DONE in the date dialog: shows the picked day's page (d-MMM-yyyy) and keeps the day, month and
 * year so the picker reopens on them.
 */
public final class DatePickerListener implements DialogInterface.OnClickListener {
    public final DatePicker datePicker;
    public final CACLivingWaterActivity activity;

    public DatePickerListener(DatePicker datePicker, CACLivingWaterActivity activity) {
        this.datePicker = datePicker;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int day = datePicker.getDayOfMonth();
        // DatePicker months are zero-based, so one is added: picker month 2 becomes 3 before
        // getMonthName. The day is not zero-padded, so day 5 stays "5".
        int month = datePicker.getMonth() + 1;
        int year = datePicker.getYear();
        // These are kept as text so the next dialog can be preset to the same day. They are set
        // before showFragment runs.
        activity.dayText = String.valueOf(day);
        activity.monthText = String.valueOf(month);
        activity.yearText = String.valueOf(year);
        activity.showFragment(LivingWaterPageFragment.newInstance(day + "-" + activity.getMonthName(month) + "-" + year));
    }
}
