/*
 * Stores and reads single string or int values, each kept in a private preferences file whose name
 * is also its key.
 */
package mika.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class UsePreference {
	
	private Context mContext;	
	
	public UsePreference(Context context) {
		mContext = context;
	}
	
	public void setPreference(String name, String content) {
		// The name picks both the file and the key, so a string and an int saved under one name
		// overwrite each other.
		SharedPreferences sharePreferences = mContext.getSharedPreferences(name, Activity.MODE_PRIVATE);
		Editor editor = sharePreferences.edit();
		editor.putString(name, content);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	public void setPreference(String name, int content_int) {
		SharedPreferences sharePreferences = mContext.getSharedPreferences(name, Activity.MODE_PRIVATE);
		Editor editor = sharePreferences.edit();
		editor.putInt(name, content_int);
		editor.commit();
	}
	
	public String getPreference(String name) {
		SharedPreferences sharePreferences = mContext.getSharedPreferences(name, Activity.MODE_PRIVATE);
		// A name never saved returns an empty string.
		return sharePreferences.getString(name, "");
	}
	
	public int getPreferenceInt(String name) {
		SharedPreferences sharePreferences = mContext.getSharedPreferences(name, Activity.MODE_PRIVATE);
		// A missing name returns 0.
		return sharePreferences.getInt(name, 0);
	}
}
