/*
 * Feeds an expandable list with three groups whose headers come from string resources. Group 0
 * holds three fixed labels paired with text from celllist1content, while groups 1 and 2 hold the
 * AlarmSetItem lists given to the constructor. Each item's getType() picks its row layout: type 1
 * is a title row, and types 2 and 3 carry a Switch. The Switch state is read from the JSON object
 * passed to the constructor or to setJSON. getCheckState maps an item id to a JSON key through
 * Constant.getCheckStringSet and treats the value 1 as on.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.AlarmSetItem;
import com.dravenex.carsafe.param.Constant;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmSettPlusAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	ArrayList<String> celllist1;
	ArrayList<String> celllist1content;
	ArrayList<AlarmSetItem> celllist2;
	ArrayList<AlarmSetItem> celllist3;
	/**
	 * Filled in the constructor with three header titles, one for each group that getChildrenCount
	 * handles.
	 */
	ArrayList<String> mGroupList;
	private JSONObject mJSONObject;
	/**
	 * When true, the header of group 0 drops its image and content text. getGroupView reads it on
	 * every call, so a change shows on the next redraw.
	 */
	private Boolean setHideConfigbutton = false;

	public void setSetHideConfigbutton(Boolean setHideConfigbutton) {
		this.setHideConfigbutton = setHideConfigbutton;
	}

	private DetailEditAdapter.OnTypeClickListener mOnTypeClickListener;

	public void setOnTypeClickListener(
			DetailEditAdapter.OnTypeClickListener mOnTypeClickListener) {
		this.mOnTypeClickListener = mOnTypeClickListener;
	}

	/**
	 * Must hold at least as many strings as celllist1 (three) before group 0 is expanded, because
	 * getChildView reads the same index from both lists. The default is an empty list.
	 */
	public void setCelllist1content(ArrayList<String> celllist1content) {
		this.celllist1content = celllist1content;
	}

	public void setJSON(JSONObject obj) {
		this.mJSONObject = obj;
	}

	public AlarmSettPlusAdapter(Context mContext,
			ArrayList<AlarmSetItem> celllist2,
			ArrayList<AlarmSetItem> celllist3, JSONObject obj) {
		super();
		this.mContext = mContext;

		this.mGroupList = new ArrayList<String>();
		this.mGroupList.add(this.mContext.getString(R.string.headitem0));
		this.mGroupList.add(this.mContext.getString(R.string.headitem1));
		this.mGroupList.add(this.mContext.getString(R.string.headitem2));

		this.celllist1 = new ArrayList<String>();
		this.celllist1.add(this.mContext.getString(R.string.dl1));
		this.celllist1.add(this.mContext.getString(R.string.dl7));
		this.celllist1.add(this.mContext.getString(R.string.dl2));

		this.celllist1content = new ArrayList<String>();

		this.celllist2 = celllist2;
		this.celllist3 = celllist3;
		this.mJSONObject = obj;

	}

	class ViewHolder0 {
		private TextView itemtv;
		private ImageView itemimg;
		private TextView itemecontent;

	}

	class ViewHolder1 {
		private TextView itemtv;
		private ImageView itemecontent;
		private ImageView itemimg;

	}

	class ViewHolder2 {
		private TextView itemtv;
		private Switch itemswitch;
		private TextView itemecontent;

	}

	class ViewHolder3 {
		private TextView itemtv;
		private Switch itemswitch;
	}

	class ViewHolder4 {
		private TextView itemtv;
		private TextView itemecontent;

	}

	public interface OnTypeClickListener {
		void onClick(int position);
	}

	@Override
	public int getGroupCount() {
		return this.mGroupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Group positions outside 0 to 2 report no children.
		if (groupPosition == 0) {
			return celllist1.size();
		} else if (groupPosition == 1) {
			return celllist2.size();
		} else if (groupPosition == 2) {
			return celllist3.size();
		} else
			return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.mGroupList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupPosition == 0) {
			return celllist1.get(childPosition);
		} else if (groupPosition == 1) {
			return celllist2.get(childPosition);
		} else if (groupPosition == 2) {
			return celllist3.get(childPosition);
		} else
			return "";
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Adds the two positions; for example, group 2, child 3 gives id 5.
		return groupPosition + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder0 mViewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.itemheader1, parent, false);
			mViewHolder = new ViewHolder0();
			mViewHolder.itemimg = (ImageView) convertView
					.findViewById(R.id.itemimg);
			mViewHolder.itemtv = (TextView) convertView
					.findViewById(R.id.title);
			mViewHolder.itemecontent = (TextView) convertView
					.findViewById(R.id.content);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder0) convertView.getTag();
		}

		mViewHolder.itemtv.setText((String) this.getGroup(groupPosition));
		// The image and the content text appear only on the group 0 header, and only while
		// setHideConfigbutton is false. Every other header sets them to GONE, which also resets a
		// recycled group 0 header.
		if (groupPosition == 0 && !setHideConfigbutton)
			mViewHolder.itemimg.setVisibility(View.VISIBLE);
		else
			mViewHolder.itemimg.setVisibility(View.GONE);

		if (groupPosition == 0 && !setHideConfigbutton)
			mViewHolder.itemecontent.setVisibility(View.VISIBLE);
		else
			mViewHolder.itemecontent.setVisibility(View.GONE);

		return convertView;
	}

	@Override
	public int getChildTypeCount() {
		// Child view types must stay between 0 and 4: group 0 rows use 0, and the other rows use
		// whatever getType() returns.
		return 5;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// The list view recycles child rows by this type, so a recycled convertView carries the
		// holder made for the same type, and the casts in getChildView hold.
		if (groupPosition == 1) {
			return celllist2.get(childPosition).getType();
		} else if (groupPosition == 2) {
			return celllist3.get(childPosition).getType();
		} else
			return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Group 0 rows skip the typed path. They use the item1 layout with a ViewHolder4 and take
		// their title and content from the two string lists at the same index.
		if (groupPosition == 0) {
			ViewHolder4 mViewHolder = null;

			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item1, parent, false);
				mViewHolder = new ViewHolder4();
				mViewHolder.itemecontent = (TextView) convertView
						.findViewById(R.id.content);
				mViewHolder.itemtv = (TextView) convertView
						.findViewById(R.id.title);

				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder4) convertView.getTag();
			}
			mViewHolder.itemtv.setText(celllist1.get(childPosition));
			mViewHolder.itemecontent.setText(celllist1content
					.get(childPosition));
			return convertView;
		}

		// Only groups 1 and 2 reach this point, so getSelectAlarmSetItem returns an item rather
		// than null.
		int viewtype = this.getChildType(groupPosition, childPosition);
		AlarmSetItem item = this.getSelectAlarmSetItem(groupPosition,
				childPosition);
		ViewHolder1 mViewHolder1 = null;
		ViewHolder2 mViewHolder2 = null;
		ViewHolder3 mViewHolder3 = null;
		if (convertView == null) {
			if (viewtype == 1) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item3, parent, false);
				mViewHolder1 = new ViewHolder1();
				mViewHolder1.itemecontent = (ImageView) convertView
						.findViewById(R.id.imgContent);
				mViewHolder1.itemimg = (ImageView) convertView
						.findViewById(R.id.ImageView7);
				mViewHolder1.itemtv = (TextView) convertView
						.findViewById(R.id.title);

				// The image is hidden once, at inflation. Binding never changes it, so recycled
				// type 1 rows keep it hidden.
				mViewHolder1.itemecontent.setVisibility(View.GONE);
				convertView.setTag(mViewHolder1);
			} else if (viewtype == 2) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item8, parent, false);
				mViewHolder2 = new ViewHolder2();
				mViewHolder2.itemecontent = (TextView) convertView
						.findViewById(R.id.itemcontent);
				mViewHolder2.itemtv = (TextView) convertView
						.findViewById(R.id.title);
				mViewHolder2.itemswitch = (Switch) convertView
						.findViewById(R.id.switch1);

				convertView.setTag(mViewHolder2);
			} else if (viewtype == 3) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item7, parent, false);
				mViewHolder3 = new ViewHolder3();
				mViewHolder3.itemswitch = (Switch) convertView
						.findViewById(R.id.switch1);
				mViewHolder3.itemtv = (TextView) convertView
						.findViewById(R.id.title);
				convertView.setTag(mViewHolder3);
			}
		} else {
			if (viewtype == 1) {
				mViewHolder1 = (ViewHolder1) convertView.getTag();
			} else if (viewtype == 2) {
				mViewHolder2 = (ViewHolder2) convertView.getTag();
			} else if (viewtype == 3) {
				mViewHolder3 = (ViewHolder3) convertView.getTag();
			}
		}

		if (viewtype == 1) {
			mViewHolder1.itemtv.setText(item.getMtitle(this.mContext));
		} else if (viewtype == 2) {
			mViewHolder2.itemtv.setText(item.getMtitle(this.mContext));
			// The switch state comes from the JSON on every bind, so a recycled row does not keep
			// the previous row's setting.
			mViewHolder2.itemswitch.setChecked(this.getCheckState(item
					.getmId()));

		} else if (viewtype == 3) {
			mViewHolder3.itemtv.setText(item.getMtitle(this.mContext));
			mViewHolder3.itemswitch.setChecked(this.getCheckState(item
					.getmId()));
		}

		return convertView;
	}

	public AlarmSetItem getSelectAlarmSetItem(int groupPosition,
			int childPosition) {
		if (groupPosition == 1) {
			return celllist2.get(childPosition);
		} else if (groupPosition == 2) {
			return celllist3.get(childPosition);
		} else {
			return null;
		}

	}

	// A switch is on when the JSON key mapped to the item id holds 1.
	private Boolean getCheckState(int id) {

		// With no JSON object set, every switch shows off.
		if (mJSONObject == null) {
			return false;
		}
		String temp = Constant.getCheckStringSet(id);
		// An id that maps to no key also shows off.
		if (TextUtils.isEmpty(temp)) {
			return false;
		}
		int i = 0;
		try {
			// getInt throws when the key is missing or its value cannot be read as a number. The
			// catch turns that into 0, so the switch shows off.
			i = mJSONObject.getInt(temp);
		} catch (JSONException e) {
			i = 0;
		}

		// Only exactly 1 means on; 0, 2 or any other number means off.
		if (i == 1) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
