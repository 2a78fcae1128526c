/*
 * A mutable holder. The empty constructor leaves all three fields null until the setters fill
 * them, while the three-argument constructor sets them at once.
 */
package com.ralvano.item;

/**
 * One author of the author list: id, name and image address.
 */
public class Item_AuthorList_Activity {

	private String AuthorId;
	private String AuthorName;
	private String AuthorImageurl;

	/**
	 * Every field stays null until its setter is called.
	 */
	public Item_AuthorList_Activity() {
	}

	public Item_AuthorList_Activity(String authorid, String authorname, String authorimageurl) {
		AuthorId = authorid;
		AuthorName = authorname;
		AuthorImageurl = authorimageurl;
	}

	public String getAuthorId() {
		return AuthorId;
	}

	public void setAuthorId(String authorid) {
		AuthorId = authorid;
	}

	public String getAuthorName() {
		return AuthorName;
	}

	public void setAuthorName(String authorname) {
		AuthorName = authorname;
	}

	public String getAuthorImageurl() {
		return AuthorImageurl;
	}

	public void setAuthorImageurl(String authorimageurl) {
		AuthorImageurl = authorimageurl;
	}
}
