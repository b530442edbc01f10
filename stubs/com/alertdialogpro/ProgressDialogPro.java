/*
 * Stand-in for AlertDialogPro's ProgressDialogPro, which no registry serves: only what
 * IconRequestTask calls, handed on to android.app.ProgressDialog.
 */
package com.alertdialogpro;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogPro extends ProgressDialog {

	public ProgressDialogPro(Context context) {
		super(context);
	}

}
