/*
 * Shows the image at the url extra in an ImageView through the shared ImageLoader, which
 * MaterialDashboard initialises, with a PhotoViewAttacher for zoom and a WallpaperLoadListener
 * that is told how the load ends. The FAB hides itself and starts a WallpaperDownloadTask for the
 * same url. wallpaperDir and wallpaperFile fix where a download lands, and applyWallpaper hands
 * the file at a given path to WallpaperManager.
 */
package com.rentetra.shady.activities;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.daeva112.material.dashboard.v2.utils.LogTag;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rentetra.shady.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows the wallpaper at the Intent's "url" extra; the FAB downloads it to wallpaperFile and
 * applies it.
 */
public class WallpaperPreview extends AppCompatActivity {

	Toolbar toolbar;
	ImageView wallpaper;
	ProgressBar progress;
	TextView downloading;
	FloatingActionButton fab;

	File wallpaperDir;
	File wallpaperFile;
	PhotoViewAttacher attacher;

	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_preview);
		unbinder = new WallpaperPreviewBinding(this, Finder.ACTIVITY, this);
		String url = getIntent().getStringExtra("url");
		String name = getIntent().getStringExtra("name");
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(name);
		wallpaperDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// The file is named after the name extra, so "Sky" gives Sky.jpg in the app's Pictures
		// folder, and a missing extra gives null.jpg.
		wallpaperFile = new File(wallpaperDir, name + ".jpg");
		attacher = new PhotoViewAttacher(wallpaper);
		ImageLoader.getInstance().displayImage(url, wallpaper, new WallpaperLoadListener(this));
		fab.setOnClickListener(view -> {
			// The FAB hides at once, so a second tap cannot start another download; the preview
			// test sees it come back after the download.
			fab.setVisibility(View.GONE);
			new WallpaperDownloadTask(this, url).execute();
		});
	}

	@Override
	protected void onDestroy() {
		unbinder.unbind();
		super.onDestroy();
	}

	void applyWallpaper(String path) {
		try {
			InputStream input = new FileInputStream(path);
			try {
				WallpaperManager.getInstance(this).setStream(input);
			} finally {
				input.close();
			}
		} catch (Exception e) {
			Log.d(LogTag.get(), Log.getStackTraceString(e));
		}
	}

}
