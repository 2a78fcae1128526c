package com.ralvano.item;

/**
 * The app's settings from the server; only the interstitial switch is read.
 */
public class ItemSettings {

	private boolean Interstital_ad;

	public ItemSettings(boolean interstital_ad) {
		Interstital_ad = interstital_ad;
	}

	public boolean isInterstital_ad() {
		return Interstital_ad;
	}
}
