/*
 * Drives IconRequest under Robolectric. Each test sets its own premium request on
 * MaterialDashboard, taps rebuild and runs the main looper. It then checks the files in outputDir,
 * the report dialog and the send Intent, or checks the toast for an empty request and for a zip
 * that cannot be written.
 */
package com.rentetra.shady.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.daeva112.material.dashboard.v2.items.PremiumRequest;
import com.daeva112.material.dashboard.v2.items.RequestItem;
import com.rentetra.shady.R;
import com.rentetra.shady.applications.MaterialDashboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IconRequestTest {

	/**
	 * Labels map to drawable names in lowercase with underscores for spaces: Clock becomes clock,
	 * and MAPS's two-word label becomes google_maps.
	 */
	private static final RequestItem CLOCK = new RequestItem("Clock", "com.example.clock/com.example.clock.MainActivity");
	private static final RequestItem MAPS = new RequestItem("Google Maps", "com.example.maps/com.example.maps.Maps");

	private IconRequest request;

	@Before
	public void start() {
		// The task's background work runs in place; its result still comes through the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup() takes the activity through onCreate, so outputDir exists before a test writes
		// into it.
		request = Robolectric.buildActivity(IconRequest.class).setup().get();
	}

	/** A test's own paid request (the app itself leaves it unpaid), rebuilt from the button. */
	private void rebuild(String orderId, RequestItem... items) {
		MaterialDashboard.premiumRequest = new PremiumRequest(orderId, Arrays.asList(items));
		request.findViewById(R.id.rebuild).performClick();
		// Idling delivers the task's result, which shows either the dialog or a toast.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void rebuildZipsAppfilterAndIconsAndOffersToSendTheReport() throws Exception {
		// Only the clock has an icon file, so it is the only icon that goes into the zip next to
		// appfilter.xml.
		Files.write(new File(request.outputDir, "clock.png").toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		rebuild("GPA.1234", CLOCK, MAPS);

		String appfilter = new String(Files.readAllBytes(new File(request.outputDir, "appfilter.xml").toPath()), UTF_8);
		assertTrue(appfilter.contains("<!-- Clock -->\n<item component=\"ComponentInfo{com.example.clock/com.example.clock.MainActivity}\" drawable=\"clock\" />"));
		assertTrue(appfilter.contains("<!-- Google Maps -->\n<item component=\"ComponentInfo{com.example.maps/com.example.maps.Maps}\" drawable=\"google_maps\" />"));
		List<String> entries = new ArrayList<>();
		File zipFile = new File(request.outputDir, "icon_request.zip");
		try (ZipFile zip = new ZipFile(zipFile)) {
			zip.stream().forEach(entry -> entries.add(entry.getName()));
		}
		// Order matters here: the icon entry comes before appfilter.xml.
		assertEquals(Arrays.asList("clock.png", "appfilter.xml"), entries);
		// The attachment list is empty once the zip is made.
		assertTrue(request.attachments.isEmpty());

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String report = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		assertTrue(report.contains("Owned Order ID : GPA.1234"));
		// Each item follows a blank line, with its name on one line and its component on the next.
		assertTrue(report.contains("\n\nClock\ncom.example.clock/com.example.clock.MainActivity\n\nGoogle Maps\ncom.example.maps/com.example.maps.Maps"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// The Send button starts a chooser, and the mail Intent sits inside it as EXTRA_INTENT.
		Intent send = shadowOf(request).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, send.getAction());
		// The address comes from the request_email string.
		assertEquals("mailto:iconrequest@example.com", send.getDataString());
		assertEquals(report, send.getStringExtra(Intent.EXTRA_TEXT));
		// The attachment is the zip built above, given as a file URI.
		assertEquals(Uri.fromFile(zipFile), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void rebuildToastsWhenEmptyOrWhenTheZipCannotBeWritten() {
		// With no order id and no items, the empty-request toast shows.
		rebuild(null);
		assertEquals(request.getString(R.string.premium_request_rebuild_empty), ShadowToast.getTextOfLatestToast());

		// A folder at the zip's path makes writing the zip fail, which must show the failed toast
		// and still leave attachments empty.
		new File(request.outputDir, "icon_request.zip").mkdir();
		rebuild("GPA.1234", CLOCK);
		assertEquals(request.getString(R.string.reportbugs_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(request.attachments.isEmpty());
	}
}
