package com.dordavex7.common;

/** Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: the init callback. */
public interface InitListener {

	public void Success(String s);

	public void fail(String s);
}
