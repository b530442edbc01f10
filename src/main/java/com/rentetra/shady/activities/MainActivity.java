/*
 * Builds the dashboard screen. It binds the views, reads the icon request and enable_muzei flags
 * from resources, hooks a MainDrawerToggle and a navigation listener to the drawer, and on a fresh
 * start shows a Fragment for the home item at position 0. handleNavigationItem and showFragment
 * are static helpers that take the activity: the first records currentItem and a new fragment and
 * closes the drawer, and the second swaps the container and sets the toolbar title from a menu
 * position. DrawerHelper reads the public currentItem and navigationView to check the current item
 * when the drawer opens.
 */
package com.rentetra.shady.activities;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.rentetra.shady.R;
import com.rentetra.shady.applications.MaterialDashboard;

/**
 * The dashboard: a drawer of sections (positions 0 to 10 in its menu). MainDrawerToggle acts on
 * the chosen item once the drawer has closed.
 */
public class MainActivity extends AppCompatActivity {

	Toolbar toolbar;
	DrawerLayout drawerLayout;
	public NavigationView navigationView;
	AppBarLayout appBar;

	Fragment fragment;
	public int currentItem;
	int homeItem = 0;
	boolean iconRequestEnabled;
	boolean muzeiEnabled;

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Every line below reads the bound view fields, so the binding must be made first;
		// onDestroy releases it.
		unbinder = new MainActivityBinding(this, Finder.ACTIVITY, this);
		// Tests change these two flags after onCreate and the drawer's handling follows the new
		// values, so they are read when an item is acted on.
		iconRequestEnabled = getResources().getBoolean(R.bool.enable_icon_request);
		muzeiEnabled = getResources().getBoolean(R.bool.enable_muzei);
		setSupportActionBar(toolbar);
		MainDrawerToggle toggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.addDrawerListener(toggle);
		toggle.syncState();
		navigationView.setNavigationItemSelectedListener(NavigationItemListener.create(this));
		// After a recreation the FragmentManager restores the container's fragment, so a new one
		// is only put in on a fresh start.
		if (savedInstanceState == null) {
			fragment = new Fragment();
			showFragment(this, false, fragment, homeItem);
			navigationView.getMenu().getItem(homeItem).setChecked(true);
		}
		// On the first launch drawer_seen is still false, so the drawer opens; the launcher test
		// checks this.
		if (!MaterialDashboard.settings.isDrawerSeen()) {
			drawerLayout.openDrawer(GravityCompat.START);
		}
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}

	/**
	 * Remembers the item's position and a new section for it, then closes the drawer. Items 9
	 * and 10 open a screen or a dialog, so they are not shown as selected.
	 */
	static boolean handleNavigationItem(MainActivity activity, MenuItem menuItem) {
		// Finds the tapped item's position by identity, so tapping the fifth item sets currentItem
		// to 4; if the item is not in the menu, currentItem keeps its old value.
		Menu menu = activity.navigationView.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i) == menuItem) {
				activity.currentItem = i;
			}
		}
		activity.fragment = new Fragment();
		activity.drawerLayout.closeDrawer(GravityCompat.START);
		return activity.currentItem != 9 && activity.currentItem != 10;
	}

	/**
	 * position must be a valid index into the drawer menu or getItem throws; position 0 gives the
	 * title Home.
	 */
	static void showFragment(MainActivity activity, boolean addToBackStack, Fragment fragment, int position) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragment);
		// With this set, back undoes the replace instead of leaving the activity.
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		// commit() schedules the swap for the main loop, while the title below changes at once.
		transaction.commit();
		activity.getSupportActionBar().setTitle(activity.navigationView.getMenu().getItem(position).getTitle());
	}

}
