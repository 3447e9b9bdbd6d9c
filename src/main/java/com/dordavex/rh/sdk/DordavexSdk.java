/*
 * Singleton that gathers caller data and device identifiers into parameter maps and hands them to
 * WebApi for the SDK server's init, login and pay calls. Each request method builds a fresh
 * HashMap and passes the caller's ApiRequestListener through to WebApi. Most methods add the
 * device UUID and IMEI from DeviceInfo. The login and pay methods also read an agent value from a
 * properties file in the app assets. init, login, startLoginbd and pay go through
 * startThreadRequest2 with the appId as a final argument, while paybd and startRequsetPaytype use
 * startThreadRequest, which takes no appId.
 */
package com.dordavex.rh.sdk;

import android.content.Context;
import android.util.Log;

import com.dordavex.rh.bean.HashmapToJson;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex.rh.utils.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class DordavexSdk implements IDordavexSdk {

	/**
	 * Reassigned on each login call and used only to turn validateMap into a JSON string.
	 */
	private HashmapToJson map_json;
	private static DordavexSdk dordavexSdk;
	private DordavexSdk() { }
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static DordavexSdk getInstance() {
		if (dordavexSdk == null) {
			dordavexSdk = new DordavexSdk();
		}
		return dordavexSdk;
	}

	@Override
	public void init(Context context, int appId,
					 String agentValue, String versionValue, ApiRequestListener insideListener) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Prefixing with "" makes each value a String, which buildData's cast requires. It also
		// turns a null identifier into the text null instead of leaving the key empty.
		map.put("appId", ""+appId);
		map.put("agent", agentValue);
		map.put("version",versionValue);
		map.put("udid",""+DeviceInfo.getDeviceInfo(context).getUuid());
		map.put("imeiId", ""+DeviceInfo.getDeviceInfo(context).getImei());
		map.put("systemId",""+ DeviceInfo.getDeviceInfo(context).getSystemId());
		map.put("serialId", ""+DeviceInfo.getDeviceInfo(context).getSerialId());
		map.put("systemInfo", ""+DeviceInfo.getDeviceInfo(context).getSystemInfo());
		Log.i("kk", "before init=" + map.toString());
		WebApi.startThreadRequest2("http://api.sdk-platform.example/Api/Fusion/Init_V2", insideListener, map, context, ""+appId);

	}

	@Override
	public void login(Context context, int appId,
			String uid, String serviceId, String username, String token,
			String money, String lasttime, String icon, String nick, ApiRequestListener insideListener) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		String agent = null;
		Properties props=new Properties();  
		// If the asset is missing or unreadable, the IOException is swallowed and agent stays
		// null, so the request carries a null agent.
		try {
		    InputStream in = context.getAssets().open("dordavex.properties");  
		    props.load(in);  
		    in.close();
		      
		     agent= props.getProperty("agent");  
		    } catch (IOException e1) {  
		    }  
		
		// The caller's uid and token are wrapped into a JSON string under uidbd and accessToken
		// and sent as validateParams. The plain token field below is sent empty.
		HashMap<String, Object> validateMap = new HashMap<String, Object>();
		validateMap.put("uidbd",""+uid);
		validateMap.put("accessToken",token);
		map_json =new HashmapToJson();
		String  validateParams=map_json.toJson(validateMap);
		map.put("validateParams", ""+validateParams);
		map.put("agent", agent);
		map.put("appId", ""+appId);
		// These caller strings are put as given, so a null argument stays null in the map.
		map.put("uid", uid);
		map.put("serviceId", serviceId);
		map.put("username", username);
		map.put("token", "");
		map.put("money", money);
		map.put("lasttime", lasttime);
		map.put("icon", icon);
		map.put("nick", nick);
		map.put("validate", "1");
		map.put("udid",""+DeviceInfo.getDeviceInfo(context).getUuid());
		map.put("imeiId", ""+DeviceInfo.getDeviceInfo(context).getImei());
		WebApi.startThreadRequest2("http://api.sdk-platform.example/Api/Fusion/Login_V2", insideListener, map, context, ""+appId);

	}
	//登录接口
	@Override
	public void startLoginbd(Context context,String uidbd,String accessToken, int appId, String udid,
			String uidValue, String imeiId, String serviceId, String username,
			String token, String money, String lasttime, String icon, String nick, ApiRequestListener insideListener) {
		// Builds the same request as login, except that uid comes from uidbd, the given token is
		// sent instead of an empty one, and every value is prefixed with "", so nulls become the
		// text null.
		HashMap<String, Object>validateMap = new HashMap<String, Object>();
		String agent = null;
		Properties props=new Properties();  
		try {
		    InputStream in = context.getAssets().open("dordavex.properties");  
		    props.load(in);  
		    in.close();
		      
		     agent= props.getProperty("agent");  
		    } catch (IOException e1) {  
		    }  
		validateMap.put("uidbd",""+ uidbd);
		validateMap.put("accessToken", accessToken);
		map_json =new HashmapToJson();
		String  validateParams=map_json.toJson(validateMap);
		HashMap<String, Object>map = new HashMap<String, Object>();
		map.put("agent", agent);
		map.put("appId", ""+appId);
		map.put("uid", ""+uidbd);
		map.put("serviceId", ""+serviceId);
		map.put("username", ""+username);
		map.put("token", ""+token);
		map.put("money", ""+money);
		map.put("lasttime", ""+lasttime);
		map.put("icon", ""+icon);
		map.put("nick", ""+nick);
		map.put("validate", "1");
		map.put("udid", ""+DeviceInfo.getDeviceInfo(context).getUuid());
		map.put("imeiId", ""+DeviceInfo.getDeviceInfo(context).getImei());
		map.put("validateParams", ""+validateParams);
		WebApi.startThreadRequest2("http://api.sdk-platform.example/Api/Fusion/Login_V2", insideListener, map, context, ""+appId);
	}
	 
	//支付
	@Override
	public void pay(Context context, int appId,
			String uid, String serverId, String extraInfo,
			String amount, ApiRequestListener insideListener) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		String agent = null;
		Properties props = new Properties();  
		try {
		    InputStream in = context.getAssets().open("dordavex.properties");  
		    props.load(in);  
		    in.close();
		    agent= props.getProperty("agent");  
		} catch (IOException e1) {  
		}  
		map.put("agent", agent);
		map.put("appId", ""+appId);
		map.put("uid",uid);
		map.put("udid",""+DeviceInfo.getDeviceInfo(context).getUuid());
		map.put("imeiId", ""+DeviceInfo.getDeviceInfo(context).getImei());
		map.put("serverId", serverId);
		// The caller's extraInfo travels under the key orderid, next to amount.
		map.put("orderid", extraInfo);
		map.put("amount", amount);
		WebApi.startThreadRequest2("http://api.sdk-platform.example/Api/Fusion/Pay_V2", insideListener, map, context, ""+appId);
	}
	
	//百度支付
	@Override
	public void paybd(Context context, int appId,
			String uid, String serverId, String cpOrderId,
			ApiRequestListener insideListener) {
		// Sends the caller's order id under orderid, with no amount, to the Pay endpoint rather
		// than Pay_V2.
		HashMap<String, Object> map = new HashMap<String, Object>();
		String agent = null;
		Properties props = new Properties();  
		try {
		    InputStream in = context.getAssets().open("dordavex.properties");  
		    props.load(in);  
		    in.close();
		    agent= props.getProperty("agent");  
		} catch (IOException e1) {  
		}  
		map.put("agent", agent);
		map.put("appId", ""+appId);
		map.put("uid",uid);
		map.put("udid",""+DeviceInfo.getDeviceInfo(context).getUuid());
		map.put("imeiId", ""+DeviceInfo.getDeviceInfo(context).getImei());
		map.put("serverId", serverId);
		map.put("orderid", cpOrderId);
		WebApi.startThreadRequest("http://api.sdk-platform.example/Api/Fusion/Pay", insideListener, map, context);
	}
	
	
	//第三方平台支付
	public void startRequsetPaytype(Context context,String orderid,ApiRequestListener listener){
		// Requests platform payment for an existing order. appId is taken from whatever the static
		// Sjyxrh.rhappid holds at call time, not from a parameter.
		HashMap<String, Object> requestMap=new HashMap<String, Object>();
		requestMap.put("orderid", orderid);
		requestMap.put("pay_type", "platform");
		requestMap.put("appId",""+Sjyxrh.rhappid);
		WebApi.startThreadRequest("http://api.sdk-platform.example/Api/Fusion/Platform_pay", listener, requestMap, context);	
	}


	@Override
	public void exit(Context context) {
		
	}
	


}
