/*
 * Reads and writes flags and the pending update URL in the private preferences file "pp". Every
 * getter and setter opens that same file. The setters use commit, so each one writes to storage
 * synchronously.
 */
package com.jalvadex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

	@SuppressWarnings("deprecation")
	public boolean getImageMode(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("pp",
				Context.MODE_PRIVATE);
		// This returns true when the "image" key has never been set.
		return preferences.getBoolean("image", true);//默认开启

	}
	public void setImageMode(Context context,boolean ismodle)
	{
		SharedPreferences preferences = context.getSharedPreferences("pp",
				Context.MODE_PRIVATE);
		preferences.edit().putBoolean("image", ismodle).commit();

	}
	
	public boolean isOne(Context contex)
	{
		SharedPreferences preferences=contex.getSharedPreferences("pp", Context.MODE_PRIVATE);
		// Only the presence of "noone" counts. This returns true until WriteOne has run once, and
		// the stored value is never read.
		return !preferences.contains("noone");

	}
	public void WriteOne(Context contex)
	{
		SharedPreferences preferences=contex.getSharedPreferences("pp", Context.MODE_PRIVATE);
		preferences.edit().putBoolean("noone", true).commit();

	}
	public String getUpdateurl(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("pp",Context.MODE_PRIVATE);
		// An empty string means no update URL is stored. UpdateCheckServer also writes "" to clear
		// it.
		return preferences.getString("updateurl", "");
	}
	public void setUpdateurl(Context context,String u)
	{
		SharedPreferences preferences = context.getSharedPreferences("pp",Context.MODE_PRIVATE);
		preferences.edit().putString("updateurl",u).commit();
	}
	
}
