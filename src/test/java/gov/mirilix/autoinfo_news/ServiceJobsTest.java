/*
 * Checks the app's background services: the push service's start log, the update check and its
 * download dialog, the image loader's threaded fetch and cache, and Base64 decoding. When a test
 * needs the server to answer differently, it stops the shared server and starts a new StubServer,
 * either on the same port or with another data file. Where the port changes, the HTTP proxy port
 * is set to match. Downloads and image fetches run on their own threads, so the tests poll with
 * waitFor, and they idle the main looper where a dialog is posted to it.
 */
package gov.mirilix.autoinfo_news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import gov.mirilix.autoinfo_news.activity.TabMoreActivity;
import gov.mirilix.autoinfo_news.codec.Base64;
import gov.mirilix.autoinfo_news.service.ImageLoader;
import gov.mirilix.autoinfo_news.service.UpdateManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ServiceJobsTest extends AppTestBase {
	@Test
	public void pushServiceStartsWithTheApp() {
		// The first JPush log entry must already be the start message before this test builds
		// anything, so the service starts with the application.
		assertTrue(ShadowLog.getLogsForTag("JPush").get(0).msg.startsWith("push service started"));
	}

	@Test
	public void updateCheckComparesTheServerVersionWithTheApp() throws Exception {
		UpdateManager manager = new UpdateManager(RuntimeEnvironment.getApplication());
		// The default server data reports a version newer than the app's, so an update is offered.
		assertTrue(manager.checkForUpdate());

		// A one-line data file setting version to 1 replaces the server data on a new port.
		// http.proxyPort is updated so requests reach that server, and with this version no update
		// is reported.
		File same = File.createTempFile("stub", ".txt");
		Files.writeString(same.toPath(), "set\tversion\t1\n");
		server.stop();
		server = StubServer.start(0, same);
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		assertFalse(new UpdateManager(RuntimeEnvironment.getApplication()).checkForUpdate());
	}

	@Test
	public void menuUpdateShowsTheDialogAndDownloadsTheFile() throws Exception {
		// The download is written under external storage, which therefore has to read as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TabMoreActivity tab = Robolectric.buildActivity(TabMoreActivity.class).setup().get();
		shadowOf(tab).clickMenuItem(R.id.menu_update);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新版本 2.0\n修正了若干问题\nFixed some bugs",
				((TextView) update.findViewById(R.id.updateInfoText)).getText().toString());

		// The positive button starts the download, and idling the main looper lets the progress
		// dialog appear; that dialog's negative button cancels the download.
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog cancelled = ShadowAlertDialog.getLatestAlertDialog();
		cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Waits until no live thread has a class named DownloadThread, so the second download
		// cannot overlap the cancelled one.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getSimpleName().equals("DownloadThread")));

		// a download after a cancelled one runs to the end
		shadowOf(tab).clickMenuItem(R.id.menu_update);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != cancelled);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		ProgressBar bar = (ProgressBar) progress.findViewById(R.id.downloadProgressBar);
		File apk = new File(Environment.getExternalStorageDirectory(), "download/autoinfo_news.apk");
		waitFor(() -> !progress.isShowing());
		// Once the dialog closes, the whole 3072-byte file is saved and the bar reads 100.
		assertEquals(3072, apk.length());
		assertEquals(100, bar.getProgress());
		// The stub's file is no package signed like this app, so no installer starts.
		assertNull(shadowOf(tab).getNextStartedActivity());
	}

	@Test
	public void noConnectionMeansNoUpdateCheck() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		TabMoreActivity tab = Robolectric.buildActivity(TabMoreActivity.class).setup().get();
		shadowOf(tab).clickMenuItem(R.id.menu_update);
		assertEquals(tab.getString(R.string.alert_dialog_four), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void imagesAreFetchedOffTheMainThreadAndCached() throws Exception {
		ImageLoader loader = new ImageLoader();
		ImageView first = new ImageView(RuntimeEnvironment.getApplication());
		String url = server.baseUrl() + "img/a.png";
		loader.displayImage(first, url);
		// Keeps whatever displayImage set at once, so the wait ends only when the fetched bitmap
		// replaces it.
		Drawable placeholder = first.getDrawable();
		waitFor(() -> first.getDrawable() != placeholder);
		assertEquals(40, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

		ImageView second = new ImageView(RuntimeEnvironment.getApplication());
		// The second call for the same URL gets the very same Bitmap object at once, without
		// waiting, so it comes from the loader's cache.
		loader.displayImage(second, url);
		assertSame(((BitmapDrawable) first.getDrawable()).getBitmap(),
				((BitmapDrawable) second.getDrawable()).getBitmap());
	}

	/** The width of the view's bitmap: 40 for the stub's images, 48 for the placeholder, 0 for none. */
	private static int width(ImageView view) {
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	@Test
	public void anImageFailedOnceOrStillQueuedForOneViewReachesTheNext() throws Exception {
		ImageLoader loader = new ImageLoader();
		ImageView a = new ImageView(RuntimeEnvironment.getApplication());
		String url = server.baseUrl() + "img/a.png";
		int port = server.port();
		// With the server stopped, the fetch fails and the view is left with no bitmap, which
		// width reports as 0.
		server.stop();
		loader.displayImage(a, url);
		waitFor(() -> width(a) == 0);
		// The server comes back on the same port, so the same URL works again. The second request
		// has to fetch anew rather than keep the earlier failure.
		server = StubServer.start(port, new File("stubs/data/stub-data.txt"));
		loader.displayImage(a, url);
		waitFor(() -> width(a) == 40);

		ImageView b = new ImageView(RuntimeEnvironment.getApplication());
		ImageView c = new ImageView(RuntimeEnvironment.getApplication());
		ImageView c2 = new ImageView(RuntimeEnvironment.getApplication());
		// c2 asks for c's URL while it still waits behind b's
		loader.displayImage(b, server.baseUrl() + "img/b.png");
		loader.displayImage(c, server.baseUrl() + "img/c.png");
		loader.displayImage(c2, server.baseUrl() + "img/c.png");
		// Both views reaching 40 wide shows that c2's request was served even though c's request
		// for the same URL was still queued.
		waitFor(() -> width(c) == 40 && width(c2) == 40);
	}

	@Test
	public void base64DecodesAnyPaddingAndSkipsCharactersOutsideTheAlphabet() {
		// Inputs with two, one and no padding characters each decode correctly. In the last input,
		// the newline, the dash and the non-ASCII characters are skipped.
		assertArrayEquals("M".getBytes(), Base64.decode("TQ=="));
		assertArrayEquals("Ma".getBytes(), Base64.decode("TWE="));
		assertArrayEquals("Man".getBytes(), Base64.decode("TWFu"));
		assertArrayEquals("Many".getBytes(), Base64.decode("TW\nFu-e\u0141Q=\u4e2d="));
	}
}
