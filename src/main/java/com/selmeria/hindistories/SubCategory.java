/*
 * Lists ten entries for one category. The "Position" extra picks the group and the "From" extra
 * picks the colour theme. An ad banner is loaded only when a connected network is found, otherwise
 * its container is hidden. Tapping an entry opens Description with the row index and the entry's
 * name. addData must fill arrayList before showCategoryList hands that list to the adapter. The
 * click listener then reads the same list.
 */
package com.selmeria.hindistories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selmeria.hindistories.adapter.SubCategoryListAdapter;
import com.selmeria.hindistories.dto.SubCategoryDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;

public class SubCategory extends Activity {

	/**
	 * position and listBg are static, so they keep the values from the last SubCategory created
	 * until another one overwrites them.
	 */
	public static SubCategoryDTO subCategoryDTO = null;
	public static String position = "";
	public static String listBg = "";
	private ListView categoryListView = null;
	private SubCategoryListAdapter subCategoryListAdapter = null;
	/**
	 * Starts empty; when position is not "0" to "3", addData leaves it empty and the screen shows
	 * no rows.
	 */
	ArrayList<SubCategoryDTO> arrayList = new ArrayList<SubCategoryDTO>();
	private Button backBtn = null;
	private TextView tvHeading;
	/**
	 * Replaced on every readFileFromAssets call, so it holds only the most recent file's text.
	 */
	private StringBuffer sb = null;
	private String nameHeading = null;
	
	private AdView mAdView;
	private LinearLayout ll_addviewLayout;

	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_category);
		categoryListView = (ListView) findViewById(R.id.listview_category);
		backBtn = (Button) findViewById(R.id.back_btn);
		tvHeading = (TextView) findViewById(R.id.category_heading);
		// The extras fill the static fields here; the colour checks below compare listBg with
		// equalsIgnoreCase.
		if (getIntent() != null) {
			listBg = getIntent().getStringExtra("From");
			position = getIntent().getStringExtra("Position");
			nameHeading = getIntent().getStringExtra("Name");
			tvHeading.setText(nameHeading);
		}
		// Only "blue", "pink", "yellow" and "green" restyle the back button and heading; any other
		// value keeps the layout's defaults.
		if(listBg.equalsIgnoreCase("blue")){
			backBtn.setBackgroundResource(R.drawable.back_blue);
			tvHeading.setTextColor(Color.parseColor("#79beff"));
		}
		if(listBg.equalsIgnoreCase("pink")){
			backBtn.setBackgroundResource(R.drawable.back_pink);
			tvHeading.setTextColor(Color.parseColor("#FF7979"));
		}
		if(listBg.equalsIgnoreCase("yellow")){
			backBtn.setBackgroundResource(R.drawable.back_yellow);
			tvHeading.setTextColor(Color.parseColor("#FFEE79"));
		}
		if(listBg.equalsIgnoreCase("green")){
			backBtn.setBackgroundResource(R.drawable.back_green);
			tvHeading.setTextColor(Color.parseColor("#68FF76"));
		}
		
		ll_addviewLayout = (LinearLayout) findViewById(R.id.ll_ads);

		// The ad view is looked up and loaded only in this branch, so mAdView stays null when
		// offline.
		if (isNetworkAvailable()) {
			ll_addviewLayout.setVisibility(View.VISIBLE);
			mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {
			ll_addviewLayout.setVisibility(View.GONE);
		}
		
		// Must run before showCategoryList. addData swaps in a new list object, and the adapter is
		// built over the list that exists at that moment.
		addData(position);
			showCategoryList();

		categoryListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SubCategory.this, Description.class);
				// Sends the zero-based row index as text, so tapping the third row sends "2". The
				// name comes from the same row of arrayList.
				intent.putExtra("From",""+position);
				intent.putExtra("Name",""+arrayList.get(position).getName());
				startActivity(intent);
			}
		});

		backBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Chooses the group from the static position field, not from the postion argument. Each group
	 * is ten string resources numbered 1 to 10 in display order. A new list replaces the old one,
	 * so repeated calls never duplicate rows.
	 */
	public void addData(String postion) {
		if(position.equalsIgnoreCase("0")){
			arrayList = new ArrayList<SubCategoryDTO>();
			arrayList.add(new SubCategoryDTO(getString(R.string.s_one),1));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_two),2));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_three),3));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_four),4));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_five),5));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_six),6));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_seven),7));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_eight),8));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_nine),9));
			arrayList.add(new SubCategoryDTO(getString(R.string.s_ten),10));
      }
	if(position.equalsIgnoreCase("1")){
			arrayList = new ArrayList<SubCategoryDTO>();
			arrayList.add(new SubCategoryDTO(getString(R.string.t_one),1));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_two),2));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_three),3));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_four),4));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_five),5));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_six),6));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_seven),7));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_eight),8));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_nine),9));
			arrayList.add(new SubCategoryDTO(getString(R.string.t_ten),10));
	      }
	
	if(position.equalsIgnoreCase("2")){
		arrayList = new ArrayList<SubCategoryDTO>();
		arrayList.add(new SubCategoryDTO(getString(R.string.p_one),1));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_two),2));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_three),3));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_four),4));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_five),5));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_six),6));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_seven),7));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_eight),8));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_nine),9));
		arrayList.add(new SubCategoryDTO(getString(R.string.p_ten),10));
      }
	
	if(position.equalsIgnoreCase("3")){
		arrayList = new ArrayList<SubCategoryDTO>();
		arrayList.add(new SubCategoryDTO(getString(R.string.c_one),1));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_two),2));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_three),3));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_four),4));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_five),5));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_six),6));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_seven),7));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_eight),8));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_nine),9));
		arrayList.add(new SubCategoryDTO(getString(R.string.c_ten),10));
      }

		
   }

	/**
	 * Binds each row to the sub_category_item layout over the current arrayList.
	 */
	private void showCategoryList() {
		subCategoryListAdapter = new SubCategoryListAdapter(this,R.layout.sub_category_item,arrayList);
		categoryListView.setAdapter(subCategoryListAdapter);
	}
	
	/**
	 * Reads an asset line by line and returns the text. If the file cannot be opened or read, it
	 * returns whatever was read before the error, which may be an empty string.
	 */
	public String readFileFromAssets(String fileName) {
		sb = new StringBuffer();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(this.getAssets()
					.open(fileName)));
			String temp;
			// readLine strips line breaks and none are added back, so "ab\ncd" comes back as
			// "abcd".
			while ((temp = br.readLine()) != null) {
				sb.append(temp);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	   /**
	    * Copies the abc.pdf asset into the app's files directory, then asks the system to open it
	    * as a PDF through a file URI. A failed copy is only logged, and the viewer intent is still
	    * sent.
	    */
	   private void CopyReadAssets()
	    {
	        AssetManager assetManager = getAssets();

	        InputStream in = null;
	        OutputStream out = null;

	        File file = new File(getFilesDir(), "abc.pdf");
	        try
	        {
	            in = assetManager.open("abc.pdf");

	            // openFileOutput takes a bare file name and writes inside getFilesDir(), which is
	            // the same path built in file above.
	            out = openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);

	            copyFile(in, out);
	            in.close();
	            out.flush();
	            out.close();
	        } 
	        catch(Exception e)
	        {
	            Log.e("tag", e.getMessage());
	        }        

	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setDataAndType(Uri.parse("file://" + getFilesDir() + "/abc.pdf"), "application/pdf");
	        startActivity(intent);
	    }
	    
	    /**
	     * Streams all bytes from in to out in chunks of up to 1024. For a 2500-byte input it
	     * writes 1024, 1024, then 452 bytes. It closes neither stream; the caller does that.
	     */
	    private void copyFile(InputStream in, OutputStream out) throws IOException 
	    {
	        byte[] buffer = new byte[1024];
	        int read;
	        // read returns -1 only at end of stream, and only the count actually read is written,
	        // so the last partial chunk adds no stale bytes.
	        while((read = in.read(buffer)) != -1){
	          out.write(buffer, 0, read);
	        }
	    }
	    
		/**
		 * Returns true only when an active network exists and reports itself connected. Any
		 * Exception or Error during the check is printed and treated as offline.
		 */
		public boolean isNetworkAvailable() {
			try {

				ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo network = connManager.getActiveNetworkInfo();
				if (network != null)
					if (network.isConnected()) {
						return true;
					}
			} catch (Exception e) {
				System.out
						.println("CheckConnectivity Exception: " + e.getMessage());
			} catch (Error er) {
				er.printStackTrace();
			}
			return false;
		}

	}
