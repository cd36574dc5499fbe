/*
 * Robolectric checks of the launcher menu. One test clicks the nine tiles in turn and, for each,
 * checks the started intent's class, its extras and the analytics event logged. It then builds
 * that page from the intent and compares its title. The other tests check that the menu fragment's
 * page timing brackets the activity's resume and pause, and that the manifest exports the WeChat
 * entry activity.
 */
package cn.lorvaria.independefenseassist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Parallel arrays: tile i opens PAGES[i] with EXTRAS[i] and logs event independefenseassist00
	 * followed by i+1, e.g. 004 for the fourth.
	 */
	private static final int[] TILES = { R.id.layout_01, R.id.layout_02, R.id.layout_03,
			R.id.layout_04, R.id.layout_05, R.id.layout_06, R.id.layout_07, R.id.layout_08,
			R.id.layout_09 };
	private static final Class<?>[] PAGES = { NewsListPage2.class, SpecicalRaiderPage.class,
			LoveActivity.class, NewsListPage.class, NewsListPage.class, NewsListPage.class,
			DuiZhanPage.class, VideoListPage.class, NewGiftPage.class };
	/** Each tile's extras as "key=value", "" for none. */
	private static final String[] EXTRAS = { "typeid=20633 title=最新更新", "sid=31064 title=特色玩法",
			"", "typeid=4137 title=资源获取", "typeid=5163 title=战斗技巧",
			"typeid=5165 title=强化攻略", "title=图鉴大全", "sid=20641 title=高手视频", "" };

	@Test
	public void eachTileOpensItsPageWithItsExtrasAndEvent() {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < TILES.length; i++) {
			main.findViewById(TILES[i]).performClick();
			// Lets up to a second of delayed main-looper work run, so a page started after a delay
			// is recorded before the intent is read.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(PAGES[i].getName(), intent.getComponent().getClassName());
			List<String> extras = new ArrayList<String>();
			if (intent.getExtras() != null) {
				// Keys are read in this fixed order, so the joined string matches EXTRAS whatever
				// order they were put in. No extras give "".
				for (String key : new String[] { "typeid", "sid", "title" }) {
					if (intent.hasExtra(key)) {
						extras.add(key + "=" + intent.getExtras().get(key));
					}
				}
			}
			assertEquals(EXTRAS[i], String.join(" ", extras));
			assertTrue(logged("onEvent independefenseassist00" + (i + 1)));
			// asSubclass narrows the Class<?> to an Activity class that buildActivity accepts.
			Activity page = Robolectric.buildActivity(PAGES[i].asSubclass(Activity.class), intent)
					.setup().get();
			// Pages opened without a title keep their default, so only titled ones are compared.
			if (intent.hasExtra("title")) {
				assertEquals(intent.getStringExtra("title"), page.getTitle().toString());
			}
		}
	}

	@Test
	public void menuPageIsTimedWhileShown() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(logged("onPageStart GudegFragmentone"));
		assertTrue(logged("onResume MainActivity"));
		main.pause();
		assertTrue(logged("onPageEnd GudegFragmentone"));
		assertTrue(logged("onPause MainActivity"));
	}

	@Test
	public void weChatEntryIsExportedWhereWeChatCalls() throws Exception {
		String pkg = "cn.lorvaria.independefenseassist";
		// getActivityInfo throws NameNotFoundException, failing the test, when the manifest lacks
		// the entry.
		ActivityInfo info = Robolectric.setupActivity(MainActivity.class).getPackageManager()
				.getActivityInfo(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"), 0);
		assertTrue(info.exported);
	}

	private static boolean logged(String message) {
		// Searches only lines logged under the analytics tag, and the message must match exactly.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}
}
