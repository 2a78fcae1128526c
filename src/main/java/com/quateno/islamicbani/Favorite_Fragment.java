/*
 * Lists the favourite quotes from the local database and opens the quote viewer at the one tapped.
 * onCreateView inflates the list and attaches the click handler. onResume then reloads every
 * favourite and sets a new adapter over that list. The viewer gets the whole list as a
 * Serializable extra, along with the index of the tapped row.
 */
package com.quateno.islamicbani;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralvano.adapter.Favorite_Activity_Adapter;
import com.ralvano.favorite.DatabaseHandler;
import com.ralvano.item.ItemQuotes;

import java.util.ArrayList;

/**
 * The favourite quotes. The list is read again on each return, so a quote removed in the viewer
 * is gone from it.
 */
public class Favorite_Fragment extends Fragment {

    ListView listView;
    ArrayList<ItemQuotes> arrayOffavorite;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.author_activity, container, false);
        listView = rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arrayOffavorite because onResume sets that list and the adapter
                // together, so the index matches the row shown.
                startActivity(new Intent(getActivity(), All_Inflater_Activity.class)
                        .putExtra("array", arrayOffavorite).putExtra("POSITION", position));
            }
        });
        return rootView;
    }

    public void onResume() {
        super.onResume();
        arrayOffavorite = new DatabaseHandler(getActivity()).getAllData();
        listView.setAdapter(new Favorite_Activity_Adapter(getActivity(), R.layout.quote_item, arrayOffavorite));
    }
}
