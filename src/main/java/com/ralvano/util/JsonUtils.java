/*
 * Answers the network check and fetches an address as text, both used before and during each list
 * load. It also turns a QUOTES_RPO_APP answer into ItemQuotes for the list screens, the splash and
 * the favourites viewer. getJSONString blocks, so callers run it in an AsyncTask's background
 * step.
 */
package com.ralvano.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvano.item.ItemQuotes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class JsonUtils {

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, which callers treat as offline and answer
        // from the cache.
        return info != null && info.isConnected();
    }

    /**
     * Blocking GET. Returns the body, or null when the request fails or the server answers with
     * an error.
     */
    public static String getJSONString(String url) {
        // Must run off the main thread; on it, Android throws NetworkOnMainThreadException.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200, such as 404 or 500, gives the same null as a network
            // failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            // readLine drops line breaks, so the lines "{" and "}" come back as "{}". JSON parses
            // the same either way.
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            // Unreachable hosts and broken reads also give null, so callers need only one null
            // check.
            return null;
        }
    }

    /**
     * The quotes of a QUOTES_RPO_APP answer, each with its category and author.
     */
    public static ArrayList<ItemQuotes> getQuotes(String result) throws JSONException {
        ArrayList<ItemQuotes> quotes = new ArrayList<ItemQuotes>();
        JSONArray jsonArray = new JSONObject(result).getJSONArray("QUOTES_RPO_APP");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objJson = jsonArray.getJSONObject(i);
            // getString throws when any of the six keys is missing, so one bad element fails the
            // whole list rather than skipping just that quote.
            quotes.add(new ItemQuotes(objJson.getString("quote_id"), objJson.getString("quote"),
                    objJson.getString("cat_id"), objJson.getString("category_name"),
                    objJson.getString("author_id"), objJson.getString("author_name")));
        }
        return quotes;
    }
}
