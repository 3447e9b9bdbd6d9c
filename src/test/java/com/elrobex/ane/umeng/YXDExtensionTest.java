/*
 * Loads YXDExtension as the AIR runtime would and gives its context a Robolectric activity. It
 * then checks, through log entries tagged UMGameAgent, which Umeng calls "init" and "gameOver"
 * make.
 */
package com.elrobex.ane.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The extension as AIR loads it: createContext, then the context's functions by name. */
@RunWith(RobolectricTestRunner.class)
public class YXDExtensionTest {

	FREContext context;
	Activity activity;

	@Before
	public void load() {
		YXDExtension extension = new YXDExtension();
		extension.initialize();
		context = extension.createContext("");
		// createContext returns the same context on each call.
		assertSame(context, extension.createContext(""));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context.setActivity(activity);
		// Clears the log so each test sees only the calls made by the function it runs.
		ShadowLog.clear();
	}

	static List<String> umeng() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
			calls.add(item.msg);
		}
		return calls;
	}

	@Test
	public void initStartsUmengOnTheContextsActivity() {
		context.getFunctions().get("init").call(context, new FREObject[0]);
		// init calls Umeng's init, then onResume on the context's activity, then turns debug mode
		// on, in that order.
		assertEquals(List.of("init " + activity, "onResume " + activity, "setDebugMode true"), umeng());
	}

	@Test
	public void gameOverTellsUmengTheProcessEnds() {
		context.getFunctions().get("gameOver").call(context, new FREObject[0]);
		// gameOver makes one call only, telling Umeng the process is ending.
		assertEquals(List.of("onKillProcess " + activity), umeng());
	}
}
