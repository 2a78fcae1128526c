/*
 * Renders category rows with a name and a remotely loaded image. Picasso shows a placeholder
 * drawable while each download is pending. As in the author list, getCount and getId read the
 * adapter's own list, which setFilter replaces with a copy of the given items. getItemId reports
 * the row position rather than any category id.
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

import com.ralvano.item.Item_CategoryList_Activity;
import com.quateno.islamicbani.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CategoryList_Activity_Adapter extends ArrayAdapter<Item_CategoryList_Activity> {

	private Activity activity;
	private int row;
	private List<Item_CategoryList_Activity> itemscategorylist;

	public CategoryList_Activity_Adapter(Activity act, int resId, List<Item_CategoryList_Activity> arrayList) 
	{
		super(act, resId, arrayList);
		activity = act;
		row = resId;
		itemscategorylist = arrayList;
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
		
		// Positions at or beyond the current list size return the row unfilled. With 4 items,
		// position 4 gives 5 > 4.
		if ((itemscategorylist == null) || ((position + 1) > itemscategorylist.size()))
            return view;
		
		holder.imgv_categoryimage = view.findViewById(R.id.img_special_item);
		holder.txt_categoryname = view.findViewById(R.id.text_special_item);
		
		holder.imgv_categoryimage.setVisibility(View.VISIBLE);
		
		
		// Picasso loads the image asynchronously. Loading into a recycled ImageView cancels the
		// earlier request for that view, so a stale image from a previous row is not painted over
		// the new one.
		Picasso.with(getContext()).load(itemscategorylist.get(position).getCategoryImageUrl())
        .placeholder(R.drawable.cat_list_img)
        .into(holder.imgv_categoryimage);
		
		
		
		holder.txt_categoryname.setText(itemscategorylist.get(position).getCategoryName());
		
		return view;
	}
	
	
	/**
	 * Ids are plain positions, so they shift when setFilter changes the list and do not identify a
	 * category. Use getId for the category id.
	 */
	@Override
	public long getItemId(int position) 
	{
		return position;
	}
		
	/**
	 * Reads from the adapter's own list, which after setFilter is the filtered copy; getItem would
	 * still read the constructor's list.
	 */
	public String getId(int position) {

		return itemscategorylist.get(position).getCategoryId();
	}

	@Override
	public int getCount() {
		// The row count follows whichever list setFilter last installed.
		return itemscategorylist.size();
	}

	// Replaces the shown items with the filtered list
	public void setFilter(List<Item_CategoryList_Activity> items) {
		// A new list is built from the given items, so later changes to the caller's list do not
		// reach the adapter until setFilter is called again.
		itemscategorylist = new ArrayList<Item_CategoryList_Activity>();
		itemscategorylist.addAll(items);
		notifyDataSetChanged();
	}
	

	public class ViewHolder
	{
		ImageView imgv_categoryimage;
		TextView txt_categoryname;
	}
	
}
