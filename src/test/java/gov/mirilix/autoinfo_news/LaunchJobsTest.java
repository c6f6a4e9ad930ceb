/*
 * Robolectric tests of the launch flow. They build each screen, then check which screen it starts,
 * whether it finishes, and which drawables its page dots show. The launch count that the splash
 * and the service guide read is kept in the "countDiy" preferences under "number", and one test
 * sets it directly to steer the guide.
 */
package gov.mirilix.autoinfo_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import gov.mirilix.autoinfo_news.activity.FristPageActivity;
import gov.mirilix.autoinfo_news.activity.LoadActivity;
import gov.mirilix.autoinfo_news.activity.MainTabHostActivity;
import gov.mirilix.autoinfo_news.activity.MoreDiyActivity;
import gov.mirilix.autoinfo_news.activity.TabMeetingActivity;
import gov.mirilix.autoinfo_news.activity.TabMoreActivity;
import gov.mirilix.autoinfo_news.activity.TabNewsActivity;
import gov.mirilix.autoinfo_news.activity.TabWeeklyActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1, 2, 3 and 15: splash, guide pages, main tabs, service guide. */
public class LaunchJobsTest extends AppTestBase {

	/**
	 * Reads the stored launch count, which is 0 when nothing has been stored yet.
	 */
	private static int launchCount() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("countDiy", Context.MODE_PRIVATE)
				.getInt("number", 0);
	}

	/** Starts the splash, waits out its delay and returns the screen it opened. */
	private static String launch() {
		LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// Nothing may start before the delay; the next screen only comes from the runnable posted
		// for later.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		// Each call reads and removes the next intent the splash started.
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Returns null when the activity started nothing, which the close-button checks rely on.
	 */
	private static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** The resource each dot was last drawn from. */
	private static void assertDots(ViewGroup dots, int current, int focused, int normal) {
		// Every dot other than the current one must show the normal drawable. So one focused dot
		// passes, and a second focused dot fails.
		for (int i = 0; i < dots.getChildCount(); i++)
			assertEquals("dot " + i, i == current ? focused : normal,
					shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void firstLaunchOpensGuideLaterOnesTheMainTabs() {
		// The first run counts to 1 and opens the guide. The second counts to 2 and opens the main
		// tabs.
		assertEquals(FristPageActivity.class.getName(), launch());
		assertEquals(1, launchCount());
		assertEquals(MainTabHostActivity.class.getName(), launch());
		assertEquals(2, launchCount());
	}

	@Test
	public void guideDotsFollowThePageAndItsButtonsCloseOrStart() {
		FristPageActivity guide = Robolectric.buildActivity(FristPageActivity.class).setup().get();
		ViewGroup dots = (ViewGroup) guide.findViewById(R.id.viewGroup);
		// There is one dot per guide page, four in all, and the first page's dot is focused on
		// start.
		assertEquals(4, dots.getChildCount());
		assertDots(dots, 0, R.drawable.point_focus, R.drawable.point_normal);
		((ViewPager) guide.findViewById(R.id.viewPagerA)).setCurrentItem(3);
		assertDots(dots, 3, R.drawable.point_focus, R.drawable.point_normal);

		// The start button opens the main tabs and finishes the guide.
		guide.findViewById(R.id.first_page_start).performClick();
		assertEquals(MainTabHostActivity.class.getName(), started(guide));
		assertTrue(guide.isFinishing());

		FristPageActivity other = Robolectric.buildActivity(FristPageActivity.class).setup().get();
		((ViewPager) other.findViewById(R.id.viewPagerA)).setCurrentItem(3);
		// The close button, on a fresh guide, only finishes; no intent is started.
		other.findViewById(R.id.first_page_close).performClick();
		assertTrue(other.isFinishing());
		assertNull(started(other));
	}

	@Test
	public void eachRadioButtonShowsItsTab() throws Exception {
		MainTabHostActivity main = Robolectric.buildActivity(MainTabHostActivity.class).setup().get();
		ViewGroup banner = (ViewGroup) main.findViewById(R.id.topBanner);
		ImageView indicator = (ImageView) banner.getChildAt(0);
		// Once the tab bar is laid out, the indicator is one tab wide.
		waitFor(() -> indicator.getLayoutParams().width == banner.getWidth() / 4 && banner.getWidth() > 0);
		assertEquals("news", main.getTabHost().getCurrentTabTag());

		// The order starts away from news, the default tab, and ends on it. Clicking an already
		// checked radio button fires no change, so news first would test nothing.
		int[] radios = { R.id.tab_rb_meeting, R.id.tab_rb_weekly, R.id.tab_rb_more, R.id.tab_rb_news };
		String[] tags = { "topic", "weekly", "follow", "news" };
		Class<?>[] screens = { TabMeetingActivity.class, TabWeeklyActivity.class, TabMoreActivity.class,
				TabNewsActivity.class };
		for (int i = 0; i < radios.length; i++) {
			main.findViewById(radios[i]).performClick();
			assertEquals(tags[i], main.getTabHost().getCurrentTabTag());
			// The tab host's local activity manager holds the activity embedded under each tag,
			// which shows that the tag maps to the right screen.
			assertEquals(screens[i], main.getLocalActivityManager().getActivity(tags[i]).getClass());
		}
	}

	/**
	 * Builds the service guide, checks its six dots, and moves to the last page, whose dot must be
	 * the focused one. It then presses the bottom image, which must finish the guide, and returns
	 * it so the caller can see what it started.
	 */
	private static MoreDiyActivity diyOnLastPage() {
		MoreDiyActivity diy = Robolectric.buildActivity(MoreDiyActivity.class).setup().get();
		ViewGroup dots = (ViewGroup) diy.findViewById(R.id.viewpagerdotscontianer);
		assertEquals(6, dots.getChildCount());
		((ViewPager) diy.findViewById(R.id.viewpager)).setCurrentItem(5);
		assertDots(dots, 5, R.drawable.feature_point_cur, R.drawable.feature_point);
		diy.findViewById(R.id.imageBottom).performClick();
		assertTrue(diy.isFinishing());
		return diy;
	}

	@Test
	public void serviceGuideOpensTheMainTabsOnlyOnTheFirstLaunch() {
		// A count of 1 stands for the first launch, so leaving the guide goes on to the main tabs.
		RuntimeEnvironment.getApplication().getSharedPreferences("countDiy", Context.MODE_PRIVATE).edit()
				.putInt("number", 1).commit();
		assertEquals(MainTabHostActivity.class.getName(), started(diyOnLastPage()));

		// Opened later from the More tab, it only closes.
		RuntimeEnvironment.getApplication().getSharedPreferences("countDiy", Context.MODE_PRIVATE).edit()
				.putInt("number", 2).commit();
		assertNull(started(diyOnLastPage()));
	}
}
