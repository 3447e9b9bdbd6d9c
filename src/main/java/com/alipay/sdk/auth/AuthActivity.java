/*
 * Shows a full-screen WebView that loads the intent's "url" extra and, after a page finishes
 * loading, runs the intent's "script" extra in that page as a javascript: URL. The page-finished
 * callback starts a background thread. That thread reads the script and posts the load back to the
 * UI thread, because WebView calls belong on the UI thread.
 */
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AuthActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.webView = new WebView(this);
        // The script extra is run as page JavaScript, so it does nothing unless JavaScript is
        // enabled here.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);
                // onPageFinished fires for each page load that finishes, so the script runs once
                // per finished load.
                new Thread() {
                    @Override
                    public void run() {
                        runScript();
                    }
                }.start();
            }
        });
        this.setContentView(this.webView);
        // A missing "url" extra gives null here.
        this.webView.loadUrl(this.getIntent().getStringExtra("url"));
    }

    void runScript() {
        final String script = this.getIntent().getStringExtra("script");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing "script" extra loads "javascript:null", because string
                    // concatenation turns null into "null".
                    webView.loadUrl("javascript:" + script);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
