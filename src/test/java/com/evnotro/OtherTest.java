/*
 * Covers OtherActivity and OtherShow. Clicking the first list item either starts OtherShow with
 * the link in the lianjie extra or, when no network is active, shows an alert and starts nothing.
 * OtherShow loads that link into a JavaScript-enabled WebView and shows a loading dialog from
 * creation until onPageFinished. Its WebViewClient keeps followed links in the same WebView and
 * reports errors and page starts by toast.
 */
package com.evnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherTest {
	/**
	 * The link that item 0 is expected to carry in its lianjie extra and that OtherShow loads.
	 */
	private static final String URL = "http://zhushou.360.cn/detail/index/soft_id/2768134";

	private Activity clickItem() {
		Activity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
		ListView list = (ListView) other.findViewById(R.id.other_content);
		// Item 0 is the only row these tests click, and the helper returns the activity so that
		// its started intents can be read.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return other;
	}

	@Test
	public void clickWithNetworkOpensThePage() {
		Intent intent = shadowOf(clickItem()).getNextStartedActivity();
		assertEquals(OtherShow.class.getName(), intent.getComponent().getClassName());
		assertEquals(URL, intent.getStringExtra("lianjie"));

		Activity show = Robolectric.buildActivity(OtherShow.class, intent).setup().get();
		WebView webview = (WebView) show.findViewById(R.id.othershow);
		assertEquals(URL, shadowOf(webview).getLastLoadedUrl());
		assertTrue(webview.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void clickWithoutNetworkSaysSo() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the no-network case.
		shadowOf(manager).setActiveNetworkInfo(null);
		Activity other = clickItem();
		assertEquals("没有网络，请确保网络已打开",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void pageCallbacksOfOtherShow() {
		Intent intent = new Intent().putExtra("lianjie", URL);
		Activity show = Robolectric.buildActivity(OtherShow.class, intent).setup().get();
		WebView webview = (WebView) show.findViewById(R.id.othershow);
		WebViewClient client = shadowOf(webview).getWebViewClient();
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("正在加载，请稍后...", shadowOf(loading).getMessage().toString());
		assertTrue(loading.isShowing());

		// shouldOverrideUrlLoading returns true after loading the URL itself, which keeps the link
		// inside this WebView.
		assertTrue(client.shouldOverrideUrlLoading(webview, URL + "/link"));
		assertEquals(URL + "/link", shadowOf(webview).getLastLoadedUrl());
		client.onReceivedError(webview, WebViewClient.ERROR_CONNECT, "", URL);
		assertEquals("网络连接失败 ,请连接网络。", ShadowToast.getTextOfLatestToast());
		client.onPageStarted(webview, URL, null);
		assertEquals("开始加载了", ShadowToast.getTextOfLatestToast());
		// A page start leaves the dialog showing; only page finished dismisses it.
		assertTrue(loading.isShowing());
		client.onPageFinished(webview, URL);
		assertFalse(loading.isShowing());
	}
}
