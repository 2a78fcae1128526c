package com.ralvano.util;

import com.quateno.islamicbani.R;
import com.ralvano.item.ItemSettings;

import java.util.ArrayList;

/**
 * The server's addresses, the look shared by the screens, and the selection handed from a list
 * to the screen it opens.
 */
public class Constant {

    /**
     * The server's base address: the stub server on this machine unless the system property
     * quotes.server names another.
     */
    public static final String SERVER_URL = System.getProperty("quotes.server", "http://localhost:8765/");
    public static final String AUTHORLIST_URL = SERVER_URL + "authors";
    public static final String AUTHOR_QUOTES_URL = SERVER_URL + "author_quotes?id=";
    public static final String CATEGORYLIST_URL = SERVER_URL + "categories";
    public static final String CATEGORY_QUOTES_URL = SERVER_URL + "category_quotes?id=";
    public static final String QUOTE_URL = SERVER_URL + "quote?id=";
    public static final String SETTINGS_URL = SERVER_URL + "settings";

    public static int theme = R.style.AppTheme;
    public static int color = 0xff8b5630;
    /** Lays the screens out right to left, where the platform can. */
    public static boolean isRTL = false;

    public static String AUTHOR_ID;
    public static String AUTHOR_NAME;
    public static String CATEGORY_ID;
    public static String CATEGORY_NAME;

    /** The app's settings from the server; empty until SplashActivity loads them. */
    public static ArrayList<ItemSettings> mListItem = new ArrayList<ItemSettings>();
}
