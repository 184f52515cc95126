/*
 * Base activity that builds one indeterminate ProgressDialog on first use and reuses it for every
 * showProgress call. It dismisses the dialog only while it is showing, and hides it in onStop so
 * it is not left up when the activity stops.
 */
package app.login;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.alrizo.cacgo.R;

public class ProgressDialogActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideProgress();
    }
}
