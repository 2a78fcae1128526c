/*
 * Plugs the author case into the shared quote-list screen. The title and fetch address come from
 * Constant's author fields, which the author list must set before starting this screen. Quotes are
 * cached through Au_CatList_DatabaseHandler and read back by the same author id.
 */
package com.quateno.islamicbani;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ralvano.adapter.AuthorQuoteList_Adapter;
import com.ralvano.favorite.Au_CatList_DatabaseHandler;
import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;

import java.util.ArrayList;

/**
 * The quotes of the author in Constant.AUTHOR_ID, titled with Constant.AUTHOR_NAME.
 */
public class AuthorQuoteList_Activity extends QuoteList_Activity {

    Au_CatList_DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // db is set before super.onCreate because the base class calls getCached at once when
        // offline, and getCached reads db.
        db = new Au_CatList_DatabaseHandler(this);
        super.onCreate(savedInstanceState);
    }

    String getListTitle() {
        return Constant.AUTHOR_NAME;
    }

    String getUrl() {
        return Constant.AUTHOR_QUOTES_URL + Constant.AUTHOR_ID;
    }

    ArrayList<ItemQuotes> getCached() {
        return db.getFavRow(Constant.AUTHOR_ID);
    }

    void cache(ItemQuotes quote) {
        db.AddtoFavoriteauthlist(quote);
    }

    ArrayAdapter<ItemQuotes> getAdapter() {
        return new AuthorQuoteList_Adapter(this, R.layout.quote_item, arrayOfquotes);
    }
}
