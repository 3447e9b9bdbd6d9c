/*
 * Bridges a game to a fusion back end and, through it, to one of two login and payment channels:
 * the in-house Sjyx SDK or the Baidu game SDK. Each public call first goes to DordavexSdk; its
 * reply is posted as a Message on the static handler, and handleControl picks a branch by the
 * reply's object type and by the channel flag held in WatchDog.ifOpenSelf. login does nothing
 * until WatchDog.ifInitEd is true, which handleControl sets when the init reply arrives. pay reads
 * the uid that the fusion login stores in WebApi.RH_UID. Context, listeners and channel state live
 * in static fields shared by all calls.
 */
package com.dordavex.rh.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.LoginMessageInfo;
import com.dordavex7.common.Sjyx;
import com.dordavex7.config.AppConfig;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.dordavex7.update.UpdataDialog;
import com.dordavex7.user.LoginInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Sjyxrh {
	// 默认Uid
	public static final String Uid="";
	// Handler常量
	private static final int init = 1;
	public static final int login = 2;
	private static final int pay = 3;
	private static final int login49 = 4;
	private static final int pay49 = 5;
	private static final int rhlogin = 6;
	private static final int rhpay = 7;
	private static final int rhinit = 8;
	// 融合参数
	public static int rhappid = 0;
	private String rhappkey = "YOUR_RH_APP_KEY";
	public static ActivityAdPage mActivityAdPage;
	public static ActivityAnalytics mActivityAnalytics;
	// 百度参数
	public static int bdAppId = 0;
	public static String bdAppKey = "";
	/**
	 * Channel value that selects the Baidu branch when it equals ifOpenSelf in init replies, login
	 * and pay; the value "1" selects the in-house SDK instead.
	 */
	public static String RH_ID="63";

	// 内部使用参数

	private static String sdk_uid;

	private static Sjyxrh sjyx = null;
	/**
	 * Shared context, written by the first getInstatnce call, init, login and onResume. The Baidu
	 * init branch, the in-house pay and the delayed Baidu login cast it to Activity, so it must
	 * hold an Activity by then.
	 */
	public static Context contxt;
	private static int rh_appid;
	public static String rh_appkey;
	public static String rh_serviceId;
	public static String rh_uid;
	/**
	 * Order id from the latest fusion pay reply, overwritten by each successful pay request.
	 */
	public static String orderid49 ="";
	private static int sjappid =AppConfig.appId;
	private static String sjappkey = AppConfig.appKey;

	// 通知接口
	public static ApiListenerInfo apiRListener;
	/**
	 * Init listener, set only after an accepted init reply. The in-house init callbacks and the
	 * Baidu init report through it.
	 */
	private static InitListener apiRhIListener;

	/**
	 * Built with the no-argument constructor, so it is bound to the looper of the thread that
	 * first loads this class. Posting a reply here moves the dialogs, toasts and SDK calls in
	 * handleControl onto that thread.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case init:
				break;
			case login:
				handleControl(msg.obj,apiRhIListener);
				break;
			case rhlogin:
				handleControl(msg.obj,apiRhIListener);
				break;
			case pay:
				handleControl(msg.obj,apiRhIListener);
				break;
			case rhpay:
				handleControl(msg.obj,apiRhIListener);
				break;
				case login49:
					handleControl(msg.obj,apiRhIListener);
				break;
				case pay49:
					handleControl(msg.obj,apiRhIListener);
				break;
				case rhinit:
					handleControl(msg.obj,apiRhIListener);
				break;

			}

		};
	};

	private Sjyxrh() {
	}

	/**
	 * Creates the singleton on the first call and stores that context then. Later calls return the
	 * same instance and leave contxt unchanged.
	 */
	public static Sjyxrh getInstatnce(Context context) {
		if (sjyx == null) {
			sjyx = new Sjyxrh();
			contxt=context;
		}
		return sjyx;

	}

	// ///////////////////////// 初始化 //////////////////////////

	public static void init(final Context context, final int app_id,
			 boolean istest, String ascription, String version,
			final InitListener apiListener) {
		// Stored before the request, so the update dialogs and channel init in handleControl use
		// this context.
		contxt = context;
		Properties properties = new Properties();
		try {
			// If the assets file or the manifest entry is missing, the exception is printed and
			// init carries on with the arguments as given, so an empty ascription or version stays
			// empty.
			InputStream in = context.getAssets().open("dordavex.properties");
			properties.load(in);
			in.close();
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
				// Filled only while still 0, so a value assigned to rhappid before init takes
				// precedence over the manifest.
				if (rhappid==0) {
					rhappid = appInfo.metaData.getInt("SJ_RHAPPID");
				}
			// Only empty strings fall back to the properties' agent and version keys; a null
			// argument is passed on unchanged.
			if ("".equals(ascription)) {
				ascription = properties.getProperty("agent");
			}
			if ("".equals(version)) {
				version = properties.getProperty("version");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DordavexSdk.getInstance().init(context, rhappid, ascription, version, new ApiRequestListener() {
			@Override
			public void onSuccess(Object object) {
				// The listener is stored only on success. A refused init, like a failed request,
				// goes to the caller's fail and ifInitEd stays false.
				InitMessage im = (InitMessage) object;
				if (!im.isResult()) {
					apiListener.fail(im.getMessage());
					return;
				}
				// Set before posting, so handleControl's InitMessage branch finds the listener
				// when the message is delivered.
				apiRhIListener=apiListener;
				sendData(rhinit, object,handler);
			}

			@Override
			public void onFail(int onStateCode) {
				apiListener.fail("" + onStateCode);
			}
		});
	}
	

	// ///////////////////////// 登录 //////////////////////////

	public static void login(Activity context, int appid, String appkey,
			String server_id, String oritation, final ApiListenerInfo apiListener) {
		contxt = context;
		// Saves the server id for handleControl's fusion login, which sends rh_serviceId.
		Sjyxrh.setLoginMessage(appid, appkey,server_id);
		// Until an init reply has been handled, ifInitEd is false and this call returns without
		// contacting any SDK or the listener.
		if (WatchDog.ifInitEd) {
			if (WatchDog.ifOpenSelf.equals("1")) {
				LoginInfo loginInfo=new LoginInfo();
				loginInfo.setAppid(appid);
				loginInfo.setAppkey(appkey);
				loginInfo.setAgent("");
				loginInfo.setServer_id(server_id);
				loginInfo.setOritation(oritation);
				// In-house flow: the SDK's LoginMessageInfo is copied into a LoginMessage and
				// posted as login49. handleControl then repeats the login against the fusion back
				// end, and only that reply reaches apiListener.
				Sjyx.sjLogin(context, loginInfo,new ApiListenerInfo() {
					
					@Override
					public void onSuccess(Object obj) {
						LoginMessageInfo l=(LoginMessageInfo)obj;

						LoginMessage loginMessage = new LoginMessage();
						loginMessage.setMessage(l.getMessage());
						// Any result other than the string fail counts as success. For example,
						// both success and an unexpected value give true.
						loginMessage.setResult(!l.getResult().equals("fail"));
						loginMessage.setSign(l.getSign());
						loginMessage.setToken(l.getToken());
						loginMessage.setUid(l.getUid());
						loginMessage.setUserName(l.getUserName());
						loginMessage.setUserType(l.getUserType());
						loginMessage.setVerifySign(l.getVerifySign());

						if (l.getResult().equals("fail")) {
							l.setResult("fail");
						} else {
							l.setResult("success");
						}

						// Set just before posting, so the fusion login reply in handleControl
						// reports to this call's listener.
						apiRListener = apiListener;
						sendData(login49, loginMessage,handler);
					}
				});
			} else if (WatchDog.ifOpenSelf.equals(RH_ID)) {
				apiRListener = apiListener;
				Log.i("kk", "login ApiListenerInfo=" + apiRListener);
				if (apiRListener != null) {
					// A new local Handler, not the static one. The Baidu login runs 2000 ms later
					// on this thread's looper, with whatever contxt holds at that moment.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							Sijiurhbd.login(apiRListener,(Activity)contxt);
						}
					}, 2000);
				}

			}

		}

	}

	// ///////////////////////// 支 付 //////////////////////////

	public static void pay(final Activity context, final int appid,final String appkey,
			final String agent,final String serverId, final String amount, final String oritation,
			 final String extraInfo, final String uid,final String istest,final String gameMoney,final int multiple,
			 final ApiListenerInfo apiListener) {

		try {
			// Uid saved by the last successful fusion login in handleControl.
			rh_uid=WebApi.RH_UID;
			// The fusion back end creates the order first. Its reply supplies the bill number and
			// uid that are passed to the channel payment.
			DordavexSdk.getInstance().pay(context, rhappid, rh_uid, serverId, extraInfo,
					amount, new ApiRequestListener() {

						@Override
						public void onSuccess(Object object) {

							// The listener is stored only when an order is created, so the channel
							// branch in handleControl reports to it.
							apiRListener = apiListener;
							Log.i("sjpay", "融合支付：" + object+"-rh_uid- "+rh_uid);
							PayMessage pm=(PayMessage)object;

								SjyxPaymentInfo sjpn=new SjyxPaymentInfo();
								sjpn.setAgent(agent);
								sjpn.setAppId(appid);
								sjpn.setAmount(amount);
								sjpn.setAppKey(appkey);
								sjpn.setBillNo(pm.getOrderid());
								orderid49=pm.getOrderid();
								sjpn.setExtraInfo(extraInfo);
								sjpn.setGameMoney(gameMoney);
								sjpn.setServerId(serverId);
								sjpn.setOritation(oritation);
								sjpn.setUid(pm.getUid());
								sjpn.setIsTest(istest);
								sjpn.setMultiple(multiple);
								// The reply's channel takes precedence; when the reply has none,
								// the channel chosen at init is used.
								if(pm.getIfOpenSelf()!=null) {
								sjpn.setIfOpenSelf(pm.getIfOpenSelf());
								}else {
									sjpn.setIfOpenSelf(WatchDog.ifOpenSelf);
								}
								sendData(rhpay, sjpn, handler);


						}

						@Override
						public void onFail(int onStateCode) {
							// Reported as an unpaid result, as a failed Baidu payment is.
							apiListener.onSuccess(null);
						}

					});
		}catch (Exception e) {
		}

	}

	// ///////////////////////// 退出 SDK //////////////////////////

	public void exit(Context context) {
		// Called whichever channel init selected.
		Sijiurhbd.exit();
	}

	// ///////////////////////////////////////////////////////////

	// ///////////////////////// 界面回调func //////////////////////////

	public void onCreate(Activity context) {

	}

	public void onstop(Activity context) {
		// The ad page and analytics exist only after a Baidu init with a nonzero app id and a
		// non-empty key. Without them, these null checks make the lifecycle hooks do nothing.
		if (mActivityAdPage != null) {
			mActivityAdPage.onStop();
		}
	}

	public void onDestroy(Activity context) {
		if (mActivityAdPage != null) {
			mActivityAdPage.onDestroy();
			Log.i("kk", "BaiDu isLogin3=" + BDGameSDK.isLogined());
			if (BDGameSDK.isLogined()) {
				// The float view is closed only when the user is logged in and isShowFloat is
				// anything other than close.
				if (!WatchDog.isShowFloat.equals("close")) {
					BDGameSDK.closeFloatView(context);
					Log.i("kk", "Close ShowFloat");
				}
			}
		}
	}

	public void onResume(Activity context) {
		// Refreshes the shared context, so later dialogs and casts use the resumed Activity.
		contxt = context;
		// Called on every resume, unlike the ad page and analytics, which need the Baidu branch.
		BDGameSDK.onResume(context);
		if (mActivityAdPage != null) {
			mActivityAdPage.onResume();
			if (BDGameSDK.isLogined()) {
				Log.i("kk", "BaiDu isLogin2=" + BDGameSDK.isLogined());
			}
		}
		if (mActivityAnalytics != null) {
			mActivityAnalytics.onResume();
		}
	}

	public void onPause(Activity context) {
		BDGameSDK.onPause(context);
		if (mActivityAdPage != null) {
			mActivityAdPage.onPause();
		}
		if (mActivityAnalytics != null) {
			mActivityAnalytics.onPause();
		}

	}

	public void onRestart(Activity context) {

	}

	public static void onNewIntent(Intent intent) {

	}

	// ///////////////////////////////////////////////////////////

	// ///////////////////////// 应用回调func //////////////////////////

	public void applicationInit(Context context) {
		Log.i("kk", "applicationInit");
	}

	public static void applicationDestroy(Context context) {

	}

	public void startWelcomanie(Activity context) {
		Log.i("kk", "startWelcomanie");
	}

	// Handler 处理代码块
	private static void handleControl(Object object,InitListener listener) {
		// A null reply is ignored. Otherwise the branch follows the object type (InitMessage,
		// SjyxPaymentInfo or LoginMessage), whatever code the message carried.
		if (object != null) {
			if (object instanceof InitMessage) {
					InitMessage im = (InitMessage) object;

					// Set for any handled init reply, before the update check, so login works even
					// while an update dialog is showing.
					WatchDog.ifInitEd=true;
					if (im.isUpdate()) {
						// Type 0 offers an optional update; any other type opens the forced-update
						// dialog.
						if (im.getType().equals("0")) {
							SelectUpdata(im.getInfo(), im.getUrl());
						} else {
							CoerceUpdata(im.getInfo(), im.getUrl());
						}
					}
					if (im.getIfOpenSelf().equals("1")) {// 使用本家SDK
						WatchDog.ifOpenSelf = "1";
						// Reloads the in-house app id and key from AppConfig before the in-house
						// init.
						sjappid=AppConfig.appId;
						sjappkey=AppConfig.appKey;
						Sjyx.sjInitInterface(contxt, sjappid, sjappkey, "", true, new InitListener() {
							
							@Override
							public void fail(String s) {
								apiRhIListener.fail(s.toString());
							}
							
							@Override
							public void Success(String s) {
								apiRhIListener.Success(s.toString());
							}
						});
					} else if (im.getIfOpenSelf().equals(RH_ID)) {// 使用百度渠道
						WatchDog.ifOpenSelf = RH_ID;

						// The Baidu init runs only with a nonzero app id and a non-empty key in
						// WatchDog. Without them, the ad page and analytics stay null.
						if (WatchDog.appId != 0 && !WatchDog.appKey.equals("")) {
							WatchDog.initRes = false;
							Sijiurhbd.initBDGameSDK(contxt,apiRhIListener);
							Sijiurhbd.setSuspendWindowChangeAccountListener();
							Sijiurhbd.setSessionInvalidListener();
							Log.i("kk", "BDGameSDK Init");

							mActivityAnalytics = new ActivityAnalytics((Activity)contxt);
							mActivityAdPage = new ActivityAdPage((Activity)contxt, new ActivityAdPage.Listener() {

								@Override
								public void onClose() {

								}
							});
						}
						// When loginType is false and loginFalse holds a message, a notice is
						// shown whose only button ends the process.
						boolean isLogin = WatchDog.loginType.equals("false");

						if (!WatchDog.loginFalse.equals("") & isLogin) {
							Log.i("kk", "login close");
							CloseShowMsg(contxt,
									WatchDog.loginFalse);
						}
					}

			} else if (object instanceof SjyxPaymentInfo) {// 支付

					SjyxPaymentInfo pm = (SjyxPaymentInfo) object;
					Log.i("kk", "pm.getIfOpenSelf()-" + pm.getIfOpenSelf());
					// When the reply names no channel, it is dropped without calling apiRListener.
					if (pm.getIfOpenSelf() != null) {
						if (pm.getIfOpenSelf().equals("1")) {// 使用本家SDK

							// The fields are copied into a fresh payment object before the
							// in-house call.
							SjyxPaymentInfo payInfo=new SjyxPaymentInfo();
							payInfo.setAppId(pm.getAppId());
							payInfo.setAppKey(pm.getAppKey());
							payInfo.setAgent(pm.getAgent());
							payInfo.setServerId(pm.getServerId());
							payInfo.setBillNo(pm.getBillNo());
							payInfo.setAmount(pm.getAmount());
							payInfo.setOritation(pm.getOritation());
							payInfo.setSubject(pm.getSubject());
							payInfo.setExtraInfo(pm.getExtraInfo());
							payInfo.setUid(pm.getUid());
							payInfo.setIsTest(pm.getIsTest());
							payInfo.setGameMoney(pm.getGameMoney());
							payInfo.setMultiple(pm.getMultiple());
							Sjyx.sjPayment((Activity)contxt, payInfo, new ApiListenerInfo() {
								
								@Override
								public void onSuccess(Object obj) {
									// The in-house payment result is reported as the string close,
									// whatever obj holds.
									apiRListener.onSuccess("close");
								}
							});

						} else if (pm.getIfOpenSelf().equals(RH_ID)) {// 使用百度渠道
							// When the pay type is "false", a toast is shown and the payment
							// listener is told unpaid.
							if (WatchDog.payType.equals("false")) {
								Toast.makeText(contxt,
										WatchDog.payFalse, Toast.LENGTH_SHORT)
										.show();
								Log.i("kk", "pay close");
								apiRListener.onSuccess(null);
							} else {
								Log.i("kk", "pay doing");
								try{
									Sijiurhbd.pay(pm, apiRListener);
								}catch (Exception e){

								}

							}

						}
					}

			} else if (object instanceof LoginMessage) {// 登录
					LoginMessage lm = (LoginMessage) object;
					// Sends the channel login to the fusion back end with the server id saved by
					// login. This reply, not the channel's own, is what apiRListener receives.
					DordavexSdk.getInstance().login(
							contxt, rhappid,
							lm.getUid(), /* serviceid */rh_serviceId, lm.getUserName(),
							lm.getToken(), lm.getMoney(), lm.getLaString(),lm.getIcon(),lm.getNick(), new ApiRequestListener() {

								@Override
								public void onSuccess(Object objectc) {

									try {
										LoginMessage l = (LoginMessage) objectc;
										LoginMessageInfo loginMessage = new LoginMessageInfo();
										loginMessage.setMessage(l.getMessage());
										// Turns the boolean result back into the success and fail
										// strings that the caller's LoginMessageInfo uses.
										loginMessage.setResult(l.isResult() ? "success" : "fail");
										loginMessage.setSign(l.getSign());
										loginMessage.setToken(l.getToken());
										loginMessage.setUid(l.getUid());
										// Saved for pay, which sends this uid with each order.
										WebApi.RH_UID=l.getUid();
										Log.i("sjlog","融合登录："+"-rh_uid- "+rh_uid);
										loginMessage.setUserName(l.getUserName());
										loginMessage.setTimestamp(l.getTimestamp());
										loginMessage.setUserType(l.getUserType());
										loginMessage.setVerifySign(l.getVerifySign());

										apiRListener.onSuccess(loginMessage);
									}catch (Exception o){

									}

								}

								@Override
								public void onFail(int onStateCode) {
									// A failed fusion login still arrives through onSuccess, as a
									// LoginMessageInfo whose only set field is a result of fail.
									LoginMessageInfo loginMessage = new LoginMessageInfo();

									loginMessage.setResult("fail");
									apiRListener.onSuccess(loginMessage);
								}



							});
			}

		}
	}

	public static void sendData(int num, Object data,Handler callback) {
		// Takes a pooled Message from the given handler and queues it there. Delivery happens
		// later on that handler's thread, not within this call.
		Message msg = callback.obtainMessage();
		msg.what = num;
		msg.obj = data;
		msg.sendToTarget();
	}

	private static void setLoginMessage(int appid, String appkey,String s49serverId) {
		rh_serviceId=s49serverId;
		rh_appid = appid;
		rh_appkey = appkey;
	}
	// ///////////////////////////////////////////////////////////

    /**
     * dataDialog
     */
    public static UpdataDialog data,coerce;

    /**
     * 选择更新
     *
     * @param uContent
     * 更新内容
     * @param app_url
     * 更新地址
     */
    public static void SelectUpdata(String uContent, final String app_url) {
        // Kept in a static field so the click listener can dismiss it. The dialog cannot be
        // cancelled: the update button opens the link and closes it, and the later button just
        // closes it.
        data = new UpdataDialog(contxt, AppConfig.resourceId(contxt, "Sj_MyDialog", "style"), uContent, false, new UpdataDialog.UpdataListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == AppConfig.resourceId(contxt, "button_updata",
                        "id")) {
                    Downloadwebview(app_url);
                    data.dismiss();

                } else if (v.getId() == AppConfig.resourceId(contxt,
                        "next_button_updata", "id")) {
                    data.dismiss();
                }
            }
        });
        data.setCancelable(false);
        data.show();
    }

    /**
     * 强制更新
     *
     * @param uContent
     * 更新内容
     * @param app_url
     * 更新地址
     */
    public static void CoerceUpdata(String uContent, final String app_url) {
        coerce = new UpdataDialog(contxt, AppConfig.resourceId(contxt, "Sj_MyDialog", "style"), uContent, true, new UpdataDialog.UpdataListener() {

            @Override
            public void onClick(View v) {

                // Unlike the optional dialog, the update button leaves this dialog open after
                // opening the download link; only the later button dismisses it.
                if (v.getId() == AppConfig.resourceId(contxt, "button_updata",
                        "id")) {
                    Downloadwebview(app_url);

                } else if (v.getId() == AppConfig.resourceId(contxt,
                        "next_button_updata", "id")) {
                    coerce.dismiss();
                }
            }
        });
        coerce.setCancelable(false);
        coerce.show();
    }

    public static void Downloadwebview(String url) {
        // 系统浏览器下载
        Intent viewIntent = new Intent("android.intent.action.VIEW",
                android.net.Uri.parse(url));
        // Opens the URL in whichever app handles the VIEW action, starting it from the shared
        // contxt.
        contxt.startActivity(viewIntent);
    }

    /**
     * 关闭游戏消息
     *
     * @param contxt
     * 动态contxt
     * @param msg
     * 消息内容
     */
    public static void CloseShowMsg(Context contxt, String msg) {
        // The contxt parameter shadows the static field, so the dialog uses the caller's context.
        AlertDialog.Builder dialog = new AlertDialog.Builder(contxt);
        dialog.setTitle("公告");
        dialog.setMessage(msg);
        dialog.setIcon(android.R.drawable.ic_dialog_info);

        dialog.setPositiveButton("知道了，下次再玩",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the whole process. The dialog cannot be cancelled, so this button
                        // is the only way to close it.
                        System.exit(0);
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

}
