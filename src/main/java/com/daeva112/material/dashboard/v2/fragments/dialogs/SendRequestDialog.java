/*
 * Builds a send Intent from the action, subject, text and zip path given to show(), addressed by a
 * mailto: URI made from the request_email string, and shows the subject and text in an alert. Send
 * opens that Intent through a chooser, and Cancel only dismisses. The values travel in the
 * fragment's arguments, so onCreateDialog can rebuild the same dialog after recreation.
 */
package com.daeva112.material.dashboard.v2.fragments.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.rentetra.shady.R;

import java.io.File;

/**
 * Shows a built report and offers to send it, with its zip attached, to the icon pack's address.
 */
public class SendRequestDialog extends DialogFragment {

	public static void show(FragmentManager manager, String action, String subject, String text, String zipPath, int type) {
		Bundle arguments = new Bundle();
		arguments.putString("action", action);
		arguments.putString("subject", subject);
		arguments.putString("text", text);
		arguments.putString("zip", zipPath);
		SendRequestDialog dialog = new SendRequestDialog();
		dialog.setArguments(arguments);
		dialog.show(manager, "send_request");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// zipPath must not be null, because new File(null) throws here before any dialog is built;
		// the zip is attached as a file URI.
		Intent intent = new Intent(arguments.getString("action"), Uri.parse("mailto:" + getString(R.string.request_email)))
				.putExtra(Intent.EXTRA_SUBJECT, arguments.getString("subject"))
				.putExtra(Intent.EXTRA_TEXT, arguments.getString("text"))
				.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(arguments.getString("zip"))));
		return new AlertDialog.Builder(getActivity())
				.setTitle(arguments.getString("subject"))
				.setMessage(arguments.getString("text"))
				.setPositiveButton(R.string.send, (dialog, which) ->
						startActivity(Intent.createChooser(intent, getString(R.string.send))))
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}

}
