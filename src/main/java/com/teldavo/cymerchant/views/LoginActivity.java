package com.teldavo.cymerchant.views;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.teldavo.cymerchant.R;
import com.teldavo.cymerchant.fragment.LoginFragment;

/** The launcher: hosts LoginFragment, which goes on to MainActivity once logged in. */
public class LoginActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.content, new LoginFragment()).commit();
		}
	}
}
