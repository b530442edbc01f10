/*
 * Passes each drawer menu selection to MainActivity.handleNavigationItem together with the
 * activity it was created for, and returns that method's result.
 */
package com.rentetra.shady.activities;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

	private final MainActivity activity;

	private NavigationItemListener(MainActivity activity) {
		this.activity = activity;
	}

	public static NavigationView.OnNavigationItemSelectedListener create(MainActivity activity) {
		return new NavigationItemListener(activity);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		// The boolean returned decides whether NavigationView marks the item as selected.
		return MainActivity.handleNavigationItem(activity, menuItem);
	}

}
