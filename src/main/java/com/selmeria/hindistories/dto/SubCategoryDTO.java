package com.selmeria.hindistories.dto;

/**
 * One story title of a category and its number in the list.
 */
public class SubCategoryDTO {

	private String name;
	private int number;

	public SubCategoryDTO(String name, int number) {
		this.name = name;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}
}
