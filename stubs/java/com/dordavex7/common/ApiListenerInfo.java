package com.dordavex7.common;

/** Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: a login or pay callback. */
public interface ApiListenerInfo {

	public void onSuccess(Object obj);
}
