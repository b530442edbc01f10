/*
 * Changes three settings and runs the screen through pause and destroy so that onPause stores
 * them. It then checks that a new instance shows the stored values and closes on Up.
 */
package com.rentetra.shady.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MuzeiSettingsTest {

	@Test
	public void settingsAreStoredWhenLeftAndShownAgain() {
		ActivityController<MuzeiSettings> controller = Robolectric.buildActivity(MuzeiSettings.class).setup();
		MuzeiSettings settings = controller.get();
		// Checking hour unchecks minute, so rotate_minute is stored as false.
		settings.hour.performClick();
		settings.numberpicker.setValue(3);
		settings.wifionly.performClick();
		controller.pause().stop().destroy();

		MuzeiSettings shown = Robolectric.buildActivity(MuzeiSettings.class).setup().get();
		assertTrue(shown.hour.isChecked());
		assertFalse(shown.minute.isChecked());
		assertEquals(3, shown.numberpicker.getValue());
		assertTrue(shown.wifionly.isChecked());
		assertFalse(shown.downloadedonly.isChecked());
		// The home item reaches onSupportNavigateUp, which finishes the activity.
		shadowOf(shown).clickMenuItem(android.R.id.home);
		assertTrue(shown.isFinishing());
	}
}
