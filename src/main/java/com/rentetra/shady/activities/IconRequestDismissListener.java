/*
 * Forwards the dismissal of a dialog to its IconRequestTask, which cancels itself. The task
 * attaches one of these to its progress dialog, so closing that dialog stops the build.
 */
package com.rentetra.shady.activities;

import android.content.DialogInterface;

final class IconRequestDismissListener implements DialogInterface.OnDismissListener {

	private final IconRequestTask owner;

	private IconRequestDismissListener(IconRequestTask owner) {
		this.owner = owner;
	}

	public static DialogInterface.OnDismissListener create(IconRequestTask owner) {
		return new IconRequestDismissListener(owner);
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		owner.cancelOnDismiss(dialogInterface);
	}

}
