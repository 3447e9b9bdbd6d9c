/*
 * Collects device identifiers once per process. These are a random UUID kept in private shared
 * preferences, the telephony device id, the Android ID, the build serial, and the model plus OS
 * release. getDeviceInfo builds the single instance from the application context.
 */
package com.dordavex.rh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceInfo {

	private static DeviceInfo deviceInfo;
	private final String uuid;
	private final String imei;
	private final String systemId;

	private DeviceInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("dordavex_device", Context.MODE_PRIVATE);
		String id = sp.getString("uuid", null);
		// On first use a new random UUID is stored; later runs read it back, so it lasts until the
		// app's data is cleared.
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("uuid", id).apply();
		}
		uuid = id;
		String deviceId = null;
		try {
			deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// 没有读取设备号的权限
		}
		// If the read-phone-state permission is missing or there is no telephony id, imei is the
		// empty string rather than null.
		imei = deviceId == null ? "" : deviceId;
		systemId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static synchronized DeviceInfo getDeviceInfo(Context context) {
		if (deviceInfo == null) {
			// The context is only used inside the constructor, so the Activity passed in is not
			// retained.
			deviceInfo = new DeviceInfo(context.getApplicationContext());
		}
		return deviceInfo;
	}

	public String getUuid() {
		return uuid;
	}

	public String getImei() {
		return imei;
	}

	public String getSystemId() {
		return systemId;
	}

	public String getSerialId() {
		return Build.SERIAL;
	}

	public String getSystemInfo() {
		// A model "M1" on release "11" gives "M1,11".
		return Build.MODEL + "," + Build.VERSION.RELEASE;
	}
}
