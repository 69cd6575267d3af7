/*
 * Fills a grid from a list of CategoryDTO: getView inflates the layout resource given to the
 * constructor only when the grid passes no recycled view. It keeps that view's image and text
 * views in a ViewHolder stored as the view's tag, then sets them from the item at the position.
 * The constructor casts its context to Activity to get the inflater, so a non-Activity context
 * fails there with ClassCastException.
 */
package com.selmeria.hindistories.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmeria.hindistories.R;
import com.selmeria.hindistories.dto.CategoryDTO;

import java.util.List;

/**
 * Shows each category as a tile with its image and name.
 */
public class CategoryGridAdapter extends ArrayAdapter<CategoryDTO> {

	private LayoutInflater inflater;
	int resource;

	public CategoryGridAdapter(Context context, int resource, List<CategoryDTO> categories) {
		super(context, resource, categories);
		this.resource = resource;
		inflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies the grid's layout params but
			// leaves adding the view to the grid itself.
			convertView = inflater.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.ivCategoryImage = (ImageView) convertView.findViewById(R.id.iv_category_item);
			holder.tvCategoryName = (TextView) convertView.findViewById(R.id.tv_category_item);
			convertView.setTag(holder);
		} else {
			// Recycled views carry the holder set when they were inflated, so no findViewById
			// lookups repeat.
			holder = (ViewHolder) convertView.getTag();
		}

		CategoryDTO itm = getItem(position);
		holder.ivCategoryImage.setImageDrawable(itm.getImage());
		holder.tvCategoryName.setText(itm.getText());
		return convertView;
	}

	static class ViewHolder {
		ImageView ivCategoryImage;
		TextView tvCategoryName;
	}
}
