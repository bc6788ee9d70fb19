/*
 * Renders a flattened user/department tree as list rows, indenting each row by the number of its
 * ancestors found in the visible list and drawing expand, connector and type icons from node
 * flags. The visible list is the single source of rows; callers replace it through setVisibleNodes
 * or updateNode, and both take and return copies so outside edits only apply once passed back. A
 * keyword search swaps the visible list for a flat set of matching nodes, and clearSearch rebuilds
 * the list from the root, expanding every open node depth-first. Icon taps and row taps go to two
 * separate listeners.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.BDDynamicTreeNode;

import java.util.ArrayList;
import java.util.List;

public class UserTreeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows in display order with children placed after their parent; parent lookup and indentation
     * rely on a node's ancestors being present in this list.
     */
    private List<BDDynamicTreeNode> mVisibleNodes;
    private BDDynamicTreeNode mRootNode;
    private OnTreeNodeClickListener mOnTreeNodeClickListener;
    private OnIconClickListener mOnIconClickListener;
    
    public interface OnTreeNodeClickListener {
        void onNodeClick(BDDynamicTreeNode node, int position);
    }
    
    public interface OnIconClickListener {
        void onIconClick(BDDynamicTreeNode node, int position);
    }
    
    public UserTreeAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mVisibleNodes = new ArrayList<>();
    }
    
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        this.mOnTreeNodeClickListener = listener;
    }
    
    public void setOnIconClickListener(OnIconClickListener listener) {
        this.mOnIconClickListener = listener;
    }
    
    public void setVisibleNodes(List<BDDynamicTreeNode> nodes) {
        if (nodes == null) {
            this.mVisibleNodes = new ArrayList<>();
        } else {
            // Copying the argument keeps later changes to the caller's list from altering rows
            // without a notify.
            this.mVisibleNodes = new ArrayList<>(nodes);
        }
        notifyDataSetChanged();
    }
    
    public List<BDDynamicTreeNode> getVisibleNodes() {
        // Returns a copy, so callers edit it and then pass it back through setVisibleNodes to
        // apply changes.
        return new ArrayList<>(mVisibleNodes);
    }
    
    public void setRootNode(BDDynamicTreeNode rootNode) {
        this.mRootNode = rootNode;
    }
    
    /**
     * 更新指定节点并通知数据集变化
     */
    public void updateNode(BDDynamicTreeNode node) {
        // Replaces only the first visible node with the same id and does nothing if none matches;
        // the node and its id must not be null because equals is called on the id.
        int index = findNodeIndex(node.getNodeId());
        if (index != -1) {
            mVisibleNodes.set(index, node);
            notifyDataSetChanged();
        }
    }
    
    private int findNodeIndex(String nodeId) {
        for (int i = 0; i < mVisibleNodes.size(); i++) {
            if (nodeId.equals(mVisibleNodes.get(i).getNodeId())) {
                return i;
            }
        }
        return -1;
    }
    
    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_tree_node, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.id_treenode_icon);
            holder.icon2 = convertView.findViewById(R.id.id_treenode_icon2);
            holder.label = convertView.findViewById(R.id.id_treenode_label);
            holder.countTextView = convertView.findViewById(R.id.id_treenode_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        BDDynamicTreeNode node = mVisibleNodes.get(position);
        
        // 设置缩进
        int level = getNodeLevel(node);
        convertView.setPadding(level * 50, 3, 3, 3);
        
        // 设置展开/折叠指示器
        if (node.isDepartment()) {
            if (node.isOpen()) {
                holder.icon.setImageResource(R.drawable.tminus);
            } else {
                holder.icon.setImageResource(R.drawable.tplus);
            }
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            // 用户节点，显示连接线图标
            if (node.isLast()) {
                holder.icon.setImageResource(R.drawable.tend);
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setImageResource(R.drawable.tmiddle);
                holder.icon.setVisibility(View.VISIBLE);
            }
        }
        
        // 设置节点图标
        if (node.isDepartment()) {
            holder.icon2.setImageResource(R.drawable.tuser_group);
        } else {
            holder.icon2.setImageResource(R.drawable.tuser_single);
        }
        
        // 设置标签
        holder.label.setText(node.getName());
        
        // 显示设备数量（格式：当前数/总数）
        if (node.getTotalDeviceCount() > 0) {
            holder.countTextView.setText(node.getCurrDeviceCount() + "/" + node.getTotalDeviceCount());
            holder.countTextView.setVisibility(View.VISIBLE);
        } else {
            holder.countTextView.setVisibility(View.GONE);
        }
        
        // 设置图标点击事件
        holder.icon.setOnClickListener(v -> {
            if (mOnIconClickListener != null) {
                mOnIconClickListener.onIconClick(node, position);
            }
        });
        
        // 设置点击事件
        convertView.setOnClickListener(v -> {
            if (mOnTreeNodeClickListener != null) {
                mOnTreeNodeClickListener.onNodeClick(node, position);
            }
        });
        
        return convertView;
    }
    
    private int getNodeLevel(BDDynamicTreeNode node) {
        int level = 0;
        BDDynamicTreeNode currentNode = node;
        // Climbs the father chain one visible parent at a time; the walk stops at the first
        // ancestor missing from the list, so search results without their parents have level 0.
        while ((currentNode = findParent(currentNode)) != null) {
            level++;
        }
        return level;
    }
    
    private BDDynamicTreeNode findParent(BDDynamicTreeNode node) {
        String fatherNodeId = node.getFatherNodeId();
        if (fatherNodeId == null || fatherNodeId.isEmpty()) {
            return null;
        }
        
        // Linear scan of the visible list, making each level lookup cost list size times depth.
        for (BDDynamicTreeNode potentialParent : mVisibleNodes) {
            if (fatherNodeId.equals(potentialParent.getNodeId())) {
                return potentialParent;
            }
        }
        
        return null;
    }
    
    public void searchWithKeyword(String keyword, List<BDDynamicTreeNode> allNodes) {
        // A null or blank keyword returns early and leaves the current rows untouched.
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        
        String lowercaseKeyword = keyword.toLowerCase().trim();
        List<BDDynamicTreeNode> searchResults = new ArrayList<>();
        
        // Case-insensitive substring match on the name; nodes with a null name are skipped, and
        // results keep the input order, repeating nodes that appear more than once there.
        for (BDDynamicTreeNode node : allNodes) {
            if (node.getName() != null && 
                node.getName().toLowerCase().contains(lowercaseKeyword)) {
                searchResults.add(node);
            }
        }
        
        mVisibleNodes = searchResults;
        notifyDataSetChanged();
    }
    
    public void clearSearch() {
        // 恢复完整的树结构
        if (mRootNode != null) {
            List<BDDynamicTreeNode> fullTree = new ArrayList<>();
            fullTree.add(mRootNode);
            restoreExpandedNodes(fullTree, mRootNode);
            mVisibleNodes = fullTree;
        } else {
            mVisibleNodes = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    
    private void restoreExpandedNodes(List<BDDynamicTreeNode> nodes, BDDynamicTreeNode node) {
        // Children are inserted right after their parent before each child recurses, giving
        // depth-first order: root open with [A, B] and A open with [A1] becomes [root, A, B], then
        // [root, A, A1, B].
        if (node.isOpen() && node.getSubNodes() != null && !node.getSubNodes().isEmpty()) {
            int position = -1;
            for (int i = 0; i < nodes.size(); i++) {
                if (nodes.get(i).getNodeId().equals(node.getNodeId())) {
                    position = i + 1;
                    break;
                }
            }
            
            if (position != -1) {
                nodes.addAll(position, node.getSubNodes());
                for (BDDynamicTreeNode child : node.getSubNodes()) {
                    restoreExpandedNodes(nodes, child);
                }
            }
        }
    }
    
    private static class ViewHolder {
        ImageView icon;
        ImageView icon2;
        TextView label;
        TextView countTextView;
    }
}
