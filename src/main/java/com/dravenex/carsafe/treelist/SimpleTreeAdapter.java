/*
 * Builds each tree row from the FileBean that its Node carries. It reuses row views through a
 * ViewHolder tag, picks a connector icon and a group or single icon, and sets the label from
 * getShowName. Taps on the connector icon go to the icon listener held by the base adapter, which
 * also indents each row and highlights the selected one.
 */
package com.dravenex.carsafe.treelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.carsafe.R;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T>
{


	@SuppressWarnings("unchecked")
	public SimpleTreeAdapter(ListView tree, Context context,
		Tree mTree) throws IllegalArgumentException,
		IllegalAccessException
	{
		super(tree, context, mTree);

	}

	public View getConvertView(Node node, final int position, View convertView,
		ViewGroup parent)
	{
		ViewHolder viewHolder = null;
		// Only a fresh row is inflated and searched with findViewById; a recycled row gets its
		// views back from the tag.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView
				.findViewById(R.id.id_treenode_icon);
			viewHolder.icon2 = (ImageView) convertView
					.findViewById(R.id.id_treenode_icon2);
			viewHolder.label = (TextView) convertView
				.findViewById(R.id.id_treenode_label);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The node's object must be a FileBean, or this cast throws ClassCastException.
		FileBean temBean = (FileBean) node.getObject();
		// Checks run in order: an expanded non-leaf node with children gets the minus icon, any
		// other node with children gets plus, and a childless node gets the end icon when marked
		// last, else the middle icon.
		if (temBean.isHaveChild() && !node.isLeaf() && node.isExpand()) {
			viewHolder.icon.setImageResource(R.drawable.tminus);
		} else if (temBean.isHaveChild()) {
			viewHolder.icon.setImageResource(R.drawable.tplus);
		} else if (temBean.isLast()) {
			viewHolder.icon.setImageResource(R.drawable.tend);
		} else {
			viewHolder.icon.setImageResource(R.drawable.tmiddle);
		}

		if (temBean.isHaveChild()) {
			viewHolder.icon2.setImageResource(R.drawable.tuser_group);
		} else {
			viewHolder.icon2.setImageResource(R.drawable.tuser_single);
		}
		
		viewHolder.label.setText(((FileBean) node.getObject()).getShowName());

		// A new listener is set on every bind so a recycled row reports its current position; the
		// node is looked up from the tree at tap time.
		viewHolder.icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Icon taps do nothing until setOnIconNodeClickListener has given a listener.
				if(onIconClickListener!=null){
					onIconClickListener.onClick(mTree.getInCollapse(position), position);
				}

			}
		});

		return convertView;
	}

	private final class ViewHolder
	{
		ImageView icon;
		ImageView icon2;
		TextView label;
	}

}
