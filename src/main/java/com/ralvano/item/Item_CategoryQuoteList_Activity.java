/*
 * Filled field by field through setters, as there is no constructor with arguments. Only the id
 * can be read back through a getter.
 */
package com.ralvano.item;

/**
 * One saved row of CatList_DatabaseHandler: a quote with its category's name and id.
 */
public class Item_CategoryQuoteList_Activity {

	private String CategryListId;
	private String CategryListQuotes;
	private String CategryListCatName;
	private String CategryListCatId;

	public String getCategryListId() {
		return CategryListId;
	}

	public void setCategryListId(String categrylistid) {
		CategryListId = categrylistid;
	}

	public void setCategryListQuotes(String categrylistquotes) {
		CategryListQuotes = categrylistquotes;
	}

	public void setCategryListCatName(String categrylistcatname) {
		CategryListCatName = categrylistcatname;
	}

	public void setCategryListCatId(String categrylistcatid) {
		CategryListCatId = categrylistcatid;
	}
}
