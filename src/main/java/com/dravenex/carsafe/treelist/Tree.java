package com.dravenex.carsafe.treelist;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tree of nodes keyed by id. The list shows it "in collapse": every node whose ancestors are all
 * expanded, in depth-first order. Positions passed in and out are positions in that list.
 */
public class Tree<T>
{

	private List<Node<T>> mRoots = new ArrayList<Node<T>>();
	private Map<Integer, Node<T>> mNodes = new HashMap<Integer, Node<T>>();
	// Rebuilt from mRoots whenever a node is added or expanded or collapsed.
	private List<Node<T>> mCollapseList = null;

	/**
	 * An id that is already in the tree only gets its object replaced.
	 */
	public synchronized void addRoot(int id, T object)
	{
		Node<T> node = mNodes.get(id);
		if (node != null)
		{
			node.setObject(object);
			return;
		}
		node = new Node<T>(id, object, null);
		mRoots.add(node);
		mNodes.put(id, node);
		mCollapseList = null;
	}

	/**
	 * The parent must already be in the tree; a leaf whose parent is unknown is dropped. An id that
	 * is already in the tree only gets its object replaced.
	 */
	public synchronized void addLeaf(int id, int parentId, T object)
	{
		Node<T> node = mNodes.get(id);
		if (node != null)
		{
			node.setObject(object);
			return;
		}
		Node<T> parent = mNodes.get(parentId);
		if (parent == null)
		{
			return;
		}
		node = new Node<T>(id, object, parent);
		parent.getChildren().add(node);
		mNodes.put(id, node);
		mCollapseList = null;
	}

	public synchronized void expandOrCollapse(int position)
	{
		Node<T> node = getInCollapse(position);
		node.setExpand(!node.isExpand());
		mCollapseList = null;
	}

	public synchronized Node<T> getInCollapse(int position)
	{
		return getCollapseList().get(position);
	}

	public synchronized int sizeOfCollapse()
	{
		return getCollapseList().size();
	}

	private List<Node<T>> getCollapseList()
	{
		if (mCollapseList == null)
		{
			mCollapseList = new ArrayList<Node<T>>();
			for (Node<T> root : mRoots)
			{
				addVisible(root, mCollapseList);
			}
		}
		return mCollapseList;
	}

	private void addVisible(Node<T> node, List<Node<T>> list)
	{
		list.add(node);
		if (node.isExpand())
		{
			for (Node<T> child : node.getChildren())
			{
				addVisible(child, list);
			}
		}
	}

}
