// Stand-in for the ad SDK's AdView: no ad service is reached here; a loaded request shows a plain "Ad" banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(0xFFDDDDDD);
	}

	public void loadAd(AdRequest request) {
		setText("Ad");
	}
}
