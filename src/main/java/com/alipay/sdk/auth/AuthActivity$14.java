package com.alipay.sdk.auth;

class AuthActivity$14 implements Runnable {
    final /* synthetic */ AuthActivity this$0;
    final /* synthetic */ String val$script;

    AuthActivity$14(final AuthActivity this$0, final String val$script) {
        this.this$0 = this$0;
        this.val$script = val$script;
    }

    @Override
    public void run() {
        // Any exception is only printed, so a failed script load never propagates out of this
        // Runnable.
        try {
            // The "javascript:" prefix makes loadUrl evaluate the script in the current page
            // instead of navigating away.
            AuthActivity.getWebView(this.this$0).loadUrl("javascript:" + this.val$script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
