/*
 * Fixed once built: the constructor sets all three fields and only getters follow.
 * CategoryList_Fragment fills it from cid, category_name and category_image, and matches taps
 * against its id.
 */
package com.ralvano.item;

/**
 * One category of the category list: id, name and image address.
 */
public class Item_CategoryList_Activity {

	private String CategoryId;
	private String CategoryName;
	private String CategoryImageUrl;

	public Item_CategoryList_Activity(String categoryid, String categoryname, String categoryimageurl) {
		CategoryId = categoryid;
		CategoryName = categoryname;
		CategoryImageUrl = categoryimageurl;
	}

	public String getCategoryId() {
		return CategoryId;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public String getCategoryImageUrl() {
		return CategoryImageUrl;
	}
}
