package example;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elrobex.ane.umeng.YXDExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the AIR host's part: loads the extension, makes its context and calls "init" and "gameOver".
 * Run with: mvn -q test -Dtest=AirHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	@Test
	public void host() {
		// Follows the host's order: initialize, createContext, setActivity, then the functions by
		// name.
		YXDExtension extension = new YXDExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		// The functions act on the context's activity, so it must be set before either is called.
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		System.out.println("init returned " + context.getFunctions().get("init").call(context, new FREObject[0]));
		System.out.println("gameOver returned " + context.getFunctions().get("gameOver").call(context, new FREObject[0]));
		// Prints each UMGameAgent call in the order it was logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMGameAgent")) {
			System.out.println("UMGameAgent: " + item.msg);
		}
		// dispose ends the extension after its functions have run.
		extension.dispose();
	}
}
