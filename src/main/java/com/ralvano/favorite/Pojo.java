package com.ralvano.favorite;

/**
 * One favourite quote: its id, text and author. Removal needs the id alone.
 */
public class Pojo {

	private String PId;
	private String PQuote;
	private String PAuthor;

	public Pojo(String id) {
		PId = id;
	}

	public Pojo(String id, String quote, String author) {
		PId = id;
		PQuote = quote;
		PAuthor = author;
	}

	public String getPId() {
		return PId;
	}

	public String getPQuote() {
		return PQuote;
	}

	public String getPAuthor() {
		return PAuthor;
	}
}
