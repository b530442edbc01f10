/*
 * Supplies the fixed tag that WallpaperPreview logs failures under.
 */
package com.daeva112.material.dashboard.v2.utils;

public class LogTag {

	public static String get() {
		return "Dashboard";
	}

}
