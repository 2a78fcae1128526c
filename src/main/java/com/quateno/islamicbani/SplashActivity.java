/*
 * Both requests run one after the other in MyTask's background step: settings always, and the
 * single quote only for a real id. The main-thread step parses them and calls open, which picks
 * the next screen by whether any quote was parsed and then closes the splash.
 */
package com.quateno.islamicbani;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralvano.item.ItemQuotes;
import com.ralvano.item.ItemSettings;
import com.ralvano.util.Constant;
import com.ralvano.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Launcher. Online it loads the app's settings into Constant.mListItem and, when a notification
 * passed a quote id other than "0" in the "id" extra, opens that quote in the viewer; else, and
 * offline, it opens the main screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (JsonUtils.isNetworkAvailable(this)) {
            // The extra is null on a normal launch, and doInBackground treats null as no quote.
            new MyTask().execute(getIntent().getStringExtra("id"));
        } else {
            open(new ArrayList<ItemQuotes>());
        }
    }

    private void open(ArrayList<ItemQuotes> quotes) {
        // An empty list covers every path without a quote: offline, no id, a failed request, or a
        // parse error.
        if (quotes.isEmpty()) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, All_Inflater_Activity.class).putExtra("array", quotes).putExtra("POSITION", 0));
        }
        // Finishing the splash keeps the back key from returning to it.
        finish();
    }

    private class MyTask extends AsyncTask<String, Void, String[]> {

        protected String[] doInBackground(String... args) {
            String id = args[0];
            // Example: id "42" fetches QUOTE_URL + "42", while null or "0" skips the request and
            // leaves result[1] null.
            String quote = id == null || id.equals("0") ? null : JsonUtils.getJSONString(Constant.QUOTE_URL + id);
            return new String[]{JsonUtils.getJSONString(Constant.SETTINGS_URL), quote};
        }

        protected void onPostExecute(String[] result) {
            ArrayList<ItemQuotes> quotes = new ArrayList<ItemQuotes>();
            try {
                // Settings are replaced only for a non-empty answer. On failure, mListItem keeps
                // whatever it held before.
                if (result[0] != null && result[0].length() > 0) {
                    JSONArray jsonArray = new JSONObject(result[0]).getJSONArray("QUOTES_RPO_APP");
                    // Cleared before refilling so a second launch in the same process does not
                    // append a duplicate set.
                    Constant.mListItem.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Constant.mListItem.add(new ItemSettings(jsonArray.getJSONObject(i).getBoolean("interstital_ad")));
                    }
                }
                if (result[1] != null && result[1].length() > 0) {
                    quotes = JsonUtils.getQuotes(result[1]);
                }
            } catch (JSONException e) {
                // One try covers both parses, so bad settings JSON also skips the quote. The list
                // stays empty and the main screen opens.
                e.printStackTrace();
            }
            open(quotes);
        }
    }
}
