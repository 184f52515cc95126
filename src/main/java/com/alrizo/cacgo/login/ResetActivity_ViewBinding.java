/*
 * Assigns ResetActivity's three view fields by id from the given root view, and ButterKnife.bind
 * creates it. Each lookup throws if the id is missing or the view has a different type, and the
 * quoted field name appears in the error message.
 */
package com.alrizo.cacgo.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrizo.cacgo.R;

public class ResetActivity_ViewBinding implements Unbinder {
    public ResetActivity_ViewBinding(ResetActivity resetActivity, View view) {
        resetActivity.email = Utils.findRequiredViewAsType(view, R.id.email, "field 'email'", EditText.class);
        resetActivity.btnResetPassword = Utils.findRequiredViewAsType(view, R.id.btn_reset_password, "field 'btnResetPassword'", Button.class);
        resetActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
