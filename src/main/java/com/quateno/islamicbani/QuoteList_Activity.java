/*
 * Drives every quote-list screen; subclasses supply the title, address, cache read, cache write
 * and adapter. onCreate reads the title and address at once, so Constant's selection must be set
 * before the screen starts. Online, FetchTask fetches the list, each parsed quote is written
 * through cache, and then the adapter is built. Offline, getCached fills the list directly. Both
 * paths end with getAdapter reading arrayOfquotes, so the field must be assigned first.
 */
package com.quateno.islamicbani;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvano.item.ItemQuotes;
import com.ralvano.util.Constant;
import com.ralvano.util.JsonUtils;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * The quotes of one author or category. Online they are fetched and each is cached; offline the
 * cached ones are shown. A tap opens the viewer on the list.
 */
public abstract class QuoteList_Activity extends AppCompatActivity {

    ListView listView;
    /**
     * Replaced, not filled, by both paths. The initial empty list remains only when parsing fails.
     */
    ArrayList<ItemQuotes> arrayOfquotes = new ArrayList<ItemQuotes>();

    abstract String getListTitle();

    abstract String getUrl();

    /** The quotes cached for this list. */
    abstract ArrayList<ItemQuotes> getCached();

    abstract void cache(ItemQuotes quote);

    abstract ArrayAdapter<ItemQuotes> getAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(Constant.theme);
        setContentView(R.layout.quotelist_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getListTitle());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setBackgroundColor(Constant.color);
        listView = findViewById(R.id.listView);

        if (JsonUtils.isNetworkAvailable(this)) {
            new FetchTask(this) {
                void onResult(String result) {
                    try {
                        // If parsing throws, the assignment never happens and the list stays
                        // empty. The loop below then caches nothing, and an empty list is shown.
                        arrayOfquotes = JsonUtils.getQuotes(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(QuoteList_Activity.this, getString(R.string.server_error), Toast.LENGTH_LONG).show();
                    }
                    for (ItemQuotes quote : arrayOfquotes) {
                        cache(quote);
                    }
                    // The adapter is made only now because getAdapter wraps whatever arrayOfquotes
                    // holds at call time. Building it earlier would bind the old list.
                    listView.setAdapter(getAdapter());
                }
            }.execute(getUrl());
        } else {
            arrayOfquotes = getCached();
            listView.setAdapter(getAdapter());
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the whole list and the tapped position, so the viewer can start on that
                // quote and move through the rest.
                startActivity(new Intent(QuoteList_Activity.this, All_Inflater_Activity.class)
                        .putExtra("array", arrayOfquotes).putExtra("POSITION", position));
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back key, returning to the list that opened
            // this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
