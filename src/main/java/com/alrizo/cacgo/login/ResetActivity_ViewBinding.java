package com.alrizo.cacgo.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.alrizo.cacgo.R;

import e2.a_2;

public class ResetActivity_ViewBinding implements Unbinder {
    public ResetActivity_ViewBinding(ResetActivity resetActivity, View view) {
        resetActivity.email = a_2.a(view, R.id.email, "field 'email'", EditText.class);
        resetActivity.btnResetPassword = a_2.a(view, R.id.btn_reset_password, "field 'btnResetPassword'", Button.class);
        resetActivity.progressBar = a_2.a(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }
}
