/*
 * Holds an activity-wide editing session for a device detail screen: an edit flag, draft device
 * and user objects, icon values, a telecom notice count and expiry, and a selected SIM id. Each
 * setter writes both a LiveData for the UI and the SavedStateHandle, with drafts stored as Gson
 * JSON, and the constructor rebuilds the values from that state. An edit normally runs
 * enterEditMode, then updateEditDraft as fields change, then submitEdit to post a submit event,
 * and ends with commitEditSuccess or cancelEdit. bindDeviceImei drops all of this state when the
 * screen moves to a different device.
 */
package com.dravenex.carsafe.viewmodel;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.dravenex.carsafe.model.DevBaseInfo;
import com.dravenex.carsafe.model.UserBaseInfo;
import com.dravenex.carsafe.param.PublicVarClass;

/**
 * Activity 作用域共享 ViewModel：设备详情编辑草稿、编辑模式、icon、电信通知相关数字与 SIM 选择等。
 */
public class DetailSharedViewModel extends ViewModel {

    /**
     * Keys under which each value lives in the SavedStateHandle; KEY_DEVICE_IMEI is the only one
     * clear() leaves in place.
     */
    private static final String KEY_IS_EDITING = "detail_ui_is_editing";
    private static final String KEY_EDIT_DEV_JSON = "detail_ui_edit_dev_json";
    private static final String KEY_EDIT_USER_JSON = "detail_ui_edit_user_json";
    private static final String KEY_ICON = "detail_ui_icon";
    private static final String KEY_ORIGIN_ICON = "detail_ui_origin_icon";
    private static final String KEY_TEL_NOTIFY_COUNT = "detail_ui_tel_notify_count";
    private static final String KEY_TEL_EXPIRE_DATE = "detail_ui_tel_expire_date";
    private static final String KEY_SELECT_SIM_ID = "detail_ui_select_sim_id";
    private static final String KEY_DEVICE_IMEI = "detail_ui_device_imei";

    private final SavedStateHandle mState;
    private final Gson mGson = new Gson();

    private final MutableLiveData<Boolean> mIsEditing = new MutableLiveData<>(false);
    private final MutableLiveData<DevBaseInfo> mEditDev = new MutableLiveData<>();
    private final MutableLiveData<UserBaseInfo> mEditUser = new MutableLiveData<>();

    /**
     * When one of these values is null, its ...Value getter returns the same default the field
     * starts with (0 or an empty string).
     */
    private final MutableLiveData<Integer> mIcon = new MutableLiveData<>(0);
    private final MutableLiveData<String> mOriginIcon = new MutableLiveData<>("");

    private final MutableLiveData<Integer> mTelNotifyCount = new MutableLiveData<>(0);
    private final MutableLiveData<Long> mTelExpireDate = new MutableLiveData<>(0L);
    private final MutableLiveData<Integer> mSelectSimId = new MutableLiveData<>(0);

    /**
     * One-shot signals that only ever post true; since LiveData keeps its last value, an observer
     * attached later also receives it, and clear() does not reset these two.
     */
    private final MutableLiveData<Boolean> mEventSubmitEdit = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mEventCommitSuccess = new MutableLiveData<>();

    public DetailSharedViewModel(SavedStateHandle savedStateHandle) {
        mState = savedStateHandle;
        restoreFromSavedState();
    }

    /**
     * Uses postValue, so restored values reach the LiveData only after the main looper runs, and
     * until then getValue still returns the defaults; this is why the draft getters also read the
     * saved JSON directly. A draft that fails to parse is logged and left null.
     */
    private void restoreFromSavedState() {
        Boolean editing = mState.get(KEY_IS_EDITING);
        if (Boolean.TRUE.equals(editing)) {
            mIsEditing.postValue(true);
        }
        String devJson = mState.get(KEY_EDIT_DEV_JSON);
        if (!TextUtils.isEmpty(devJson)) {
            try {
                mEditDev.postValue(mGson.fromJson(devJson, DevBaseInfo.class));
            } catch (Exception e) {
                Log.e("DetailSharedVM", "restore editDev fail: " + e.getMessage());
            }
        }
        String userJson = mState.get(KEY_EDIT_USER_JSON);
        if (!TextUtils.isEmpty(userJson)) {
            try {
                mEditUser.postValue(mGson.fromJson(userJson, UserBaseInfo.class));
            } catch (Exception e) {
                Log.e("DetailSharedVM", "restore editUser fail: " + e.getMessage());
            }
        }

        Integer icon = mState.get(KEY_ICON);
        if (icon != null) mIcon.postValue(icon);
        String originIcon = mState.get(KEY_ORIGIN_ICON);
        if (originIcon != null) mOriginIcon.postValue(originIcon);
        Integer simId = mState.get(KEY_SELECT_SIM_ID);
        if (simId != null) mSelectSimId.postValue(simId);
        Integer tno = mState.get(KEY_TEL_NOTIFY_COUNT);
        if (tno != null) mTelNotifyCount.postValue(tno);
        Long exp = mState.get(KEY_TEL_EXPIRE_DATE);
        if (exp != null) mTelExpireDate.postValue(exp);
    }

    /**
     * setValue requires the main thread; a null originIcon is stored as an empty string in both
     * places.
     */
    public void setIconAndOrigin(int icon, String originIcon) {
        mIcon.setValue(icon);
        mOriginIcon.setValue(originIcon == null ? "" : originIcon);
        mState.set(KEY_ICON, icon);
        mState.set(KEY_ORIGIN_ICON, originIcon == null ? "" : originIcon);
    }

    public void setTelNotifyCount(int count) {
        mTelNotifyCount.setValue(count);
        mState.set(KEY_TEL_NOTIFY_COUNT, count);
    }

    public void setTelExpireDate(long expireDate) {
        mTelExpireDate.setValue(expireDate);
        mState.set(KEY_TEL_EXPIRE_DATE, expireDate);
    }

    public LiveData<Integer> getIcon() {
        return mIcon;
    }

    public LiveData<String> getOriginIcon() {
        return mOriginIcon;
    }

    public LiveData<Integer> getTelNotifyCount() {
        return mTelNotifyCount;
    }

    public LiveData<Long> getTelExpireDate() {
        return mTelExpireDate;
    }

    /**
     * Seeds the draft from the copies of the shared main device and user. If either is missing, it
     * stays out of edit mode and leaves any existing draft untouched.
     */
    public void enterEditMode() {
        DevBaseInfo dev = PublicVarClass.sharedCenter().getMainDevBaseInfo();
        UserBaseInfo user = PublicVarClass.sharedCenter().getMainUserBaseInfo();
        if (dev == null || user == null) {
            Log.w("DetailSharedVM", "enterEditMode: PublicVarClass data is null, skip enter edit.");
            mIsEditing.postValue(false);
            return;
        }
        persistEditDraft(PublicVarClass.copyDevBaseInfo(dev), PublicVarClass.copyUserBaseInfo(user));
        mIsEditing.postValue(true);
        mState.set(KEY_IS_EDITING, true);
    }

    /**
     * Drops both drafts from the LiveData and from saved state, whereas commitEditSuccess drops
     * only the saved copies and leaves the LiveData drafts as they were.
     */
    public void cancelEdit() {
        mEditDev.postValue(null);
        mEditUser.postValue(null);
        mState.remove(KEY_EDIT_DEV_JSON);
        mState.remove(KEY_EDIT_USER_JSON);
        mIsEditing.postValue(false);
        mState.set(KEY_IS_EDITING, false);
    }

    public void updateEditDraft(DevBaseInfo dev, UserBaseInfo user) {
        persistEditDraft(dev, user);
    }

    /**
     * A null argument is skipped rather than cleared, so updateEditDraft(dev, null) keeps the
     * previous user draft.
     */
    private void persistEditDraft(DevBaseInfo dev, UserBaseInfo user) {
        if (dev != null) {
            mEditDev.postValue(dev);
            mState.set(KEY_EDIT_DEV_JSON, mGson.toJson(dev));
        }
        if (user != null) {
            mEditUser.postValue(user);
            mState.set(KEY_EDIT_USER_JSON, mGson.toJson(user));
        }
    }

    public void submitEdit() {
        mEventSubmitEdit.postValue(true);
    }

    public void commitEditSuccess() {
        mState.remove(KEY_EDIT_DEV_JSON);
        mState.remove(KEY_EDIT_USER_JSON);
        mState.set(KEY_IS_EDITING, false);
        mIsEditing.postValue(false);
        mEventCommitSuccess.postValue(true);
    }

    /**
     * Falls back to the saved JSON when the LiveData is still empty, e.g. right after restoration;
     * the decoded object is returned at once while the post to the LiveData catches up.
     */
    public DevBaseInfo getEditDevDraft() {
        DevBaseInfo d = mEditDev.getValue();
        if (d == null) {
            String devJson = mState.get(KEY_EDIT_DEV_JSON);
            if (!TextUtils.isEmpty(devJson)) {
                try {
                    d = mGson.fromJson(devJson, DevBaseInfo.class);
                    mEditDev.postValue(d);
                } catch (Exception e) {
                    Log.e("DetailSharedVM", "getEditDevDraft fail: " + e.getMessage());
                }
            }
        }
        return d;
    }

    public UserBaseInfo getEditUserDraft() {
        UserBaseInfo u = mEditUser.getValue();
        if (u == null) {
            String userJson = mState.get(KEY_EDIT_USER_JSON);
            if (!TextUtils.isEmpty(userJson)) {
                try {
                    u = mGson.fromJson(userJson, UserBaseInfo.class);
                    mEditUser.postValue(u);
                } catch (Exception e) {
                    Log.e("DetailSharedVM", "getEditUserDraft fail: " + e.getMessage());
                }
            }
        }
        return u;
    }

    public LiveData<Boolean> getIsEditing() {
        return mIsEditing;
    }

    public LiveData<Boolean> getEventSubmitEdit() {
        return mEventSubmitEdit;
    }

    public LiveData<Boolean> getEventCommitSuccess() {
        return mEventCommitSuccess;
    }

    /**
     * Unlike the icon and telecom setters this posts, so it may be called off the main thread, but
     * getSelectSimIdValue may return the old id until the post is delivered.
     */
    public void setSelectSimId(int simId) {
        mSelectSimId.postValue(simId);
        mState.set(KEY_SELECT_SIM_ID, simId);
    }

    public LiveData<Integer> getSelectSimId() {
        return mSelectSimId;
    }

    public int getSelectSimIdValue() {
        Integer value = mSelectSimId.getValue();
        return value != null ? value : 0;
    }

    /**
     * 绑定当前详情页对应的设备 IMEI。若设备变化，丢弃上一设备遗留的编辑草稿与 SIM 选择。
     */
    public void bindDeviceImei(String imei) {
        // Examples: with no stored imei, "A" is stored without clearing; "A" then "B" clears
        // everything and stores "B"; "A" again does nothing. A null or empty current value leaves
        // nothing to discard.
        String current = mState.get(KEY_DEVICE_IMEI);
        if (!TextUtils.equals(current, imei)) {
            if (!TextUtils.isEmpty(current)) {
                Log.i("DetailSharedVM", "imei changed from " + current + " to " + imei + ", clear UI state.");
                clear();
            }
            mState.set(KEY_DEVICE_IMEI, imei);
        }
    }

    /**
     * Resets every saved value except the device imei. Values set through setOrPost become visible
     * at once when run on the main thread; the others are always posted.
     */
    public void clear() {
        mIsEditing.postValue(false);
        mEditDev.postValue(null);
        mEditUser.postValue(null);
        setOrPost(mIcon, 0);
        setOrPost(mOriginIcon, "");
        setOrPost(mTelNotifyCount, 0);
        setOrPost(mTelExpireDate, 0L);
        mSelectSimId.postValue(0);
        mState.remove(KEY_IS_EDITING);
        mState.remove(KEY_EDIT_DEV_JSON);
        mState.remove(KEY_EDIT_USER_JSON);
        mState.remove(KEY_ICON);
        mState.remove(KEY_ORIGIN_ICON);
        mState.remove(KEY_TEL_NOTIFY_COUNT);
        mState.remove(KEY_TEL_EXPIRE_DATE);
        mState.remove(KEY_SELECT_SIM_ID);
    }

    /**
     * setValue is only allowed on the main thread, so other threads fall back to postValue.
     */
    private static <T> void setOrPost(MutableLiveData<T> data, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            data.setValue(value);
        } else {
            data.postValue(value);
        }
    }

    public boolean isEditingValue() {
        Boolean v = mIsEditing.getValue();
        return Boolean.TRUE.equals(v);
    }

    public int getIconValue() {
        Integer v = mIcon.getValue();
        return v != null ? v : 0;
    }

    public String getOriginIconValue() {
        String v = mOriginIcon.getValue();
        return v != null ? v : "";
    }

    public int getTelNotifyCountValue() {
        Integer v = mTelNotifyCount.getValue();
        return v != null ? v : 0;
    }

    public long getTelExpireDateValue() {
        Long v = mTelExpireDate.getValue();
        return v != null ? v : 0L;
    }
}
