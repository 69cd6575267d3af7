/*
 * Shows the splash layout for two seconds on a background thread, then makes sure the session
 * holds an animation flag and a language code. It applies the matching locale to the app's
 * resources and opens Category, finishing itself so it leaves the back stack. A stored code of "1"
 * selects English; "0", an empty value or any other value selects Hindi.
 */
package com.selmeria.hindistories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import java.util.Locale;

public class Splash extends Activity {

	/**
	 * Created on the timer thread after the wait, not in onCreate, so it is null until then.
	 */
	private AppSession appSession = null;
	private Context context = this;
	private String langValue = null;
	private String anim = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

		// Waits off the main thread so the layout can draw. The finally block runs even when the
		// sleep is interrupted, so the session setup and navigation still happen.
		Thread timerThread = new Thread(){
			public void run(){
				try{
					sleep(2000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}finally{
					// Back during the wait has finished the splash screen; the app then stays closed.
					if (isFinishing()) {
						return;
					}
					appSession = new AppSession(Splash.this);
					anim = appSession.getAnimation();
					// A missing animation setting defaults to "true".
					if (anim.equalsIgnoreCase("")) {
						appSession.storeAnimation("true");
					}
					
					langValue = appSession.getLAN();
					// On first run the code is stored as "0", but langValue still holds "". That
					// pass skips both checks below and reaches the else branch, which also loads
					// Hindi.
					if (langValue.equalsIgnoreCase("")) {
						appSession.storeLAN("0");
					}
					if (langValue.equalsIgnoreCase("0")) {
						String languageToLoad = "hi";
						Locale locale = new Locale(languageToLoad);
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
						Intent intent = new Intent(context,Category.class);
						// CLEAR_TOP reuses a Category already in the task and closes activities
						// above it. The finish() call that follows removes the splash screen.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					} else if (langValue.equalsIgnoreCase("1")) {
						String languageToLoad = "en";
						Locale locale = new Locale(languageToLoad);
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						context.getResources().updateConfiguration(config,context.getResources().getDisplayMetrics());
						Intent intent = new Intent(Splash.this,Category.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					} else {
						String languageToLoad = "hi";
						Locale locale = new Locale(languageToLoad);
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						Splash.this.getResources().updateConfiguration(config,
								Splash.this.getResources().getDisplayMetrics());
						Intent intent = new Intent(Splash.this,
								Category.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}
			}
		};
		timerThread.start();
	}
}
