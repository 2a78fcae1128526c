/*
 * Has no constructor with arguments, so its four fields are filled only through setters. Of those
 * fields, only the id has a getter here.
 */
package com.ralvano.item;

/**
 * One saved row of Au_CatList_DatabaseHandler: a quote with its author's name and id.
 */
public class Item_AuthorQuoteList_Activity {

	private String AuthorListId;
	private String AuthorListQuotes;
	private String AuthorListAuthorName;
	private String AuthorListAuthorId;

	public String getAuthorListId() {
		return AuthorListId;
	}

	public void setAuthorListId(String authorlistid) {
		AuthorListId = authorlistid;
	}

	public void setAuthorListQuotes(String authorlistquotes) {
		AuthorListQuotes = authorlistquotes;
	}

	public void setAuthorListAuthorName(String authorlistauthorname) {
		AuthorListAuthorName = authorlistauthorname;
	}

	public void setAuthorListAuthorId(String authorlistauthorid) {
		AuthorListAuthorId = authorlistauthorid;
	}
}
