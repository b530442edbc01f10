/*
 * Fills the rotation controls from the shared settings in onCreate and writes them back in
 * onPause. As a result they are saved whether the user leaves by back, by Up or by switching apps,
 * and Up just finishes. Only the minute button's state is stored, and on loading the hour button
 * is checked as its opposite.
 */
package com.rentetra.shady.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daeva112.material.dashboard.v2.utils.Preferences;
import com.rentetra.shady.R;
import com.rentetra.shady.applications.MaterialDashboard;

/**
 * The Muzei source's settings: how often the wallpaper rotates and on which downloads and
 * networks. They are stored when the screen is left.
 */
public class MuzeiSettings extends AppCompatActivity {

	Toolbar toolbar;
	RadioButton minute;
	RadioButton hour;
	NumberPicker numberpicker;
	CheckBox downloadedonly;
	CheckBox wifionly;

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_muzei_settings);
		// The view fields are used right after this line, so the binding comes first; onDestroy
		// releases it.
		unbinder = new MuzeiSettingsBinding(this, Finder.ACTIVITY, this);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Preferences settings = MaterialDashboard.settings;
		minute.setChecked(settings.isRotateMinute());
		hour.setChecked(!settings.isRotateMinute());
		// The range of 1 to 100 is set before the value, so a stored value such as 3 is not first
		// fitted into the picker's default range.
		numberpicker.setMinValue(1);
		numberpicker.setMaxValue(100);
		numberpicker.setValue(settings.getRotateTime());
		downloadedonly.setChecked(settings.isDownloadedOnly());
		wifionly.setChecked(settings.isWifiOnly());
	}

	@Override
	protected void onPause() {
		Preferences settings = MaterialDashboard.settings;
		// Storing false here means hours, since onCreate checks hour whenever rotate_minute is
		// false.
		settings.setRotateMinute(minute.isChecked());
		settings.setRotateTime(numberpicker.getValue());
		settings.setDownloadedOnly(downloadedonly.isChecked());
		settings.setWifiOnly(wifionly.isChecked());
		super.onPause();
	}

	@Override
	public boolean onSupportNavigateUp() {
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}

}
