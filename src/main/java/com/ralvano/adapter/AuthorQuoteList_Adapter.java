/*
 * Shows quote texts in list rows, turning each quote's HTML markup into plain text before placing
 * it in the row's text view. Rows are inflated from the given layout only when no recycled view is
 * offered, with a holder kept in the view's tag.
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

public class AuthorQuoteList_Adapter extends ArrayAdapter<ItemQuotes> 
{

	private Activity activity;
	private int row;
	private ArrayList<ItemQuotes> itemsauthorlistquote;

	public AuthorQuoteList_Adapter(Activity act, int resId, ArrayList<ItemQuotes> arrayList) 
	{
		super(act, resId, arrayList);
		activity = act;
		row = resId;
		itemsauthorlistquote = arrayList;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view = convertView;
		
		ViewHolder holder;
		if (convertView == null) 
		{
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();	
			
			view.setTag(holder);			
		} 
		else 
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Positions at or beyond the list size return the row unfilled. For example, with size 2,
		// position 2 gives 3 > 2.
		if ((itemsauthorlistquote == null) || ((position + 1) > itemsauthorlistquote.size()))
            return view;
		
		holder.txt_authorlistquote = view.findViewById(R.id.text_dis);
		// Html.fromHtml parses tags and entities, and toString drops the resulting style spans.
		// Bold text or links therefore show as plain characters.
		String quote = Html.fromHtml(itemsauthorlistquote.get(position).getQuotes()).toString();
		holder.txt_authorlistquote.setText(quote);
		return view;
	}

	

	public class ViewHolder
	{
		TextView txt_authorlistquote;
	}
	
}
