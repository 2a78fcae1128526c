/*
 * Lists authors in a ListView, loading them from the server when a network is available and
 * otherwise from the Au_Cat_DatabaseHandler cache. Each server entry is written into that cache as
 * it is parsed, which is what the offline path later reads. A search box in the options menu
 * narrows the adapter by a case-insensitive substring of the author name, and collapsing it
 * restores the full list. Tapping a row maps the adapter's id back into arrayOfauthor, stores that
 * author's id and name in Constant, and opens AuthorQuoteList_Activity, after an interstitial when
 * the first Constant.mListItem entry asks for one.
 */
package com.quateno.islamicbani;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvano.adapter.AuthorList_Activity_Adapter;
import com.ralvano.favorite.Au_Cat_DatabaseHandler;
import com.ralvano.item.Item_AuthorList_Activity;
import com.ralvano.util.AlertDialogManager;
import com.ralvano.util.Constant;
import com.ralvano.util.JsonUtils;
import com.ralvano.util.PopUpAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorList_Fragment extends Fragment {

    ListView listView;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Full author list; the adapter may show a filtered subset, so ListView positions are not
     * indexes into this list.
     */
    ArrayList<Item_AuthorList_Activity> arrayOfauthor;
    AuthorList_Activity_Adapter authoradapter;
    Item_AuthorList_Activity itemauthor;
    public MenuItem searchItem;
    public Au_Cat_DatabaseHandler db;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.author_activity, container, false);

        db = new Au_Cat_DatabaseHandler(getActivity());
        listView = rootView.findViewById(R.id.listView);
        arrayOfauthor = new ArrayList<Item_AuthorList_Activity>();

        // Online, MyTask fills arrayOfauthor and sets the adapter when it finishes; offline, the
        // cached list replaces the empty one and is shown even when empty, with a toast asking for
        // a first load over the internet.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            new MyTask().execute(Constant.AUTHORLIST_URL);
        } else {
            arrayOfauthor = db.getAllData();
            if (arrayOfauthor.size() == 0) {
                Toast.makeText(getActivity(), getString(R.string.first_load_app_internet), Toast.LENGTH_SHORT).show();
            }
            setAdapterToListview();
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Filtering shifts rows, so the id is taken from the adapter's current row and
                // then looked up in the full list; e.g. after filtering down to one row, position
                // 0 may be the author at index 5 of arrayOfauthor.
                String aid = authoradapter.getId(position);
                int pos = getPos(aid);
                itemauthor = arrayOfauthor.get(pos);
                // The selection reaches the next screen through static fields on Constant rather
                // than Intent extras, so they are set before the activity starts.
                Constant.AUTHOR_ID = itemauthor.getAuthorId();
                Constant.AUTHOR_NAME = itemauthor.getAuthorName();
                Log.e("itemauthor", "" + Constant.AUTHOR_ID);

                // Size is checked first so get(0) is reached only when Constant.mListItem has an
                // entry.
                if (Constant.mListItem.size() > 0) {
                    if (Constant.mListItem.get(0).isInterstital_ad()) {
                        PopUpAds.ShowInterstitialAds(getActivity());
                    }
                }
                Intent Author_Quotes = new Intent(getActivity(), AuthorQuoteList_Activity.class);
                startActivity(Author_Quotes);

            }
        });
        // Without this the fragment's onCreateOptionsMenu is not called and no search box appears.
        setHasOptionsMenu(true);
        return rootView;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the list is
                // already filtered on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String search) {
                // Always filters the full list, not the previous result, so deleting characters
                // widens the results again.
                List<Item_AuthorList_Activity> filteredList = filter(arrayOfauthor, search);
                authoradapter.setFilter(filteredList);
                authoradapter.notifyDataSetChanged();
                return true;
            }

        });

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Closing the search restores every author; returning true lets the collapse and
                // expand go ahead.
                authoradapter.setFilter(arrayOfauthor);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both sides are lowercased, so query "Ab" keeps any name whose lowercase form contains "ab"
     * at any position; an empty query keeps every author.
     */
    private List<Item_AuthorList_Activity> filter(List<Item_AuthorList_Activity> models, String query) {
        query = query.toLowerCase();
        final List<Item_AuthorList_Activity> filteredModelList = new ArrayList<>();
        for (Item_AuthorList_Activity model : models) {
            final String text = model.getAuthorName().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }

        }
        return filteredModelList;
    }

    /**
     * Ids are compared as integers, so "07" matches "7", and a non-numeric id makes parseInt throw
     * NumberFormatException; when nothing matches, 0 is returned, which selects the first author.
     */
    private int getPos(String id) {

        int uid = Integer.parseInt(id);
        int pos = 0;
        for (int i = 0; i < arrayOfauthor.size(); i++) {
            if (uid == Integer.parseInt(arrayOfauthor.get(i).getAuthorId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void setAdapterToListview() {
        // Builds a new adapter over arrayOfauthor on each call rather than updating the old one.
        authoradapter = new AuthorList_Activity_Adapter(getActivity(), R.layout.author_item, arrayOfauthor);
        listView.setAdapter(authoradapter);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    private class MyTask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.loading));
            // The dialog cannot be dismissed by the user, so the screen stays blocked until
            // onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        protected String doInBackground(String... args) {
            // Runs off the main thread; the result is the raw response text, which onPostExecute
            // treats as failed when null or empty.
            return JsonUtils.getJSONString(args[0]);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }

            // Null or empty means the fetch failed; an empty list is still shown, so search works.
            if (result == null || result.length() == 0) {
                showToast(getString(R.string.server_error));
                alert.showAlertDialog(getActivity(), getString(R.string.server_error), getString(R.string.server_maintenance), false);
                setAdapterToListview();

            } else {
                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Expected shape: an object whose QUOTES_RPO_APP array holds items with
                    // author_id and author_name; a missing key throws JSONException and ends the
                    // loop.
                    JSONArray jsonArray = mainJson.getJSONArray("QUOTES_RPO_APP");
                    JSONObject objJson = null;
                    Item_AuthorList_Activity author;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        objJson = jsonArray.getJSONObject(i);
                        author = new Item_AuthorList_Activity();
                        // The cache row gets an empty third field; the item shown in the list is
                        // built separately from the same two values.
                        db.AddtoFavoriteauth(new Item_AuthorList_Activity(objJson.getString("author_id"), objJson.getString("author_name"), ""));
                        author.setAuthorId(objJson.getString("author_id"));
                        author.setAuthorName(objJson.getString("author_name"));

                        arrayOfauthor.add(author);

                    }

                } catch (JSONException e) {
                    // Entries parsed before the failing element stay in the list and the cache,
                    // and are still shown by the adapter set below.
                    e.printStackTrace();
                    showToast(getString(R.string.server_error));
                }

                setAdapterToListview();


            }
        }
    }

}
