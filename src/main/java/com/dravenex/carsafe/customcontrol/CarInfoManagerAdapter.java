/*
 * Drives a ten-row vehicle information list whose labels come from string resources, alongside a
 * list of view types that picks each row's layout. setItemType builds that type list in one of two
 * modes. getView inflates and caches a separate holder for each of the four types. Clicks on the
 * image or the content of a type 3 row go, with the row position, to the listener set by
 * setOnTypeClickListener.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;

import java.util.ArrayList;

public class CarInfoManagerAdapter extends BaseAdapter {
	private ArrayList<String> mGroupList;
	private Context mcontext;
	/**
	 * Holds one view type per row, read by getItemViewType. Its length must match mGroupList, or
	 * getView fails for rows past its end.
	 */
	ArrayList<Integer> viewtypelist;

	private DetailEditAdapter.OnTypeClickListener mOnTypeClickListener;

	public void setOnTypeClickListener(
			DetailEditAdapter.OnTypeClickListener mOnTypeClickListener) {
		this.mOnTypeClickListener = mOnTypeClickListener;
	}

	/**
	 * An itemviewtype of 1 selects the editable layout; any other value shows the labels
	 * read-only.
	 */
	public CarInfoManagerAdapter(Context context, int itemviewtype) {
		mcontext = context;

		mGroupList = new ArrayList<String>();

		mGroupList.add(this.mcontext.getString(R.string.carset1));
		mGroupList.add(this.mcontext.getString(R.string.carset2));
		mGroupList.add(this.mcontext.getString(R.string.carset3));
		mGroupList.add(this.mcontext.getString(R.string.carset4));
		mGroupList.add(this.mcontext.getString(R.string.carset5));
		mGroupList.add(this.mcontext.getString(R.string.carset6));
		mGroupList.add(this.mcontext.getString(R.string.carset7));
		mGroupList.add(this.mcontext.getString(R.string.carset8));
		mGroupList.add(this.mcontext.getString(R.string.carset9));
		mGroupList.add(this.mcontext.getString(R.string.devinfops));

		// Called after the labels are added, because the read-only branch sizes its list from
		// mGroupList.
		setItemType(itemviewtype);

	}

	// Type 1 builds the editable layout; any other value shows read-only rows.
	public void setItemType(int itemviewtype) {
		// A new list is built and assigned only at the end. Nothing here notifies the list view of
		// the change.
		ArrayList<Integer> viewtypelist = new ArrayList<Integer>();
		if (itemviewtype == 1) {
			// Editable mode is fixed at ten entries to match the ten labels. Positions 0 to 4 and
			// 6 to 8 use type 2, position 5 uses type 3, and position 9 uses type 4.
			viewtypelist.add(2);
			viewtypelist.add(2);
			viewtypelist.add(2);
			viewtypelist.add(2);
			viewtypelist.add(2);
			viewtypelist.add(3);
			viewtypelist.add(2);
			viewtypelist.add(2);
			viewtypelist.add(2);
			viewtypelist.add(4);
		} else {
			// Every row but the last gets type 1, and the last gets type 4. With ten labels that
			// is nine type 1 rows and one type 4 row.
			for (int i = 0; i < mGroupList.size() - 1; i++) {
				viewtypelist.add(1);
			}
			viewtypelist.add(4);
		}
		this.viewtypelist = viewtypelist;
	}

	class ViewHolder1 {
		private TextView itemtv;
		private TextView itemcontent;

	}

	class ViewHolder2 {
		private TextView itemtv;
		private ImageView itemimg;
		private EditText itemedit;

	}

	class ViewHolder3 {
		private TextView itemtv;
		private ImageView itemimg;
		private TextView itemecontent;
	}

	class ViewHolder4 {
		private TextView itemtv;
		private ImageView itemimg;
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
	public int getViewTypeCount() {
		// Reports five types so that the values 1 to 4 used here all stay below the count, which
		// the list view requires for recycling.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		return viewtypelist.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int viewtype = this.getItemViewType(position);
		ViewHolder1 mViewHolder1 = null;
		ViewHolder2 mViewHolder2 = null;
		ViewHolder3 mViewHolder3 = null;
		ViewHolder4 mViewHolder4 = null;
		// Only a new row is inflated. A recycled convertView already matches this position's type
		// because recycling follows getItemViewType, so casting its tag to the same holder class
		// holds.
		if (convertView == null) {
			if (viewtype == 1) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item1, parent, false);
				mViewHolder1 = new ViewHolder1();
				mViewHolder1.itemcontent = (TextView) convertView
						.findViewById(R.id.content);
				mViewHolder1.itemtv = (TextView) convertView
						.findViewById(R.id.title);
				convertView.setTag(mViewHolder1);
			} else if (viewtype == 2) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item4, parent, false);
				mViewHolder2 = new ViewHolder2();
				mViewHolder2.itemedit = (EditText) convertView
						.findViewById(R.id.itemedit);
				mViewHolder2.itemtv = (TextView) convertView
						.findViewById(R.id.title);
				mViewHolder2.itemimg = (ImageView) convertView
						.findViewById(R.id.ImageView7);
				// Type 2 rows hide their image once, at inflation, and binding never shows it
				// again.
				mViewHolder2.itemimg.setVisibility(View.GONE);
				convertView.setTag(mViewHolder2);
			} else if (viewtype == 3) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item5, parent, false);
				mViewHolder3 = new ViewHolder3();
				mViewHolder3.itemimg = (ImageView) convertView
						.findViewById(R.id.ImageView7);
				mViewHolder3.itemtv = (TextView) convertView
						.findViewById(R.id.title);
				mViewHolder3.itemecontent = (TextView) convertView
						.findViewById(R.id.itemcontent);

				convertView.setTag(mViewHolder3);
			} else if (viewtype == 4) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item6, parent, false);
				mViewHolder4 = new ViewHolder4();
				mViewHolder4.itemimg = (ImageView) convertView
						.findViewById(R.id.imageView);
				mViewHolder4.itemtv = (TextView) convertView
						.findViewById(R.id.title);

				convertView.setTag(mViewHolder4);
			}
		} else {
			if (viewtype == 1) {
				mViewHolder1 = (ViewHolder1) convertView.getTag();
			} else if (viewtype == 2) {
				mViewHolder2 = (ViewHolder2) convertView.getTag();
			} else if (viewtype == 3) {
				mViewHolder3 = (ViewHolder3) convertView.getTag();
			} else if (viewtype == 4) {
				mViewHolder4 = (ViewHolder4) convertView.getTag();
			}
		}

		if (viewtype == 1) {
			mViewHolder1.itemtv.setText(mGroupList.get(position));

		} else if (viewtype == 2) {
			mViewHolder2.itemtv.setText(mGroupList.get(position));

		} else if (viewtype == 3) {
			mViewHolder3.itemtv.setText(mGroupList.get(position));
			// The image and the content text both keep the position in their tag. Recycled views
			// keep their listeners, so each click must report the row the view shows now.
			mViewHolder3.itemimg.setTag(position);
			mViewHolder3.itemimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					// Clicks are ignored until a listener has been set.
					if (mOnTypeClickListener != null) {
						mOnTypeClickListener.onClick(position);
					}
				}
			});
			mViewHolder3.itemecontent.setTag(position);
			mViewHolder3.itemecontent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (Integer) v.getTag();
					if (mOnTypeClickListener != null) {
						mOnTypeClickListener.onClick(position);
					}
				}
			});

		} else if (viewtype == 4) {
			mViewHolder4.itemtv.setText(mGroupList.get(position));
		}

		return convertView;
	}

}
