/*
 * Drives the fusion SDK's init, login, pay, update prompt, notice, account events, exit and
 * lifecycle hooks through Sjyxrh, against a local FusionServer. Each test clears the static state
 * in WatchDog, WebApi, Sjyxrh and Sjyx, starts the server, and points http.proxyHost and
 * http.proxyPort at it. WebApi's route planner follows the system proxy, so every request goes
 * there. Answers arrive on worker threads or through the main looper. Tests store them in one
 * AtomicReference and wait with runUntil and await. Route "1" is the in-house path and "63" the
 * Baidu path.
 */
package com.dordavex.rh.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
import com.baidu.gamesdk.BDGameSDK;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.selmenix.dwdfz.baidu.R;

import server.FusionServer;

/** The fusion SDK's jobs, through Sjyxrh as a game calls it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SjyxrhTest {

	/**
	 * Means no answer yet and is compared by reference, so a listener that answers null still
	 * counts as an answer.
	 */
	static final String NONE = "none yet";
	FusionServer server;
	Activity activity;
	/**
	 * Holds the latest answer from any listener; await takes it and puts NONE back.
	 */
	final AtomicReference<Object> answer = new AtomicReference<Object>(NONE);

	@Before
	public void startServer() throws Exception {
		// These statics outlive a test, so they are cleared first; otherwise one test's init or
		// login would carry over into the next.
		WatchDog.loginType = WatchDog.loginFalse = WatchDog.appKey = WatchDog.isShowFloat = "";
		WatchDog.paytoken = WatchDog.payType = WatchDog.payFalse = WatchDog.ifOpenSelf = "";
		WatchDog.appId = 0;
		WatchDog.ifInitEd = WatchDog.initRes = false;
		WebApi.RH_UID = "";
		Sjyxrh.apiRListener = null;
		Sjyxrh.mActivityAdPage = null;
		Sjyxrh.mActivityAnalytics = null;
		Sjyx.useapiListenerInfo = null;
		server = new FusionServer();
		server.appKey = "game-app-key";
		server.bdAppId = 8001;
		server.bdAppKey = "baidu-app-key";
		// ProxySelector.getDefault() reads these properties, so each fusion URL, whatever its
		// host, reaches the local server on the port start returned.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.start());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The server decrypts requests with its own app key, so AppConfig.appKey is set to that
		// same key.
		AppConfig.appId = 1001;
		AppConfig.appKey = server.appKey;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds or ten seconds have passed. */
	static void runUntil(BooleanSupplier condition) throws InterruptedException {
		// Each round advances the looper by 100 ms and then sleeps 20 ms of real time so worker
		// threads can post their results.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	Object await() throws InterruptedException {
		runUntil(() -> answer.get() != NONE);
		// getAndSet clears the slot, so the next await waits for a fresh answer instead of
		// returning this one again.
		Object got = answer.getAndSet(NONE);
		assertTrue("no answer came", got != NONE);
		return got;
	}

	ApiListenerInfo listener() {
		return obj -> answer.set(obj);
	}

	Object init(String route) throws InterruptedException {
		server.route = route;
		// Init answers as "Success:" or "fail:" plus the listener's string, so the same slot can
		// serve init, login and pay.
		Sjyxrh.init(activity, 1001, false, "", "", new InitListener() {
			@Override
			public void Success(String s) {
				answer.set("Success:" + s);
			}

			@Override
			public void fail(String s) {
				answer.set("fail:" + s);
			}
		});
		return await();
	}

	LoginMessageInfo login(String route) throws InterruptedException {
		// Login needs a successful init first; loginBeforeInitDoesNothing shows that a login
		// without one never answers.
		assertEquals("Success:success", init(route));
		Sjyxrh.login(activity, 1001, server.appKey, "s1", "portrait", listener());
		return (LoginMessageInfo) await();
	}

	void pay(String amount) {
		// Sends a pay call for the given amount, which answers through the shared slot; the other
		// arguments are the same in every test.
		Sjyxrh.pay(activity, 1001, server.appKey, "", "s1", amount, "portrait", "cp-1", "", "0", "60", 10, listener());
	}

	@Test
	public void initOnTheInHouseRouteFallsBackToThePropertiesAndTheMetaData() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes sure all the printed request text is in the buffer when it is read after
		// init.
		System.setOut(new PrintStream(printed, true));
		try {
			assertEquals("Success:success", init("1"));
		} finally {
			System.setOut(out);
		}
		assertEquals("1", WatchDog.ifOpenSelf);
		// On route "1", rhappid ends as 10001, not the 1001 passed to init.
		assertEquals(10001, Sjyxrh.rhappid);
		String request = printed.toString();
		// The printed request carries agent "dordavex" and version "1.6.0", although init was not
		// given either value.
		assertTrue(request, request.contains("agent=dordavex") && request.contains("version=1.6.0"));
	}

	@Test
	public void initOnTheBaiduRouteInitsBaiduWithTheServersAppIdAndKey() throws Exception {
		// Route "63" starts Baidu with AppId 8001 from the server's Data.init, which also ends up
		// in WatchDog.appId.
		assertEquals("Success:success", init("63"));
		assertTrue(WatchDog.initRes);
		assertEquals(8001, WatchDog.appId);
		assertNotNull(Sjyxrh.mActivityAdPage);
	}

	@Test
	public void loginBeforeInitDoesNothing() throws Exception {
		Sjyxrh.login(activity, 1001, server.appKey, "s1", "portrait", listener());
		// The condition never holds, so the looper runs the whole time and any late answer would
		// have arrived.
		runUntil(() -> false);
		assertEquals(NONE, answer.get());
	}

	@Test
	public void loginOnTheInHouseRouteReachesTheFusionServer() throws Exception {
		LoginMessageInfo login = login("1");
		assertEquals("success", login.getResult());
		assertTrue(login.getUserName().startsWith("guest"));
		assertEquals(login.getUid(), WebApi.RH_UID);
		// A successful login also fills WatchDog.paytoken, which type 2 pay requests encrypt with.
		assertFalse(WatchDog.paytoken.isEmpty());
	}

	@Test
	public void loginOnTheBaiduRouteReachesTheFusionServer() throws Exception {
		LoginMessageInfo login = login("63");
		assertEquals("success", login.getResult());
		assertEquals(BDGameSDK.getLoginUid(), login.getUid());
		assertEquals(login.getUid(), WebApi.RH_UID);
		assertTrue(BDGameSDK.isFloatViewShown());
		// Setting -20 makes BDGameSDK's next login fail, and the SDK then answers with result
		// "fail".
		BDGameSDK.setNextLoginResult(-20);
		Sjyxrh.login(activity, 1001, server.appKey, "s1", "portrait", listener());
		assertEquals("fail", ((LoginMessageInfo) await()).getResult());
	}

	@Test
	public void failedRequestsReachTheGamesListener() throws Exception {
		login("1");
		// With the server stopped, pay answers null, and init answers "fail:-1", WebApi's code for
		// a request that threw.
		server.stop();
		pay("6");
		assertNull(await());
		assertEquals("fail:-1", init("1"));
	}

	@Test
	public void payOnTheInHouseRouteEndsInClose() throws Exception {
		login("1");
		pay("6");
		// A pay on the in-house route answers "close".
		assertEquals("close", await());
	}

	@Test
	public void payOnTheBaiduRouteAnswersUnpaidOrPaid() throws Exception {
		login("63");
		pay("6");
		// On the Baidu route a pay answers null unless BDGameSDK's next pay result is set to 0;
		// then it answers "支付成功".
		assertNull(await());
		BDGameSDK.setNextPayResult(0);
		pay("6");
		assertEquals("支付成功", await());
	}

	@Test
	public void payClosedByTheServerShowsItsMessageAndAnswersUnpaid() throws Exception {
		login("63");
		// With pay closed by the server, the SDK shows the server's message as a toast and answers
		// null.
		server.payClosed = "充值维护中";
		pay("6");
		assertNull(await());
		assertEquals("充值维护中", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Puts success objects, and "fail:" plus the code for failures, into the shared slot for calls
	 * made straight to DordavexSdk.
	 */
	ApiRequestListener requestListener() {
		return new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				answer.set(obj);
			}

			@Override
			public void onFail(int onStateCode) {
				answer.set("fail:" + onStateCode);
			}
		};
	}

	/** Runs the job behind a SecurityManager that turns System.exit into an exception; gives the status, or -1. */
	static int exitStatus(Runnable job) {
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, including restoring the old manager; only checkExit
		// throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit:" + status);
			}
		});
		try {
			job.run();
		} catch (RuntimeException e) {
			// The exit may come out wrapped in other exceptions, so the cause chain is searched
			// for the "exit:" message; any other exception is rethrown.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof SecurityException && t.getMessage().startsWith("exit:")) {
					// substring(5) skips "exit:", so "exit:0" gives 0.
					return Integer.parseInt(t.getMessage().substring(5));
				}
			}
			throw e;
		} finally {
			System.setSecurityManager(before);
		}
		return -1;
	}

	@Test
	public void updatePromptsOpenTheUrlAndCloseAsTheirTypeSays() throws Exception {
		// Type "0": clicking update opens the url with an ACTION_VIEW intent and dismisses the
		// dialog.
		server.updateType = "0";
		server.updateUrl = "http://dl.example/game.apk";
		server.updateInfo = "新版本 1.7";
		init("1");
		Dialog optional = ShadowDialog.getLatestDialog();
		assertEquals("新版本 1.7", ((TextView) optional.findViewById(R.id.text_updata)).getText().toString());
		optional.findViewById(R.id.button_updata).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(server.updateUrl, view.getDataString());
		assertFalse(optional.isShowing());

		// Type "1": the same click opens the url but leaves the dialog up, and only
		// next_button_updata closes it.
		server.updateType = "1";
		init("1");
		Dialog forced = ShadowDialog.getLatestDialog();
		forced.findViewById(R.id.button_updata).performClick();
		assertEquals(server.updateUrl, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(forced.isShowing());
		forced.findViewById(R.id.next_button_updata).performClick();
		assertFalse(forced.isShowing());
	}

	@Test
	public void closedLoginShowsTheNoticeWhoseButtonEndsTheProcess() throws Exception {
		server.loginClosed = "服务器维护中";
		init("63");
		// When the server closes login, init shows a notice titled "公告" with the server's message.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("公告", shadowOf(notice).getTitle().toString());
		assertEquals("服务器维护中", shadowOf(notice).getMessage().toString());
		// The positive button must lead to System.exit(0), which happens once the main looper
		// runs.
		assertEquals(0, exitStatus(() -> {
			notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}));
	}

	@Test
	public void baiduAccountEventsReachTheGame() throws Exception {
		init("63");
		Sjyx.useapiListenerInfo = obj -> answer.set(obj);
		// Code 0 from the change-account listener answers "切换账号" to Sjyx.useapiListenerInfo, -21
		// only shows a "登录失败" toast, and a session-invalid event answers the empty string.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertEquals("切换账号", await());
		BDGameSDK.changeAccountListener.onResponse(-21, "", null);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals("", await());
	}

	@Test
	public void exitClosesTheFloatViewAndEndsTheProcess() throws Exception {
		login("63");
		// exit ends the process with status 0 and has closed the float view by then.
		assertEquals(0, exitStatus(() -> Sjyxrh.getInstatnce(activity).exit(activity)));
		assertFalse(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void lifecycleHooksEndWithTheFloatViewClosed() throws Exception {
		login("63");
		Sjyxrh sdk = Sjyxrh.getInstatnce(activity);
		sdk.onResume(activity);
		sdk.onPause(activity);
		sdk.onstop(activity);
		// Resume, pause and stop leave the float view shown; only onDestroy closes it.
		assertTrue(BDGameSDK.isFloatViewShown());
		sdk.onDestroy(activity);
		assertFalse(BDGameSDK.isFloatViewShown());
	}

	@Test
	public void directCallsReachTheServerAndAnswerTheirListener() throws Exception {
		LoginMessageInfo login = login("1");
		pay("6");
		// The in-house pay fills Sjyxrh.orderid49, which the direct pay calls below reuse.
		assertEquals("close", await());
		DordavexSdk sdk = DordavexSdk.getInstance();
		sdk.paybd(activity, Sjyxrh.rhappid, login.getUid(), "s1", Sjyxrh.orderid49, requestListener());
		PayMessage paid = (PayMessage) await();
		assertTrue(paid.isResult());
		// paybd's PayMessage carries back the same order id it was given.
		assertEquals(Sjyxrh.orderid49, paid.getOrderid());
		sdk.startRequsetPaytype(activity, Sjyxrh.orderid49, requestListener());
		assertTrue(((PayMessage) await()).isResult());
		sdk.startLoginbd(activity, "bd-7", "bd-token", Sjyxrh.rhappid, "", "", "", "s1", "bd", "", "", "", "", "",
				requestListener());
		// startLoginbd's LoginMessage carries back the uid it was given, here "bd-7".
		assertEquals("bd-7", ((LoginMessage) await()).getUid());
	}
}
