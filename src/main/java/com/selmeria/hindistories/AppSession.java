package com.selmeria.hindistories;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Storing the some value in sharepreferences form the based on the value in the perticular screen.
 *
 */
@SuppressLint("CommitPrefEdits") 
public class AppSession {

	/**
	 * Every AppSession reads and writes this one private file, so separate instances share the
	 * same stored values.
	 */
	private static final String SHARED = "Preferences";
	
	private static final String LAN = "lan";
	
	//To get and set the Animation style value 
	private static final String ANIMA = "anim";
	
	private SharedPreferences sharedPref;
	private SharedPreferences.Editor editor;

	public AppSession(Context cntx) {
		sharedPref = cntx.getSharedPreferences(SHARED, Context.MODE_PRIVATE);
		// One editor is kept for the object's life, and each store or reset commits it
		// synchronously before returning.
		editor = sharedPref.edit();
	}
	
	//Storing the lan value 
	public void storeLAN(String lan) {
		editor.putString(LAN, lan);
		editor.commit();
	}
	
	//removed the stored lan value 
	public void resetLAN() {
		// A null value removes the key, so getLAN then returns the empty default.
		editor.putString(LAN, null);
		editor.commit();
	}

	//Getting the stored lan value 
	public String getLAN() {
		return sharedPref.getString(LAN, "");
	}
	
	//Storing the Animation style value 
	public void storeAnimation (String anim){
		editor.putString(ANIMA,anim);
		editor.commit();
	}
	
	//removed the stored Animation style value 
	public void resetAnimation() {
		editor.putString(ANIMA, null);
		editor.commit();
	}

	//Getting the stored Animation style value 
	public String getAnimation() {
		return sharedPref.getString(ANIMA, "");
	}
	
}
