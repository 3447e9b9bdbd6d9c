package com.dordavex7.common;

/** Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: the game's account callback. */
public interface UserApiListenerInfo {

	public void onLogout(Object obj);
}
