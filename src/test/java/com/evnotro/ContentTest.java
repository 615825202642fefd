/*
 * Drives Content under Robolectric, reaching it the way the launcher does on a later start. It
 * then fires onPageFinished by hand, because the shadow WebView runs no page, so show(0) has run
 * before each test. Every check reads the activity title and the last URL the WebView was told to
 * load, which is the javascript: call that show builds.
 */
package com.evnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	private Activity content;
	private WebView webview;
	private ShadowWebView page;
	private ListView list;

	/** Reaches Content as a later start from the launcher does, and loads its page. */
	@Before
	public void reachContent() throws Exception {
		// launchSetUp creates the page file and the done flag, and 1500 ms of idle time lets the
		// launcher start Content; that Intent is then reused to build Content.
		Activity main = MainActivityTest.launchSetUp();
		content = Robolectric.buildActivity(Content.class, MainActivityTest.started(main, 1500))
				.setup().get();
		webview = (WebView) content.findViewById(R.id.webview);
		page = shadowOf(webview);
		list = (ListView) content.findViewById(R.id.left_drawer);
		// Confirms that onCreate pointed the WebView at the page file before the callback is
		// simulated.
		assertEquals("file://" + MainActivityTest.sxgs("index/index.html"), page.getLastLoadedUrl());
		page.getWebViewClient().onPageFinished(webview, page.getLastLoadedUrl());
	}

	private void assertShows(String name, String formula) {
		assertEquals(name, content.getTitle());
		assertEquals("javascript:funFromjs('" + formula + "')", page.getLastLoadedUrl());
	}

	private void click(int id) {
		content.findViewById(id).performClick();
	}

	@Test
	public void loadedPageShowsFirstTopic() {
		assertTrue(webview.getSettings().getJavaScriptEnabled());
		assertShows("集合", "$A#cap B=#{x|x#in A,x#in B#}$");
	}

	@Test
	public void listClickShowsTopicAndHidesList() {
		click(R.id.menu);
		assertEquals(View.VISIBLE, list.getVisibility());
		// One row per name, 31 in all.
		assertEquals(31, list.getAdapter().getCount());
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("单调性", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
		// The listener passes position 3 on to show(3).
		list.performItemClick(row, 3, 3);
		assertShows("单调性", "$x_1#lt x_2#Rightarrow f(x_1)#lt f(x_2)$");
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void menuShowsAndHidesList() {
		assertEquals(View.GONE, list.getVisibility());
		click(R.id.menu);
		assertEquals(View.VISIBLE, list.getVisibility());
		click(R.id.menu);
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void prevAndNextMoveAndStopAtTheEnds() {
		click(R.id.prev);
		assertShows("集合", "$A#cap B=#{x|x#in A,x#in B#}$");
		click(R.id.next);
		assertShows("常用逻辑", "$#neg(p#wedge q)#Leftrightarrow#neg p#vee#neg q$");
		click(R.id.prev);
		assertShows("集合", "$A#cap B=#{x|x#in A,x#in B#}$");
		// A null view is enough because the listener only uses the position; this jumps to the
		// last index, 30, so that next has to leave it there.
		list.performItemClick(null, 30, 30);
		click(R.id.next);
		assertShows("复数", "$i^2=-1$");
	}

	@Test
	public void otherStartsOtherActivity() {
		click(R.id.other);
		assertEquals(OtherActivity.class.getName(),
				shadowOf(content).getNextStartedActivity().getComponent().getClassName());
	}
}
