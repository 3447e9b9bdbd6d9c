package example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.sdk.auth.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the auth page with a url and a script, plays the page's load, and prints what the WebView loaded.
 * Run with: mvn -q test -Dtest=AuthPageExample
 */
@RunWith(RobolectricTestRunner.class)
public class AuthPageExample {

	@Test
	public void open() throws Exception {
		Intent intent = new Intent().putExtra("url", "https://auth.example/login").putExtra("script", "document.title='ok'");
		AuthActivity activity = Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
		// The WebView is the only child of the content view, because AuthActivity passes it to
		// setContentView.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		ShadowWebView page = shadowOf(webView);
		System.out.println("loaded: " + page.getLastLoadedUrl());
		// Fired by hand because Robolectric loads no real page.
		page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
		// The script is posted from a background thread. The loop polls up to 50 × 20 ms = 1 s,
		// idling the main looper until a "javascript:" URL appears.
		for (int i = 0; i < 50 && !page.getLastLoadedUrl().startsWith("javascript:"); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("loaded: " + page.getLastLoadedUrl());
	}
}
