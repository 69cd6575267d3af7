/*
 * Turns SubCategoryDTO items into list rows, keeping each row's TextViews and image layout in a
 * ViewHolder stored as the row's tag so recycled rows skip the findViewById lookups. Each row
 * shows the item's name and number, with a background picked from the static SubCategory.listBg
 * string. When the AppSession animation setting reads "true", rows animate in. The constructor
 * casts its context to Activity to get the inflater, so that context has to be an Activity.
 */
package com.selmeria.hindistories.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selmeria.hindistories.AppSession;
import com.selmeria.hindistories.R;
import com.selmeria.hindistories.SubCategory;
import com.selmeria.hindistories.dto.SubCategoryDTO;

import java.util.List;

public class SubCategoryListAdapter extends ArrayAdapter<SubCategoryDTO> {

	private Context context;
	private LayoutInflater inflater;
	private List<SubCategoryDTO> list;
	int resource;
	private AppSession appSession;
	/**
	 * Starts empty, so no animation runs until a row is first inflated; it is re-read only when a
	 * new row view is created, and recycled rows use the last value read.
	 */
	private String animationValue = "";
	public SubCategoryListAdapter(Context context, int resource, List<SubCategoryDTO> categories) {
		super(context, resource, categories);
		this.context = context;
		this.resource = resource;
		this.list = categories;
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder = null;

			if (convertView == null) {

				convertView = inflater.inflate(resource, parent, false);
				holder = new ViewHolder();
				holder.tvCategoryName = (TextView) convertView.findViewById(R.id.tv_category_item);
				holder.tvCategoryNumber = (TextView) convertView.findViewById(R.id.tv_category_number);
				holder.rlImage = (RelativeLayout) convertView.findViewById(R.id.rl_image);
				appSession = new AppSession(context);
				animationValue = appSession.getAnimation();
				
				if(animationValue.equalsIgnoreCase("true")){
					Animation animSlideIn = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
					animSlideIn.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
						}

					});

					// This slide-in runs only when a row view is newly inflated, and only on the
					// image layout.
					holder.rlImage.startAnimation(animSlideIn);
				}
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}

			SubCategoryDTO itm = list.get(position);
			holder.tvCategoryName.setText(itm.getName());
			holder.tvCategoryNumber.setText(String.valueOf(itm.getNumber())+".");
			// These checks are separate ifs; a value matching none of the four colours leaves
			// whatever background the row already has.
			if(SubCategory.listBg.equalsIgnoreCase("blue")){
				holder.rlImage.setBackgroundResource(R.drawable.blue_list_bg);
			}
			if(SubCategory.listBg.equalsIgnoreCase("pink")){
				holder.rlImage.setBackgroundResource(R.drawable.pink_list_bg);
			}
			if(SubCategory.listBg.equalsIgnoreCase("yellow")){
				holder.rlImage.setBackgroundResource(R.drawable.yellow_list_bg);
			}
			if(SubCategory.listBg.equalsIgnoreCase("green")){
				holder.rlImage.setBackgroundResource(R.drawable.green_list_bg);
			}
			
			if(animationValue.equalsIgnoreCase("true")){
				// Starts the row a quarter of the image layout's height lower, so a height of 200
				// gives 50 pixels, and moves it up into place over 1000 ms; a newly inflated row
				// not yet laid out has height 0, so it does not move.
				TranslateAnimation animationY = new TranslateAnimation(0, 0, holder.rlImage.getHeight()/4, 0);
				animationY.setDuration(1000);
				convertView.startAnimation(animationY);
			}

		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public static class ViewHolder {
		TextView tvCategoryName;
		public TextView tvCategoryNumber;
		RelativeLayout rlImage;
	}
}
