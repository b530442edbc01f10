/*
 * Wraps one private SharedPreferences file named "preferences" with typed getters and setters.
 * Each setter opens its own editor and calls apply(), so later reads see the value at once while
 * the disk write happens in the background. A getter returns its default when its key was never
 * written.
 */
package com.daeva112.material.dashboard.v2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class Preferences {

	private final SharedPreferences preferences;

	public Preferences(Context context) {
		preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	public boolean isDrawerSeen() {
		// This is false until something stores it, so a fresh install opens the drawer on its
		// first start.
		return preferences.getBoolean("drawer_seen", false);
	}

	public void setDrawerSeen(boolean seen) {
		preferences.edit().putBoolean("drawer_seen", seen).apply();
	}

	/**
	 * This class has no getter for this key; the preview test reads it straight from the same
	 * file.
	 */
	public void setWallpaperDirectory(String directory) {
		preferences.edit().putString("wallpaper_directory", directory).apply();
	}

	public boolean isRotateMinute() {
		return preferences.getBoolean("rotate_minute", false);
	}

	public void setRotateMinute(boolean minute) {
		preferences.edit().putBoolean("rotate_minute", minute).apply();
	}

	public int getRotateTime() {
		// Defaults to 1, the lowest value the MuzeiSettings picker offers.
		return preferences.getInt("rotate_time", 1);
	}

	public void setRotateTime(int time) {
		preferences.edit().putInt("rotate_time", time).apply();
	}

	public boolean isDownloadedOnly() {
		return preferences.getBoolean("downloaded_only", false);
	}

	public void setDownloadedOnly(boolean downloadedOnly) {
		preferences.edit().putBoolean("downloaded_only", downloadedOnly).apply();
	}

	public boolean isWifiOnly() {
		return preferences.getBoolean("wifi_only", false);
	}

	public void setWifiOnly(boolean wifiOnly) {
		preferences.edit().putBoolean("wifi_only", wifiOnly).apply();
	}

}
