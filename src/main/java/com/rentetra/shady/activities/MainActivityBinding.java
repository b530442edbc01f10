/*
 * Binds MainActivity's toolbar, drawer, navigation view and app bar from a layout root through a
 * Butter Knife Finder, and clears them again on unbind.
 */
package com.rentetra.shady.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.rentetra.shady.R;

public class MainActivityBinding implements Unbinder {
    protected MainActivity target;

    /**
     * Each lookup is required: findRequiredViewAsType throws when the id is missing or the view
     * has another type, and the quoted text names the field in that error.
     */
    protected MainActivityBinding(final MainActivity target, Finder finder, Object source) {
        this.target = target;

        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = finder.findRequiredViewAsType(source, R.id.drawer, "field 'navigationView'", NavigationView.class);
        target.appBar = finder.findRequiredViewAsType(source, R.id.appbar_container, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        target.toolbar = null;
        target.drawerLayout = null;
        target.navigationView = null;
        target.appBar = null;
        target = null;
    }
}
