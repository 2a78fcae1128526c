/*
 * Supplies the category-specific parts of a quote list: the title, the server address of the
 * category's quotes, a local store of those quotes read by category id, and the row adapter. Every
 * part reads the category chosen before this screen opened from Constant's shared fields.
 */
package com.quateno.islamicbani;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.ralvano.adapter.CategoryQuoteList_Activity_Adapter;
import com.ralvano.favorite.CatList_DatabaseHandler;
import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;

import java.util.ArrayList;

/**
 * The quotes of the category in Constant.CATEGORY_ID, titled with Constant.CATEGORY_NAME.
 */
public class CategoryQuoteList_Activity extends QuoteList_Activity {

    CatList_DatabaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that getCached and cache already work if the base
        // class calls them while it is being created.
        db = new CatList_DatabaseHandler(this);
        super.onCreate(savedInstanceState);
    }

    String getListTitle() {
        return Constant.CATEGORY_NAME;
    }

    String getUrl() {
        // For example, a CATEGORY_ID of "7" appends category_quotes?id=7 to the server address.
        return Constant.CATEGORY_QUOTES_URL + Constant.CATEGORY_ID;
    }

    ArrayList<ItemQuotes> getCached() {
        return db.getFavRow(Constant.CATEGORY_ID);
    }

    void cache(ItemQuotes quote) {
        db.AddtoFavoritecatlist(quote);
    }

    ArrayAdapter<ItemQuotes> getAdapter() {
        return new CategoryQuoteList_Activity_Adapter(this, R.layout.quote_item, arrayOfquotes);
    }
}
