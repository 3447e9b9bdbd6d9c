/*
 * AIR native extension function that tells the Umeng game analytics agent the process is ending,
 * passing the host activity, and returns null.
 */
package com.elrobex.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class GameOverFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		UMGameAgent.onKillProcess(context.getActivity());
		return null;
	}

}
