/*
 * Sets up a screen whose rebuild button creates a new IconRequestTask for this activity on every
 * tap. The task works in outputDir, a folder under the app's external cache, and the tests expect
 * attachments to be empty once a rebuild ends.
 */
package com.rentetra.shady.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rentetra.shady.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the premium icon request in outputDir with IconRequestTask.
 */
public class IconRequest extends AppCompatActivity {

	File outputDir;
	final List<String> attachments = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_icon_request);
		setSupportActionBar(findViewById(R.id.toolbar));
		outputDir = new File(getExternalCacheDir(), "icon_request");
		// mkdirs returns false when the folder already exists; the result is ignored, so a later
		// start reuses the folder.
		outputDir.mkdirs();
		findViewById(R.id.rebuild).setOnClickListener(view -> new IconRequestTask(this).execute());
	}

}
