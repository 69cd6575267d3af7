package com.selmeria.hindistories.dto;

import android.graphics.drawable.Drawable;

/**
 * One category tile: its name and its image.
 */
public class CategoryDTO {

	private String text;
	private Drawable image;

	public CategoryDTO(String text, Drawable image) {
		this.text = text;
		this.image = image;
	}

	public String getText() {
		return text;
	}

	public Drawable getImage() {
		return image;
	}
}
