package com.rentetra.shady.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.rentetra.shady.R;

/**
 * Opened from the drawer's item 9; back returns to the dashboard.
 */
public class WelcomeScreen extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView welcome = new TextView(this);
		welcome.setText(R.string.welcome_text);
		setContentView(welcome);
	}

}
