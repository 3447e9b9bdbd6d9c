/*
 * Turns a map into its JSON object text through org.json's JSONObject.
 */
package com.dordavex.rh.bean;

import java.util.HashMap;

import org.json.JSONObject;

public class HashmapToJson {

	public String toJson(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
