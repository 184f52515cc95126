/*
 * Lets a user ask Firebase Auth to send a password reset e-mail to the address typed into the
 * form. onCreate sets the layout, binds the annotated view fields through ButterKnife, and
 * attaches the reset button handler. The handler trims the input, rejects an empty value, shows
 * the progress bar and calls sendPasswordResetEmail. Its completion callback hides the bar, then
 * closes the screen on success or shows the error on failure.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.alrizo.cacgo.R;

public class ResetActivity extends AppCompatActivity {

	/**
	 * These fields are assigned by ResetActivity_ViewBinding during ButterKnife.bind, so they are
	 * null until that call in onCreate.
	 */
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
		// The layout must be set before the ButterKnife.bind call below, because the binding looks
		// the views up inside it.
		setContentView(R.layout.activity_reset);

		// Bind the annotated views through the generated binding class
		ButterKnife.bind(this);

		firebaseAuth = FirebaseAuth.getInstance();

		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
// finally change the color
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// The colour value 0 is fully transparent, so with the layout flags above, the content
			// shows behind the status bar.
			window.setStatusBarColor(0);
		}

		btnResetPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String email = ResetActivity.this.email.getText().toString().trim();

				// The check runs after trimming, so input made only of spaces is also rejected.
				if (TextUtils.isEmpty(email)) {
					Toast.makeText(ResetActivity.this, "Enter your registered email address",
							Toast.LENGTH_SHORT).show();
					return;
				}

				progressBar.setVisibility(View.VISIBLE);
				// Send the password reset e-mail through the auth backend
				FirebaseAuth auth = firebaseAuth;
				// The progress bar stays visible until this task completes; both branches of the
				// callback hide it again.
				auth.sendPasswordResetEmail(email)
						.addOnCompleteListener(new OnCompleteListener<Void>() {
							@Override
							public void onComplete(Task<Void> task) {
								if (task.isSuccessful()) {
									Toast.makeText(ResetActivity.this,
											"We have sent you instructions to reset your password!",
											Toast.LENGTH_SHORT).show();
									progressBar.setVisibility(View.GONE);
									// Closing the screen on success returns the user to the screen
									// that opened it.
									finish();
								} else {
									progressBar.setVisibility(View.GONE);
									// The failure toast shows the trimmed message of the task's
									// exception.
									Toast.makeText(ResetActivity.this, "Failed to send reset email: "+
											task.getException().getMessage().toString().trim(), Toast.LENGTH_SHORT).show();
								}

							}
						});


			}
		});
	}
}
