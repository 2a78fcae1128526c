package com.quateno.islamicbani;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ralvano.adapter.AuthorQuoteList_Adapter;
import com.ralvano.favorite.Au_CatList_DatabaseHandler;
import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;

import java.util.ArrayList;

/**
 * The quotes of the author in Constant.AUTHOR_IDD, titled with Constant.AUTHOR_NAMEE.
 */
public class AuthorQuoteList_Activity extends QuoteList_Activity {

    Au_CatList_DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        db = new Au_CatList_DatabaseHandler(this);
        super.onCreate(savedInstanceState);
    }

    String getListTitle() {
        return Constant.AUTHOR_NAMEE;
    }

    String getUrl() {
        return Constant.AUTHOR_QUOTES_URL + Constant.AUTHOR_IDD;
    }

    ArrayList<ItemQuotes> getCached() {
        return db.getFavRow(Constant.AUTHOR_IDD);
    }

    void cache(ItemQuotes quote) {
        db.AddtoFavoriteauthlist(quote);
    }

    ArrayAdapter<ItemQuotes> getAdapter() {
        return new AuthorQuoteList_Adapter(this, R.layout.quote_item, arrayOfquotes);
    }
}
