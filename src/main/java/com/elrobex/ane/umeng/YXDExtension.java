/*
 * AIR extension entry point that creates one YXDContext on the first createContext call and
 * returns it for every context type; access_token is a shared static string.
 */
package com.elrobex.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class YXDExtension implements FREExtension{
	public static YXDContext context;	
	public static String access_token ="";


	@Override
	public FREContext createContext(String contextType) {
	      if (context == null) {
	           context = new YXDContext();
	       }
	       return context;
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {

	}
	
	

}
