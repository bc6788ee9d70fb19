/*
 * Backs a list of editable detail rows built from a UserBaseInfo and a DevBaseInfo. The
 * constructor fixes the rows by id, getView fills each row's EditText from the info objects by
 * that id, and a TextWatcher writes edits back into mUserBaseInfo. Rows 1, 2 and 6 are read-only;
 * rows 1 and 2 show an image whose click passes the row id to the registered OnTypeClickListener.
 * Callers set the info objects through the setters and then refresh the list so the rows show
 * them.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.ItemType;
import com.dravenex.carsafe.model.UserBaseInfo;

import java.util.ArrayList;

public class DetailEditAdapter extends BaseAdapter {

	private OnTypeClickListener mOnTypeClickListener;
	private Context mcontext;
	ArrayList<ItemType> mGroupList;
	private DevBaseInfo mDevBaseInfo;
	private UserBaseInfo mUserBaseInfo;
	public DevBaseInfo getmDevBaseInfo() {
		return mDevBaseInfo;
	}

	public void setmDevBaseInfo(DevBaseInfo mDevBaseInfo) {
		this.mDevBaseInfo = mDevBaseInfo;
	}

	public UserBaseInfo getmUserBaseInfo() {
		return mUserBaseInfo;
	}

	public void setmUserBaseInfo(UserBaseInfo mUserBaseInfo) {
		this.mUserBaseInfo = mUserBaseInfo;
	}

	public void setOnTypeClickListener(OnTypeClickListener l) {
		this.mOnTypeClickListener = l;
	}

	private int type;

	/**
	 * Builds 8 rows with ids 0 to 7, or 7 rows when type is 7 because row id 3, filled from the
	 * plate number, is left out. Ids then no longer match positions, so the rest of the adapter
	 * switches on the id and never on the position.
	 */
	public DetailEditAdapter(Context context,int type) {
		this.type = type;
		this.mcontext = context;
		this.mDevBaseInfo = new DevBaseInfo();
		this.mUserBaseInfo = new UserBaseInfo();
		mGroupList = new ArrayList<ItemType>();
		mGroupList.add(new ItemType(mcontext.getString(R.string.dl1), 1, 0));
		mGroupList.add(new ItemType(mcontext.getString(R.string.dl4), 1, 1));
		mGroupList.add(new ItemType(mcontext.getString(R.string.dl5), 1, 2));
		if(this.type!=7)
			mGroupList.add(new ItemType(mcontext.getString(R.string.dl8), 1, 3));
		mGroupList.add(new ItemType(mcontext.getString(R.string.dl9), 1, 4));
		mGroupList.add(new ItemType(mcontext.getString(R.string.dl10), 1, 5));
		mGroupList.add(new ItemType(mcontext.getString(R.string.dl16), 1, 6));
		mGroupList.add(new ItemType(mcontext.getString(R.string.dl18), 1, 7));
		
	}

	@Override
	public int getCount() {
		return mGroupList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the ItemType at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		private TextView itemtv;
		private EditText itemedit;
		private ImageView itemimg;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item4, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.itemimg = (ImageView) convertView
					.findViewById(R.id.ImageView7);
			viewHolder.itemtv = (TextView) convertView.findViewById(R.id.title);
			viewHolder.itemedit = (EditText) convertView
					.findViewById(R.id.itemedit);
			convertView.setTag(viewHolder);
			// The watcher is attached only once per inflated view. It reads the edit box's current
			// tag on each change, so it follows the row the recycled view is bound to now.
			viewHolder.itemedit
					.addTextChangedListener(new MyTextWatcher(viewHolder));
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ItemType bean = mGroupList.get(position);
		// The tag tells the text watcher which field the edit box belongs to
		viewHolder.itemedit.setTag(bean.getId());
		viewHolder.itemtv.setText(bean.getTitle());
		if (bean.getId() == 2 || bean.getId() == 1) {
			viewHolder.itemimg.setVisibility(View.VISIBLE);
		} else {
			viewHolder.itemimg.setVisibility(View.GONE);
		}
		// Ids 1, 2 and 6 show text derived from the device info, and the watcher has no case that
		// stores them, so editing is turned off for these rows.
		if (bean.getId() == 2 || bean.getId() == 1 || bean.getId() == 6) {
			viewHolder.itemedit.setEnabled(false);
		} else {
			viewHolder.itemedit.setEnabled(true);
		}

		// setText here fires the watcher attached above. Because the tag was already updated, an
		// editable row writes its own value back unchanged, and ids 1, 2 and 6 reach the watcher's
		// default case and change nothing.
		switch (bean.getId()) {
		case 0:
			viewHolder.itemedit.setText(mUserBaseInfo.getName());
			break;
		case 1:
			viewHolder.itemedit.setText(mDevBaseInfo
					.getProductTypeStr(mcontext));
			break;
		case 2:
			viewHolder.itemedit.setText(mDevBaseInfo
					.getRefillTypeStr(mcontext));
			break;
		case 3:
			viewHolder.itemedit.setText(mUserBaseInfo.getPlateNumber());
			break;
		case 4:
			viewHolder.itemedit.setText(mUserBaseInfo.getLinkman());
			break;
		case 5:
			viewHolder.itemedit.setText(mUserBaseInfo.getTel());
			break;
		case 6:
			viewHolder.itemedit.setText(mDevBaseInfo.getOpenDateStr());
			break;
		case 7:
			viewHolder.itemedit.setText(mUserBaseInfo.getRemark());
			break;
		}
		viewHolder.itemimg.setTag(bean.getId());
		// A new listener is set on each bind. It reads the id from the image's tag when clicked,
		// and it does nothing when no listener is registered.
		viewHolder.itemimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = (Integer) v.getTag();
				if (mOnTypeClickListener != null) {
					mOnTypeClickListener.onClick(id);
				}
			}
		});
		return convertView;
	}

	class MyTextWatcher implements TextWatcher {

		private ViewHolder mHolder;

		public MyTextWatcher(ViewHolder holder) {
			mHolder = holder;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Only ids 0, 3, 4, 5 and 7 are stored, all into mUserBaseInfo; mDevBaseInfo is never
			// changed by typing.
			if (editable == null)
				return;
			int tag = (Integer) mHolder.itemedit.getTag();
			switch (tag) {
			case 0:
				mUserBaseInfo.setName(editable.toString());
				break;
			case 3:
				mUserBaseInfo.setPlateNumber(editable.toString());
				break;
			case 4:
				mUserBaseInfo.setLinkman(editable.toString());
				break;
			case 5:
				mUserBaseInfo.setTel(editable.toString());
				break;
			case 7:
				mUserBaseInfo.setRemark(editable.toString());
				break;
			default:
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

	}

	/**
	 * In this adapter it is called only with row id 1 or 2, the only rows whose image is visible.
	 */
	public interface OnTypeClickListener {
		public void onClick(int type);
	}

}
