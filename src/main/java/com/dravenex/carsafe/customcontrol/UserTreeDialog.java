/*
 * Shows a full-screen, bottom-anchored activity styled as a dialog that lets the user browse and
 * search a user/department tree and pick one node. show passes the result listener through a
 * static holder, because an Intent cannot carry it, and onResume copies it into the activity. The
 * root and child nodes come from the shared UserTreeDataManager through asynchronous calls; their
 * callbacks return to the UI thread and edit the adapter's visible list by fetching a copy,
 * inserting or removing nodes, and setting it back. Each request is tracked so finish and
 * onDestroy can cancel the ones still pending, and a row tap delivers the node and closes the
 * screen.
 */
package com.dravenex.carsafe.customcontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.tools.UserTreeDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

public class UserTreeDialog extends BaseActivity {
    private static final String TAG = "UserTreeDialog";
    
    private TextView titleLabel;
    private TextView cancelButton;
    private EditText searchTextField;
    private TextView searchButton;
    private ListView treeListView;
    private View rootView;
    
    private UserTreeAdapter mAdapter;
    
    /**
     * Holds every request started here so it can be cancelled on exit; a copy-on-write list lets
     * cancelAllPendingCalls iterate while new calls are added.
     */
    private List<Call> mPendingCalls;
    
    private UserTreeSelectListener mSelectListener;
    
    public interface UserTreeSelectListener {
        void onNodeSelected(BDDynamicTreeNode node);
    }
    
    public static void show(Context context, String title, UserTreeSelectListener listener) {
        // The listener is stored statically before the activity starts and is read back in
        // onResume, so only the latest caller's listener is used.
        UserTreeDialog.UserTreeSelectListenerHolder.sListener = listener;
        
        Intent intent = new Intent(context, UserTreeDialog.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    
    private static class UserTreeSelectListenerHolder {
        static UserTreeSelectListener sListener;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tree_dialog);
        
        mPendingCalls = new CopyOnWriteArrayList<>();
        
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with match-parent width and height makes the window fill the screen,
        // anchored to the bottom.
        lp.gravity = android.view.Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        
        rootView = findViewById(android.R.id.content);
        // Taps on empty content space dismiss the soft keyboard.
        rootView.setOnClickListener(v -> hideKeyboard());
        
        initView();
        
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleLabel.setText(title);
        }
        
        loadUserTreeData();
    }
    
    private void initView() {
        titleLabel = findViewById(R.id.titleLabel);
        cancelButton = findViewById(R.id.cancelButton);
        searchTextField = findViewById(R.id.searchTextField);
        searchButton = findViewById(R.id.searchButton);
        treeListView = findViewById(R.id.treeListView);
        
        mAdapter = new UserTreeAdapter(this);
        treeListView.setAdapter(mAdapter);
        
        cancelButton.setOnClickListener(v -> {
            hideKeyboard();
            finish();
        });
        
        searchButton.setOnClickListener(v -> {
            hideKeyboard();
            searchAction();
        });
        
        searchTextField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                searchAction();
                return true;
            }
            return false;
        });
        
        // A row tap hands the node to the listener, if one is set, and always closes the screen,
        // including for department rows.
        mAdapter.setOnTreeNodeClickListener((node, position) -> {
            if (mSelectListener != null) {
                mSelectListener.onNodeSelected(node);
            }
            finish();
        });
        
        // Only department nodes toggle; tapping the icon of a user node does nothing.
        mAdapter.setOnIconClickListener((node, position) -> {
            if (node.isDepartment()) {
                node.setOpen(!node.isOpen());
                // The redraw happens right away so the plus/minus icon changes before any children
                // arrive.
                mAdapter.notifyDataSetChanged();
                
                if (node.isOpen()) {
                    loadChildrenForNode(node);
                } else {
                    // 移除子节点
                    removeChildrenFromVisibleList(node);
                }
            }
        });
    }
    
    private void loadUserTreeData() {
        Log.d(TAG, "loadUserTreeData");
        Call call = UserTreeDataManager.getInstance(this).loadRootData((success, nodes, error) -> {
            // The destroyed check runs before and after hopping to the UI thread, because the
            // activity can finish between the callback and the posted runnable.
            if (isActivityDestroyed()) {
                Log.d(TAG, "loadUserTreeData callback skipped - Activity destroyed");
                return;
            }
            Log.d(TAG, "loadUserTreeData callback - success=" + success + ", nodes=" + nodes);
            runOnUiThread(() -> {
                if (isActivityDestroyed()) return;
                if (success && nodes != null && !nodes.isEmpty()) {
                    // Only the first returned node is used as the root; the visible list is reset
                    // to that single node, discarding any search results or expanded rows.
                    BDDynamicTreeNode rootNode = nodes.get(0);
                    Log.d(TAG, "loadUserTreeData - rootNode=" + rootNode.getName() + ", nodeId=" + rootNode.getNodeId());
                    List<BDDynamicTreeNode> initialNodes = new ArrayList<>();
                    initialNodes.add(rootNode);
                    mAdapter.setVisibleNodes(initialNodes);
                    
                    // 恢复已展开节点的状态（对于根节点）
                    restoreExpandedStateForNode(rootNode);
                }
            });
        });
        if (call != null) {
            mPendingCalls.add(call);
        }
    }
    
    /**
     * 递归恢复已展开节点的状态
     * @param node 要恢复状态的节点
     */
    private void restoreExpandedStateForNode(BDDynamicTreeNode node) {
        // 检查该节点是否在缓存中有子节点（之前展开过）
        List<BDDynamicTreeNode> cachedChildren = 
            UserTreeDataManager.getInstance().getCachedNodes().get(node.getNodeId());
        
        // A cached child list for the node's id is taken to mean it was expanded before; nodes
        // without cached children stay as they are.
        if (cachedChildren != null && !cachedChildren.isEmpty()) {
            Log.d(TAG, "restoreExpandedStateForNode - node=" + node.getName() + " has " + cachedChildren.size() + " cached children");
            
            // 设置展开状态
            node.setOpen(true);
            
            // 找到节点位置并添加子节点
            List<BDDynamicTreeNode> visibleNodes = mAdapter.getVisibleNodes();
            int position = -1;
            for (int i = 0; i < visibleNodes.size(); i++) {
                if (visibleNodes.get(i).getNodeId().equals(node.getNodeId())) {
                    position = i + 1;
                    break;
                }
            }
            
            // If the node is not visible its children are not inserted, but the recursion below
            // still runs and marks any cached descendants open.
            if (position != -1) {
                visibleNodes.addAll(position, cachedChildren);
                mAdapter.setVisibleNodes(visibleNodes);
            }
            
            // 递归处理子节点
            for (BDDynamicTreeNode child : cachedChildren) {
                // Recursing after the insertion means each child is already in the list, so its
                // own children land directly after it in depth-first order.
                restoreExpandedStateForNode(child);
            }
        }
    }
    
    private void loadChildrenForNode(BDDynamicTreeNode node) {
        Call call = UserTreeDataManager.getInstance().loadChildrenForNode(node, (success, nodes, error) -> {
            if (isActivityDestroyed()) {
                Log.d(TAG, "loadChildren callback skipped - Activity destroyed");
                return;
            }
            Log.d(TAG, "loadChildren callback - success=" + success + ", nodes=" + nodes);
            runOnUiThread(() -> {
                if (isActivityDestroyed()) return;
                // Children are added only if the node is still open and none of its children are
                // visible yet, so a collapse during loading or an earlier restore from cache does
                // not produce duplicate rows.
                if (success && nodes != null && !nodes.isEmpty()
                        && node.isOpen() && !hasVisibleChild(node)) {
                    addChildrenToVisibleList(node, nodes);
                }
            });
        });
        if (call != null) {
            mPendingCalls.add(call);
        }
    }
    
    private boolean hasVisibleChild(BDDynamicTreeNode parentNode) {
        // Looks only at direct children, matching any visible node whose father id equals the
        // parent's id.
        for (BDDynamicTreeNode n : mAdapter.getVisibleNodes()) {
            if (parentNode.getNodeId().equals(n.getFatherNodeId())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 添加子节点到可见列表
     * @param parentNode 父节点
     * @param children 子节点列表
     */
    private void addChildrenToVisibleList(BDDynamicTreeNode parentNode, List<BDDynamicTreeNode> children) {
        // Children go directly after the parent; if the parent is no longer visible, for example
        // after a search, nothing is inserted.
        List<BDDynamicTreeNode> visibleNodes = mAdapter.getVisibleNodes();
        
        // 找到父节点的位置
        int parentIndex = -1;
        for (int i = 0; i < visibleNodes.size(); i++) {
            if (visibleNodes.get(i).getNodeId().equals(parentNode.getNodeId())) {
                parentIndex = i;
                break;
            }
        }
        
        if (parentIndex != -1) {
            // 在父节点后面插入子节点
            visibleNodes.addAll(parentIndex + 1, children);
            mAdapter.setVisibleNodes(visibleNodes);
        }
    }
    
    /**
     * 从可见列表中移除子节点
     * @param parentNode 父节点
     */
    private void removeChildrenFromVisibleList(BDDynamicTreeNode parentNode) {
        List<BDDynamicTreeNode> visibleNodes = mAdapter.getVisibleNodes();
        List<BDDynamicTreeNode> nodesToRemove = new ArrayList<>();
        
        // 找到父节点的位置
        int parentIndex = -1;
        for (int i = 0; i < visibleNodes.size(); i++) {
            if (visibleNodes.get(i).getNodeId().equals(parentNode.getNodeId())) {
                parentIndex = i;
                break;
            }
        }
        
        if (parentIndex != -1) {
            // 移除父节点后面属于它的所有后代节点
            String parentNodeId = parentNode.getNodeId();
            // Every node after the parent is tested, not just a contiguous block, so descendants
            // are removed wherever they sit in the list.
            for (int i = parentIndex + 1; i < visibleNodes.size(); i++) {
                BDDynamicTreeNode node = visibleNodes.get(i);
                // 检查是否是子节点（通过检查节点的父节点链）
                if (isDescendant(node, parentNodeId)) {
                    nodesToRemove.add(node);
                }
            }
            
            // removeAll drops every occurrence equal to a collected node, and the children's own
            // open flags are left unchanged.
            visibleNodes.removeAll(nodesToRemove);
            mAdapter.setVisibleNodes(visibleNodes);
        }
    }
    
    /**
     * 检查节点是否是指定父节点的后代
     * @param node 要检查的节点
     * @param potentialAncestorId 潜在的祖先节点ID
     * @return 如果是后代返回 true
     */
    private boolean isDescendant(BDDynamicTreeNode node, String potentialAncestorId) {
        String fatherNodeId = node.getFatherNodeId();
        if (fatherNodeId == null || fatherNodeId.isEmpty()) {
            return false;
        }
        
        // Example: for A1 with father A and A with father root, checking A1 against root fails
        // this test, finds A visible and recurses, where A's father matches and the result is
        // true.
        if (fatherNodeId.equals(potentialAncestorId)) {
            return true;
        }
        
        // 递归检查父节点
        for (BDDynamicTreeNode potentialParent : mAdapter.getVisibleNodes()) {
            if (potentialParent.getNodeId().equals(fatherNodeId)) {
                return isDescendant(potentialParent, potentialAncestorId);
            }
        }
        
        return false;
    }
    
    private void searchAction() {
        String keyword = searchTextField.getText().toString().trim();
        Log.d(TAG, "search: " + keyword);
        
        // An empty keyword clears the search by reloading the root data, which resets the list to
        // the root plus cached expansions.
        if (keyword.length() == 0) {
            loadUserTreeData();
            return;
        }
        
        // 限制用户输入至少三个字符
        if (keyword.length() < 3) {
            Toast.makeText(this, getString(R.string.user_tree_search_min_keyword), Toast.LENGTH_SHORT).show();
            return;
        }
        
        UserTreeDataManager dataManager = UserTreeDataManager.getInstance();
        
        // 收集所有节点（包括根节点和所有已加载的子节点）
        List<BDDynamicTreeNode> allNodes = new ArrayList<>();
        
        // 添加根节点
        BDDynamicTreeNode rootNode = dataManager.getRootNode();
        if (rootNode != null) {
            allNodes.add(rootNode);
        }
        
        // 添加所有已加载的子节点
        for (List<BDDynamicTreeNode> children : dataManager.getCachedNodes().values()) {
            allNodes.addAll(children);
        }
        
        mAdapter.searchWithKeyword(keyword, allNodes);
    }
    
    private boolean isActivityDestroyed() {
        // isFinishing becomes true as soon as finish is called, which covers callbacks that arrive
        // after finish but before onDestroy.
        return isFinishing() || isDestroyed();
    }
    
    private void cancelAllPendingCalls() {
        // Skips calls already cancelled, then empties the list so a later call from onDestroy has
        // nothing left to cancel.
        for (Call call : mPendingCalls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
                Log.d(TAG, "Cancelled pending call");
            }
        }
        mPendingCalls.clear();
    }
    
    @Override
    public void finish() {
        // Cancelling here stops network callbacks sooner than waiting for onDestroy.
        cancelAllPendingCalls();
        super.finish();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume so the activity always uses the listener stored by the most recent
        // show call.
        mSelectListener = UserTreeDialog.UserTreeSelectListenerHolder.sListener;
    }
    
    private void hideKeyboard() {
        InputMethodManager imm = 
            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                currentFocus.clearFocus();
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        cancelAllPendingCalls();
        // Clearing the adapter and listeners is paired with the destroyed checks in callbacks,
        // which keep late responses from reaching the nulled adapter.
        mAdapter = null;
        mSelectListener = null;
        UserTreeDialog.UserTreeSelectListenerHolder.sListener = null;
        super.onDestroy();
    }
}
