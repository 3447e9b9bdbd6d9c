/*
 * Gives the AIR runtime this extension's callable functions by name: "init" maps to InitFunction
 * and "gameOver" to GameOverFunction.
 */
package com.elrobex.ane.umeng;

import java.util.HashMap;
import java.util.Map;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

public class YXDContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Each call builds a new map and new function objects.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("init", new InitFunction());
		functions.put("gameOver", new GameOverFunction());
		return functions;
	}

}
