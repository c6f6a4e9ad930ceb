/*
 * Exercises the weekly tab, weekly articles, the past-issue screens and the more tab's screens
 * through Robolectric, checking rows, counts, toasts and which activity each click starts. The
 * weekly tab's list has a header at position 0 and a footer whose more button shows its idle label
 * when no load runs. loadedWeeklyTab therefore waits on both the row count and that label.
 * nextStarted checks a started activity's class and consumes its intent, and article screens are
 * then built from that intent. Swipes send a bare down and up pair to a page body.
 */
package gov.mirilix.autoinfo_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import gov.mirilix.autoinfo_news.activity.FristPageActivity;
import gov.mirilix.autoinfo_news.activity.MenuSuggestActivity;
import gov.mirilix.autoinfo_news.activity.MoreAboutActivity;
import gov.mirilix.autoinfo_news.activity.MoreApplyActivity;
import gov.mirilix.autoinfo_news.activity.MoreDiyActivity;
import gov.mirilix.autoinfo_news.activity.MoreWeeklyActivity;
import gov.mirilix.autoinfo_news.activity.MoreWeeklyQblistActivity;
import gov.mirilix.autoinfo_news.activity.TabMoreActivity;
import gov.mirilix.autoinfo_news.activity.TabWeeklyActivity;
import gov.mirilix.autoinfo_news.activity.WeeklyContentActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class WeeklyMoreJobsTest extends AppTestBase {
	/** The text of view id in the list's row at position, as the list draws it. */
	private static String rowText(ListView list, int position, int id) {
		// Builds a fresh row through the adapter rather than reading a laid-out child of the list.
		return text(list.getAdapter().getView(position, null, list).findViewById(id));
	}

	private static String text(View view) {
		// Trims the text, so spaces or newlines around what is shown don't affect comparisons.
		return ((TextView) view).getText().toString().trim();
	}

	/**
	 * Consumes the next started intent and fails unless it targets expected; throws
	 * NullPointerException if no activity was started.
	 */
	private static Intent nextStarted(Activity activity, Class<?> expected) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void swipe(View view, float fromX, float toX) {
		// The touch is at y 100, and the up comes 10 ms after the down.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private static TabWeeklyActivity loadedWeeklyTab() throws InterruptedException {
		TabWeeklyActivity tab = Robolectric.buildActivity(TabWeeklyActivity.class).setup().get();
		ListView list = tab.findViewById(R.id.tabweeklylist);
		// 8 rows are the header, six items and the footer. Checking the label as well makes sure
		// no load is still running.
		waitFor(() -> list.getAdapter().getCount() == 8 && moreButton(list).getText().toString().equals("更多"));
		return tab;
	}

	private static Button moreButton(ListView list) {
		// The footer is the adapter's last row.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return footer.findViewById(R.id.moreview);
	}

	@Test
	public void weeklyTabListsItemsRefreshesAppendsMoreAndOpensAnItem() throws Exception {
		TabWeeklyActivity tab = loadedWeeklyTab();
		ListView list = tab.findViewById(R.id.tabweeklylist);
		// position 0 is the header
		assertEquals("周刊1 文章1", rowText(list, 1, R.id.weekly_item_title));
		assertEquals("Weekly 1 article 1 digest", rowText(list, 1, R.id.weekly_item_digest));

		moreButton(list).performClick();
		// the page is read off the main thread, and joins the shown list only on it
		CountDownLatch read = new CountDownLatch(1);
		// The task is queued on the serial executor behind the click's load, so once the latch
		// opens the page has been read. A count still at 8 shows the page has not yet joined the
		// list.
		AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
		assertTrue(read.await(10, TimeUnit.SECONDS));
		assertEquals(8, list.getAdapter().getCount());
		waitFor(() -> moreButton(list).getText().toString().equals("更多"));
		// Six more items make 14 rows, with the new ones placed before the footer.
		assertEquals(14, list.getAdapter().getCount());
		// Row 7 holds the seventh item, the first of those appended.
		assertEquals("周刊2 文章3", rowText(list, 7, R.id.weekly_item_title));

		// Refresh hides its button while it reloads and shows it again when done; the list is back
		// to the first page's 8 rows.
		tab.findViewById(R.id.refreshbutton).performClick();
		waitFor(() -> tab.findViewById(R.id.refreshbutton).getVisibility() == View.VISIBLE);
		assertEquals(8, list.getAdapter().getCount());

		// With the header taken off, list position 2 is item 1, which is the position extra sent.
		list.performItemClick(null, 2, 0);
		Intent article = nextStarted(tab, WeeklyContentActivity.class);
		assertEquals(1, article.getIntExtra("position", -1));
		assertEquals("汽车周报", article.getStringExtra("contentName"));
	}

	@Test
	public void weeklyArticleLoadsItsBodyZoomsSwipesAndGoesBack() throws Exception {
		TabWeeklyActivity tab = loadedWeeklyTab();
		ListView list = tab.findViewById(R.id.tabweeklylist);
		list.performItemClick(null, 1, 0);
		WeeklyContentActivity article = Robolectric.buildActivity(WeeklyContentActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup().get();
		ViewFlipper flipper = article.findViewById(R.id.flipper);
		ViewGroup body = flipper.getChildAt(0).findViewById(R.id.content_view_content);
		// The first item's body has a paragraph and a picture, hence 2 children.
		waitFor(() -> body.getChildCount() == 2);
		assertEquals("汽车周报", text(article.findViewById(R.id.content_title)));
		assertEquals("周刊1 文章1", text(flipper.getChildAt(0).findViewById(R.id.content_view_title)));
		assertEquals("周刊第一期第一篇文章正文。", text(body.getChildAt(0)));
		assertEquals(View.GONE, article.findViewById(R.id.contentprogressbar).getVisibility());
		// the image block keeps its downloaded picture at a visible size
		ImageView picture = (ImageView) body.getChildAt(1);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 40);
		assertTrue(picture.getLayoutParams().width > 0 && picture.getLayoutParams().height > 0);

		// zoom in from 19 up to 22, where zoom in turns off
		Resources system = Resources.getSystem();
		// The zoom buttons use the platform ZoomControls' own zoomIn and zoomOut ids, looked up in
		// the system resources.
		View zoomIn = article.findViewById(system.getIdentifier("zoomIn", "id", "android"));
		View zoomOut = article.findViewById(system.getIdentifier("zoomOut", "id", "android"));
		assertFalse(zoomOut.isEnabled());
		// Clicks until zoom in turns off, which has to happen at 22, three steps up from 19.
		while (zoomIn.isEnabled())
			zoomIn.performClick();
		// The size is compared as 22 with no density factor.
		assertEquals(22f, ((TextView) body.getChildAt(0)).getTextSize(), 0.01f);
		assertTrue(zoomOut.isEnabled());

		// A right-to-left swipe moves to child 1, whose item body has a single block.
		swipe(body, 300, 50);
		assertEquals(1, flipper.getDisplayedChild());
		ViewGroup next = flipper.getChildAt(1).findViewById(R.id.content_view_content);
		waitFor(() -> next.getChildCount() == 1);
		assertEquals("周刊1 文章2", text(flipper.getChildAt(1).findViewById(R.id.content_view_title)));
		// Back to child 0; a further back swipe at the first item only shows a toast.
		swipe(next, 50, 300);
		assertEquals(0, flipper.getDisplayedChild());
		swipe(body, 50, 300);
		assertEquals("已经是第一条了", ShadowToast.getTextOfLatestToast());

		article.findViewById(R.id.back_button).performClick();
		assertTrue(article.isFinishing());
	}

	@Test
	public void weeklyArticleOpenedFurtherDownSwipesThroughTheListInOrder() throws Exception {
		TabWeeklyActivity tab = loadedWeeklyTab();
		((ListView) tab.findViewById(R.id.tabweeklylist)).performItemClick(null, 4, 0); // after the header
		WeeklyContentActivity article = Robolectric.buildActivity(WeeklyContentActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup().get();
		ViewFlipper flipper = article.findViewById(R.id.flipper);
		// The screen opens on item 4 of issue 1. Two back swipes show items 3 and 2. Three forward
		// swipes then show 3, 4 and the first item of issue 2, so paging crosses from one issue
		// into the next.
		float[][] swipes = { { 50, 300 }, { 50, 300 }, { 300, 50 }, { 300, 50 }, { 300, 50 } };
		String[] shown = { "周刊1 文章3", "周刊1 文章2", "周刊1 文章3", "周刊1 文章4", "周刊2 文章1" };
		for (int i = 0; i < swipes.length; i++) {
			swipe(flipper.getCurrentView().findViewById(R.id.content_view_content), swipes[i][0], swipes[i][1]);
			assertEquals(shown[i], text(flipper.getCurrentView().findViewById(R.id.content_view_title)));
		}
		assertEquals(4, flipper.getChildCount()); // positions 1 to 4, each once
		// each page gets its own item's body, though the swipes came before the fetches ended
		for (int i = 0; i < 4; i++) {
			View page = flipper.getChildAt(i);
			ViewGroup body = page.findViewById(R.id.content_view_content);
			// Waits on each page separately, since the fetches can finish in any order.
			waitFor(() -> body.getChildCount() > 0);
			assertTrue(text(body.getChildAt(0)).startsWith(text(page.findViewById(R.id.content_view_title))));
		}
	}

	@Test
	public void weeklyHistoryListsIssuesAndAnIssueListsItsArticles() throws Exception {
		MoreWeeklyActivity history = Robolectric.buildActivity(MoreWeeklyActivity.class).setup().get();
		ListView issues = history.findViewById(R.id.weekly_listview);
		waitFor(() -> issues.getVisibility() == View.VISIBLE);
		// The list turns visible once the issues have loaded, and it holds 3 rows.
		assertEquals(3, issues.getAdapter().getCount());
		assertEquals("汽车周刊 2024年第2期", rowText(issues, 1, R.id.more_weeklyitem_title));

		// Reloading shows the no-data view at once. The same 3 issues then come back, and the
		// screen stays open.
		history.findViewById(R.id.reloading).performClick();
		assertEquals(View.VISIBLE, history.findViewById(R.id.noData).getVisibility());
		waitFor(() -> issues.getVisibility() == View.VISIBLE);
		assertEquals(3, issues.getAdapter().getCount());
		assertFalse(history.isFinishing());

		// Row 1 is passed as both the position and the id of the click.
		issues.performItemClick(null, 1, 1);
		MoreWeeklyQblistActivity issue = Robolectric.buildActivity(MoreWeeklyQblistActivity.class,
				nextStarted(history, MoreWeeklyQblistActivity.class)).setup().get();
		ListView articles = issue.findViewById(R.id.weekly_listview);
		View back = issue.findViewById(R.id.more_back);
		// The back view turns visible once the issue's article list has loaded.
		waitFor(() -> back.getVisibility() == View.VISIBLE);
		assertEquals(4 + 1, articles.getAdapter().getCount()); // and the footer
		assertEquals("周刊2 文章1", rowText(articles, 0, R.id.weeklylist_item_title));

		View footer = articles.getAdapter().getView(4, null, articles);
		Button more = footer.findViewById(R.id.weeklylist_loadnews);
		// While fetching, the button shows its loading label. The issue has no more articles, so a
		// toast follows, the label goes back, and the count stays at 5.
		more.performClick();
		assertEquals("正在加载…", more.getText().toString());
		waitFor(() -> back.getVisibility() == View.VISIBLE);
		assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());
		assertEquals("更多", more.getText().toString());
		assertEquals(5, articles.getAdapter().getCount());

		// Reloading keeps the same 5 rows and leaves the screen open.
		issue.findViewById(R.id.reloading).performClick();
		waitFor(() -> back.getVisibility() == View.VISIBLE);
		assertEquals(5, articles.getAdapter().getCount());
		assertFalse(issue.isFinishing());

		articles.performItemClick(null, 2, 2);
		Intent article = nextStarted(issue, WeeklyContentActivity.class);
		// This list has no header, so position 2 is sent unchanged.
		assertEquals(2, article.getIntExtra("position", -1));

		// Each back view finishes only its own screen.
		back.performClick();
		assertTrue(issue.isFinishing());
		history.findViewById(R.id.more_back).performClick();
		assertTrue(history.isFinishing());
	}

	@Test
	public void eachMoreRowOpensItsScreen() {
		TabMoreActivity tab = Robolectric.buildActivity(TabMoreActivity.class).setup().get();
		// The rows are the more_sevice row and its siblings in the parent TableLayout, read in
		// order.
		TableLayout rows = (TableLayout) tab.findViewById(R.id.more_sevice).getParent();
		String[] labels = { "业务定制", "往期周刊", "申请加入", "关于我们", "新手引导" };
		Class<?>[] screens = { MoreDiyActivity.class, MoreWeeklyActivity.class, MoreApplyActivity.class,
				MoreAboutActivity.class, FristPageActivity.class };
		// Rows 0 to 4 each start their own screen, checked by class. The sixth row only shows a
		// toast.
		for (int i = 0; i < screens.length; i++) {
			TableRow row = (TableRow) rows.getChildAt(i);
			assertEquals(labels[i], text(row.getChildAt(0)));
			row.performClick();
			nextStarted(tab, screens[i]);
		}
		TableRow last = (TableRow) rows.getChildAt(5);
		last.performClick();
		assertEquals("感谢您的支持！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void applyFormTotalsCheckedPricesWithTheirDiscountPerPlan() {
		MoreApplyActivity apply = Robolectric.buildActivity(MoreApplyActivity.class).setup().get();
		TextView total = apply.findViewById(R.id.more_applyfor_prices);
		View calculate = apply.findViewById(R.id.more_applyfor_calculate);
		assertTrue(text(apply.findViewById(R.id.more_applyfor_rule)).contains("固定两台计算机"));
		// View id 201400 is the first column's price label; ids 201300 to 201304 are clicked to
		// check five columns.
		assertEquals("　　(4500元/年)", text(apply.findViewById(201400)));
		for (int i = 0; i < 5; i++) // 4500 + 3000 + 3500 + 4500 + 2000
			apply.findViewById(201300 + i).performClick();
		calculate.performClick();
		// 17500 at 95 percent gives 16625.
		assertEquals("您选择了5项信息网栏目。\n总费用为：￥17500.0\n95折优惠后为：￥16625.0", total.getText().toString());

		// The VIP plan raises the prices and changes the rule text. The same five columns now
		// total 26000, and 26000 × 0.95 = 24700.
		apply.findViewById(R.id.applyVIPRB).performClick();
		assertEquals("　　(6500元/年)", text(apply.findViewById(201400)));
		assertEquals("　　(6000元/年)", text(apply.findViewById(201412)));
		assertTrue(text(apply.findViewById(R.id.more_applyfor_rule)).contains("三位用户同时在线"));
		calculate.performClick();
		assertEquals("您选择了5项信息网栏目。\n总费用为：￥26000.0\n95折优惠后为：￥24700.0", total.getText().toString());

		apply.findViewById(R.id.more_applyform_back).performClick();
		assertTrue(apply.isFinishing());
	}

	@Test
	public void aboutAndFeedbackShowTheirTextsAndGoBack() {
		MoreAboutActivity about = Robolectric.buildActivity(MoreAboutActivity.class).setup().get();
		assertTrue(text(about.findViewById(R.id.aboutText)).contains("地址：示例市示例区示例路1号"));
		// Each screen's finish view closes that screen.
		about.findViewById(R.id.aboutFinish).performClick();
		assertTrue(about.isFinishing());

		MenuSuggestActivity feedback = Robolectric.buildActivity(MenuSuggestActivity.class).setup().get();
		assertEquals("意见反馈", text(feedback.findViewById(R.id.contentTitle)));
		assertTrue(text(feedback.findViewById(R.id.versionInfo)).startsWith("版本：1.13"));
		assertTrue(text(feedback.findViewById(R.id.feedbackInfo)).contains("E-Mail：feedback@info.example"));
		feedback.findViewById(R.id.finish).performClick();
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void optionsMenuOpensFeedbackAndExitAsksFirst() throws Exception {
		TabWeeklyActivity tab = loadedWeeklyTab();
		// The menu's suggest item opens the feedback screen.
		shadowOf(tab).clickMenuItem(R.id.more_suggest);
		nextStarted(tab, MenuSuggestActivity.class);

		// The exit item asks for confirmation first. The negative button closes the dialog and
		// leaves the tab open.
		shadowOf(tab).clickMenuItem(R.id.more_back);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确认退出吗？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing() || tab.isFinishing());

		tab.onBackPressed(); // what the back key runs
		// Back shows a new confirmation dialog rather than the dismissed one; only its positive
		// button finishes the tab.
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != ask && again.isShowing());
		assertFalse(tab.isFinishing());
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(tab.isFinishing());
	}
}
