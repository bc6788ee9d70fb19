package com.dravenex.carsafe.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a Tree. The level is the depth below the root (the root is 0), which the list uses
 * for the row indent.
 */
public class Node<T>
{

	private int _id;
	private T object;
	private Node<T> parent;
	private List<Node<T>> children = new ArrayList<Node<T>>();
	private int level;
	/**
	 * New nodes start expanded, so children loaded under a node show at once.
	 */
	private boolean isExpand = true;

	Node(int _id, T object, Node<T> parent)
	{
		this._id = _id;
		this.object = object;
		this.parent = parent;
		this.level = parent == null ? 0 : parent.get_level() + 1;
	}

	public int get_id()
	{
		return _id;
	}

	public T getObject()
	{
		return object;
	}

	void setObject(T object)
	{
		this.object = object;
	}

	public int get_level()
	{
		return level;
	}

	/**
	 * True while no child has been added, even if the object says it has children that are not
	 * loaded yet.
	 */
	public boolean isLeaf()
	{
		return children.size() == 0;
	}

	public boolean isExpand()
	{
		return isExpand;
	}

	void setExpand(boolean isExpand)
	{
		this.isExpand = isExpand;
	}

	List<Node<T>> getChildren()
	{
		return children;
	}

}
