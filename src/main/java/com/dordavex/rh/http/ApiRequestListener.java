/*
 * Callback for WebApi requests: a parsed answer on success, or an HTTP status or -1 on failure.
 */
package com.dordavex.rh.http;

public interface ApiRequestListener {

	public void onSuccess(Object obj);

	public void onFail(int onStateCode);
}
