/*
 * Starts MainActivity under Robolectric and taps drawer items by position, with the icon request
 * and muzei flags set for each tap. It checks the toolbar title, the checked item, which activity
 * was started and the latest dialog's message.
 */
package com.rentetra.shady.activities;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.view.Menu;
import android.widget.TextView;

import com.rentetra.shady.applications.MaterialDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	/**
	 * Starts the dashboard, opens the drawer and taps the item at position. The drawer's
	 * closing animation does not run under Robolectric, so the test ends the close itself.
	 */
	private void tap(int position, boolean iconRequestEnabled, boolean muzeiEnabled) {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The flags are set after setup but before the tap, and the tap is when the activity reads
		// them.
		activity.iconRequestEnabled = iconRequestEnabled;
		activity.muzeiEnabled = muzeiEnabled;
		activity.drawerLayout.openDrawer(GravityCompat.START, false);
		Menu menu = activity.navigationView.getMenu();
		// Fires the navigation listener as a real tap would, while the drawer is open.
		menu.performIdentifierAction(menu.getItem(position).getItemId(), 0);
		activity.drawerLayout.closeDrawer(GravityCompat.START, false);
		// Runs what the close queued on the main looper, including any dialog or started activity.
		shadowOf(getMainLooper()).idle();
	}

	private String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
	}

	private String started() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity takes each intent off the queue, so every call sees the next one
		// or null.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void launcherShowsHomeWithTheDrawerOpen() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.rentetra.shady");
		// The launcher entry must resolve to MainActivity.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals("Home", activity.toolbar.getTitle());
		// Each Robolectric test starts with empty preferences, so drawer_seen is false and the
		// drawer is open.
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.navigationView));
	}

	@Test
	public void sectionShowsItsTitleAndMarksTheDrawerSeen() {
		tap(1, true, true);
		assertEquals("Apply", activity.toolbar.getTitle());
		// Acting on a section stores drawer_seen, so later launches start with the drawer closed.
		assertTrue(MaterialDashboard.settings.isDrawerSeen());
	}

	@Test
	public void iconRequestItemStartsIconRequestOrSaysItIsOff() {
		tap(3, true, true);
		assertEquals(IconRequest.class.getName(), started());
		// After IconRequest starts, the drawer's check is back on Home.
		assertTrue(activity.navigationView.getMenu().getItem(0).isChecked());
		tap(3, false, true);
		assertNull(started());
		// With the flag off, no activity starts and a dialog names the feature instead.
		assertEquals("Icon request is turned off in this app.", dialogText());
	}

	@Test
	public void muzeiItemShowsItsSectionOrSaysItIsOff() {
		tap(4, true, true);
		assertEquals("Muzei", activity.toolbar.getTitle());
		tap(4, true, false);
		// The title stays Home when the section is off.
		assertEquals("Home", activity.toolbar.getTitle());
		assertEquals("Muzei is turned off in this app.", dialogText());
	}

	@Test
	public void welcomeAndChangelogItemsOpenTheirScreenAndDialog() {
		tap(9, true, true);
		assertEquals(WelcomeScreen.class.getName(), started());
		assertEquals("Home", activity.toolbar.getTitle());
		tap(10, true, true);
		assertEquals("New icons and wallpapers in every update.", dialogText());
		// The changelog is a dialog, so no activity starts.
		assertNull(started());
	}
}
