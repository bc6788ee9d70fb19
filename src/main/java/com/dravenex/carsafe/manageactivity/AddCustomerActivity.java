/*
 * Collects the details of a new customer account in a RecyclerView form, checks them, and posts
 * them to the server. initData fills one row per field, in the same order as the FIELD_*
 * constants, so each constant is also that row's list index. Tapping the parent-account or
 * customer-type row opens a picker that writes the choice back into its row. saveButtonAction
 * validates the rows, encrypts the password, and sends an asynchronous request whose callbacks
 * update the UI. Those callbacks, finish and onDestroy share mIsDestroyed and mPendingCalls, so a
 * reply that arrives after the screen closes is dropped and its request is cancelled.
 */
package com.dravenex.carsafe.manageactivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.carsafe.BaseActivity;
import com.dravenex.carsafe.R;
import com.dravenex.carsafe.customcontrol.AddCustomerAdapter;
import com.dravenex.carsafe.customcontrol.UserTreeDialog;
import com.dravenex.carsafe.model.AddCustomerFieldData;
import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.AESUtils;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerActivity extends BaseActivity
{
	private static final String TAG = "AddCustomerActivity";

	/**
	 * These values are both the fieldType stored in each row and the row's position in
	 * mFieldDataList, because initData adds rows in this order.
	 */
	private static final int FIELD_PARENT_ACCOUNT = 0;
	private static final int FIELD_CUSTOMER_TYPE = 1;
	private static final int FIELD_USERNAME = 2;
	private static final int FIELD_LOGIN_NO = 3;
	private static final int FIELD_PASSWORD = 4;
	private static final int FIELD_CONFIRM_PASSWORD = 5;
	private static final int FIELD_CONTACT = 6;
	private static final int FIELD_PHONE = 7;
	private static final int FIELD_ADDRESS = 8;

	/**
	 * The declaration order must match the seven picker labels in showCustomerTypeSelector,
	 * because the tapped index is used directly as values()[which]; each value equals its ordinal.
	 */
	public enum CustomerType
	{
		Self(0),
		User(1),
		Dealer(2),
		Lease(3),
		Logistics(4),
		DealerOBD(5),
		Repair(6);

		private final int value;

		CustomerType(int value)
		{
			this.value = value;
		}

		public int getValue()
		{
			return value;
		}
	}

	private RecyclerView mRecyclerView;
	private Button mSaveButton;
	private ImageButton mBackButton;
	private View rootView;

	private AddCustomerAdapter mAdapter;
	private final List<AddCustomerFieldData> mFieldDataList = new ArrayList<>();

	/**
	 * 父账号选择
	 */
	private BDDynamicTreeNode mSelectedParentNode;
	/**
	 * 客户类型选择
	 */
	private CustomerType mSelectedCustomerType;

	private ProgressDialog mProgressDialog;
	/**
	 * Copy-on-write, so cancelAllPendingCalls can iterate it while another thread adds to it.
	 */
	private final List<Call> mPendingCalls = new CopyOnWriteArrayList<>();
	
	/**
	 * Volatile so that OkHttp callback threads see the flag that finish or onDestroy sets on the
	 * UI thread.
	 */
	private volatile boolean mIsDestroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_customer);

		// 设置根布局点击事件
		rootView = findViewById(android.R.id.content);
		rootView.setOnClickListener(v -> hideKeyboard());

		initView();
		initData();
	}

	/**
	 * 初始化视图
	 */
	private void initView()
	{
		mRecyclerView = findViewById(R.id.recyclerView);
		mSaveButton = findViewById(R.id.saveButton);
		mBackButton = findViewById(R.id.button_back);

		mAdapter = new AddCustomerAdapter(this);
		mAdapter.setOnItemClickListener(this::onItemClick);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);

		mSaveButton.setText(getString(R.string.addcustomer10));
		mSaveButton.setOnClickListener(v ->
		{
			hideKeyboard();
			saveButtonAction();
		});

		mBackButton.setOnClickListener(v ->
		{
			hideKeyboard();
			finish();
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData()
	{
		mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer1), getString(R.string.addcustomer12), false, FIELD_PARENT_ACCOUNT, true));
		mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer2), getString(R.string.addcustomer13), false, FIELD_CUSTOMER_TYPE, true));
		mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer3), "", false, FIELD_USERNAME));
		mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer4), "", false, FIELD_LOGIN_NO));

		// 密码初始化
		AddCustomerFieldData passwordField = new AddCustomerFieldData(getString(R.string.addcustomer5), "", true, FIELD_PASSWORD);
		// Both password rows start with the same value, so the match check passes unless the user
		// edits only one of them.
		passwordField.setValue("123456");
		mFieldDataList.add(passwordField);

		// 确认密码初始化
		AddCustomerFieldData confirmPasswordField = new AddCustomerFieldData(getString(R.string.addcustomer6), "", true, FIELD_CONFIRM_PASSWORD);
		confirmPasswordField.setValue("123456");
		mFieldDataList.add(confirmPasswordField);

		mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer7), "", false, FIELD_CONTACT));
		mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer8), "", false, FIELD_PHONE));
		mFieldDataList.add(new AddCustomerFieldData(getString(R.string.addcustomer9), "", false, FIELD_ADDRESS));

		mAdapter.setData(mFieldDataList);
	}

	/**
	 * Item点击事件处理
	 */
	private void onItemClick(int position)
	{
		// The row is looked up by adapter position, which matches the list index because the
		// adapter was given this same list.
		AddCustomerFieldData data = mFieldDataList.get(position);
		if (data.getFieldType() == FIELD_PARENT_ACCOUNT)
		{
			showParentAccountSelector();
		} else if (data.getFieldType() == FIELD_CUSTOMER_TYPE)
		{
			showCustomerTypeSelector();
		}
	}

	/**
	 * 显示父账号选择器
	 */
	private void showParentAccountSelector()
	{
		UserTreeDialog.show(this, getString(R.string.addcustomer14), selectedNode ->
		{
			mSelectedParentNode = selectedNode;
			// The field constant is used as the list index here, so this relies on the order set
			// up in initData.
			mFieldDataList.get(FIELD_PARENT_ACCOUNT).setValue(selectedNode.getName());
			mAdapter.notifyItemChanged(FIELD_PARENT_ACCOUNT);
		});
	}

	/**
	 * 显示客户类型选择器
	 */
	private void showCustomerTypeSelector()
	{
		// 检查Activity状态，避免在无效状态下显示对话框
		if (isFinishing() || isDestroyed())
		{
			return;
		}
		
		String[] items = {
				getString(R.string.addcustomer22),
				getString(R.string.addcustomer23),
				getString(R.string.addcustomer24),
				getString(R.string.addcustomer25),
				getString(R.string.addcustomer26),
				getString(R.string.addcustomer27),
				getString(R.string.addcustomer28)
		};

		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.addcustomer15))
				.setItems(items, (dialog, which) ->
				{
					// For example, tapping the third label gives which = 2, which maps to Dealer,
					// and its value 2 is later sent as userType.
					mSelectedCustomerType = CustomerType.values()[which];
					mFieldDataList.get(FIELD_CUSTOMER_TYPE).setValue(items[which]);
					mAdapter.notifyItemChanged(FIELD_CUSTOMER_TYPE);
				})
				.show();
	}

	/**
	 * 保存按钮点击事件
	 */
	private void saveButtonAction()
	{
		// 必填字段验证
		int[] requiredFields = {FIELD_PARENT_ACCOUNT, FIELD_CUSTOMER_TYPE, FIELD_USERNAME,
				FIELD_LOGIN_NO, FIELD_PASSWORD, FIELD_CONFIRM_PASSWORD, FIELD_PHONE};

		// For each required type, the inner loop finds its row and breaks after checking it, and
		// the first failure shows one alert and stops the save. For example, a login number of
		// "abcd" is four characters long and is rejected by the length check.
		for (int fieldType : requiredFields)
		{
			for (AddCustomerFieldData data : mFieldDataList)
			{
				if (data.getFieldType() == fieldType)
				{
					String value = data.getValue();
					if (TextUtils.isEmpty(value))
					{
						showAlert(getString(R.string.addcustomer16));
						return;
					}

					if (fieldType == FIELD_USERNAME || fieldType == FIELD_LOGIN_NO)
					{
						if (value.length() < 5)
						{
							showAlert(getString(R.string.addcustomer17));
							return;
						}
					}
					break;
				}
			}
		}

		// 密码一致性验证
		String password = "";
		String confirmPassword = "";
		// Contact and address are not in the required list, so they may be sent empty.
		for (AddCustomerFieldData data : mFieldDataList)
		{
			if (data.getFieldType() == FIELD_PASSWORD)
			{
				password = data.getValue();
			} else if (data.getFieldType() == FIELD_CONFIRM_PASSWORD)
			{
				confirmPassword = data.getValue();
			}
		}

		// Empty passwords cannot reach this check, because both password rows are required above.
		if (!password.equals(confirmPassword))
		{
			showAlert(getString(R.string.addcustomer18));
			return;
		}

		// 提交请求
		String parentId = mSelectedParentNode != null ? mSelectedParentNode.getNodeId() : "";
		String userName = "";
		String loginNo = "";
		String linkman = "";
		String tel = "";
		String addr = "";

		for (AddCustomerFieldData data : mFieldDataList)
		{
			switch (data.getFieldType())
			{
				case FIELD_USERNAME:
					userName = data.getValue();
					break;
				case FIELD_LOGIN_NO:
					loginNo = data.getValue();
					break;
				case FIELD_CONTACT:
					linkman = data.getValue();
					break;
				case FIELD_PHONE:
					tel = data.getValue();
					break;
				case FIELD_ADDRESS:
					addr = data.getValue();
					break;
			}
		}

		// Falls back to 0, the Self value, when no type has been picked.
		int userType = mSelectedCustomerType != null ? mSelectedCustomerType.getValue() : 0;
        // passwords 使用 AESUtils.encryptByTimeKet 加密，加密失败时使用原文
        String encryptedPwdByTime = AESUtils.encryptByTimeKet(password);

        try
        {
            JSONObject bodyData = new JSONObject();
            bodyData.put("parentId", parentId);
            bodyData.put("userName", userName);
            bodyData.put("loginNo", loginNo);
            // Whichever string goes here is the value that is sent.
            bodyData.put("passwords", (encryptedPwdByTime != null ? encryptedPwdByTime : password));
            bodyData.put("userType", userType);
            bodyData.put("linkman", linkman);
            bodyData.put("tel", tel);
            bodyData.put("addr", addr);

            Log.d(TAG, "saveButtonAction");

            showProgressDialog();

            // The request is asynchronous; its callbacks run off the UI thread, so each one checks
            // the destroyed state, hops to the UI thread, then checks again, because the screen
            // may close in between.
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/manage/addUser")
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(true, bodyData)
                    .asyncWithCall(new OkHttpUtils.ICallBack()
                    {
                        @Override
                        public void onSuccessful(Call call, String body)
                        {
                            if (isActivityDestroyed())
                            {
                                return;
                            }
                            
                            runOnUiThread(() ->
                            {
                                if (isActivityDestroyed())
                                {
                                    return;
                                }
                                
                                try
                                {
                                    JSONObject json = new JSONObject(body);
                                    int retCode = json.optInt("retCode");
                                    // Both 1 and 200 are treated as success. Any other code shows
                                    // retMsg, or the generic failure toast if retMsg is empty.
                                    if (retCode == 1 || retCode == 200)
                                    {
                                        onFinishAction();
                                    } else
                                    {
                                        String msg = json.optString("retMsg");
                                        onErrorActionWithMessage(msg);
                                    }
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    onErrorAction();
                                }
                            });
                        }

                        @Override
                        public void onError(Call call, int code, String msg)
                        {
                            if (isActivityDestroyed())
                            {
                                return;
                            }
                            
                            runOnUiThread(() ->
                            {
                                if (isActivityDestroyed())
                                {
                                    return;
                                }
                                onErrorAction();
                            });
                        }
                    });
            // The call is kept so that finish or onDestroy can cancel it while it is still
            // running.
            if (call != null)
            {
                mPendingCalls.add(call);
            }
        } catch (Exception e)
        {
            Log.e(TAG, "saveButtonAction - request build failed", e);
            closeProgressDialog();
            onErrorAction();
        }
	}

	/**
	 * 显示进度对话框
	 */
	private void showProgressDialog()
	{
		// 检查Activity状态，避免在无效状态下显示对话框
		if (isFinishing() || isDestroyed())
		{
			return;
		}

		// One dialog is created lazily and reused on later saves; it is not cancelable, so the
		// user cannot dismiss it while a request is running.
		if (mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setMessage(getString(R.string.loading));
			mProgressDialog.setCancelable(false);
		}
		mProgressDialog.show();
	}

	/**
	 * 关闭进度对话框
	 */
	private void closeProgressDialog()
	{
		// 检查Activity状态，避免在无效状态下操作对话框
		if (isFinishing() || isDestroyed())
		{
			return;
		}

		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 成功操作
	 */
	private void onFinishAction()
	{
		closeProgressDialog();

		// 发送广播
		Intent intent = new Intent("addCustomerSuccess");
		// Setting the package limits delivery of the broadcast to receivers in this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);

		showAlertAction();
	}

	/**
	 * 错误操作
	 */
	private void onErrorAction()
	{
		closeProgressDialog();
		Toast.makeText(this, getString(R.string.setfail), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示服务端返回的错误消息
	 */
	private void onErrorActionWithMessage(String serverMsg)
	{
		closeProgressDialog();
		if (!TextUtils.isEmpty(serverMsg))
		{
			showAlert(serverMsg);
		} else
		{
			onErrorAction();
		}
	}

	/**
	 * 显示警告对话框
	 */
	private void showAlert(String message)
	{
		// 检查Activity状态，避免在无效状态下显示对话框
		if (isFinishing() || isDestroyed())
		{
			return;
		}

		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.tip))
				.setMessage(message)
				.setPositiveButton(getString(R.string.sure), null)
				.show();
	}

	/**
	 * 显示成功对话框
	 */
	private void showAlertAction()
	{
		// 检查Activity状态，避免在无效状态下显示对话框
		if (isFinishing() || isDestroyed())
		{
			return;
		}

		new AlertDialog.Builder(this)
				.setTitle(getString(R.string.setok))
				.setPositiveButton(getString(R.string.sure), (dialog, which) -> finish())
				.show();
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null)
		{
			View currentFocus = getCurrentFocus();
			if (currentFocus != null)
			{
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
				// Focus is cleared as well, so the input field no longer looks active after the
				// keyboard is hidden.
				currentFocus.clearFocus();
			}
		}
	}

	/**
	 * 检查Activity是否已销毁
	 */
	private boolean isActivityDestroyed()
	{
		// The flag covers the time between finish setting it and the framework reporting
		// isFinishing.
		return mIsDestroyed || isFinishing() || isDestroyed();
	}

	/**
	 * 取消所有待处理的网络请求
	 */
	private void cancelAllPendingCalls()
	{
		for (Call call : mPendingCalls)
		{
			if (call != null && !call.isCanceled())
			{
				try
				{
					// Exceptions from cancel are ignored so that one failure does not stop the
					// remaining calls from being cancelled.
					call.cancel();
				} catch (Exception e)
				{
					// 忽略取消异常
				}
			}
		}
		mPendingCalls.clear();
	}

	/**
	 * 重写finish方法，确保资源清理
	 */
	@Override
	public void finish()
	{
		// 先设置销毁标志，阻止所有回调
		mIsDestroyed = true;
		// 关闭所有对话框，避免窗口泄漏
		closeProgressDialog();
		// 取消所有待处理的网络请求，避免内存泄漏
		cancelAllPendingCalls();
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		// 设置销毁标志，阻止所有异步回调
		mIsDestroyed = true;
		super.onDestroy();
		// When finish already ran, it did this cleanup. Otherwise, for example when the system
		// destroys the activity, the dialog is dismissed directly, because closeProgressDialog
		// would return early once isDestroyed is true.
		if (!isFinishing())
		{
			if (mProgressDialog != null && mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
			cancelAllPendingCalls();
		}
	}
}
