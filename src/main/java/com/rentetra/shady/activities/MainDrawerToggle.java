/*
 * Acts on the drawer selection once the drawer has closed, reading and updating the selection
 * state that MainActivity keeps in currentItem, homeItem and fragment. Some item numbers launch
 * another activity or show a dialog and reset the selection to home. Other items swap the shown
 * fragment through MainActivity.showFragment.
 */
package com.rentetra.shady.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.daeva112.material.dashboard.v2.fragments.dialogs.DrawerItemDialog;
import com.daeva112.material.dashboard.v2.fragments.dialogs.FeatureDisabledDialog;
import com.daeva112.material.dashboard.v2.utils.DrawerHelper;
import com.daeva112.material.dashboard.v2.utils.LogTag;
import com.rentetra.shady.applications.MaterialDashboard;

class MainDrawerToggle extends ActionBarDrawerToggle {

	final MainActivity activity;

	/**
	 * Only activity is read for navigation state; hostActivity is used just by the superclass.
	 */
	MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(hostActivity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		// If the drawer has not been marked as seen yet
		if (!MaterialDashboard.settings.isDrawerSeen()) {
			// Change it to true
			MaterialDashboard.settings.setDrawerSeen(true);
		}
		if (activity.fragment != null) {
			// Item 3 opens the IconRequest activity, or a disabled-feature dialog when
			// iconRequestEnabled is false; in both cases the selection returns to home.
			if (activity.currentItem == 3) {
				if (!activity.iconRequestEnabled) {
					// No fragment replaces the current one here, so currentItem and the checked
					// menu item are set back to home to match what is shown.
					activity.currentItem = activity.homeItem;
					FeatureDisabledDialog.show(activity.getSupportFragmentManager(), 2);
				} else {
					activity.currentItem = activity.homeItem;
					activity.startActivity(new Intent(activity, IconRequest.class)
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				}
				// Set home as true
				activity.navigationView.getMenu().getItem(activity.homeItem).setChecked(true);
			} else if (activity.currentItem == 4) {
				// If not enabled, then show the dialog
				if (!activity.muzeiEnabled) {
					activity.currentItem = activity.homeItem;
					FeatureDisabledDialog.show(activity.getSupportFragmentManager(), 4);
					activity.navigationView.getMenu().getItem(activity.homeItem).setChecked(true);
				} else {
					MainActivity.showFragment(activity, false, activity.fragment, activity.currentItem);
				}
			} else if (activity.currentItem == 9) {
				// Items 9 and 10 also reset to home, but unlike item 3 they do not re-check the
				// home menu entry.
				activity.currentItem = activity.homeItem;
				Intent welcomeIntent = new Intent(activity, WelcomeScreen.class);
				welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				activity.startActivity(welcomeIntent);
			} else if (activity.currentItem == 10) {
				activity.currentItem = activity.homeItem;
				DrawerItemDialog.show(activity.getSupportFragmentManager());
			} else {
				// Every other item number is passed to showFragment, which uses currentItem to
				// decide what to show.
				MainActivity.showFragment(activity, false, activity.fragment, activity.currentItem);
			}
		} else {
			Log.e(LogTag.get(), "Fragment is null");
		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		DrawerHelper.onDrawerOpened(activity);
	}

}
