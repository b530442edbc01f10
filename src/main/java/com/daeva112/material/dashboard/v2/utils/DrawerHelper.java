package com.daeva112.material.dashboard.v2.utils;

import com.rentetra.shady.activities.MainActivity;

public class DrawerHelper {

	/**
	 * Checks the section on screen, so the open drawer shows where the user is.
	 */
	public static void onDrawerOpened(MainActivity activity) {
		activity.navigationView.getMenu().getItem(activity.currentItem).setChecked(true);
	}

}
