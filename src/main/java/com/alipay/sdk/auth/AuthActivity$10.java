package com.alipay.sdk.auth;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AuthActivity$10 extends WebViewClient {
    final /* synthetic */ AuthActivity this$0;

    AuthActivity$10(final AuthActivity this$0) {
        super();
        this.this$0 = this$0;
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        new AuthActivity$10$1(this).start();
    }
}
