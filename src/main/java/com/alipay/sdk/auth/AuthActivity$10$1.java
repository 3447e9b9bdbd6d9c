package com.alipay.sdk.auth;

/**
 * Runs its work on a new thread rather than the caller's, so whatever starts it returns without
 * waiting.
 */
class AuthActivity$10$1 extends Thread {
    final /* synthetic */ AuthActivity$10 this$1;

    AuthActivity$10$1(final AuthActivity$10 this$1) {
        super();
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        AuthActivity.access$5500(this.this$1.this$0);
    }
}
