/*
 * AIR native extension function that initialises Umeng game analytics for the host activity, marks
 * it resumed, turns on debug mode and prints a console note.
 */
package com.elrobex.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.umeng.analytics.game.UMGameAgent;

public class InitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		UMGameAgent.init(context.getActivity());
		UMGameAgent.onResume(context.getActivity());
		UMGameAgent.setDebugMode(true);
		System.out.println("调用初始化V1.3");

		return null;
	}

}
