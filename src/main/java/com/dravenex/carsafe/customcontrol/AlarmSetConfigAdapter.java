/*
 * Lists AlarmSetItem entries as checkbox rows, each checked when its item is not hidden. Tapping a
 * checkbox flips that item's hidden flag in place. The list comes from the constructor and is
 * shared with the caller, so the caller sees those changes directly.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.AlarmSetItem;

import java.util.ArrayList;

public class AlarmSetConfigAdapter extends BaseAdapter {
	private ArrayList<AlarmSetItem> mGroupList;
	private Context mcontext;

	public AlarmSetConfigAdapter(Context context,
			ArrayList<AlarmSetItem> groupList) {
		mcontext = context;
		mGroupList = groupList;

	}

	class ViewHolder {
		private CheckBox itemeCheckBox;
		private TextView itemtv;

	}

	@Override
	public int getCount() {
		return mGroupList.size();
	}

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

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item9, parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.itemeCheckBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);
			mViewHolder.itemtv = (TextView) convertView
					.findViewById(R.id.title);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		AlarmSetItem item = mGroupList.get(position);

		mViewHolder.itemtv.setText(item.getMtitle(mcontext));
		// The box shows the inverse of getHide(), so a visible item is checked.
		mViewHolder.itemeCheckBox.setChecked(!item.getHide());
		// The position goes into the tag because a recycled checkbox keeps its listener; onClick
		// reads the tag to find the row the box shows now.
		mViewHolder.itemeCheckBox.setTag(position);
		mViewHolder.itemeCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();

				AlarmSetItem item = mGroupList.get(position);
				// Changes only the model. The box has already toggled its own checked state during
				// the click, so box and item agree without a redraw.
				item.switchHide();
			}
		});

		return convertView;
	}

}
