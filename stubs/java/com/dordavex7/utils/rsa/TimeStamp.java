package com.dordavex7.utils.rsa;

/** Stand-in for the in-house login and pay SDK (com.dordavex7), which can't be had: the request time stamp. */
public class TimeStamp {

	public static String getTimeStampToString() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
