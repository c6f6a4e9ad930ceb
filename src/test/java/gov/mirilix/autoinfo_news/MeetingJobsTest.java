/*
 * Robolectric tests of the meeting flow against the stub server. The meeting tab loads five
 * meetings, and a row click gives the intent from which the detail page is built. The detail
 * page's buttons in turn give the schedule page and the signup form. Each step waits on the main
 * looper until the background load has updated the views, then checks icons, texts, toasts and the
 * started intents.
 */
package gov.mirilix.autoinfo_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gov.mirilix.autoinfo_news.activity.MeetingContentActivity;
import gov.mirilix.autoinfo_news.activity.MeetingScheduleActivity;
import gov.mirilix.autoinfo_news.activity.MeetingSubmitActivity;
import gov.mirilix.autoinfo_news.activity.TabMeetingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-11: meeting list, meeting detail, schedule page and signup form, against the stub server. */
public class MeetingJobsTest extends AppTestBase {

	/**
	 * Set by loadList; the tests that go on from the list read them afterwards.
	 */
	private TabMeetingActivity tab;
	private ListView list;

	private void loadList() throws InterruptedException {
		tab = Robolectric.buildActivity(TabMeetingActivity.class).setup().get();
		list = tab.findViewById(R.id.meeting_list);
		// The list is visible with five rows only once the background load has finished.
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 5);
	}

	/**
	 * Gives the resource id that the image view's current drawable was created from.
	 */
	private static int iconOf(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the text of the latest toast in this test, or null if none has been shown.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Opens the meeting at position from the list, as a click on its row does. */
	private MeetingContentActivity openDetail(int position) throws InterruptedException {
		loadList();
		// The row view comes from the adapter itself, and both position and id are the row index.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(MeetingContentActivity.class.getName(), intent.getComponent().getClassName());
		// Building the detail page from the captured intent hands it the extras the list put in.
		MeetingContentActivity detail = Robolectric.buildActivity(MeetingContentActivity.class, intent).setup().get();
		// The progress bar turns GONE once ContentHandler has put in the loaded text.
		waitFor(() -> detail.findViewById(R.id.contentprogressbar).getVisibility() == View.GONE);
		return detail;
	}

	/**
	 * Each action container's first child is the clickable button.
	 */
	private static View button(Activity a, int containerId) {
		return ((ViewGroup) a.findViewById(containerId)).getChildAt(0);
	}

	@Test
	public void meetingListShowsStatusIconsAndRefreshReloadsIt() throws Exception {
		loadList();
		// the last meeting's record ends in an empty schedule and signup field
		int[] icons = { R.drawable.meeting_status_0, R.drawable.meeting_status_1, R.drawable.meeting_status_2,
				R.drawable.meeting_status_3, R.drawable.meeting_status_4 };
		// Each of the five meetings maps to its own status icon, 0 to 4, in list order.
		for (int i = 0; i < 5; i++)
			assertEquals(icons[i], iconOf(list.getAdapter().getView(i, null, list), R.id.meeting_pic));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2024-05-10", ((TextView) first.findViewById(R.id.meeting_name)).getText().toString());
		assertEquals("北京", ((TextView) first.findViewById(R.id.meeting_location)).getText().toString());

		// A refresh hides the list and shows the loading layout at once. A refresh that succeeds
		// brings back five rows, shows no toast and hides the loading layout again.
		tab.findViewById(R.id.button_refresh).performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.enterprise_relativeLayout).getVisibility());
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 5);
		assertNull(toast());
		assertEquals(View.GONE, tab.findViewById(R.id.enterprise_relativeLayout).getVisibility());
	}

	@Test
	public void failedRefreshEmptiesListAndToasts() throws Exception {
		loadList();
		// With the server down the reload fails.
		server.stop();
		tab.findViewById(R.id.button_refresh).performClick();
		// MeetingLoadTask names its error toast by number (2131165242).
		waitFor(() -> tab.getString(2131165242).equals(toast()));
		// After the failure the list is empty but still visible.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void itemOpensDetailWithPictureButtonsAndLoadedText() throws Exception {
		MeetingContentActivity detail = openDetail(0);
		assertEquals("会议报名", text(detail, R.id.contentTitle));
		assertTrue(text(detail, R.id.date).contains("论坛将于5月10日在北京举行，欢迎报名。"));
		assertEquals(R.drawable.meeting_status_0, iconOf(detail.findViewById(R.id.newsContentViewFlipper), R.id.pic));
		assertEquals("会议日程", ((TextView) ((ViewGroup) button(detail, R.id.layout1)).getChildAt(1)).getText().toString());
		assertEquals("在线报名", ((TextView) ((ViewGroup) button(detail, R.id.layout2)).getChildAt(1)).getText().toString());

		// The back control closes the detail page with RESULT_OK.
		detail.findViewById(R.id.finish).performClick();
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
	}

	@Test
	public void scheduleButtonOpensSchedulePageOnItsUrl() throws Exception {
		MeetingContentActivity detail = openDetail(0);
		// The first container holds the schedule button and the second holds signup.
		button(detail, R.id.layout1).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals(MeetingScheduleActivity.class.getName(), intent.getComponent().getClassName());

		MeetingScheduleActivity schedule = Robolectric.buildActivity(MeetingScheduleActivity.class, intent).setup().get();
		assertEquals("详细日程", text(schedule, R.id.contentTitle));
		WebView web = schedule.findViewById(R.id.webView);
		// The schedule page loads the server's schedule page for this meeting.
		assertEquals(server.baseUrl() + "schedule/m1.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void signupOnClosedMeetingOnlyToasts() throws Exception {
		// In the stub data the third meeting (position 2) has signup closed.
		MeetingContentActivity detail = openDetail(2);
		button(detail, R.id.layout2).performClick();
		assertEquals(detail.getString(R.string.meeting_signup_closed), toast());
		// A closed signup starts no activity.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void signupChecksRequiredFieldsThenSendsAndRefusesDuplicate() throws Exception {
		MeetingContentActivity detail = openDetail(0);
		button(detail, R.id.layout2).performClick();
		MeetingSubmitActivity form = Robolectric.buildActivity(MeetingSubmitActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		((EditText) form.findViewById(R.id.editText2)).setText("13800000000");
		((EditText) form.findViewById(R.id.editText3)).setText("汽车公司");
		View submit = form.findViewById(R.id.bottonButton);
		// The name field is left empty, so the first box is marked with the error background and
		// the second with success. The form then shows the unfilled toast, and formLayout stays
		// GONE because nothing is sent.
		submit.performClick();
		assertEquals(R.drawable.box_error_bg, iconOf(form.getWindow().getDecorView(), R.id.step1));
		assertEquals(R.drawable.box_success_bg, iconOf(form.getWindow().getDecorView(), R.id.step2));
		assertEquals(form.getString(R.string.unfilled_error), toast());
		assertEquals(View.GONE, form.findViewById(R.id.formLayout).getVisibility());

		((EditText) form.findViewById(R.id.editText1)).setText("张三");
		submit.performClick();
		// With all fields filled, formLayout is visible right after the click and GONE again once
		// the success toast has appeared.
		assertEquals(View.VISIBLE, form.findViewById(R.id.formLayout).getVisibility());
		waitFor(() -> form.getString(R.string.submit_sccuess).equals(toast()));
		assertEquals(View.GONE, form.findViewById(R.id.formLayout).getVisibility());

		// Sending the same details a second time is answered with the duplicate toast.
		submit.performClick();
		waitFor(() -> form.getString(R.string.submit_duplicate).equals(toast()));
	}
}
