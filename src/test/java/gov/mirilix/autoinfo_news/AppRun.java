/*
 * Builds the splash screen and lets its delay pass. It then builds the screen the splash started,
 * using the same intent. For each of the two screens it prints a tree of the visible views, with
 * each view's resource name and text.
 */
package gov.mirilix.autoinfo_news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gov.mirilix.autoinfo_news.activity.LoadActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app the way its host does here (README: mvn test -Dtest=AppRun): Robolectric launches
 * LoadActivity against the stub server, and the run prints what each screen it reaches shows.
 */
public class AppRun extends AppTestBase {
	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
		show(splash);
		// Three seconds of main looper time let the splash's delayed runnable start the guide or
		// the main tabs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The started component's name is turned back into an Activity class so that Robolectric
		// can build it with that intent.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		show(Robolectric.buildActivity(type, next).setup().get());
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// Views that are GONE or INVISIBLE are skipped along with their whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only ids whose top byte is 0x7f, the app's own resource package, are looked up by name.
		// Other ids print with no name.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
