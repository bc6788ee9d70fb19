/*
 * Shows address search results, one row per AddressSearchItem, with its title and content. Callers
 * swap the backing list with setDataList and read it back with getDataList. getView inflates the
 * itemaddress row only when no recycled view is given, and keeps its child views in a ViewHolder
 * stored as the view's tag.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.AddressSearchItem;

import java.util.ArrayList;

public class AddressSearchListAdapter extends BaseAdapter {
	private ArrayList<AddressSearchItem> mGroupList;
	private Context mcontext;

	/**
	 * Keeps the given list itself, so the adapter and the caller share it. Nothing here refreshes
	 * the list view, and a null list makes getCount throw.
	 */
	public void setDataList(ArrayList<AddressSearchItem> mGroupList) {
		this.mGroupList = mGroupList;
	}

	public ArrayList<AddressSearchItem> getDataList() {
		return mGroupList;
	}

	public AddressSearchListAdapter(Context context) {
		mcontext = context;
		mGroupList = new ArrayList<AddressSearchItem>();

	}

	class ViewHolder {
		private TextView tvname;
		private TextView tvcontent;
		private ImageView imageicon;

	}

	@Override
	public int getCount() {
		return mGroupList.size();
	}

	/**
	 * Returns the position, not the AddressSearchItem; callers that need the item read it through
	 * getDataList().
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder mViewHolder = null;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up once. Otherwise the holder saved with setTag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.itemaddress, parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.imageicon = (ImageView) convertView
					.findViewById(R.id.itemcontent);
			mViewHolder.tvname = (TextView) convertView
					.findViewById(R.id.tvname);
			 mViewHolder.tvcontent = (TextView) convertView
					.findViewById(R.id.tvcontent);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		AddressSearchItem item = mGroupList.get(position);
		mViewHolder.tvname.setText(item.getTitle());
		mViewHolder.tvcontent.setText(item.getContent());
		
		return convertView;
	}

}
