/*
 * Shows how an activity hooks up the user tree dialog, the quick action dialog and the tree data
 * loader. onCreate binds four buttons: one opens the user tree dialog, one starts a manual load,
 * and two open the quick action dialog in sale or transfer mode. Every result is reported through
 * showToast, which moves to the UI thread and drops the message once the activity is finishing or
 * destroyed. The manual load runs in two steps: first the root nodes, then the children of the
 * first root if it is a department.
 */
package com.dravenex.carsafe.customcontrol;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.tools.UserTreeDataManager;

/**
 * UserTreeDialog and QuickActionDialog 使用示例
 * 展示如何在其他页面中集成这两个对话框组件
 * 包括销售和转单两种快捷业务
 */
public class UserTreeUsageExample extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise they find nothing
        // and the setOnClickListener calls would throw.
        setContentView(R.layout.activity_user_tree_usage);

        // UI 组件
        Button showDialogButton = findViewById(R.id.showDialogButton);
        Button loadDataButton = findViewById(R.id.loadDataButton);

        // 快捷业务按钮
        Button showQuickSaleButton = findViewById(R.id.showQuickSaleButton);
        Button showQuickTransferButton = findViewById(R.id.showQuickTransferButton);

        // ===== UserTreeDialog 使用示例 =====
        showDialogButton.setOnClickListener(v -> showUserTreeDialog());
        loadDataButton.setOnClickListener(v -> loadUserTreeDataManually());

        // ===== QuickActionDialog 使用示例 =====
        showQuickSaleButton.setOnClickListener(v -> {
            showQuickActionDialog(QuickActionDialog.QuickActionMode.SALE);
        });

        showQuickTransferButton.setOnClickListener(v -> {
            showQuickActionDialog(QuickActionDialog.QuickActionMode.TRANSFER);
        });
    }

    // ==================== UserTreeDialog 使用示例 ====================

    /**
     * 显示用户树对话框
     */
    private void showUserTreeDialog() {
        // The callback acts only on a non-null selection, and the toast shows the node's name and
        // id; for example, name Fleet and id 42 give "Selected: Fleet (ID: 42)".
        UserTreeDialog.show(this, getString(R.string.select_user), selectedNode -> {
            if (selectedNode != null) {
                String userId = selectedNode.getNodeId();
                String userName = selectedNode.getName();
                boolean isDepartment = selectedNode.isDepartment();
                int totalCount = selectedNode.getTotalDeviceCount();
                int currCount = selectedNode.getCurrDeviceCount();

                String message = "Selected: " + userName + " (ID: " + userId + ")";
                showToast(message);
            }
        });
    }

    /**
     * 手动加载用户树根节点数据
     */
    private void loadUserTreeDataManually() {
        UserTreeDataManager.getInstance(this).loadRootData((success, nodes, message) -> {
            // The state is checked here and again inside the posted runnable, because the activity
            // can finish between this callback and the moment the runnable runs on the UI thread.
            if (isFinishing() || isDestroyed()) return;

            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;

                // Only the first node is treated as the root; a success with a null or empty list
                // falls into the else branch and still shows "Load failed: " followed by the
                // message.
                if (success && nodes != null && !nodes.isEmpty()) {
                    BDDynamicTreeNode rootNode = nodes.get(0);
                    String name = rootNode.getName();
                    String id = rootNode.getNodeId();
                    int totalDeviceCount = rootNode.getTotalDeviceCount();

                    showToast("Root Node: " + name + ", Devices: " + totalDeviceCount);

                    if (rootNode.isDepartment()) {
                        // Children are requested only after the root has arrived and only for
                        // departments, so the two loads always run in this order.
                        loadChildrenForNode(rootNode);
                    }
                } else {
                    showToast("Load failed: " + message);
                }
            });
        });
    }

    /**
     * 异步加载指定节点的子节点
     */
    private void loadChildrenForNode(BDDynamicTreeNode parentNode) {
        UserTreeDataManager.getInstance().loadChildrenForNode(parentNode, (success, children, message) -> {
            if (isFinishing() || isDestroyed()) return;

            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) return;

                // A failed or empty child load shows nothing; otherwise the toast starts with the
                // child count and appends each name followed by ", ".
                if (success && children != null && !children.isEmpty()) {
                    // 使用 StringBuilder 拼接子节点名称
                    StringBuilder sb = new StringBuilder();
                    sb.append("Children (").append(children.size()).append("): ");
                    for (BDDynamicTreeNode child : children) {
                        sb.append(child.getName()).append(", ");
                    }
                    showToast(sb.toString());
                }
            });
        });
    }

    // ==================== QuickActionDialog 使用示例 ====================

    /**
     * 显示快捷操作对话框（销售或转单）
     */
    private void showQuickActionDialog(QuickActionDialog.QuickActionMode mode) {
        QuickActionDialog.show(this, mode, (actionMode, targetAccount, deviceText, simIccid) -> {
            // Any mode other than SALE is labelled "Transfer" in the toast.
            String modeName = actionMode == QuickActionDialog.QuickActionMode.SALE ? "Sale" : "Transfer";
            String message = modeName + " submitted - Target: " + targetAccount + ", Device: " + deviceText;
            showToast(message);
        });
    }

    // ==================== 辅助方法 ====================

    /**
     * 显示 Toast
     */
    private void showToast(String message) {
        // Posting through runOnUiThread lets the callbacks above call this from any thread, and
        // the state check skips the toast once the activity is going away.
        runOnUiThread(() -> {
            if (!isFinishing() && !isDestroyed()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
