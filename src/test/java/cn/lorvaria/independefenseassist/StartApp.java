/*
 * Prints the page title, one "title - description" line per article, then the latest toast if any,
 * so a run shows either the fetched list or the error shown to the user.
 */
package cn.lorvaria.independefenseassist;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.lorvaria.independefenseassist.data.NewsRaiders;

/**
 * The README's start: launches the launcher activity under Robolectric, taps the "资源获取" tile
 * and prints the list page it opens. Not part of the test suite; the article API stand-in must be
 * running on the proxy port.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.layout_04).performClick();
		// Gives delayed click work a second of looper time to start the page.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Robolectric only records the started intent, so the page is built from it here.
		Activity page = Robolectric.buildActivity(NewsListPage.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		final ListView list = page.findViewById(R.id.listview_raiders);
		// Stops at whichever comes first, a list adapter or a toast, or fails after ten seconds.
		NewsListPageTest.waitFor(() -> list.getAdapter() != null
				|| ShadowToast.getTextOfLatestToast() != null);
		System.out.println(page.getTitle());
		ListAdapter adapter = list.getAdapter();
		// The instanceof check skips the header and footer rows.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof NewsRaiders) {
				NewsRaiders raiders = (NewsRaiders) adapter.getItem(i);
				System.out.println(raiders.title + " - " + raiders.description);
			}
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println(ShadowToast.getTextOfLatestToast());
		}
	}
}
