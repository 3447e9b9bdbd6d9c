package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class AuthActivity extends Activity {
    private WebView a;

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.a = new WebView(this);
        this.a.getSettings().setJavaScriptEnabled(true);
        this.a.setWebViewClient(new AuthActivity$10(this));
        this.setContentView(this.a);
        this.a.loadUrl(this.getIntent().getStringExtra("url"));
    }

    static WebView getWebView(final AuthActivity authActivity) {
        return authActivity.a;
    }

    static void access$5500(final AuthActivity authActivity) {
        authActivity.runOnUiThread(new AuthActivity$14(authActivity, authActivity.getIntent().getStringExtra("script")));
    }
}
