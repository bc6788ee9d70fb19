/*
 * Backs a management screen with two jobs: turning the cached device counts from PublicVarClass
 * into a two-line text that survives process death, and sending a request to remove a user. The
 * text lives in both a LiveData and the SavedStateHandle, and the constructor reloads it from the
 * latter. Removal results arrive on network callbacks, so they are published with postValue as a
 * loading flag, a success event or an error message. Every Call still in flight is tracked so that
 * onCleared can cancel it.
 */
package com.dravenex.carsafe.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.dravenex.carsafe.R;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tools.OkHttpUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 管理页 ViewModel：封装 PublicVarClass 依赖、库存文本构建与客户删除相关的网络请求状态。
 */
public class ManageViewModel extends AndroidViewModel {

    private static final String TAG = "ManageViewModel";

    private static final String KEY_INVENTORY_DETAIL = "manage_inventory_detail";

    private final SavedStateHandle mState;

    private final MutableLiveData<String> mInventoryDetail = new MutableLiveData<>("");
    private final MutableLiveData<Boolean> mDeleteSuccess = new MutableLiveData<>();
    private final MutableLiveData<String> mDeleteError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsLoading = new MutableLiveData<>(false);

    /**
     * Copy-on-write list, so callbacks can remove their Call from other threads while onCleared
     * iterates it without a ConcurrentModificationException.
     */
    private final List<Call> mActiveCalls = new CopyOnWriteArrayList<>();

    public ManageViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        mState = savedStateHandle;
        String savedDetail = mState.get(KEY_INVENTORY_DETAIL);
        if (savedDetail != null) {
            mInventoryDetail.setValue(savedDetail);
        }
    }

    // ==================== 库存信息 ====================

    /**
     * 根据 PublicVarClass 中缓存的 LoginNoClass 构建库存文本并发布给 UI。
     */
    public void initInventoryDetail() {
        // setValue means this must run on the main thread; the same text is saved so the
        // constructor can restore it.
        String detail = buildInventoryDetail();
        mInventoryDetail.setValue(detail);
        mState.set(KEY_INVENTORY_DETAIL, detail);
    }

    public LiveData<String> getInventoryDetail() {
        return mInventoryDetail;
    }

    public String getInventoryDetailValue() {
        String v = mInventoryDetail.getValue();
        return v != null ? v : "";
    }

    /**
     * 从 PublicVarClass.getmLoginNoClass() 拼装两行文案。
     * 若 NO 类为空返回 ""；字符串模板抛异常时兜底返回 ""。
     */
    private String buildInventoryDetail() {
        LoginNoClass lnc = PublicVarClass.sharedCenter().getmLoginNoClass();
        if (lnc == null) return "";
        try {
            // Produces label one plus the total count, a line break, then label two plus the
            // current count, e.g. counts 10 and 3 give the first label followed by 10, then the
            // second label followed by 3. A format or resource failure is caught and yields an
            // empty string.
            return String.format("%s%d\n%s%d",
                    getApplication().getString(R.string.managet11), lnc.totalDeviceCount,
                    getApplication().getString(R.string.managet12), lnc.currDeviceCount);
        } catch (Exception e) {
            Log.e(TAG, "buildInventoryDetail error", e);
            return "";
        }
    }

    // ==================== 删除客户 ====================

    /**
     * 按 userId 从管理员管理的用户中移除。结果经通过以下事件 LiveData 发出：
     * - deleteSuccess: 成功
     * - deleteError: 失败时携带的错误文案，多走 getString(R.string.setfail)
     */
    public void deleteCustomer(String userId) {
        Log.d(TAG, "deleteCustomer - userId=" + userId);
        mIsLoading.postValue(true);
        try {
            Call call = OkHttpUtils.builder()
                    .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/manage/removeUser")
                    .addParam("userId", userId)
                    .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                    .post(false)
                    .asyncWithCall(new OkHttpUtils.ICallBack() {
                        @Override
                        public void onSuccessful(Call callSnapshot, String data) {
                            // Removing the finished Call first keeps onCleared from cancelling it,
                            // and loading is cleared before parsing so it ends even if parsing
                            // throws.
                            mActiveCalls.remove(callSnapshot);
                            mIsLoading.postValue(false);
                            Log.d(TAG, "deleteCustomer onSuccessful - data=" + data);
                            try {
                                JSONObject jObject = new JSONObject(data);
                                int retCode = jObject.optInt("retCode");
                                Log.d(TAG, "deleteCustomer retCode=" + retCode);
                                // Both 1 and 200 count as success. Any other code is reported as
                                // an error, including 0 when retCode is absent, since optInt
                                // defaults to 0.
                                if (retCode == 1 || retCode == 200) {
                                    mDeleteSuccess.postValue(true);
                                } else {
                                    String retMsg = jObject.optString("retMsg");
                                    Log.d(TAG, "deleteCustomer fail - retMsg=" + retMsg);
                                    // optString returns an empty string for a missing key, so that
                                    // case falls back to the generic failure text.
                                    mDeleteError.postValue(retMsg != null && !retMsg.isEmpty()
                                            ? retMsg : getApplication().getString(R.string.setfail));
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "deleteCustomer parse error", e);
                                mDeleteError.postValue(getApplication().getString(R.string.setfail));
                            }
                        }

                        @Override
                        public void onError(Call callSnapshot, int errorCode, String errorMessage) {
                            mActiveCalls.remove(callSnapshot);
                            mIsLoading.postValue(false);
                            Log.e(TAG, "deleteCustomer onError - code=" + errorCode
                                    + ", errorMsg=" + errorMessage);
                            mDeleteError.postValue(getApplication().getString(R.string.setfail));
                        }
                    });
            if (call != null) {
                mActiveCalls.add(call);
            }
        } catch (Exception e) {
            // Any exception while building or starting the request ends loading and reports the
            // generic failure, so this path never leaves the UI in the loading state.
            Log.e(TAG, "deleteCustomer - request build failed", e);
            mIsLoading.postValue(false);
            mDeleteError.postValue(getApplication().getString(R.string.setfail));
        }
    }

    public LiveData<Boolean> getDeleteSuccess() {
        return mDeleteSuccess;
    }

    public LiveData<String> getDeleteError() {
        return mDeleteError;
    }

    public LiveData<Boolean> getIsLoading() {
        return mIsLoading;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels only calls that are not already cancelled, ignoring exceptions from cancel, then
        // empties the list.
        for (Call c : mActiveCalls) {
            if (c != null && !c.isCanceled()) {
                try {
                    c.cancel();
                } catch (Exception e) {
                    // 忽略安卓生命周期清理时的异常
                }
            }
        }
        mActiveCalls.clear();
    }
}
