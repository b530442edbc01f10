package com.rentetra.shady.applications;

import android.app.Application;

import com.daeva112.material.dashboard.v2.items.PremiumRequest;
import com.daeva112.material.dashboard.v2.utils.Preferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class MaterialDashboard extends Application {

	public static Preferences settings;

	/**
	 * The bought premium request. This app has no purchase flow, so it starts unpaid: no order id
	 * and no items.
	 */
	public static PremiumRequest premiumRequest;

	@Override
	public void onCreate() {
		super.onCreate();
		settings = new Preferences(this);
		premiumRequest = new PremiumRequest(null, new ArrayList<>());
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

}
