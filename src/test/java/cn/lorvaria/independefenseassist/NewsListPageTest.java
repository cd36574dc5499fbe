/*
 * Robolectric tests of the list pages against a local ArticleServer process that the class starts
 * once on the proxy port. Each test opens a page with one id extra and polls until the list shows
 * the expected article ids. It then drives the footer, the pull gesture or the search box and
 * checks the ids, the header and footer texts and the toasts. Helpers read everything back through
 * the list's adapter, where position 0 is the header and the last position is the footer.
 */
package cn.lorvaria.independefenseassist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.lorvaria.independefenseassist.data.NewsRaiders;
import cn.lorvaria.independefenseassist.util.NetAddress;
import cn.lorvaria.independefenseassist.view.DropDownListView;

/**
 * The list pages against the article API stand-in, which the app reaches through the HTTP proxy
 * that surefire's argLine sets.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListPageTest {
	private static Process server;
	private DropDownListView list;

	@BeforeClass
	public static void startServer() throws Exception {
		// The server itself listens on the proxy port, so requests the app sends through the proxy
		// arrive at it.
		String port = System.getProperty("http.proxyPort");
		// Runs the single-file source with this JVM's launcher. inheritIO puts its output and
		// errors in the test log.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/ArticleServer.java", port).inheritIO().start();
		// Retries the connect every 100 ms. The 301st failure, about 30 s in, rethrows its error.
		for (int i = 0; ; i++) {
			try (Socket socket = new Socket("127.0.0.1", Integer.parseInt(port))) {
				return;
			} catch (Exception e) {
				if (i == 300) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Test
	public void firstLoadShowsPageOneWithUpdateLabel() throws Exception {
		open(NewsListPage.class, "typeid", 4137);
		waitFor(() -> ids().size() == 10);
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", ids().toString());
		assertTrue(header().startsWith("更新于"));
		assertEquals("更多", footer().getText().toString());
	}

	@Test
	public void sidPageListsItsOwnArticles() throws Exception {
		open(VideoListPage.class, "sid", 20641);
		waitFor(() -> ids().size() == 2);
		assertEquals("[61, 62]", ids().toString());
	}

	@Test
	public void bottomTapAppendsNextPageThenStops() throws Exception {
		open(NewsListPage.class, "typeid", 4137);
		waitFor(() -> ids().size() == 10);
		footer().performClick();
		assertEquals("加载中…", footer().getText().toString());
		waitFor(() -> ids().size() == 12);
		// The second page adds only 11 and 12 and says there is nothing next.
		assertEquals("没有更多了", footer().getText().toString());
		footer().performClick();
		assertEquals("没有更多了", footer().getText().toString());
	}

	@Test
	public void pullDownReloadsPageOne() throws Exception {
		open(NewsListPage.class, "typeid", 4137);
		waitFor(() -> ids().size() == 10);
		footer().performClick();
		waitFor(() -> ids().size() == 12);
		// Down at y 5 and up at y 400 beats the 60 dp threshold at any density below about 6.5.
		pull(5, 400);
		assertEquals("加载中…", header());
		waitFor(() -> header().startsWith("更新于"));
		// The refresh replaced both pages with page one and reset the footer.
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10]", ids().toString());
		assertEquals("更多", footer().getText().toString());
	}

	@Test
	public void searchShowsMatchesAndRefreshKeepsIt() throws Exception {
		NewsListPage page = open(NewsListPage.class, "typeid", 4137);
		waitFor(() -> ids().size() == 10);
		((TextView) page.findViewById(R.id.search_key)).setText("金币");
		page.findViewById(R.id.search).performClick();
		// The keyword search drops article 1, which shows the filtered reply has arrived.
		waitFor(() -> !ids().contains(1));
		assertEquals("[2, 3, 4, 5, 6, 7, 8, 9, 10, 11]", ids().toString());
		pull(5, 400);
		assertEquals("加载中…", header());
		waitFor(() -> header().startsWith("更新于"));
		assertEquals("[2, 3, 4, 5, 6, 7, 8, 9, 10, 11]", ids().toString());
		footer().performClick();
		waitFor(() -> ids().size() == 11);
		// Loading more after that refresh asks for the second page of matches, which holds id 12
		// alone.
		assertEquals(12, (int) ids().get(10));
	}

	@Test
	public void noArticlesWhenNothingMatchesOrServerIsDown() throws Exception {
		NewsListPage page = open(NewsListPage.class, "typeid", 4137);
		waitFor(() -> ids().size() == 10);
		((TextView) page.findViewById(R.id.search_key)).setText("没有这个词");
		page.findViewById(R.id.search).performClick();
		waitFor(() -> "没有攻略".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("[]", ids().toString());
		pull(5, 400);
		// A refresh that finds nothing leaves the header at its idle text, not an update time.
		waitFor(() -> "下拉刷新".equals(header()));
		open(NewsListPage.class, "typeid", 4137);
		waitFor(() -> ids().size() == 10);
		ShadowToast.reset();
		String port = System.getProperty("http.proxyPort");
		// Port 1 makes the following proxied requests fail. The finally restores the port so later
		// tests reach the server again.
		System.setProperty("http.proxyPort", "1");
		try {
			footer().performClick();
			waitFor(() -> "更多".equals(footer().getText().toString()));
			page = open(NewsListPage.class, "typeid", 5163);
			waitFor(() -> "没有攻略".equals(ShadowToast.getTextOfLatestToast()));
			// A failed first load toasts and hides the progress view.
			assertEquals(View.GONE, page.findViewById(R.id.progress_list_raiders).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void replyWithoutListGivesNoMoreAndNoList() throws Exception {
		// Calls the parser directly: an empty reply has neither a next flag nor a data array.
		Object[] parsed = NetAddress.getNewsRaidersData(new JSONObject("{}"));
		assertEquals(Boolean.FALSE, parsed[0]);
		assertNull(parsed[1]);
	}

	/**
	 * Gives every page the title 攻略 and one int extra, and points list at the page's list view for
	 * the helpers.
	 */
	private <T extends NewsListPage> T open(Class<T> page, String key, int id) {
		Intent intent = new Intent().putExtra(key, id).putExtra("title", "攻略");
		T activity = Robolectric.buildActivity(page, intent).setup().get();
		list = activity.findViewById(R.id.listview_raiders);
		return activity;
	}

	/** The ids of the articles the list shows, in order. */
	private List<Integer> ids() {
		List<Integer> ids = new ArrayList<Integer>();
		ListAdapter adapter = list.getAdapter();
		// Skips header and footer rows, whose items are not NewsRaiders. No adapter yet gives an
		// empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof NewsRaiders) {
				ids.add(((NewsRaiders) adapter.getItem(i)).id);
			}
		}
		return ids;
	}

	private String header() {
		return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
	}

	private TextView footer() {
		ListAdapter adapter = list.getAdapter();
		return (TextView) adapter.getView(adapter.getCount() - 1, null, list);
	}

	private void pull(float fromY, float toY) {
		long down = SystemClock.uptimeMillis();
		// Sends down, one move and up at x 50, 100 ms apart, from fromY to toY.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	/** Runs the main looper until the condition holds, for ten seconds at most. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		// Each round sleeps so the network thread can answer, then idles the looper so the main
		// thread delivers. The final assert fails the test if time ran out.
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertTrue(done.call());
	}
}
