/*
 * Shows every category in a list, searchable from the toolbar, and opens a category's quotes on a
 * tap. The list is fetched once per view creation through FetchTask, and the adapter is told to
 * refresh when the answer is parsed. Search and collapse hand the adapter either a filtered copy
 * or the full arrayOfcategory. A tap writes the chosen id and name into Constant, where
 * CategoryQuoteList_Activity reads them.
 */
package com.quateno.islamicbani;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvano.adapter.CategoryList_Activity_Adapter;
import com.ralvano.item.Item_CategoryList_Activity;
import com.ralvano.util.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Category list, fetched from CATEGORYLIST_URL. The toolbar's search filters it by name; a tap
 * opens the category's quotes.
 */
public class CategoryList_Fragment extends Fragment {

    ListView listView;
    /**
     * Holds the full, unfiltered list. The search filters build their results from it, and a tap
     * looks names up in it.
     */
    ArrayList<Item_CategoryList_Activity> arrayOfcategory = new ArrayList<Item_CategoryList_Activity>();
    CategoryList_Activity_Adapter categoryadapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.author_activity, container, false);
        listView = rootView.findViewById(R.id.listView);
        categoryadapter = new CategoryList_Activity_Adapter(getActivity(), R.layout.author_item, arrayOfcategory);
        listView.setAdapter(categoryadapter);
        new FetchTask(getActivity()) {
            void onResult(String result) {
                try {
                    // The answer must be an object whose QUOTES_RPO_APP array holds elements with
                    // cid, category_name and category_image. A missing key throws and ends the
                    // loop.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("QUOTES_RPO_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject objJson = jsonArray.getJSONObject(i);
                        arrayOfcategory.add(new Item_CategoryList_Activity(objJson.getString("cid"),
                                objJson.getString("category_name"), objJson.getString("category_image")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_LONG).show();
                }
                // Runs after a JSONException too, so the elements added before the bad one still
                // show. For example, if element 3 lacks cid, elements 0 to 2 appear.
                categoryadapter.notifyDataSetChanged();
            }
        }.execute(Constant.CATEGORYLIST_URL);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is in the adapter, which may be filtered; the id finds the category.
                Constant.CATEGORY_ID = categoryadapter.getId(position);
                // Scans the full list rather than the filtered one, so the match is found whatever
                // is typed. If two categories share an id, the last one's name wins. If none
                // matches, CATEGORY_NAME keeps its earlier value.
                for (Item_CategoryList_Activity category : arrayOfcategory) {
                    if (category.getCategoryId().equals(Constant.CATEGORY_ID)) {
                        Constant.CATEGORY_NAME = category.getCategoryName();
                    }
                }
                // Both Constant fields must be set before this call, because the new screen reads
                // them in its onCreate for its title and fetch address.
                startActivity(new Intent(getActivity(), CategoryQuoteList_Activity.class));
            }
        });
        // Without this call the fragment's onCreateOptionsMenu is never called, and the search
        // item does not appear.
        setHasOptionsMenu(true);
        return rootView;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's own handling, since
                // filtering already happened on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String search) {
                List<Item_CategoryList_Activity> filteredList = new ArrayList<Item_CategoryList_Activity>();
                for (Item_CategoryList_Activity category : arrayOfcategory) {
                    // Case-insensitive substring match. For example, "pat" matches "Patience". An
                    // empty search matches every category, so clearing the box restores the list.
                    if (category.getCategoryName().toLowerCase().contains(search.toLowerCase())) {
                        filteredList.add(category);
                    }
                }
                categoryadapter.setFilter(filteredList);
                return true;
            }
        });
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Hands back the full list when the search closes, so rows hidden by the last
                // query return.
                categoryadapter.setFilter(arrayOfcategory);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the search view expand.
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
}
