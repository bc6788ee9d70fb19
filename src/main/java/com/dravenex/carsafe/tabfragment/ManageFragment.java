/*
 * Builds the management tab: a RecyclerView that shows two groups of action cells through
 * ManageAdapter, with each tapped cell routed by its type to an activity or a dialog.
 * ManageViewModel publishes inventory text, the delete result, delete errors and the loading state
 * as LiveData, observed for the view's lifetime. A delete runs as a tree picker, then a confirm
 * dialog, then deleteCustomer, then the deleteSuccess observer, then an alert and a package-scoped
 * broadcast. onCreateView must obtain the view model before initView because initData reads it.
 * onDestroyView clears the lists and nulls the view references, and isUiAvailable guards later
 * callbacks against that state.
 */
package com.dravenex.carsafe.tabfragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.UserTreeDialog;
import com.dravenex.carsafe.databinding.FragmentManageBinding;
import com.dravenex.carsafe.manageactivity.AddCustomerActivity;
import com.dravenex.carsafe.manageactivity.BatchActionActivity;
import com.dravenex.carsafe.manageactivity.EditCustomerActivity;
import com.dravenex.carsafe.manageactivity.SearchCustomerActivity;
import com.dravenex.carsafe.manageactivity.TransferCustomerActivity;
import com.dravenex.carsafe.model.BDDynamicTreeNode;

/**
 * 管理
 */
public class ManageFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; isUiAvailable treats null as no UI.
     */
    private FragmentManageBinding binding;

    private com.dravenex.carsafe.viewmodel.ManageViewModel mViewModel;
    /**
     * Created lazily the first time loading turns true, reused after that, and dismissed and
     * dropped in onDestroyView.
     */
    private com.dravenex.carsafe.tools.LoadingDialog mLoadingDialog;
    private com.dravenex.carsafe.customcontrol.ManageAdapter mAdapter;
    /**
     * Group titles plus one cell list per group, all handed to the adapter. mCellList2 holds the
     * inventory cell, which is later edited in place.
     */
    private final java.util.List<String> mGroupList = new java.util.ArrayList<>();
    private final java.util.List<com.dravenex.carsafe.model.ManageCellData> mCellList1 = new java.util.ArrayList<>();
    private final java.util.List<com.dravenex.carsafe.model.ManageCellData> mCellList2 = new java.util.ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentManageBinding.inflate(inflater, container, false);
        // Scoped to the fragment rather than its view, so the same view model instance serves a
        // recreated view.
        mViewModel = new androidx.lifecycle.ViewModelProvider(this).get(com.dravenex.carsafe.viewmodel.ManageViewModel.class);
        initView();
        observeViewModel();
        return binding.getRoot();
    }

    private void initView() {
        binding.searchPlaceholderLabel.setText(getString(R.string.search_device_customer));
        binding.searchview.setOnClickListener(v -> searchViewTapped());

        mAdapter = new com.dravenex.carsafe.customcontrol.ManageAdapter(requireContext());
        mAdapter.setOnItemClickListener(this::onCellClicked);
        binding.tableview.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(requireContext()));
        binding.tableview.setAdapter(mAdapter);

        // Runs after the adapter exists, because initData finishes by calling mAdapter.setData.
        initData();
    }

    private void observeViewModel() {
        // The view lifecycle owner removes these observers at onDestroyView. A null inventory text
        // is shown as an empty string.
        mViewModel.getInventoryDetail().observe(getViewLifecycleOwner(), inventoryText -> {
            // This guard checks only binding and the adapter, not the activity state that the
            // other observers check.
            if (binding == null || mAdapter == null) return;
            updateInventoryCell(inventoryText == null ? "" : inventoryText);
        });
        mViewModel.getDeleteSuccess().observe(getViewLifecycleOwner(), ok -> {
            if (!isUiAvailable()) return;
            // Only an explicit true triggers the success path; false and null are ignored.
            if (ok != null && ok) {
                onFinishDeleteCustomerAction();
            }
        });
        mViewModel.getDeleteError().observe(getViewLifecycleOwner(), msg -> {
            if (!isUiAvailable()) return;
            if (msg != null) {
                showAlert(msg);
            }
        });
        mViewModel.getIsLoading().observe(getViewLifecycleOwner(), loading -> {
            if (!isUiAvailable()) return;
            if (loading != null) {
                // True shows the shared dialog. False hides it only if it was ever created.
                if (loading) {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new com.dravenex.carsafe.tools.LoadingDialog(requireContext());
                        mLoadingDialog.setContent(getString(R.string.loading));
                    }
                    mLoadingDialog.show();
                } else if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Finds the first Equipment_inventory cell, overwrites its detail text and refreshes the whole
     * adapter. If the list is empty, for example after onDestroyView cleared it, nothing happens.
     */
    private void updateInventoryCell(String value) {
        if (mCellList2.isEmpty()) return;
        for (com.dravenex.carsafe.model.ManageCellData cell : mCellList2) {
            if (cell.getCellType() == com.dravenex.carsafe.model.ManageCellType.Equipment_inventory) {
                cell.setDetailInfo(value);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Fills the titles and both cell groups from string resources. This is safe on view recreation
     * only because onDestroyView empties the final lists first, so entries are not appended twice.
     */
    private void initData() {
        mGroupList.add(getString(R.string.managem1));
        mGroupList.add(getString(R.string.managem2));

        mCellList1.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet1), com.dravenex.carsafe.model.ManageCellType.Add_customer, "manage1"));
        mCellList1.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet2), com.dravenex.carsafe.model.ManageCellType.Transfer_customers, "manage2"));
        mCellList1.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet3), com.dravenex.carsafe.model.ManageCellType.Delete_customer, "manage3"));
        mCellList1.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet4), com.dravenex.carsafe.model.ManageCellType.Edit_customer, "manage4"));

        // Second group
        mCellList2.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet5), com.dravenex.carsafe.model.ManageCellType.Equipment_inventory, "manage5", mViewModel.getInventoryDetailValue()));
        // The inventory cell starts with whatever value the view model already holds; a fresh
        // value arrives later through the observer.
        mCellList2.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet6), com.dravenex.carsafe.model.ManageCellType.Quick_sale, "manage6"));
        mCellList2.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet7), com.dravenex.carsafe.model.ManageCellType.Bulk_sales, "manage7"));
        mCellList2.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet8), com.dravenex.carsafe.model.ManageCellType.Fast_transfer, "manage8"));
        mCellList2.add(new com.dravenex.carsafe.model.ManageCellData(getString(R.string.managet9), com.dravenex.carsafe.model.ManageCellType.Bulk_transfer, "manage9"));

        mAdapter.setData(mGroupList, mCellList1, mCellList2);
        // Requested after setData so that, when the observer fires, updateInventoryCell finds the
        // inventory cell in mCellList2.
        mViewModel.initInventoryDetail();
    }


    /**
     * Equipment_inventory has no case here, so tapping that cell does nothing.
     */
    private void onCellClicked(com.dravenex.carsafe.model.ManageCellData item) {
        switch (item.getCellType()) {
            case Add_customer:
                openAddCustomerActivity();
                break;
            case Transfer_customers:
                openTransferCustomerActivity();
                break;
            case Edit_customer:
                showEditCustomerDialog();
                break;
            case Delete_customer:
                showDeleteCustomerDialog();
                break;
            case Quick_sale:
                showQuickActionDialog(com.dravenex.carsafe.customcontrol.QuickActionDialog.QuickActionMode.SALE);
                break;
            case Fast_transfer:
                showQuickActionDialog(com.dravenex.carsafe.customcontrol.QuickActionDialog.QuickActionMode.TRANSFER);
                break;
            case Bulk_sales:
                openBatchActionActivity(true);
                break;
            case Bulk_transfer:
                openBatchActionActivity(false);
                break;
        }
    }

    private void searchViewTapped() {
        openSearchCustomerActivity();
    }

    private void openAddCustomerActivity() {
        if (!isUiAvailable()) return;
        Intent intent = new Intent(requireContext(), AddCustomerActivity.class);
        startActivity(intent);
    }
    
    private void openTransferCustomerActivity() {
        if (!isUiAvailable()) return;
        Intent intent = new Intent(requireContext(), TransferCustomerActivity.class);
        startActivity(intent);
    }

    private void openSearchCustomerActivity() {
        if (!isUiAvailable()) return;
        Intent intent = new Intent(requireContext(), SearchCustomerActivity.class);
        startActivity(intent);
    }
    
    private void openBatchActionActivity(boolean isSales) {
        if (!isUiAvailable()) return;
        Intent intent = new Intent(requireContext(), BatchActionActivity.class);
        // The "mode" extra is 0 for bulk sales and 1 for bulk transfer.
        intent.putExtra("mode", isSales ? 0 : 1);
        startActivity(intent);
    }

    private void showEditCustomerDialog() {
        if (!isUiAvailable()) return;
        // Once a node is picked from the tree, it is passed to the edit screen with mode 0.
        UserTreeDialog.show(requireContext(), getString(R.string.editcustomer0), node -> {
            Intent intent = new Intent(requireContext(), EditCustomerActivity.class);
            intent.putExtra("selectedNode", node);
            intent.putExtra("mode", 0);
            startActivity(intent);
        });
    }

    private void showDeleteCustomerDialog() {
        if (!isUiAvailable()) return;
        UserTreeDialog.show(requireContext(), getString(R.string.deletecustomer1), node -> {
            // A root node is refused with an alert and never reaches the confirm dialog.
            if (node.isRoot()) {
                showAlert(getString(R.string.deletecustomer2));
                return;
            }
            // The node's name is inserted into the confirm message template.
            String msg = String.format(getString(R.string.deletecustomer3), node.getName());
            new AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.tip))
                    .setMessage(msg)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton(getString(R.string.sure), (d, w) -> performDeleteCustomer(node))
                    .show();
        });
    }

    private void performDeleteCustomer(BDDynamicTreeNode node) {
        Log.d("ManageFragment", "performDeleteCustomer - nodeId=" + node.getNodeId() + ", nodeName=" + node.getName());
        // The outcome comes back asynchronously through the deleteSuccess or deleteError LiveData
        // observed above.
        mViewModel.deleteCustomer(node.getNodeId());
    }

    /**
     * Shows the success alert, then sends the "deleteCustomerSuccess" action. setPackage limits
     * delivery to receivers in this app's own package. The broadcast is skipped if the fragment
     * has no context.
     */
    private void onFinishDeleteCustomerAction() {
        showAlert(getString(R.string.setok));
        // 发送删除客户成功的应用内广播
        Intent intent = new Intent("deleteCustomerSuccess");
        Context context = getContext();
        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /**
     * The dialog callback only logs the chosen target, device and remark; no other action follows.
     */
    private void showQuickActionDialog(com.dravenex.carsafe.customcontrol.QuickActionDialog.QuickActionMode mode) {
        if (!isUiAvailable()) return;
        com.dravenex.carsafe.customcontrol.QuickActionDialog.show(requireContext(), mode,
                (m, targetName, deviceSn, remark) -> {
                    Log.d("ManageFragment", "QuickAction: target=" + targetName +
                            ", device=" + deviceSn + ", remark=" + remark);
                });
    }

    private void showAlert(String message) {
        if (!isUiAvailable()) return;
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.tip))
                .setMessage(message)
                .setPositiveButton(getString(R.string.sure), null)
                .show();
    }

    /**
     * True only while the fragment is attached, its view binding exists, and its activity is
     * neither finishing nor destroyed.
     */
    private boolean isUiAvailable() {
        return isAdded() && binding != null && getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    @Override
    public void onDestroyView() {
        // The lists are final and never null. Clearing them lets the next onCreateView rebuild
        // them without duplicates.
        if (mGroupList != null) {
            mGroupList.clear();
        }
        if (mCellList1 != null) {
            mCellList1.clear();
        }
        if (mCellList2 != null) {
            mCellList2.clear();
        }

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }

        // The view references are dropped before super.onDestroyView so that later callbacks see
        // no UI.
        mAdapter = null;
        binding = null;

        super.onDestroyView();
    }
}
