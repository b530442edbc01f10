/*
 * Reacts to the image loader's result for the wallpaper preview. A failure deletes the wallpaper
 * file, shows a toast and hides the apply button. A successful load switches the photo attacher to
 * center-crop scaling. The start and cancel callbacks do nothing.
 */
package com.rentetra.shady.activities;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.daeva112.material.dashboard.v2.utils.LogTag;
import com.rentetra.shady.R;

class WallpaperLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	final WallpaperPreview preview;

	WallpaperLoadListener(WallpaperPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onLoadingStarted(String s, View view) {}

	@Override
	public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		try {
			// If the wallpaper fails to load, delete the file
			preview.wallpaperFile.delete();
			// Show a Toast
			Toast.makeText(preview, preview.getResources().getString(R.string.wallpaper_download_failed),
					Toast.LENGTH_LONG).show();
			// Hide the FAB
			preview.fab.setVisibility(View.GONE);
		} catch (Exception e) {
			Log.d(LogTag.get(), Log.getStackTraceString(e));
		}
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// Once loaded, crop the image to fill the view
		preview.attacher.setScaleType(ImageView.ScaleType.CENTER_CROP);
	}

	@Override
	public void onLoadingCancelled(String s, View view) {}

}
