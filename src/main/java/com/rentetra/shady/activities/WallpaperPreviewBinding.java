/*
 * Binds WallpaperPreview's toolbar, image view, progress bar, download text and apply button from
 * a layout root through a Butter Knife Finder. unbind clears those references again.
 * WallpaperDownloadTask and WallpaperLoadListener read these fields, so they must be bound before
 * either one runs.
 */
package com.rentetra.shady.activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.rentetra.shady.R;

public class WallpaperPreviewBinding implements Unbinder {
    protected WallpaperPreview target;

    /**
     * Each required lookup throws, naming the quoted field, when its id is missing from the layout
     * or the view has another class.
     */
    protected WallpaperPreviewBinding(final WallpaperPreview target, Finder finder, Object source) {
        this.target = target;

        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wallpaper = finder.findRequiredViewAsType(source, R.id.wallpaper, "field 'wallpaper'", ImageView.class);
        target.progress = finder.findRequiredViewAsType(source, R.id.wallpaper_progress, "field 'progress'", ProgressBar.class);
        target.downloading = finder.findRequiredViewAsType(source, R.id.wallpaper_download, "field 'downloading'", TextView.class);
        target.fab = finder.findRequiredViewAsType(source, R.id.wallpaper_apply, "field 'fab'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        target.toolbar = null;
        target.wallpaper = null;
        target.progress = null;
        target.downloading = null;
        target.fab = null;
        target = null;
    }
}
