/*
 * Shows the changelog text under the changelog title with an OK button that only dismisses it.
 * show() adds a new instance under the tag "drawer_item", and onCreateDialog builds the alert, so
 * the same dialog can be built again if the fragment is recreated.
 */
package com.daeva112.material.dashboard.v2.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.rentetra.shady.R;

/**
 * Opened from the drawer's item 10.
 */
public class DrawerItemDialog extends DialogFragment {

	public static void show(FragmentManager manager) {
		new DrawerItemDialog().show(manager, "drawer_item");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.drawer_changelog)
				.setMessage(R.string.changelog_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

}
