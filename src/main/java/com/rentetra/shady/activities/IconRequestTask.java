/*
 * Runs a rebuild of a premium icon request on an AsyncTask. onPreExecute shows a progress dialog
 * and creates the report buffer, and then doInBackground runs buildIconRequest. That method writes
 * a device summary and one entry per requested app, writes appfilter.xml, and zips any existing
 * icon PNGs together with that file. onPostExecute calls showResult, which opens the send dialog
 * or shows a toast. The request's attachments list is shared state: the build fills it, and
 * showResult or onCancelled empties it.
 */
package com.rentetra.shady.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.daeva112.material.dashboard.v2.fragments.dialogs.SendRequestDialog;
import com.daeva112.material.dashboard.v2.items.RequestItem;
import com.daeva112.material.dashboard.v2.utils.LogTag;
import com.rentetra.shady.R;
import com.rentetra.shady.applications.MaterialDashboard;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

class IconRequestTask extends AsyncTask<Void, Void, Boolean> {

	final IconRequest request;

	/**
	 * Created in onPreExecute and nulled in showResult after it is dismissed.
	 */
	private com.alertdialogpro.ProgressDialogPro progressDialog;
	/**
	 * Must be created by onPreExecute before doInBackground appends to it; showResult reads it as
	 * the body of the send dialog.
	 */
	private StringBuffer report;
	private File iconFile;
	/**
	 * Set only when the premium request has no items, so showResult can tell an empty request from
	 * a failed build.
	 */
	private boolean noResults = false;

	IconRequestTask(IconRequest request) {
		this.request = request;
	}

	/**
	 * Called by IconRequestDismissListener whenever the progress dialog closes; the dialog
	 * argument is ignored and cancel(true) may interrupt the background thread.
	 */
	void cancelOnDismiss(DialogInterface dialog) {
		cancel(true);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// showResult does not run for a cancelled build, so its attachments are cleared here.
		request.attachments.clear();
		Log.d("AsyncTask", "Cancelled");
	}

	/**
	 * Returns true only when appfilter.xml and the zip were both written; any exception or
	 * OutOfMemoryError gives false, and an empty request gives false with noResults set.
	 */
	protected Boolean buildIconRequest(Void... params) {
		boolean built = false;
		Writer writer = null;
		if (!isCancelled()) {
			try {
				// If cancel(true) has already interrupted the thread, sleep throws
				// InterruptedException, the catch below logs it, and the method returns false.
				Thread.sleep(1);
				DisplayMetrics metrics = request.getResources().getDisplayMetrics();
				int height = metrics.heightPixels;
				int width = metrics.widthPixels;
				String manufacturer = Build.MANUFACTURER;
				String model = Build.MODEL;
				String product = Build.PRODUCT;
				String androidVersion = Build.VERSION.RELEASE;
				String appVersion;
				try {
					appVersion = request.getPackageManager().getPackageInfo(request.getPackageName(), 0).versionName;
				} catch (PackageManager.NameNotFoundException e) {
					Log.d(LogTag.get(), Log.getStackTraceString(e));
					// The report still gets built when the app's own package info cannot be read.
					appVersion = "???";
				}
				report.append("Manufacturer : ").append(manufacturer)
						.append("\nModel : ").append(model)
						.append("\nProduct : ").append(product)
						.append("\nScreen Resolution : ").append(width).append(" x ").append(height).append(" pixels")
						.append("\nAndroid Version : ").append(androidVersion)
						.append("\nApp Version : ").append(appVersion)
						.append("\nOwned Order ID : ").append(MaterialDashboard.premiumRequest.getOrderId())
						.append("\n");

				List<RequestItem> allApps = MaterialDashboard.premiumRequest.getRequestItems();
				// With no request items nothing is written or zipped, and built stays false.
				if (allApps.size() > 0) {
					File appfilter = new File(request.outputDir.toString() + "/appfilter.xml");
					writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(appfilter), "UTF8"));
					for (int i = 0; i < allApps.size(); i++) {
						report.append("\n").append("\n").append(allApps.get(i).getName()).append("\n").append(allApps.get(i).getComponent());
						// Write to the appfilter.xml in the working folder
						// <!-- App Label -->
						writer.append("<!-- ").append(allApps.get(i).getName()).append(" -->");
						writer.append("\n");
						// <item component="ComponentInfo{package_name/full_app_class}" drawable="app_name"/>
						writer.append("<item component=\"ComponentInfo{").append(allApps.get(i).getComponent()).append("}\" drawable=\"")
								.append(allApps.get(i).getName().toLowerCase().replace(" ", "_")).append("\" />");
						writer.append("\n");
						writer.append("\n");
						// The icon file name is derived the same way as the drawable name, so
						// "Google Maps" looks for /google_maps.png in outputDir.
						String path = "/" + allApps.get(i).getName().toLowerCase().replace(" ", "_") + ".png";
						iconFile = new File(request.outputDir.toString() + path);
						// Only icons that already exist as files are attached, and missing ones
						// are skipped without any error.
						if (iconFile.isFile()) {
							request.attachments.add(request.outputDir.toString() + path);
						}
					}
					// Close the appfilter.xml
					writer.flush();
					writer.close();
					// Add appfilter to the attachments
					request.attachments.add(request.outputDir.toString() + "/appfilter.xml");
					com.daeva112.material.dashboard.v2.utils.ZipHelper.createZip(request.attachments, request.outputDir.toString() + "/icon_request.zip");
					built = true;
				} else {
					noResults = true;
				}
			} catch (Exception | OutOfMemoryError e  ) {
				Log.d(LogTag.get(), Log.getStackTraceString(e));
				built = false;
			} finally {
				try {
					// This also runs after a successful close in the try; closing a BufferedWriter
					// a second time has no effect.
					if (writer != null)
						writer.close();
				} catch (Exception e) {
					Log.d(LogTag.get(), Log.getStackTraceString(e));
				}
			}
		}
		return built;
	}

	/**
	 * Called from onPostExecute on the UI thread with the value that buildIconRequest returned.
	 */
	protected void showResult(Boolean built) {
		super.onPostExecute(built);
		try {
			progressDialog.dismiss();
			progressDialog = null;
		} catch (Exception e) {
			Log.e(LogTag.get(), Log.getStackTraceString(e));
		}
		// A successful build hands the report text and the zip path to the send dialog; otherwise
		// noResults chooses between the empty-request message and the failure message.
		if (built) {
			SendRequestDialog.show(request.getSupportFragmentManager(), Intent.ACTION_SENDTO, "Rebuild Premium Icon Request ", report.toString(), request.outputDir.toString() + "/icon_request.zip", -1);
		}else if (noResults) {
			Toast.makeText(request, request.getResources().getString(R.string.premium_request_rebuild_empty),
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(request, request.getResources().getString(R.string.reportbugs_failed),
					Toast.LENGTH_SHORT).show();
		}
		// Clears the attachments so that a later run does not zip paths left over from this one.
		request.attachments.clear();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new com.alertdialogpro.ProgressDialogPro(request);
		progressDialog.setMessage(request.getResources().getString(R.string.iconrequest_loading));
		// Dismissing this dialog for any reason cancels the task through cancelOnDismiss.
		progressDialog.setOnDismissListener(IconRequestDismissListener.create(this));
		progressDialog.show();
		report = new StringBuffer();
	}

	@Override
	protected Boolean doInBackground(Void... values) {
		return buildIconRequest(values);
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		showResult(aBoolean);
	}
}
