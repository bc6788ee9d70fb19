/*
 * Lists alarm records, one row per AlarmShowItem, each with a device label, the alarm text and two
 * time strings. Callers replace the data with setDataList and may set a name with setMname. Once a
 * name is set, it labels every row in place of each item's IMEI.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.AlarmShowItem;

import java.util.ArrayList;

public class AlarmShowListAdapter extends BaseAdapter {
	private ArrayList<AlarmShowItem> mGroupList;
	private Context mcontext;
	private String mname;

	public void setDataList(ArrayList<AlarmShowItem> mGroupList) {
		this.mGroupList = mGroupList;
	}

	public ArrayList<AlarmShowItem> getDataList() {
		return mGroupList;
	}

	public AlarmShowListAdapter(Context context) {
		mcontext = context;
		mGroupList = new ArrayList<AlarmShowItem>();

	}

	class ViewHolder {
		private TextView tvtimecontent1;
		private TextView tvtimecontent2;
		private TextView tvimei;
		private TextView tvname;

	}

	@Override
	public int getCount() {
		return mGroupList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the AlarmShowItem; getDataList() gives access to the items.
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
					R.layout.itemalarmcheck, parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.tvtimecontent1 = (TextView) convertView
					.findViewById(R.id.tvtimecontent1);
			mViewHolder.tvtimecontent2 = (TextView) convertView
					.findViewById(R.id.tvtimecontent2);
			mViewHolder.tvimei = (TextView) convertView.findViewById(R.id.tv1);
			mViewHolder.tvname = (TextView) convertView
					.findViewById(R.id.tvname);

			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		AlarmShowItem item = mGroupList.get(position);
		mViewHolder.tvimei.setText(showName(item.getImei()));
		mViewHolder.tvname.setText(item.getAlarmContent());
		// The status time goes to the first time field and the alarm time to the second, both as
		// strings the item has already formatted.
		mViewHolder.tvtimecontent1.setText(item.getStsTimeTimeStr());
		mViewHolder.tvtimecontent2.setText(item.getAlarmTimeStr());

		return convertView;
	}

	private String showName(String imei) {
		// Null and empty both count as unset, so setMname(null) or setMname("") brings back the
		// per-item IMEI. The name is read on each getView call, so a change appears on the next
		// redraw.
		if (TextUtils.isEmpty(mname)) {
			return imei;
		} else {
			return mname;
		}
	}

	public void setMname(String mname) {
		this.mname = mname;
	}

}
