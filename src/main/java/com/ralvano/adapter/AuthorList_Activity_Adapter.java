/*
 * Fills list rows with author names from a list of author items. A row layout is inflated only
 * when no recycled view is offered, and a holder is stored in the view's tag. getCount, getId and
 * getView all read the adapter's own list reference. setFilter swaps that reference for a fresh
 * copy of the given items and asks the list to redraw, while the superclass keeps the list it was
 * constructed with.
 */
package com.ralvano.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvano.item.Item_AuthorList_Activity;
import com.quateno.islamicbani.R;

import java.util.ArrayList;
import java.util.List;

public class AuthorList_Activity_Adapter extends ArrayAdapter<Item_AuthorList_Activity> {

	private Activity activity;
	private int row;
	private List<Item_AuthorList_Activity> itemsauthor;

	public AuthorList_Activity_Adapter(Activity act, int resId, List<Item_AuthorList_Activity> arrayList) 
	{
		super(act, resId, arrayList);
		activity = act;
		row = resId;
		itemsauthor = arrayList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view = convertView;
		final ViewHolder holder;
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
		
		// This guard covers positions past the end of the current list. With size 3, position 3
		// gives 4 > 3, and the row comes back unfilled instead of throwing.
		if ((itemsauthor == null) || ((position + 1) > itemsauthor.size()))
            return view;
		
		// The views are looked up again on every call, so the holder saves no lookups and only
		// carries the latest references.
		holder.imgv_authorimage = view.findViewById(R.id.img_special_item);
		holder.txt_authorname = view.findViewById(R.id.text_special_item);
		
		holder.imgv_authorimage.setVisibility(View.VISIBLE);
		holder.txt_authorname.setText(itemsauthor.get(position).getAuthorName());
		
		return view;
	}
	
	
	/**
	 * Reads the author id from the adapter's own list, so after setFilter it follows the filtered
	 * copy. getItem reads the superclass's list, which is still the one passed to the constructor.
	 */
	public String getId(int position) {

		return itemsauthor.get(position).getAuthorId();
	}

	@Override
	public int getCount() {
		// Counts the adapter's own list, so after setFilter the row count is the size of the
		// filtered copy.
		return itemsauthor.size();
	}

	// Replaces the shown items with the filtered list
	public void setFilter(List<Item_AuthorList_Activity> items) {
		// Copying into a new list leaves the caller's list and the constructor's list untouched.
		// An empty items list gives zero rows.
		itemsauthor = new ArrayList<Item_AuthorList_Activity>();
		itemsauthor.addAll(items);
		notifyDataSetChanged();
	}
	

	public class ViewHolder
	{
		ImageView imgv_authorimage;
		TextView txt_authorname;
	}
	
}
