/*
 * Lists the quotes of a category, converting each quote's HTML markup to plain text for the row's
 * text view. Views are inflated from the given layout only when none is recycled, and a holder is
 * kept in each view's tag. Rows are drawn from the list passed to the constructor.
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

import java.util.List;

public class CategoryQuoteList_Activity_Adapter  extends ArrayAdapter<ItemQuotes>
{

	private Activity activity;
	private int row;
	private List<ItemQuotes> itemscategorylistquote;

	public CategoryQuoteList_Activity_Adapter(Activity act, int resId, List<ItemQuotes> arrayList) 
	{
		super(act, resId, arrayList);
		activity = act;
		row = resId;
		itemscategorylistquote = arrayList;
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
		
		// Positions at or beyond the list size skip binding and return the row as it is. With 3
		// quotes, position 3 gives 4 > 3.
		if ((itemscategorylistquote == null) || ((position + 1) > itemscategorylistquote.size()))
            return view;
		
		// The item is fetched once and reused for the text below.
		ItemQuotes data = itemscategorylistquote.get(position);
		
		holder.txt_categorylistquote = view.findViewById(R.id.text_dis);  
		
		
		// fromHtml decodes tags and entities, and toString discards the styling. A quote
		// containing markup therefore shows only its text.
		String quote = Html.fromHtml(data.getQuotes()).toString();
		holder.txt_categorylistquote.setText(quote);
		
		
		
	 
		return view;
	}

	

	public class ViewHolder
	{
		TextView txt_categorylistquote;
	}
	
}
