/*
 * Serializable node of a tree that holds its children directly and points to its parent only by
 * `fatherNodeId`. It carries display state (open or closed, last-sibling flag, horizontal offset
 * `originX`) and two device counts. `isRoot` and `isLeaf` are derived from the parent id and the
 * child list rather than stored.
 */
package com.dravenex.carsafe.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BDDynamicTreeNode implements Serializable{

    private String name;
    private String nodeId;
    private String fatherNodeId;
    /**
     * Starts as an empty list, so a new node is a leaf.
     */
    private List<BDDynamicTreeNode> subNodes = new ArrayList<>();
    private boolean isDepartment;
    private boolean isOpen = false;
    /**
     * Defaults to true; whatever builds the tree must clear it for non-last siblings.
     */
    private boolean isLast = true;
    private float originX; // x坐标
    private int totalDeviceCount; // 总设备数量
    private int currDeviceCount;

    /**
     * Only checks the id itself. For example, `fatherNodeId` of null or "" makes the node a root,
     * while any other value does not, even if no node has that id.
     */
    public boolean isRoot() {
        return fatherNodeId == null || fatherNodeId.isEmpty();
    }

    /**
     * Treats a null list the same as an empty one, so `setSubNodes(null)` still leaves `isLeaf`
     * working.
     */
    public boolean isLeaf() {
        return subNodes == null || subNodes.isEmpty();
    }

    public float getOriginX() {
        return originX;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BDDynamicTreeNode> getSubNodes() {
        return subNodes;
    }

    /**
     * Stores the given list reference, and `getSubNodes` hands back that same list, so changes
     * made through either are shared.
     */
    public void setSubNodes(List<BDDynamicTreeNode> subNodes) {
        this.subNodes = subNodes;
    }

    public String getFatherNodeId() {
        return fatherNodeId;
    }

    public void setFatherNodeId(String fatherNodeId) {
        this.fatherNodeId = fatherNodeId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isDepartment() {
        return isDepartment;
    }

    public void setDepartment(boolean department) {
        isDepartment = department;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getTotalDeviceCount() {
        return totalDeviceCount;
    }

    public void setTotalDeviceCount(int totalDeviceCount) {
        this.totalDeviceCount = totalDeviceCount;
    }

    public int getCurrDeviceCount() {
        return currDeviceCount;
    }

    public void setCurrDeviceCount(int currDeviceCount) {
        this.currDeviceCount = currDeviceCount;
    }

    @Override
    public String toString() {
        // Includes only `name` and `nodeId`; children and state are left out.
        return "BDDynamicTreeNode{" +
                "name='" + name + '\'' +
                ", nodeId='" + nodeId + '\'' +
                '}';
    }
}
