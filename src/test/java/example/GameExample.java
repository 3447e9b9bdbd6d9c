/*
 * Runs init, login and pay through Sjyxrh in that order inside a Robolectric Activity, with plain
 * HTTP requests sent to a local FusionServer through the JVM proxy properties. Each step's
 * callback writes into one shared AtomicReference that await polls. The reference is cleared
 * before the next step so that an earlier answer is not read as the new one. The route property
 * (default "1") becomes the ifOpenSelf value the server answers with.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dordavex.rh.sdk.Sjyxrh;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.LoginMessageInfo;
import com.dordavex7.common.Sjyx;
import com.dordavex7.common.UserApiListenerInfo;
import com.dordavex7.config.AppConfig;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.FusionServer;

/**
 * Plays the game's part: init, login and pay through Sjyxrh against the fusion server stand-in.
 * Run with: mvn -q test -Dtest=GameExample -Droute=1 (or -Droute=63).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() throws Exception {
		FusionServer server = new FusionServer();
		server.appKey = "game-app-key";
		server.route = System.getProperty("route", "1");
		server.bdAppId = 8001;
		server.bdAppKey = "baidu-app-key";
		// start() picks a free port, so the proxy port is known only after it runs; the server's
		// fields are set before that.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.start());
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			AppConfig.appId = 1001;
			AppConfig.appKey = server.appKey;
			Sjyx.useapiListenerInfo = new UserApiListenerInfo() {
				@Override
				public void onLogout(Object obj) {
					System.out.println("logout: " + obj);
				}
			};

			// Atomic so that a callback fired on another thread is seen by the polling loop.
			final AtomicReference<Object> answer = new AtomicReference<Object>();
			Sjyxrh.init(activity, 1001, false, "", "", new InitListener() {
				@Override
				public void Success(String s) {
					answer.set("Success(" + s + ")");
				}

				@Override
				public void fail(String s) {
					answer.set("fail(" + s + ")");
				}
			});
			System.out.println("init: " + await(answer));

			// Without this reset, await would return the init text at once.
			answer.set(null);
			Sjyxrh.login(activity, 1001, server.appKey, "s1", "portrait", new ApiListenerInfo() {
				@Override
				public void onSuccess(Object obj) {
					answer.set(obj);
				}
			});
			// If await times out, login is null and getResult throws.
			LoginMessageInfo login = (LoginMessageInfo) await(answer);
			System.out.println("login: result=" + login.getResult() + " uid=" + login.getUid() + " userName="
					+ login.getUserName() + " token=" + login.getToken());

			answer.set(null);
			Sjyxrh.pay(activity, 1001, server.appKey, "", "s1", "6", "portrait", "cp-order-1", "", "0", "60", 10,
					new ApiListenerInfo() {
						@Override
						public void onSuccess(Object obj) {
							// String.valueOf turns a null result into "null", which is still
							// non-null and so ends await.
							answer.set(String.valueOf(obj));
						}
					});
			System.out.println("pay: " + await(answer));
		} finally {
			// Runs even when a step throws, so the port is released.
			server.stop();
		}
	}

	/** Runs the main looper until the answer has come. */
	private static Object await(AtomicReference<Object> answer) throws InterruptedException {
		// At most 200 rounds, which is about 20 s of looper time and 4 s of real sleep, before
		// await gives up and returns null.
		for (int i = 0; i < 200 && answer.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		return answer.get();
	}
}
