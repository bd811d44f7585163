/*
 * Converts each element of an org.json array into an instance of the given class by turning it
 * back into JSON text and parsing that with Gson, keeping array order; elements that are not JSON
 * objects are added as their string value instead.
 */
package com.rennolix.frame;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsonArray<T> {

	private Class<T> clazz;

	public GsonArray(Class<T> clazz) {
		this.clazz = clazz;
	}

	public List<T> fromJSONArray(JSONArray jsonArray) throws JSONException {
		List<T> gsonList = new ArrayList<T>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject object = jsonArray.getJSONObject(i);
				T obj = new Gson().fromJson(object.toString(), clazz);
				gsonList.add(obj);
			} catch (JSONException e) {
				try {
					gsonList.add((T) jsonArray.getString(i));
				} catch (ClassCastException e1) {
					e1.printStackTrace();
				}
			}
		}
		return gsonList;
	}
}
