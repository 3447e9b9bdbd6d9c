/*
 * Starts AuthActivity under Robolectric with a url and a script. It checks that JavaScript is on
 * and the url was loaded, then fires the page-finished callback and waits until the script is
 * loaded as a javascript: URL.
 */
package com.alipay.sdk.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

	@Test
	public void theLoadedPageRunsTheCallersScript() throws Exception {
		Intent intent = new Intent().putExtra("url", "https://auth.example/login").putExtra("script", "submit()");
		AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
		// The WebView is the only child of the content frame, since the activity sets it as its
		// content view.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ShadowWebView page = shadowOf(webView);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals("https://auth.example/login", page.getLastLoadedUrl());
		page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
		// The script load comes from a background thread that posts to the main looper, so this
		// loop idles the looper up to 50 times with 20 ms sleeps, about one second, until the
		// javascript: load appears.
		for (int i = 0; i < 50 && !page.getLastLoadedUrl().startsWith("javascript:"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("javascript:submit()", page.getLastLoadedUrl());
	}
}
