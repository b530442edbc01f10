/*
 * Serves a generated PNG from a local HttpServer and opens WallpaperPreview on its url with the
 * name Sky. One test waits for the preview to load, taps the FAB, then checks the saved file, the
 * progress text, the stored folder, the media-scan broadcast, the set wallpaper and the FAB's
 * return. The other test asks for a missing path and checks that a stale Sky.jpg is deleted and
 * that two failure toasts appear.
 */
package com.rentetra.shady.activities;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.rentetra.shady.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreviewTest {

	private final Application application = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private byte[] image;

	/** Serves a noisy 64 x 64 PNG, with its length, at /sky.png on the loopback address. */
	@Before
	public void serve() throws Exception {
		BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		// Seed 1 gives the same pixels, and so the same PNG bytes, on every run.
		Random random = new Random(1);
		for (int i = 0; i < 64 * 64; i++) {
			picture.setRGB(i % 64, i / 64, random.nextInt());
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		image = png.toByteArray();
		// Port 0 lets the system pick a free port, which is read back when the url is built;
		// backlog 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/sky.png");
			// Any other path gets a 404 with length -1, which sends no body.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
			if (found) {
				exchange.getResponseBody().write(image);
			}
			exchange.close();
		});
		server.start();
		// Download tasks run their background work in place, and their results still wait for the
		// main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stop() {
		// stop(0) closes the server at once without waiting for open exchanges.
		server.stop(0);
	}

	private WallpaperPreview open(String path) {
		String url = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
		Intent intent = new Intent(application, WallpaperPreview.class).putExtra("url", url).putExtra("name", "Sky");
		return Robolectric.buildActivity(WallpaperPreview.class, intent).setup().get();
	}

	/** The image loader works on its own threads and hands its result to the main looper. */
	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// Tries up to 500 rounds of 10 ms, about 5 seconds, idling the looper each round so the
		// loader's posted callbacks run.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void previewLoadsThenTheFabDownloadsAndAppliesTheWallpaper() throws Exception {
		WallpaperPreview preview = open("/sky.png");
		// The attacher reaching CENTER_CROP marks a finished load.
		waitFor(() -> preview.attacher.getScaleType() == ImageView.ScaleType.CENTER_CROP);

		preview.fab.performClick();
		// The FAB hides before any download work runs.
		assertEquals(View.GONE, preview.fab.getVisibility());
		shadowOf(getMainLooper()).idle();
		assertArrayEquals(image, Files.readAllBytes(preview.wallpaperFile.toPath()));
		// This uses integer division: a 5000-byte image gives 4, so the text reads Downloading 4
		// KB/4 KB.
		int kb = image.length / 1024;
		assertEquals("Downloading " + kb + " KB/" + kb + " KB", preview.downloading.getText().toString());
		assertEquals(preview.wallpaperDir.toString(),
				application.getSharedPreferences("preferences", 0).getString("wallpaper_directory", null));
		// The first broadcast asks the media scanner to index the saved file.
		Intent scan = shadowOf(application).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(preview.wallpaperFile), scan.getData());
		assertNotNull(shadowOf(WallpaperManager.getInstance(application)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// After 1.5 seconds on the looper, the FAB is shown again.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.VISIBLE, preview.fab.getVisibility());
	}

	@Test
	public void failedLoadOrDownloadLeavesNoFileAndSaysSo() throws Exception {
		// This is the same path wallpaperFile gets for the name Sky; it is created beforehand to
		// show that a failure deletes it.
		File stale = new File(application.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Sky.jpg");
		stale.createNewFile();
		WallpaperPreview preview = open("/missing.png");
		// A failed load hides the FAB too.
		waitFor(() -> preview.fab.getVisibility() == View.GONE);
		assertFalse(stale.exists());
		assertEquals(application.getString(R.string.wallpaper_download_failed), ShadowToast.getTextOfLatestToast());

		// performClick runs the listener even on a hidden view, so the download also starts and
		// fails.
		preview.fab.performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(stale.exists());
		// One toast is for the failed load and one is for the failed download.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
