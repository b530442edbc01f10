/*
 * Downloads a wallpaper into the preview's wallpaper file on an AsyncTask, skipping the download
 * when the file already exists. Progress goes from the loop in download, through publishProgress
 * and updateProgress, into the preview's text view. handleResult then applies the wallpaper, or
 * deletes the file and shows a toast. The task reads and changes WallpaperPreview's views and its
 * wallpaperDir and wallpaperFile, so it depends on that activity for its whole run.
 */
package com.rentetra.shady.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.daeva112.material.dashboard.v2.utils.LogTag;
import com.rentetra.shady.R;
import com.rentetra.shady.applications.MaterialDashboard;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class WallpaperDownloadTask extends AsyncTask<Void, Integer, Boolean> {

	final WallpaperPreview preview;

	final String url;

	/**
	 * Holds the Content-Length header, which is -1 when the server does not send it; download
	 * writes it and updateProgress reads it.
	 */
	int contentLength;

	WallpaperDownloadTask(WallpaperPreview preview, String url) {
		this.preview = preview;
		this.url = url;
	}

	/**
	 * Runs through ShowFabRunnable after a delay; both show() and an explicit VISIBLE are set on
	 * the button.
	 */
	void showFab() {
		preview.fab.show();
		preview.fab.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true when the file already existed or a 200 response was copied in full; any
	 * exception, or any other status code, gives false.
	 */
	protected Boolean download(Void... params) {
		boolean downloaded = false;
		InputStream input = null;
		OutputStream output = null;
		if (!isCancelled()) {
			try {
				// If cancel(true) has interrupted the thread, this throws and the download reports
				// failure.
				Thread.sleep(1);
				// Initialize directory
				if (!preview.wallpaperDir.exists())
					preview.wallpaperDir.mkdirs();
				// If there's a file with this name, it's assumed to be downloaded already
				if (!preview.wallpaperFile.exists()) {
					// Create the file
					if (!preview.wallpaperFile.exists())
						preview.wallpaperFile.createNewFile();
					// Connect
					URL url = new URL(this.url);
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setRequestMethod("GET");
					connection.setConnectTimeout(15 * 1000);
					connection.setReadTimeout(15 * 1000);
					// Any status other than 200 leaves the newly created empty file behind, which
					// handleResult then deletes.
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						contentLength = connection.getContentLength();
						input = new BufferedInputStream(url.openStream());
						output = new FileOutputStream(preview.wallpaperFile.toString());
						byte buffer[] = new byte[1024];
						// total is a long so that total * 100 cannot overflow an int for large
						// files.
						long total = 0;
						int count;
						while ((count = input.read(buffer)) != -1) {
							total += count;
							if (contentLength > 0)   // only if total length is known
								publishProgress((int) (total * 100 / contentLength));
							output.write(buffer, 0, count);
						}
						output.flush();
						output.close();
						input.close();
						downloaded = true;
					} else {
						downloaded = false;
					}
				} else {
					downloaded = true;
				}
			} catch (Exception e) {
				Log.d(LogTag.get(), Log.getStackTraceString(e));
				downloaded = false;
			} finally {
				try {
					// Closes the streams when the copy stopped early; after a normal finish they
					// are already closed and closing again is harmless.
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (Exception e) {
					Log.d(LogTag.get(), Log.getStackTraceString(e));
				}
			}
		}
		return downloaded;
	}

	/**
	 * Runs on the UI thread through onPostExecute with the result of download.
	 */
	protected void handleResult(Boolean downloaded) {
		super.onPostExecute(downloaded);
		try {
			// Remove downloading views
			preview.progress.setVisibility(View.GONE);
			preview.downloading.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.d(LogTag.get(), Log.getStackTraceString(e));
		}

		if (downloaded) {
			// Show FAB again on ui thread
			try {
				// A Handler created here is tied to the UI thread's looper, so showFab runs there
				// 1500 ms later.
				new Handler().postDelayed(ShowFabRunnable.create(this), 1500);
			} catch (Exception e) {
				Log.d(LogTag.get(), Log.getStackTraceString(e));
			}
			// Save this for later
			MaterialDashboard.settings.setWallpaperDirectory(preview.wallpaperDir.toString());
			// Scan the file and apply the wallpaper
			preview.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(preview.wallpaperFile)));
			preview.applyWallpaper(preview.wallpaperFile.toString());
		} else {
			try {
				// Delete the wallpaper
				preview.wallpaperFile.delete();
				// Show a message
				Toast.makeText(preview, preview.getResources().getString(R.string.wallpaper_download_failed),
						Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Log.d(LogTag.get(), Log.getStackTraceString(e));
			}
		}
	}

	protected void updateProgress(Integer... progress) {
		// Converts a percentage back to kilobytes. For example, with contentLength 2048000 and
		// progress 50 this gives 50 * 2048000 / 1024 / 100 = 1000 KB, shown as "1000 KB/2000 KB".
		// The long cast keeps the product from overflowing an int.
		int totalKb = contentLength / 1024;
		String progressText = preview.getResources().getString(R.string.wallpaper_downloading) + " "
				+ progress[0] * (long) contentLength / 1024 / 100 + " KB"
				+ (contentLength == 0 ? "" : "/" + totalKb + " KB");
		preview.downloading.setText(progressText);
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		try {
			// Removes a file that may have been only partly written when the download was
			// cancelled.
			preview.wallpaperFile.delete();
			Log.d(LogTag.get(), "AsyncTask Cancelled");
		} catch (Exception e) {
			Log.d(LogTag.get(), Log.getStackTraceString(e));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Shows the progress views before the background download starts, and handleResult hides
		// them again.
		preview.progress.setVisibility(View.VISIBLE);
		preview.downloading.setVisibility(View.VISIBLE);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return download(params);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		handleResult(aBoolean);
	}
}
