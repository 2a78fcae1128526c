/*
 * Shows saved favourite quotes in list rows, turning each quote's HTML into plain text. Row views
 * are inflated only when no recycled view is given, with a holder placed in the tag. Binding reads
 * the list handed to the constructor.
 */
package com.ralvano.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvano.item.ItemQuotes;
import com.quateno.islamicbani.R;

import java.util.ArrayList;
import java.util.List;

public class Favorite_Activity_Adapter extends ArrayAdapter<ItemQuotes> {

	private Activity activity;
	private int row;
	private List<ItemQuotes> itemsfavorite;

	/**
	 * Takes an ArrayList but stores it as a List. Items added to that same list object later
	 * appear on the next redraw.
	 */
	public Favorite_Activity_Adapter(Activity act, int resId,
			ArrayList<ItemQuotes> arrayList) {
		super(act, resId, arrayList);
		activity = act;
		row = resId;
		itemsfavorite = arrayList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();

			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Positions at or beyond the list size return the row without binding. With size 5,
		// position 5 gives 6 > 5.
		if ((itemsfavorite == null)
				|| ((position + 1) > itemsfavorite.size()))
			return view;

		holder.txt_favoquote = view.findViewById(R.id.text_dis);
		// HTML tags and entities are decoded, and toString keeps only the characters without
		// styling.
		String quote = Html.fromHtml(itemsfavorite.get(position).getQuotes())
				.toString();
		holder.txt_favoquote.setText(quote);
		return view;
	}

	public class ViewHolder {
		TextView txt_favoquote;
	}

}
