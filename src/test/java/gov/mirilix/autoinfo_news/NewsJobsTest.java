/*
 * Drives the news tab, its article and data screens and the notice search through Robolectric
 * against the server field inherited from AppTestBase, and checks what each screen shows once its
 * background load is done. Helpers build an activity, block on waitFor until a load has put its
 * views back on screen, and then launch the activity the previous screen asked for. This way each
 * test follows the path a user's clicks take. Swipes and zoom clicks go to real views, and the
 * asserted counts and sizes are worked through next to the steps that produce them.
 */
package gov.mirilix.autoinfo_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import gov.mirilix.autoinfo_news.activity.DataContentActivity;
import gov.mirilix.autoinfo_news.activity.GonggaoActivity;
import gov.mirilix.autoinfo_news.activity.GonggaoResultContentActivity;
import gov.mirilix.autoinfo_news.activity.GonggaoResultListActivity;
import gov.mirilix.autoinfo_news.activity.NewsContentActivity;
import gov.mirilix.autoinfo_news.activity.TabNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4-7: news list, article, data item, notice search. */
public class NewsJobsTest extends AppTestBase {

	/**
	 * Throws ClassCastException if the view with this id is not a TextView.
	 */
	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static ListView newsList(Activity a) {
		return (ListView) a.findViewById(R.id.news_list);
	}

	/** Waits until the load task has put the list back on screen. */
	private static void waitForList(Activity a) throws InterruptedException {
		waitFor(() -> newsList(a).getVisibility() == View.VISIBLE);
	}

	/**
	 * Asks the adapter for a fresh row with no recycled view, so the row is built as the list
	 * would draw it even if the list has not laid it out.
	 */
	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Builds and starts a news tab, then blocks until its first page has loaded and the list is
	 * visible again.
	 */
	private static TabNewsActivity newsTab() throws InterruptedException {
		TabNewsActivity tab = Robolectric.buildActivity(TabNewsActivity.class).setup().get();
		waitForList(tab);
		return tab;
	}

	/**
	 * Consumes the next intent recorded on from's shadow and builds the activity it names, so the
	 * new screen gets the same extras a real launch would carry.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** Opens the news tab's article at position, as a click on its row does. */
	private static NewsContentActivity openArticle(int position) throws InterruptedException {
		TabNewsActivity tab = newsTab();
		// The position is passed as both the position and the id of the click.
		newsList(tab).performItemClick(null, position, position);
		return next(tab, NewsContentActivity.class);
	}

	/** The zoom-in (1) or zoom-out (0) button of a ZoomControls. */
	private static View zoom(Activity a, int which) {
		return ((ViewGroup) a.findViewById(R.id.zoomControls)).getChildAt(which);
	}

	private static void swipe(View v, float fromX, float toX) {
		// Sends a down at fromX and an up at toX 50 ms later at the same y, with no move events
		// between them; a fromX larger than toX is a right-to-left swipe.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, toX, 5, 0));
	}

	private static Bitmap bitmap(ImageView image) {
		// Returns null while the drawable is missing or of another kind, so a wait can poll until
		// a real bitmap arrives.
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
	}

	@Test
	public void newsListLoadsAndATypeTabReloadsItWithThatType() throws Exception {
		TabNewsActivity tab = newsTab();
		ListView list = newsList(tab);
		assertEquals(10 + 1, list.getCount()); // the "load more" footer is the last row
		assertEquals("行业资讯 第1条", text(row(list, 0), R.id.title));
		assertEquals("中国汽车报", text(row(list, 0), R.id.source));

		tab.findViewById(R.id.news_tab_news).performClick();
		waitForList(tab);
		// The chosen type's page holds 4 items, plus the footer row.
		assertEquals(4 + 1, list.getCount());
		View first = row(list, 0);
		assertEquals("新能源汽车销量再创新高", text(first, R.id.title));
		// bz 1 picks its marker by its pinned number
		assertEquals(R.drawable.news_marker_1,
				shadowOf(((ImageView) first.findViewById(R.id.bj_date)).getDrawable()).getCreatedFromResId());
		// the sliding header names the chosen type
		TextView header = (TextView) ((RelativeLayout) tab.findViewById(R.id.relativeLayout)).getChildAt(1);
		assertEquals(tab.getString(R.string.news_regulation), header.getText().toString());
	}

	@Test
	public void loadMoreAppendsTheNextPagesThenSaysNoMore() throws Exception {
		TabNewsActivity tab = newsTab();
		ListView list = newsList(tab);
		View more = tab.findViewById(R.id.main_pulldown_footer_text);
		// Each footer click fetches the next page. The list grows from 10 to 20 to 25 items
		// because the third page holds only 5. A fourth click adds nothing and shows a toast
		// instead.
		more.performClick();
		waitForList(tab);
		assertEquals(20 + 1, list.getCount());
		// Row 10 is the first item of the second page, so appended pages keep their order after
		// the first.
		assertEquals("行业资讯 第11条", text(row(list, 10), R.id.title));
		more.performClick();
		waitForList(tab);
		assertEquals(25 + 1, list.getCount());
		more.performClick();
		waitForList(tab);
		assertEquals(25 + 1, list.getCount());
		assertEquals(tab.getString(R.string.info_no_more_news), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheLastStoredListShows() throws Exception {
		newsTab();
		// With the server stopped and no active network, the new tab can only show what the first
		// newsTab call stored, so the counts and first title match that first page.
		server.stop();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		TabNewsActivity offline = newsTab();
		assertEquals(10 + 1, newsList(offline).getCount());
		assertEquals("行业资讯 第1条", text(row(newsList(offline), 0), R.id.title));
	}

	@Test
	public void articleShowsItsTextZoomsAndSwipesToTheNextItem() throws Exception {
		NewsContentActivity article = openArticle(0);
		ViewFlipper flipper = (ViewFlipper) article.findViewById(R.id.viewFlipper);
		ViewGroup body = (ViewGroup) flipper.getCurrentView().findViewById(R.id.content_text);
		// The first item's body holds one paragraph and one image block, so a count of 2 means its
		// fetch has finished.
		waitFor(() -> body.getChildCount() == 2);
		assertEquals("行业资讯", text(article.getWindow().getDecorView(), R.id.more_top_title));
		assertEquals("行业资讯 第1条", text(flipper.getCurrentView(), R.id.content_title));
		assertEquals("来源：中国汽车报　　2024-02-01", text(flipper.getCurrentView(), R.id.content_source));
		TextView paragraph = (TextView) body.getChildAt(0);
		assertEquals("行业资讯第一条正文。", paragraph.getText().toString().trim());
		// the image block shows the downloaded picture once its thread is done
		ImageView picture = (ImageView) body.getChildAt(1);
		// 40 is the width of the picture the server sends, so the wait does not end on a
		// placeholder of another size.
		waitFor(() -> bitmap(picture) != null && bitmap(picture).getWidth() == 40);

		// text size 19 steps up to 23, where zoom in stops
		float sp = article.getResources().getDisplayMetrics().scaledDensity;
		View zoomIn = zoom(article, 1), zoomOut = zoom(article, 0);
		// At the starting size of 19, zoom out is turned off.
		assertFalse(zoomOut.isEnabled());
		zoomIn.performClick();
		// getTextSize returns pixels, so each sp step is multiplied by scaledDensity.
		assertEquals(20 * sp, paragraph.getTextSize(), 0.01);
		assertTrue(zoomOut.isEnabled());
		// Two more clicks reach 22, and zoom in stays enabled; the fourth click reaches 23 and
		// turns it off.
		zoomIn.performClick();
		zoomIn.performClick();
		assertTrue(zoomIn.isEnabled());
		zoomIn.performClick();
		assertEquals(23 * sp, paragraph.getTextSize(), 0.01);
		assertFalse(zoomIn.isEnabled());
		// One step down, to 22, turns zoom in back on.
		zoomOut.performClick();
		assertEquals(22 * sp, paragraph.getTextSize(), 0.01);
		assertTrue(zoomIn.isEnabled());

		// A right-to-left swipe shows the next item. Item 2's body has a single text block, which
		// holds its abstract.
		swipe(body, 300, 100);
		assertEquals("行业资讯 第2条", text(flipper.getCurrentView(), R.id.content_title));
		ViewGroup body2 = (ViewGroup) flipper.getCurrentView().findViewById(R.id.content_text);
		waitFor(() -> body2.getChildCount() == 1);
		assertTrue(((TextView) body2.getChildAt(0)).getText().toString().contains("Industry item 2 abstract"));
		// Left-to-right goes back to item 1. A further back swipe at the first item only shows a
		// toast.
		swipe(body2, 100, 300);
		assertEquals("行业资讯 第1条", text(flipper.getCurrentView(), R.id.content_title));
		swipe(body, 100, 300);
		assertEquals(article.getString(R.string.first_news), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void articleOpenedFurtherDownSwipesThroughTheListInOrder() throws Exception {
		// Position 3 is the fourth item. Two back swipes show items 3 and 2, then three forward
		// swipes show 3, 4 and 5.
		NewsContentActivity article = openArticle(3);
		ViewFlipper flipper = (ViewFlipper) article.findViewById(R.id.viewFlipper);
		float[][] swipes = { { 100, 300 }, { 100, 300 }, { 300, 100 }, { 300, 100 }, { 300, 100 } };
		int[] shown = { 3, 2, 3, 4, 5 };
		for (int i = 0; i < swipes.length; i++) {
			swipe(flipper.getCurrentView().findViewById(R.id.content_text), swipes[i][0], swipes[i][1]);
			assertEquals("行业资讯 第" + shown[i] + "条", text(flipper.getCurrentView(), R.id.content_title));
		}
		assertEquals(4, flipper.getChildCount()); // positions 1 to 4, each once
		// each page gets its own item's body, though the swipes came before the fetches ended
		for (int i = 0; i < 4; i++) {
			View page = flipper.getChildAt(i);
			ViewGroup body = page.findViewById(R.id.content_text);
			// Waits on each page separately, since the fetches can finish in any order.
			waitFor(() -> body.getChildCount() > 0);
			assertTrue(((TextView) body.getChildAt(0)).getText().toString().startsWith(text(page, R.id.content_title)));
		}
	}

	@Test
	public void dataItemShowsItsImageAndZoomRescalesIt() throws Exception {
		TabNewsActivity tab = newsTab();
		// The data type's rows open DataContentActivity, not an article screen.
		tab.findViewById(R.id.news_tab_data).performClick();
		waitForList(tab);
		newsList(tab).performItemClick(null, 0, 0);
		DataContentActivity data = next(tab, DataContentActivity.class);
		assertEquals(tab.getString(R.string.news_data), text(data.getWindow().getDecorView(), R.id.t_news_type_name));
		assertEquals("1月汽车产销数据", text(data.getWindow().getDecorView(), R.id.news_title));
		ImageView image = (ImageView) data.findViewById(R.id.news_image);
		// Waits for the whole 40 by 30 picture, not just any bitmap.
		waitFor(() -> bitmap(image) != null && bitmap(image).getWidth() == 40 && bitmap(image).getHeight() == 30);

		// One zoom step scales by 1.2, so 40×30 becomes 48×36; zoom out brings the width back to
		// 40.
		zoom(data, 1).performClick();
		assertEquals(48, bitmap(image).getWidth());
		assertEquals(36, bitmap(image).getHeight());
		zoom(data, 0).performClick();
		assertEquals(40, bitmap(image).getWidth());
	}

	@Test
	public void noticeSearchListsPagesAndShowsADetail() throws Exception {
		GonggaoActivity search = Robolectric.buildActivity(GonggaoActivity.class).setup().get();
		((EditText) search.findViewById(R.id.ggTitleEdit)).setText("一汽解放汽车有限公司");
		// The search button starts the result list for the entered company name.
		search.findViewById(R.id.btnSearch).performClick();
		GonggaoResultListActivity results = next(search, GonggaoResultListActivity.class);
		ListView list = (ListView) results.findViewById(R.id.result_list);
		View loading = results.findViewById(R.id.dataLoading);
		// The loading view turning GONE marks the end of the first page fetch.
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals(20 + 1, list.getCount()); // type Z by default; the "more" button is the footer
		View second = row(list, 1);
		assertEquals("2", text(second, R.id.infoItemPos));
		assertEquals("CA1002P", text(second, R.id.infoItemNum));
		// Compares row 1's background through its ColorDrawable with this exact ARGB value.
		assertEquals(0xFFDCE5F0, ((ColorDrawable) second.getBackground()).getColor());

		// threeBtn fetches the next page, which adds one row, numbered 21, after the first 20.
		results.findViewById(R.id.threeBtn).performClick();
		assertEquals(View.GONE, list.getVisibility()); // hidden while the page loads
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(21 + 1, list.getCount());
		assertEquals("21", text(row(list, 20), R.id.infoItemPos));

		// Row 0 opens the detail of the first result, so its fields come from that item.
		list.performItemClick(null, 0, 0);
		GonggaoResultContentActivity detail = next(results, GonggaoResultContentActivity.class);
		View page = detail.getWindow().getDecorView();
		assertEquals("一汽解放汽车有限公司", text(page, R.id.cp_name));
		assertEquals("CA1001P", text(page, R.id.cp_id));
		assertEquals("GG24601", text(page, R.id.cp_sqr));
		assertEquals("246", text(page, R.id.cp_pc));
		ImageView image = (ImageView) detail.findViewById(R.id.gonggao_img);
		// A positive layout width shows the image view was sized after its download.
		waitFor(() -> image.getLayoutParams().width > 0);
		assertEquals(40, bitmap(image).getWidth());
	}

	@Test
	public void noticeSearchWithAllFieldsEmptyOnlyToasts() {
		GonggaoActivity search = Robolectric.buildActivity(GonggaoActivity.class).setup().get();
		// With every field empty, the click shows a toast and starts no activity.
		search.findViewById(R.id.btnSearch).performClick();
		assertEquals(search.getString(R.string.gonggao_search_empty), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
