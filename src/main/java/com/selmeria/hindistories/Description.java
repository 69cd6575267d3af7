/*
 * Shows the full text of one story chosen by two indexes. The static SubCategory.position picks
 * one of four asset file-name arrays, and the "From" intent extra, parsed as an int, picks the
 * file within it. perticularStory and readFile load that asset into the sb field during onCreate,
 * before the heading, colours and ad banner are set up. The stored animation flag then decides
 * whether characterAdder types sb out one character at a time on the Handler or the whole text is
 * set at once, and onDestroy removes any pending typing step.
 */
package com.selmeria.hindistories;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Showing detail informaton of the perticular subcategory of Stories 
 *
 */
public class Description extends Activity {

	private Button backBtn;
	private TextView tvDescription;
	private String index = "";
	/**
	 * Filled by readFileFromAssets and later shown by onCreate and handed to mText, so the file
	 * must be read before those steps.
	 */
	private StringBuffer sb = null;
	private String fileName = "0";

	public Context context = this;
	private LinearLayout ll_addviewLayout = null;
	private AdView mAdView;
	private TextView tvHeading = null;
	private String nameHeading = null;
	
	private Handler mHandler = new Handler();
	private CharSequence mText;
	/**
	 * Next end index of the typed text; as a field default it starts at 0 for the run posted from
	 * onCreate.
	 */
	private int mIndex;
	private long mDelay = 1; //Default delay
	private AppSession appSession = null;
	private String animValue = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.description);
		 
		//Initializing ids
		tvHeading = (TextView) findViewById(R.id.heading);
		tvDescription = (TextView) findViewById(R.id.tv_description);
		if (getIntent() != null) {
			//Get the data by Intent 
			nameHeading = getIntent().getStringExtra("Name");
			index = getIntent().getStringExtra("From");
			// The "From" extra must be decimal text, because Integer.parseInt throws
			// NumberFormatException on null or non-numeric input.
			int storyIndex = Integer.parseInt(index);
			perticularStory(storyIndex);
		}
		backBtn = (Button) findViewById(R.id.back_btn);

		// These are four separate case-insensitive checks on the static SubCategory.listBg. Only a
		// matching colour name sets the back button image and heading colour; any other value
		// keeps the layout defaults.
		if (SubCategory.listBg.equalsIgnoreCase("blue")) {
			backBtn.setBackgroundResource(R.drawable.back_blue);
			tvHeading.setTextColor(Color.parseColor("#79beff"));

		}
		if (SubCategory.listBg.equalsIgnoreCase("pink")) {
			backBtn.setBackgroundResource(R.drawable.back_pink);
			tvHeading.setTextColor(Color.parseColor("#FF7979"));

		}
		if (SubCategory.listBg.equalsIgnoreCase("yellow")) {
			backBtn.setBackgroundResource(R.drawable.back_yellow);
			tvHeading.setTextColor(Color.parseColor("#FFEE79"));

		}
		if (SubCategory.listBg.equalsIgnoreCase("green")) {
			backBtn.setBackgroundResource(R.drawable.back_green);
			tvHeading.setTextColor(Color.parseColor("#68FF76"));

		}
		//To go on the back layout 
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		//Checking the connection availability
		ll_addviewLayout = (LinearLayout) findViewById(R.id.ll_ads);
		if (isNetworkAvailable()) {
			ll_addviewLayout.setVisibility(View.VISIBLE);
			mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {
			ll_addviewLayout.setVisibility(View.GONE);
		}
		
		//Set data into the descriptions form.
		
		tvHeading.setText(nameHeading);
		
		// Must come after the file read, since characterAdder types from mText; mText and sb are
		// then the same buffer.
		mText = sb; 
		appSession = new AppSession(this);
		animValue = appSession.getAnimation();
		
		//Displaying the description by animation wise or at a time to user
		if(animValue.equalsIgnoreCase("true")){
			// With a flag other than true or false, such as the empty default, neither branch sets
			// the description text.
			mHandler.post(characterAdder);
		}else if(animValue.equalsIgnoreCase("false")){
			tvDescription.setText(sb);
		}
		tvDescription.setMovementMethod(new ScrollingMovementMethod());
		
	}

	/**
	 * Reading the file from the assests.
	 */
	public String readFileFromAssets(String fileName) {
		// Each call makes a fresh buffer, so the field holds only the last file read. onCreate
		// uses the field, not the returned String.
		sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
			String temp;
			// readLine drops line terminators, so each line gets its newline back and paragraphs
			// stay apart.
			while ((temp = br.readLine()) != null)
				sb.append(temp).append('\n');
		} catch (IOException e) {
			// On a read failure the buffer keeps the lines read so far, possibly none.
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close(); // stop reading
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}

	
	/**
	 * Position "1" with storyIndex 4 loads t_four.txt. The array lookup comes before the read, so
	 * storyIndex must be within 0 to 9.
	 */
	private void perticularStory(int storyIndex) {
		
		if (SubCategory.position.equalsIgnoreCase("0")) {
			fileName = akhbarBirbalArray[storyIndex];
			readFile(storyIndex);
		}
		if (SubCategory.position.equalsIgnoreCase("1")) {
			fileName = telaniArray[storyIndex];
			readFile(storyIndex);
		}
		if (SubCategory.position.equalsIgnoreCase("2")) {
			fileName = panchTantrArray[storyIndex];
			readFile(storyIndex);
		}
		if (SubCategory.position.equalsIgnoreCase("3")) {
			fileName = childrenArray[storyIndex];
			readFile(storyIndex);
		}
		
	}

	/**
	 * Every branch makes the same call for storyIndex 0 to 9; any other index reads nothing.
	 */
	private void readFile(int storyIndex) {
		
		if (storyIndex == 0) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 1) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 2) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 3) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 4) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 5) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 6) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 7) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 8) {
			readFileFromAssets(fileName);
		}
		if (storyIndex == 9) {
			readFileFromAssets(fileName);
		}
		
	}
	/**
	 * Asset file names of the stories of each category
	 */

	private String[] akhbarBirbalArray = { "a_zero.txt", "a_one.txt", "a_two.txt",
			"a_three.txt", "a_four.txt", "a_five.txt", "a_six.txt", "a_seven.txt",
			"a_eight.txt", "a_nine.txt" };

	private String[] telaniArray = { "t_zero.txt", "t_one.txt", "t_two.txt",
			"t_three.txt", "t_four.txt", "t_five.txt", "t_six.txt", "t_seven.txt",
			"t_eight.txt", "t_nine.txt" };

	private String[] panchTantrArray = { "p_zero.txt", "p_one.txt", "p_two.txt",
			"p_three.txt", "p_four.txt", "p_five.txt", "p_six.txt", "p_seven.txt",
			"p_eight.txt", "p_nine.txt" };
	
	private String[] childrenArray = { "c_zero.txt", "c_one.txt", "c_two.txt",
			"c_three.txt", "c_four.txt", "c_five.txt", "c_six.txt", "c_seven.txt",
			"c_eight.txt", "c_nine.txt" };


	/**
	 * Shows one more character of the text on each run.
	 */
	private Runnable characterAdder = new Runnable() {
		@Override
		public void run() {
			// Shows the first mIndex characters, then advances, and reschedules while mIndex is at
			// most the length. A 3-character text shows "", "a", "ab" and "abc" over four runs,
			// then stops.
			tvDescription.setText(mText.subSequence(0, mIndex++));
			if (mIndex <= mText.length()) {
				mHandler.postDelayed(characterAdder, mDelay);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the typing so it no longer runs for, and holds, a closed screen.
		mHandler.removeCallbacks(characterAdder);
		super.onDestroy();
	}

	/**
	 * Clears the view and drops any pending step before restarting, so two typing chains never run
	 * at once.
	 */
	public void animateText(CharSequence text) {
		mText = text;
		mIndex = 0;
		tvDescription.setText("");
		mHandler.removeCallbacks(characterAdder);
		mHandler.postDelayed(characterAdder, mDelay);
	}

	public void setCharacterDelay(long millis) {
		mDelay = millis;
	}

//cheking the network connection
	public boolean isNetworkAvailable() {

		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
			NetworkInfo netInfo = cm.getActiveNetworkInfo(); 
			if (netInfo != null && netInfo.isConnected()){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
		} catch (Error e) {
			e.printStackTrace();
		}
		return false;
	}


}
