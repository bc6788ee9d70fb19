package com.dravenex.carsafe.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dravenex.carsafe.model.EasyItem;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton that pages the user's device list from partUserDevList.do, PAGE_LENGTH
 * devices a request, and keeps what has been loaded. Each refreshData loads the next page, and
 * every listener then gets the whole list loaded so far, so lists are replaced, not appended to.
 * clearData starts over (for example when another user is selected). Listeners are called on the
 * main thread, and all calls are expected there too.
 */
public class PaginationDataManager {

    private static final String TAG = "PaginationDataManager";
    private static final int PAGE_LENGTH = 20;
    private static volatile PaginationDataManager sharedInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DataListener> listeners = new CopyOnWriteArrayList<>();
    private final List<EasyItem> dataList = new ArrayList<>();
    // Raised by clearData; listeners receive it with every report.
    private int version;
    private Call currentCall;

    private PaginationDataManager() {
    }

    /**
     * The context is not kept; callers pass the application.
     */
    public static PaginationDataManager getInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (PaginationDataManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new PaginationDataManager();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * A listener registered twice is kept once.
     */
    public void registerListener(DataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DataListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a copy of the list loaded so far.
     */
    public List<EasyItem> getCurrentData() {
        return new ArrayList<>(dataList);
    }

    /**
     * Requests the page after the devices already loaded. While a request is under way another
     * call does nothing; that request's result reaches the listeners. onDataUpdated gets as
     * requestLength the number of devices asked for so far, so a list shorter than it means the
     * last page has arrived.
     */
    public void refreshData(int userId) {
        if (currentCall != null) {
            Log.d(TAG, "refreshData - request already running");
            return;
        }
        final int start = dataList.size();
        final int requestLength = start + PAGE_LENGTH;
        Log.d(TAG, "refreshData - userId=" + userId + ", start=" + start);
        currentCall = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/monitor/statusList/partUserDevList.do")
                .addParam("userId", String.valueOf(userId))
                .addParam("start", String.valueOf(start))
                .addParam("length", String.valueOf(PAGE_LENGTH))
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(final Call call, String data) {
                        final List<EasyItem> page = new ArrayList<>();
                        String error = null;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int retCode = jsonObject.optInt("retCode");
                            if (retCode == 1) {
                                JSONArray list = jsonObject.getJSONObject("result").optJSONArray("list");
                                if (list == null) {
                                    list = new JSONArray();
                                }
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject itemObj = list.optJSONObject(i);
                                    if (itemObj != null) {
                                        page.add(new EasyItem(itemObj.optString("name"), itemObj.optString("deviceImei")));
                                    }
                                }
                            } else {
                                Log.d(TAG, "refreshData - retCode=" + retCode);
                                error = jsonObject.optString("retMsg");
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "refreshData JSON parse error", e);
                            error = e.getMessage();
                        }
                        final String errorMsg = error;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A call that was cancelled or replaced meanwhile is ignored.
                                if (call != currentCall) {
                                    return;
                                }
                                currentCall = null;
                                if (errorMsg != null) {
                                    notifyError(errorMsg);
                                    return;
                                }
                                dataList.addAll(page);
                                Log.d(TAG, "refreshData - loaded " + page.size() + ", total " + dataList.size());
                                for (DataListener listener : listeners) {
                                    listener.onDataUpdated(version, requestLength, new ArrayList<>(dataList));
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Call call, int code, final String msg) {
                        Log.d(TAG, "refreshData - error code=" + code + ", msg=" + msg);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (call != currentCall) {
                                    return;
                                }
                                currentCall = null;
                                notifyError(msg);
                            }
                        });
                    }
                });
    }

    private void notifyError(String message) {
        for (DataListener listener : listeners) {
            listener.onError(version, message);
        }
    }

    public void cancelCurrentRequest() {
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
    }

    /**
     * Drops the loaded list and any running request, raises the version and tells the listeners.
     */
    public void clearData() {
        Log.d(TAG, "clearData");
        cancelCurrentRequest();
        dataList.clear();
        version++;
        for (DataListener listener : listeners) {
            listener.onDataClear(version);
        }
    }

    public interface DataListener {
        void onDataUpdated(int version, int requestLength, List<EasyItem> items);

        void onDataClear(int version);

        void onError(int version, String message);
    }
}
