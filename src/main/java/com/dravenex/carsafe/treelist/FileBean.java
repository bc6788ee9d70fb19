/*
 * Holds one tree entry: the id, parent id and label fields carry the tree-node annotations, and
 * the device counts, has-child flag and last-sibling flag feed the row icons and text that
 * SimpleTreeAdapter builds.
 */
package com.dravenex.carsafe.treelist;

public class FileBean {
	/**
	 * Starts false, so a childless bean gets the middle connector icon until setLast(true) is
	 * called.
	 */
	private boolean isLast = false;

	@TreeNodeId
    public int _id;
	@TreeNodePid
    public int parentId;
	@TreeNodeLabel
    public String userName;

	private int currDeviceCount;
	private int totalDeviceCount;
	@TreeNodeHasChild
	private boolean haveChild;
    private long length;

    public FileBean(int _id, int parentId, String userName, int currDeviceCount, int totalDeviceCount, boolean haveChild) {
		this._id = _id;
		this.parentId = parentId;
		this.userName = userName;
		this.currDeviceCount = currDeviceCount;
		this.totalDeviceCount = totalDeviceCount;
		this.haveChild = haveChild;
	}

	public int getcurid(){return _id;}

	public int getparentId(){return parentId;}

	public boolean isHaveChild() {
		return haveChild;
	}

	public void setHaveChild(boolean haveChild) {
		this.haveChild = haveChild;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public String getShowName() {
		// The total comes before the current count, e.g. userName "Fleet", total 12, current 3
		// gives "Fleet(12/3)".
		return userName + "(" + String.valueOf(totalDeviceCount) + "/" + String.valueOf(currDeviceCount) + ")";
	}

}
