package com.alrizo.cacgo.login;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import b7.bc_2;
import b7.hb_2;
import b7.zb_2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.auth.FirebaseAuth;
import com.alrizo.cacgo.R;

import g.h_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import o7.i_2;

public class ResetActivity extends h_2 {

	@BindView(R.id.email)
	public EditText email;
	@BindView(R.id.btn_reset_password)
	public Button btnResetPassword;
	@BindView(R.id.progressBar)
	public ProgressBar progressBar;
	public FirebaseAuth firebaseAuth;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= 21) {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);

		}
		setContentView(R.layout.activity_reset);

		// Bind the annotated views through the generated binding class
		View decorView = getWindow().getDecorView();
		Constructor constructor = ButterKnife.a(getClass());
		if (constructor != null) {
			try {
				constructor.newInstance(this, decorView);
			} catch (IllegalAccessException e) {
				throw new RuntimeException("Unable to invoke " + constructor, e);
			} catch (InstantiationException e) {
				throw new RuntimeException("Unable to invoke " + constructor, e);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new RuntimeException("Unable to create binding instance.", cause);
			}
		}

		firebaseAuth = FirebaseAuth.getInstance();

		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
// finally change the color
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(0);
		}

		btnResetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String email = ResetActivity.this.email.getText().toString().trim();

				if (TextUtils.isEmpty(email)) {
					Toast.makeText(ResetActivity.this, "Enter your registered email address",
							Toast.LENGTH_SHORT).show();
					return;
				}

				progressBar.setVisibility(View.VISIBLE);
				// Send the password reset e-mail through the auth backend
				FirebaseAuth auth = firebaseAuth;
				com.google.android.gms.common.internal.d_2.f(email);
				com.google.android.gms.common.internal.d_2.f(email);
				b9.a_2 settings = new b9.a_2(new b9.a_2.a_3());
				settings.A = 1;
				bc_2 api = auth.e;
				v8.e_2 app = auth.a;
				String languageCode = auth.i;
				settings.A = 1;
				zb_2 request = new hb_2(email, settings, languageCode, "sendPasswordResetEmail");
				request.f(app);
				api.a(request)
						.d(new o7.d_2<Void>() {
							@Override
							public void u(i_2<Void> task) {
								if (task.r()) {
									Toast.makeText(ResetActivity.this,
											"We have sent you instructions to reset your password!",
											Toast.LENGTH_SHORT).show();
									progressBar.setVisibility(View.GONE);
									finish();
								} else {
									progressBar.setVisibility(View.GONE);
									Toast.makeText(ResetActivity.this, "Failed to send reset email: "+
											task.m().getMessage().toString().trim(), Toast.LENGTH_SHORT).show();
								}

							}
						});


			}
		});
	}
}
