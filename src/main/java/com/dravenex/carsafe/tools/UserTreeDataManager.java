/*
 * Loads and caches the logged-in account's user hierarchy from the userTree endpoint. loadRootData
 * builds a root node from the login record and fetches its direct children into the cache.
 * loadChildrenForNode reuses or fetches the children of any node, keyed by node id. A single
 * process-wide instance holds the root, the child cache and the isFirstLoad flag. A broadcast
 * receiver resets all three on logout or on customer and device changes, so the next load goes
 * back to the server, and results reach callers only through UserTreeLoadListener.
 */
package com.dravenex.carsafe.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.dravenex.carsafe.model.BDDynamicTreeNode;
import com.dravenex.carsafe.model.LoginNoClass;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserTreeDataManager {
    
    private static final String TAG = "UserTreeDataManager";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserTreeDataManager sharedInstance;
    
    /**
     * Holds the application context, so the long-lived singleton and its receiver keep no Activity
     * alive.
     */
    private Context context;
    private BDDynamicTreeNode rootNode;
    /**
     * Maps a parent node id (the userId as a string) to its sorted children. Only non-empty lists
     * are stored, and the concurrent map tolerates puts from network callbacks while the UI reads
     * it.
     */
    private Map<String, List<BDDynamicTreeNode>> cachedNodes;
    /**
     * Stays true until a root load attempt finishes; clearCache sets it back to true.
     */
    private boolean isFirstLoad;
    
    /**
     * Runs once per process, so the receiver is registered once and clears the cache for as long
     * as the singleton lives.
     */
    private UserTreeDataManager(Context context) {
        this.context = context.getApplicationContext();
        this.cachedNodes = new ConcurrentHashMap<>();
        this.isFirstLoad = true;
        Log.d(TAG, "init - isFirstLoad=" + isFirstLoad);
        registerBroadcastReceiver();
    }

    /**
     * The first caller's context fixes the instance; contexts passed by later callers are ignored.
     */
    public static UserTreeDataManager getInstance(Context context) {
        if (sharedInstance == null) {
            synchronized (UserTreeDataManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new UserTreeDataManager(context);
                }
            }
        }
        return sharedInstance;
    }
    
    /**
     * Returns null until the Context overload has run at least once.
     */
    public static UserTreeDataManager getInstance() {
        return sharedInstance;
    }
    
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "broadcast received: " + action);
            // Any of the four actions drops the root and the child cache and resets isFirstLoad,
            // so stale hierarchy data is not served after the account or its customers change.
            if ("logout".equals(action) || "addCustomerSuccess".equals(action) 
                    || "deleteCustomerSuccess".equals(action) || "deviceTransferSuccess".equals(action)) {
                clearCache();
            }
        }
    };
    
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("logout");
        filter.addAction("addCustomerSuccess");
        filter.addAction("deleteCustomerSuccess");
        filter.addAction("deviceTransferSuccess");
        
        try {
            // From API 33 the flagged overload is used; RECEIVER_NOT_EXPORTED stops broadcasts
            // sent by other apps from reaching this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(broadcastReceiver, filter);
            }
        } catch (Exception e) {
            // A failed registration is only logged; the cache is then reset only by explicit
            // clearCache calls.
            Log.e(TAG, "registerReceiver failed", e);
        }
    }
    
    /**
     * One callback covers both outcomes: success is true with a node list and a null error, or
     * false with null nodes and a message.
     */
    public interface UserTreeLoadListener {
        void onLoadSuccess(boolean success, List<BDDynamicTreeNode> nodes, String error);
    }
    
    /**
     * Returns the in-flight Call so the caller can cancel it, or null when the stored root is
     * delivered without a request.
     */
    public Call loadRootData(final UserTreeLoadListener listener) {
        Log.d(TAG, "loadRootData - isFirstLoad=" + isFirstLoad + ", rootNode=" + rootNode);
        // isFirstLoad turns false on every outcome: success (unless clearCache ran meanwhile), other retCode, parse error and
        // network error. After any attempt, calls return the stored root without a request until
        // clearCache runs.
        if (!isFirstLoad && rootNode != null) {
            Log.d(TAG, "loadRootData - using cached root data");
            // On this path the listener runs synchronously on the caller's thread, with a
            // one-element list holding the stored root.
            if (listener != null) {
                List<BDDynamicTreeNode> rootList = new ArrayList<>();
                rootList.add(rootNode);
                listener.onLoadSuccess(true, rootList, null);
            }
            return null;
        }
        
        Log.d(TAG, "loadRootData - creating new root node");
        
        BDDynamicTreeNode root = new BDDynamicTreeNode();
        // The origin of 20 is set only on the root; child nodes built below get no origin here.
        float originX = 20.0f;
        root.setOriginX(originX);
        
        LoginNoClass tdbLoginNoClass = PublicVarClass.sharedCenter().getmLoginNoClass();
        String userName = "";
        int userId = 0;
        int totalCount = 0;
        int currCount = 0;
        // With no login record, the root gets id 0, an empty name and zero counts, and the request
        // is sent for userId 0.
        if (tdbLoginNoClass != null) {
            userName = tdbLoginNoClass.userName;
            userId = tdbLoginNoClass.userId;
            totalCount = tdbLoginNoClass.totalDeviceCount;
            currCount = tdbLoginNoClass.currDeviceCount;
        }
        root.setName(userName);
        root.setNodeId(String.valueOf(userId));
        // The root is always a department node, starts closed and is marked last, whatever the
        // server later returns.
        root.setDepartment(true);
        root.setOpen(false);
        root.setLast(true);
        root.setTotalDeviceCount(totalCount);
        root.setCurrDeviceCount(currCount);
        Log.d(TAG, "loadRootData - rootNode: name=" + root.getName() + ", nodeId=" + root.getNodeId());
        
        // Stored before the request is sent, so the callback can tell by identity whether
        // clearCache or another loadRootData replaced it in the meantime.
        this.rootNode = root;
        
        String userIdStr = String.valueOf(userId);
        
        Log.d(TAG, "loadRootData - requesting user tree for userId=" + userIdStr);
        
        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/account/userTree")
                .addParam("userId", userIdStr)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Log.d(TAG, "loadRootData - response.toString()=" + jsonObject.toString());
                            
                            // optInt yields 0 when retCode is missing, which falls into the
                            // failure branch.
                            int retCode = jsonObject.optInt("retCode");
                            
                            if (retCode == 1) {
                                JSONArray result = jsonObject.optJSONArray("result");
                                // A missing result array is treated as an empty child list rather
                                // than an error.
                                if (result == null) {
                                    result = new JSONArray();
                                }
                                
                                Log.d(TAG, "loadRootData - result count=" + result.length());
                                
                                List<BDDynamicTreeNode> children = new ArrayList<>();
                                for (int i = 0; i < result.length(); i++) {
                                    // Entries that are not JSON objects are skipped silently.
                                    JSONObject itemObj = result.optJSONObject(i);
                                    if (itemObj != null) {
                                        BDDynamicTreeNode node = new BDDynamicTreeNode();
                                        String itemName = itemObj.optString("userName");
                                        int itemId = itemObj.optInt("userId");
                                        boolean itemHasChild = itemObj.optBoolean("haveChild");
                                        
                                        node.setName(itemName);
                                        node.setNodeId(String.valueOf(itemId));
                                        // Each child records the root's id string as its father
                                        // id.
                                        node.setFatherNodeId(userIdStr);
                                        // A child is a department only when the server reports
                                        // haveChild as true.
                                        node.setDepartment(itemHasChild);
                                        
                                        int itemTotalCount = itemObj.optInt("totalDeviceCount");
                                        int itemCurrCount = itemObj.optInt("currDeviceCount");
                                        node.setTotalDeviceCount(itemTotalCount);
                                        node.setCurrDeviceCount(itemCurrCount);
                                        
                                        children.add(node);
                                    }
                                }
                                
                                // Children are cached under the root id only while this root is
                                // still current, so a late response cannot refill a cache that was
                                // cleared. An empty child list is never cached.
                                if (!children.isEmpty() && rootNode == root) {
                                    // Sorts by name ignoring case, with null names placed first.
                                    // Example: "beta", "Alpha" becomes "Alpha", "beta".
                                    Collections.sort(children, (a, b) -> {
                                        if (a.getName() == null) return -1;
                                        if (b.getName() == null) return 1;
                                        return a.getName().compareToIgnoreCase(b.getName());
                                    });
                                    // The cache receives a copy, so the local list and the cached
                                    // list are separate objects.
                                    cachedNodes.put(userIdStr, new ArrayList<>(children));
                                    Log.d(TAG, "loadRootData - cached " + children.size() + " nodes for userId=" + userIdStr);
                                }
                                
                                if (rootNode == root) {
                                    isFirstLoad = false;
                                }
                                
                                // The listener receives only the root. Its children reach callers
                                // through loadChildrenForNode on the root, which then hits the
                                // cache filled above.
                                if (listener != null) {
                                    List<BDDynamicTreeNode> rootList = new ArrayList<>();
                                    rootList.add(root);
                                    listener.onLoadSuccess(true, rootList, null);
                                }
                            } else {
                                Log.d(TAG, "loadRootData - retCode=" + retCode);
                                isFirstLoad = false;
                                if (listener != null) {
                                    listener.onLoadSuccess(false, null, jsonObject.optString("retMsg"));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "loadRootData JSON parse error", e);
                            isFirstLoad = false;
                            if (listener != null) {
                                listener.onLoadSuccess(false, null, e.getMessage());
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Call call, int errorCode, String errMsg) {
                        Log.d(TAG, "loadRootData - error=" + errMsg);
                        isFirstLoad = false;
                        if (listener != null) {
                            listener.onLoadSuccess(false, null, errMsg);
                        }
                    }
                });
        
        return call;
    }
    
    /**
     * Returns null on a cache hit, or otherwise the Call for a userTree request made with the
     * node's id.
     */
    public Call loadChildrenForNode(final BDDynamicTreeNode node, final UserTreeLoadListener listener) {
        String nodeId = node.getNodeId();
        Log.d(TAG, "loadChildrenForNode - nodeId=" + nodeId);
        
        List<BDDynamicTreeNode> cached = cachedNodes.get(nodeId);
        // On a hit the listener receives the cached list object itself, so any change the listener
        // makes alters the cache. Empty lists never hit, because they are never stored.
        if (cached != null && !cached.isEmpty()) {
            Log.d(TAG, "loadChildrenForNode - using cached " + cached.size() + " children");
            if (listener != null) {
                listener.onLoadSuccess(true, cached, null);
            }
            return null;
        }
        
        Call call = OkHttpUtils.builder()
                .url(PublicVarClass.sharedCenter().TServerURL + "/api/user/account/userTree")
                .addParam("userId", nodeId)
                .addHeader("authentication", PublicVarClass.sharedCenter().getCookie())
                .post(false)
                .asyncWithCall(new OkHttpUtils.ICallBack() {
                    @Override
                    public void onSuccessful(Call call, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            
                            int retCode = jsonObject.optInt("retCode");
                            
                            if (retCode == 1) {
                                JSONArray result = jsonObject.optJSONArray("result");
                                if (result == null) {
                                    result = new JSONArray();
                                }
                                
                                Log.d(TAG, "loadChildrenForNode - result count=" + result.length());
                                
                                List<BDDynamicTreeNode> children = new ArrayList<>();
                                for (int i = 0; i < result.length(); i++) {
                                    JSONObject itemObj = result.optJSONObject(i);
                                    if (itemObj != null) {
                                        BDDynamicTreeNode childNode = new BDDynamicTreeNode();
                                        String name = itemObj.optString("userName");
                                        int id = itemObj.optInt("userId");
                                        boolean hasChild = itemObj.optBoolean("haveChild");
                                        
                                        childNode.setName(name);
                                        childNode.setNodeId(String.valueOf(id));
                                        // Each child records the expanded node's id as its father.
                                        childNode.setFatherNodeId(nodeId);
                                        childNode.setDepartment(hasChild);
                                        
                                        int totalCount = itemObj.optInt("totalDeviceCount");
                                        int currCount = itemObj.optInt("currDeviceCount");
                                        childNode.setTotalDeviceCount(totalCount);
                                        childNode.setCurrDeviceCount(currCount);
                                        
                                        children.add(childNode);
                                    }
                                }
                                
                                // Only non-empty results are cached, so a node without children is
                                // requested again on every expand.
                                if (!children.isEmpty()) {
                                    Collections.sort(children, (a, b) -> {
                                        if (a.getName() == null) return -1;
                                        if (b.getName() == null) return 1;
                                        return a.getName().compareToIgnoreCase(b.getName());
                                    });
                                    // The cache keeps a copy while the listener gets the local
                                    // list, so the listener can modify its list freely on this
                                    // path.
                                    cachedNodes.put(nodeId, new ArrayList<>(children));
                                    
                                    if (listener != null) {
                                        listener.onLoadSuccess(true, children, null);
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onLoadSuccess(true, new ArrayList<>(), null);
                                    }
                                }
                            } else {
                                Log.d(TAG, "loadChildrenForNode - retCode=" + retCode);
                                // Unlike loadRootData, failures here leave the cache and
                                // isFirstLoad unchanged.
                                if (listener != null) {
                                    listener.onLoadSuccess(false, null, jsonObject.optString("retMsg"));
                                }
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "loadChildrenForNode JSON parse error", e);
                            if (listener != null) {
                                listener.onLoadSuccess(false, null, e.getMessage());
                            }
                        }
                    }
                    
                    @Override
                    public void onError(Call call, int errorCode, String errMsg) {
                        Log.d(TAG, "loadChildrenForNode - error=" + errMsg);
                        if (listener != null) {
                            listener.onLoadSuccess(false, null, errMsg);
                        }
                    }
                });
        
        return call;
    }
    
    /**
     * Also called by the broadcast receiver. The next loadRootData then builds a new root and
     * sends a request. A successful root response still in flight when this runs neither caches
     * its children nor clears isFirstLoad, because its root is no longer current.
     */
    public void clearCache() {
        Log.d(TAG, "clearCache");
        rootNode = null;
        cachedNodes.clear();
        isFirstLoad = true;
    }
    
    /**
     * Null before the first loadRootData and after clearCache. It is set as soon as a load starts,
     * before the response arrives.
     */
    public BDDynamicTreeNode getRootNode() {
        return rootNode;
    }
    
    /**
     * Returns the live map, not a copy, so writes by callers change what loadChildrenForNode
     * serves.
     */
    public Map<String, List<BDDynamicTreeNode>> getCachedNodes() {
        return cachedNodes;
    }
    
    /**
     * Read without synchronization; the value reflects the last write made by a load callback or
     * by clearCache.
     */
    public boolean isFirstLoad() {
        return isFirstLoad;
    }
}
