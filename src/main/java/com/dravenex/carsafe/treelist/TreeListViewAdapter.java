/*
 * Base ListView adapter over the visible rows of a Tree: count and items come from sizeOfCollapse
 * and getInCollapse. getView lets the subclass fill the row through getConvertView, then indents
 * it by node level and highlights the selected position. The constructor hooks row clicks on the
 * ListView and passes the node at that position to the click listener. With a null tree the list
 * is empty.
 */
package com.dravenex.carsafe.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

public abstract class TreeListViewAdapter<T> extends BaseAdapter
{

	protected Context mContext;
	protected Tree mTree;
	private OnTreeNodeClickListener onTreeNodeClickListener;
	protected OnIconClickListener onIconClickListener;

	/**
	 * Defaults to 0, so the first row is highlighted until setSelectItem is called.
	 */
	private int selectItem=0;

	public void setOnTreeNodeClickListener(
		OnTreeNodeClickListener onTreeNodeClickListener)
	{
		this.onTreeNodeClickListener = onTreeNodeClickListener;
	}

	protected LayoutInflater mInflater;

	public void setOnIconNodeClickListener(
		OnIconClickListener onIconClickListener)
	{
		this.onIconClickListener = onIconClickListener;
	}

	public TreeListViewAdapter(ListView listView, Context context,
		Tree tree)
	{
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mTree = tree;


		// The listener reads mTree and the click listener at tap time, so a listener set after
		// construction still gets clicks.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id)
			{
				if (mTree != null)
				{
					if (onTreeNodeClickListener != null)
					{
						onTreeNodeClickListener.onClick(
								mTree.getInCollapse(position), position);
					}
				}
			}
		});
	}

	@Override
	public int getCount()
	{
		if (mTree == null)
			return 0;
		return mTree.sizeOfCollapse();
	}

	@Override
	public Object getItem(int position)
	{
		if (mTree == null)
			return null;
		return mTree.getInCollapse(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The row position doubles as the id, so ids are not stable across expand or collapse.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (mTree == null)
			return null;
		Node<T> node = mTree.getInCollapse(position);
		convertView = getConvertView(node, position, convertView, parent);
		// Left padding grows 50 px per level, e.g. level 2 gives 100; the other sides stay at 3.
		convertView
			.setPadding(node.get_level() * 50, 3, 3, 3);

		// Both branches set a colour because a recycled row keeps the background of its last
		// position; the selected row is opaque sky blue and every other row is fully transparent.
		if(position==selectItem){
			convertView.setBackgroundColor(0xff87ceeb);
		}else{
			convertView.setBackgroundColor(0x00000000);
		}

		return convertView;
	}

	public abstract View getConvertView(Node<T> node, int position,
		View convertView, ViewGroup parent);

	/**
	 * Does not redraw; the new highlight shows only when rows are bound again, such as after
	 * notifyDataSetChanged.
	 */
	public void setSelectItem(int selectItem){
		this.selectItem=selectItem;
	}

	public int getselectItem(){
		return selectItem;
	}



	/**
	 * Receives the node found by getInCollapse for the tapped row, with its list position.
	 */
	public interface OnTreeNodeClickListener
	{
		void onClick(Node node, int position);
	}

	public interface OnIconClickListener {
		void onClick(Node node, int position);
	}
}
