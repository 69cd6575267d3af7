/*
 * Shows the four story categories in a grid and opens SubCategory for the one tapped. onCreate
 * reads the animation flag through AppSession, wires the buttons, shows a banner ad only when a
 * network is connected, then builds the four CategoryDTO entries with addData and hands them to
 * CategoryGridAdapter. Every control starts disabled while the info layout covers the screen. The
 * skip button hides that layout and enables the controls, so no other click can act before it.
 */
package com.selmeria.hindistories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selmeria.hindistories.adapter.CategoryGridAdapter;
import com.selmeria.hindistories.dto.CategoryDTO;

import java.util.ArrayList;

/**
 * Category activity showing the 4 categories of Stories
 *
 */
public class Category extends Activity implements View.OnClickListener{

	//DTO
	public static CategoryDTO categoryDTO = null;
	
	//To initialize widgets and variables 
	private GridView categoryGridView = null;
	private CategoryGridAdapter categoryGridAdapter = null;
	/**
	 * addData replaces this list in onCreate, and the grid click handler reads titles from it by
	 * position, so its order must match the four position branches there.
	 */
	private ArrayList<CategoryDTO> arrayList = new ArrayList<CategoryDTO>();
	private AdView mAdView = null;
	private Context context = this;
	private Button shareLinkBtn = null,moreAppsBtn;
	private Button animBtn = null;
	private LinearLayout ll_addviewLayout = null;
	private AppSession appSession = null;
	/**
	 * Stored flag as text. Only "true" or "false" (any case) picks a toggle image; the empty
	 * string AppSession returns when nothing is stored picks neither, leaving the layout's own
	 * background.
	 */
	private String animValue = "";
	private Button skipBtn = null;
	private RelativeLayout rlInfoLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category);

		//Initializing the id's 
		appSession = new AppSession(this);
		animValue = appSession.getAnimation();
		
		shareLinkBtn = (Button) findViewById(R.id.share_link);
		shareLinkBtn.setOnClickListener(this);
		
		moreAppsBtn = (Button) findViewById(R.id.more_apps);
		moreAppsBtn.setOnClickListener(this);
		
		animBtn = (Button) findViewById(R.id.anim_btn);
		animBtn.setOnClickListener(this);
		
		skipBtn = (Button) findViewById(R.id.btn_skip);
		skipBtn.setOnClickListener(this);
		
		rlInfoLayout = (RelativeLayout) findViewById(R.id.rl_info_layout);
		
		//Adding functinality to Grid View 
		categoryGridView = (GridView) findViewById(R.id.gridview_category);
		if(animValue.equalsIgnoreCase("true")){
			animBtn.setBackgroundResource(R.drawable.on);
		}else if(animValue.equalsIgnoreCase("false")){
			animBtn.setBackgroundResource(R.drawable.off);
		}
		
		//Checking the connectivity
		ll_addviewLayout = (LinearLayout) findViewById(R.id.ll_ads);
		// The ad container is shown and an ad requested only when a connection exists; otherwise
		// GONE removes the container from the layout.
		if(isNetworkAvailable()) {
			ll_addviewLayout.setVisibility(View.VISIBLE);
			mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}else{
			ll_addviewLayout.setVisibility(View.GONE);
		}
		//Add data to category 
		addData();
		
		//Showing the category list
		showCategoryList();
		
		//disable the all button for first time
		shareLinkBtn.setEnabled(false);
		moreAppsBtn.setEnabled(false);
		animBtn.setEnabled(false);
		categoryGridView.setEnabled(false);

		//Add functinality to the grid view on item click
		categoryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Each branch sends three String extras: From is a colour name, Position is the
				// index as text, and Name is the title from arrayList. For example, tapping the
				// third cell sends "yellow", "2" and the panch_tantr title. Any other position
				// starts SubCategory with no extras.
				Intent intent = new Intent(Category.this,SubCategory.class);
				
				//Checking the position click of the category and to send data by Intent 
				if(position == 0){
					intent.putExtra("From", "blue");
					intent.putExtra("Position", "0");
					intent.putExtra("Name", arrayList.get(position).getText()+"");
				}else if(position == 1){
					intent.putExtra("From", "pink");
					intent.putExtra("Position", "1");
					intent.putExtra("Name", arrayList.get(position).getText()+"");
				}else if(position == 2){
					intent.putExtra("From", "yellow");
					intent.putExtra("Position", "2");
					intent.putExtra("Name", arrayList.get(position).getText()+"");
				}else if(position == 3){
					intent.putExtra("From", "green");
					intent.putExtra("Position", "3");
					intent.putExtra("Name", arrayList.get(position).getText()+"");
				}
				
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Add the category data
	 */
	public void addData() {
		// Rebuilds the list from string and drawable resources in the order akbar_birbal,
		// tenali_raman, panch_tantr, bacho_ki_kahaniya, which the click handler's positions 0 to 3
		// depend on.
		arrayList = new ArrayList<CategoryDTO>();
		arrayList.add(new CategoryDTO(getString(R.string.akbar_birbal),getResources().getDrawable(R.drawable.akbar_birbal)));
		arrayList.add(new CategoryDTO(getString(R.string.tenali_raman),getResources().getDrawable(R.drawable.tenali)));
		arrayList.add(new CategoryDTO(getString(R.string.panch_tantr),getResources().getDrawable(R.drawable.panchtantra)));
		arrayList.add(new CategoryDTO(getString(R.string.bacho_ki_kahaniya),	getResources().getDrawable(R.drawable.childerns)));
	}
	
	//Show the category data in the list view
	private void showCategoryList() {
		// Must run after addData, because the adapter keeps the list object that addData created.
		categoryGridAdapter = new CategoryGridAdapter(this, R.layout.category_item,	arrayList);
		categoryGridView.setAdapter(categoryGridAdapter);
		categoryGridAdapter.notifyDataSetChanged();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_link:
			
			//Open the Share window 
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");		
			String shareBody = "https://play.google.com/store/apps/details?id=com.selmeria.hindistories";
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hindi Stories application\nPlease download form this link :-\n");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);		 
			startActivity(Intent.createChooser(sharingIntent, "Share via"));

			break;
			
		case R.id.anim_btn:
			// Re-reads the flag rather than using the copy from onCreate, then flips both the
			// stored value and the image; a stored "TRUE" becomes "false" with the off image. With
			// nothing stored, neither branch runs.
			animValue = appSession.getAnimation();
			if(animValue.equalsIgnoreCase("true")){
				appSession.storeAnimation("false");
				animBtn.setBackgroundResource(R.drawable.off);
			}else if(animValue.equalsIgnoreCase("false")){
				appSession.storeAnimation("true");
				animBtn.setBackgroundResource(R.drawable.on);
			}

			break;
			
		case R.id.more_apps:
			//Webview for more app's link
			if (isNetworkAvailable()) {
				// Both branches open WebViewClass with a "url" extra; when offline that extra
				// carries a message text instead of an address.
				Intent intent = new Intent(Category.this, WebViewClass.class);
				Bundle bundle = new Bundle();
				String urlString = "http://apps-publisher.example/moreapps/";
				bundle.putString("url", urlString);
				intent.putExtras(bundle);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(Category.this, WebViewClass.class);
				Bundle bundle = new Bundle();
				String urlString = "No internet connection!";
				bundle.putString("url", urlString);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
			
		break;
		case R.id.btn_skip:
			// Hides the info layout and re-enables the controls that onCreate disabled.
			rlInfoLayout.setVisibility(View.GONE);

			//Enableting the all button 
			shareLinkBtn.setEnabled(true);
			moreAppsBtn.setEnabled(true);
			animBtn.setEnabled(true);
			skipBtn.setEnabled(true);
			categoryGridView.setEnabled(true);

			break;
			
		default:
			break;
		}
	}

	
	//cheking the network connection
	public boolean isNetworkAvailable() {
		// Returns true only when an active network exists and reports itself connected; any
		// Exception or Error while asking gives false.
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
