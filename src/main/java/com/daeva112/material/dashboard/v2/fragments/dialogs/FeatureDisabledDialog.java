/*
 * Tells the user that a drawer feature is off by putting the feature's name into the
 * feature_disabled text. show() stores the feature code in the fragment's arguments and
 * onCreateDialog reads it back from there, so a recreated dialog shows the same message.
 */
package com.daeva112.material.dashboard.v2.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.rentetra.shady.R;

/**
 * Tells that a drawer item's feature is turned off in this app: 2 the icon request, 4 Muzei.
 */
public class FeatureDisabledDialog extends DialogFragment {

	public static void show(FragmentManager manager, int feature) {
		Bundle arguments = new Bundle();
		arguments.putInt("feature", feature);
		FeatureDisabledDialog dialog = new FeatureDisabledDialog();
		dialog.setArguments(arguments);
		dialog.show(manager, "feature_disabled");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Code 2 picks the icon request name, and any other value, such as 4, picks
		// R.string.drawer_muzei; with 2 the message reads "Icon request is turned off in this
		// app."
		int feature = getArguments().getInt("feature") == 2 ? R.string.drawer_icon_request : R.string.drawer_muzei;
		return new AlertDialog.Builder(getActivity())
				.setMessage(getString(R.string.feature_disabled, getString(feature)))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

}
