/*
 * Wraps WallpaperDownloadTask.showFab as a Runnable so that it can be posted with a delay.
 */
package com.rentetra.shady.activities;

final class ShowFabRunnable implements Runnable {

	private final WallpaperDownloadTask task;

	private ShowFabRunnable(WallpaperDownloadTask task) {
		this.task = task;
	}

	public static Runnable create(WallpaperDownloadTask task) {
		return new ShowFabRunnable(task);
	}

	@Override
	public void run() {
		task.showFab();
	}

}
