package com.ralvano.item;

import java.io.Serializable;

/**
 * One quote with its category and author. Serializable, so a list of them travels in the "array"
 * extra to the quote viewer.
 */
public class ItemQuotes implements Serializable {

	private String QID;
	private String Quotes;
	private String CatId;
	private String CatName;
	private String AID;
	private String Aname;

	public ItemQuotes(String qid, String quotes, String catid, String catname, String aid, String aname) {
		QID = qid;
		Quotes = quotes;
		CatId = catid;
		CatName = catname;
		AID = aid;
		Aname = aname;
	}

	public String getQID() {
		return QID;
	}

	public String getQuotes() {
		return Quotes;
	}

	public String getCatId() {
		return CatId;
	}

	public String getCatName() {
		return CatName;
	}

	public String getAID() {
		return AID;
	}

	public String getAname() {
		return Aname;
	}
}
