/*
 * Connects the Baidu game SDK to the fusion SDK layer. initBDGameSDK configures Baidu with the
 * WatchDog app id and key and sets WatchDog.initRes on success. login takes the Baidu uid and
 * token and hands them to SendBdInfo, which logs in through DordavexSdk and turns the reply into a
 * LoginMessageInfo for the game's listener. pay turns a SjyxPaymentInfo into a Baidu order and
 * maps result codes back onto the listener. Several callbacks cast Sjyxrh.contxt to Activity, so
 * it has to hold an Activity; logouts go through Sjyx.useapiListenerInfo.
 */
package com.dordavex.rh.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.LoginMessageInfo;
import com.dordavex7.common.Sjyx;
import com.dordavex7.pay.SjyxPaymentInfo;

public class Sijiurhbd {

	/**
	 * Written by each login callback according to the Baidu result code and sent as the message of
	 * a failed login; being static, it keeps the text of the last attempt.
	 */
	public static String hint = "";

	public static void initBDGameSDK(Context contxt, final InitListener listener) {
		// 初始化配置
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(WatchDog.appId);// 设置appid
		mBDGameSDKSetting.setAppKey(WatchDog.appKey);// 设置Appkey
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);// 正式环境
		// Orientation is fixed to portrait here and is not taken from getOrientation.
		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
		// 执行初始化
		BDGameSDK.init((Activity) contxt, mBDGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {

				switch (resultCode) {
				case 0:// 初始化成功
					Log.i("kk ", "成功" + " resultDesc: " + resultDesc + ";  Void extraData: " + extraData);
					// Any value other than "close" shows the announcement; it uses Sjyxrh.contxt,
					// not the context passed in.
					if (!WatchDog.isShowFloat.equals("close")) {// 显示公告
						BDGameSDK.getAnnouncementInfo((Activity) Sjyxrh.contxt);
					}
					// Set only on result code 0; other codes leave initRes unchanged and report
					// fail.
					WatchDog.initRes = true;// 初始化成功，标记为true
					if (listener != null) {
						listener.Success("success");
					}

					break;
				default:
					if (listener != null) {
						listener.fail(resultDesc);
					}
					break;
				}
			}
		});
	}

	// 登录
	public static void login(final ApiListenerInfo listener, final Activity activity) {

		try {
			BDGameSDK.login(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					switch (resultCode) {

					// On success nothing is reported from here; the listener hears the outcome
					// later from SendBdInfo once the fusion login returns.
					case 0:

						String token = BDGameSDK.getLoginAccessToken();
						String uid = BDGameSDK.getLoginUid();
						SendBdInfo(uid, token, listener);
						// 显示浮标
						if (!WatchDog.isShowFloat.equals("close")) {
							BDGameSDK.showFloatView(activity);
						}
						hint = "登录成功";
						break;
					case -20:
						hint = "取消登录";
						break;
					default:
						Log.i("loginbd ", "失败" + " resultDesc: " + resultDesc + ";  Void extraData: " + extraData);
						hint = "登录失败";
						break;
					}
					// Both cancel (-20) and other failures arrive through onSuccess with result
					// "fail", so the listener has to check getResult rather than which method was
					// called.
					if (resultCode != 0) {
						LoginMessageInfo loginMessage = new LoginMessageInfo();
						loginMessage.setResult("fail");
						loginMessage.setMessage(hint);
						listener.onSuccess(loginMessage);
					}

				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发送百度token
	 * 
	 * @param uid
	 * @param token
	 * @param listener
	 */
	protected static void SendBdInfo(String uid, String token, final ApiListenerInfo listener) {
		Log.i("kk", "SendBdInfo  ApiListenerInfo =" + listener);
		// Only the uid and the Baidu token are supplied; the remaining positional fields are
		// passed as empty strings.
		DordavexSdk.getInstance().login(Sjyxrh.contxt, Sjyxrh.rhappid, uid, "", "", token, "", "", "", "",
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object objectc) {
						try {
							LoginMessage l = (LoginMessage) objectc;
							// 返回游戏数据
							LoginMessageInfo loginMessage = new LoginMessageInfo();
							loginMessage.setMessage(l.getMessage());
							loginMessage.setResult(l.isResult() ? "success" : "fail");
							loginMessage.setToken(l.getToken());
							loginMessage.setUid(l.getUid());
							// The fusion uid is stored globally before the game's listener runs,
							// so the listener can already read it.
							WebApi.RH_UID = l.getUid();
							loginMessage.setUserName(l.getUserName());
							loginMessage.setTimestamp(l.getTimestamp());
							loginMessage.setUserType(l.getUserType());
							loginMessage.setVerifySign(l.getVerifySign());
							listener.onSuccess(loginMessage);
							// When the server returns no uid, the game first gets the login
							// message and is then told to log out.
							if (WebApi.RH_UID == null || WebApi.RH_UID.equals("")) {
								if (Sjyx.useapiListenerInfo != null) {
									Sjyx.useapiListenerInfo.onLogout("切换账号");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("kk", "融合登陆调 onsucess Exception=" + e);
						}

					}

					@Override
					public void onFail(int onStateCode) {
						Log.i("kk", "融合sdk本地回调失败");
						LoginMessageInfo loginMessage = new LoginMessageInfo();
						loginMessage.setResult("fail");
						// A failure is also delivered through onSuccess, with result "fail" and no
						// message.
						listener.onSuccess(loginMessage);
					}
				});

	}

	// 支付
	public static void pay(final SjyxPaymentInfo pm, final ApiListenerInfo payListener) {
		// Building the order runs outside any try block, so an amount that is not a number throws
		// straight out of pay() and no listener is called.
		final PayOrderInfo payOrderInfo = buildOrderInfo(pm);

		BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {

				try {
					// Only code 0 yields a non-null value ("支付成功"); failure, cancel and unknown
					// result all give null, and any other code calls nothing.
					switch (resultCode) {
					case 0: // 支付成功
						payListener.onSuccess("支付成功");
						break;
					case -31: // 支付失败
						payListener.onSuccess(null);
						break;
					case -30: // 支付取消
						// If extraData is null here, the exception skips the two calls below and
						// the catch sends "close" instead.
						Log.i("paybd", "支付取消-" + "extraData.getCooperatorOrderSerial()"
								+ extraData.getCooperatorOrderSerial() + "; resultDesc-" + resultDesc);
						payListener.onSuccess(null);
						// A cancel also notifies Sjyxrh.apiRListener with "close", besides the
						// payment listener.
						Sjyxrh.apiRListener.onSuccess("close");
						break;
					case -32: // 订单已经提交，支付结果未知
						payListener.onSuccess(null);
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.i("异常-", "支付异常-" + e.toString());
					payListener.onSuccess("close");
				}

			}
		});
	}

	// 构建订单信息
	private static PayOrderInfo buildOrderInfo(SjyxPaymentInfo pm) {

		// 普通支付信息
		double amount = Double.parseDouble(pm.getAmount()); // 支付金额（元）
		String productName = "游戏币";
		// Converts yuan to cents, e.g. "6" gives 600 and "6.5" gives 650. Double.parseDouble
		// throws on an amount that is empty or not a number.
		int totalPriceCent = (int) Math.round(amount * 100); // 以分为单位
		// The ratio and the server text below are the same for every order, whatever the payment
		// info holds.
		int ratio = 1; // 游戏币和人民币的比例
		String extInfo = "第X号服务器，Y游戏分区充值";

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		// The game's bill number becomes the cooperator order serial, which comes back in
		// extraData on the cancel path.
		payOrderInfo.setCooperatorOrderSerial(pm.getBillNo());
		payOrderInfo.setProductName(productName);
		payOrderInfo.setTotalPriceCent(totalPriceCent);
		payOrderInfo.setRatio(ratio);
		payOrderInfo.setExtInfo(extInfo);

		return payOrderInfo;
	}

	// 百度后台切换账号
	static void setSuspendWindowChangeAccountListener() {
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				switch (resultCode) {
				case 0: // 切换账号成功
					if (Sjyx.useapiListenerInfo != null) {
						Sjyx.useapiListenerInfo.onLogout("切换账号");
						Log.i("kk", "切换账号成功！");
					}
					break;
				case -21: // 切换账号登录失败
					// A failed login after switching accounts only shows a toast; other codes
					// apart from 0 do nothing.
					Toast.makeText(Sjyxrh.contxt, "登录失败", Toast.LENGTH_LONG).show();
					break;
				default: // 切换账号操作失败
					;
				}

			}
		});
	}

	// 监听session 失效的接口方法
	static void setSessionInvalidListener() {

		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Logout is reported with an empty reason on code 0; any other code is ignored.
				if (resultCode == 0) {
					Sjyx.useapiListenerInfo.onLogout("");
				}
			}
		});
	}

	public static void exit() {
		BDGameSDK.gameExit(Sjyxrh.contxt, new OnGameExitListener() {
			@Override
			public void onGameExit() {
				// 隐藏悬浮球并退出进程
				BDGameSDK.closeFloatView((Activity) Sjyxrh.contxt);
				Sjyxrh.mActivityAdPage = null;
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
				((Activity) Sjyxrh.contxt).finish();
			}
		});
	}

	// 根据当前界面方向获取百度SDK屏幕方向
	static BDGameSDKSetting.Orientation getOrientation(Context mContext) {
		int orientation = mContext.getResources().getConfiguration().orientation;
		// Landscape is the default; only ORIENTATION_PORTRAIT switches it, so any other value,
		// undefined included, gives landscape.
		BDGameSDKSetting.Orientation mOrientation = BDGameSDKSetting.Orientation.LANDSCAPE;

		// 当前界面为竖屏
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			mOrientation = BDGameSDKSetting.Orientation.PORTRAIT;
		}
		// 方向未定义时按横屏处理
		if (orientation == Configuration.ORIENTATION_UNDEFINED) {
			mOrientation = BDGameSDKSetting.Orientation.LANDSCAPE;
		}

		return mOrientation;
	}
}
