/*
 * Draws one AMap marker for each device item inside the visible region, and redraws when the
 * camera stops, the list is replaced, or a device is added or updated. Work runs on two
 * HandlerThreads. The compute thread filters items by the visible bounds, builds Cluster objects
 * and posts them to the marker thread. The marker thread creates markers, marks the selected
 * device by IMEI and starts avatar loads through an 80-entry marker cache. A shared cancel flag
 * lets a newer request stop a compute pass in progress, and onDestroy stops both threads and
 * removes cached markers.
 */
package com.dravenex.carsafe.mapcluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dravenex.carsafe.param.PublicVarClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;
    /**
     * Kept by reference from the caller; the compute thread appends to it and replaces entries in
     * it.
     */
    private List<ClusterItem> mClusterItems;
    /**
     * Clusters from the latest compute pass; cleared and refilled on the compute thread, which
     * also appends single additions.
     */
    private List<Cluster> mClusters;
    private Context mContext;

    /**
     * Marker thread: marker creation and icon refresh run here.
     */
    private HandlerThread mMarkerHandlerThread = new HandlerThread("addMarker");
    /**
     * Compute thread: visibility filtering and changes to the item list run here, one message at a
     * time.
     */
    private HandlerThread mSignClusterThread = new HandlerThread("calculateCluster");
    private Handler mMarkerhandler;
    private Handler mSignClusterHandler;
    /**
     * Set true to make a running compute loop stop at its next check; each full pass resets it to
     * false when it starts.
     */
    private boolean mIsCanceled = false;
    private ClusterClickListener mClusterClickListener;

    private AlphaAnimation mADDAnimation = new AlphaAnimation(0, 1);

    /**
     * Maps each drawn marker to its icon generator, up to 80 entries; only an eviction, including
     * evictAll, calls destroyMarker, while put replacing an existing key does not.
     */
    private LruCache<Marker, MarkIconGlideGenerator> mLruCache = new LruCache<Marker, MarkIconGlideGenerator>(80) {

        @Override
        protected void entryRemoved(boolean evicted, Marker key, MarkIconGlideGenerator oldValue, MarkIconGlideGenerator newValue) {
            if (evicted && oldValue != null) {
                oldValue.destroyMarker();
            }
        }
    };
    private ClusterRender mClusterRender;

    /**
     * 构造函数
     *
     * @param amap         {@link AMap}
     * @param clusterItems 要显示的ClusterItem列表
     * @param context      {@link Context}
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, Context context) {
        // A null list becomes an empty one, so later loops and appends need no null checks.
        if (clusterItems != null) {
            mClusterItems = clusterItems;
        } else {
            mClusterItems = new ArrayList<ClusterItem>();
        }
        mContext = context;
        mClusters = new ArrayList<Cluster>();
        mAMap = amap;
        // Registered so that camera stops trigger a recompute and taps reach onMarkerClick; the
        // threads are started before the first recompute is posted, because assignClusters sends
        // to mSignClusterHandler.
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        // 初始化线程
        initThreadHandler();
        // 计算当前可见的聚合点
        assignClusters();
    }

    public ClusterOverlay(AMap amap, Context context) {
        this(amap, null, context);
    }

    //绑定一些事件
    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }
    /**
     * 添加单个设备
     *
     * @param item 要添加的设备
     */
    public void addClusterItem(ClusterItem item) {
        // 创建消息并添加到消息队列中
        Message message = Message.obtain();
        // Only queues the work, so the calling thread touches neither the list nor the map.
        message.what = SignClusterHandler.CALCULATE_SINGLE_CLUSTER;
        message.obj = item;
        mSignClusterHandler.sendMessage(message);
    }
    /**
     * 更新单个设备
     *
     * @param item 要更新的设备
     */
    public void updateClusterItem(ClusterItem item) {
        // 创建消息并添加到消息队列中
        Message message = Message.obtain();
        message.what = SignClusterHandler.CALCULATE_UPDATE_CLUSTER;
        message.obj = item;
        // Stops a running loop. Only a queued update carrying this same item is replaced, so
        // pending updates for other items are still applied.
        mIsCanceled=true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_UPDATE_CLUSTER, item);
        // Delayed by 5 ms; repeated calls with the same object inside that window leave a single
        // queued message.
        mSignClusterHandler.sendMessageDelayed(message, 5);
    }
    /**
     * 设置聚合样式
     *
     * @param clusterRender 为每个群集自定义背景
     */
    public void setClusterRenderer(ClusterRender clusterRender) {
        // Marker creation calls getView on it directly; markers are skipped until it is set, then
        // rebuilt by a full recompute.
        mClusterRender = clusterRender;
        assignClusters();
    }
    /**
     * 释放所有的标记。
     */
    public void onDestroy() {
        // The flag is set first so a compute loop in progress exits at its next check; then
        // pending messages on both queues are dropped and both loopers quit.
        mIsCanceled = true;
        mSignClusterHandler.removeCallbacksAndMessages(null);
        mMarkerhandler.removeCallbacksAndMessages(null);
        mSignClusterThread.quit();
        mMarkerHandlerThread.quit();
        // Markers are taken off the map while the cache still holds them; evictAll below then
        // empties it, calling destroyMarker on each generator through entryRemoved.
        if (mLruCache!=null && mLruCache.snapshot().size() != 0) {
            for (Map.Entry<Marker, MarkIconGlideGenerator> entry : mLruCache.snapshot().entrySet()) {
                if (entry.getKey()!= null) {
                    entry.getKey().remove();

                }
            }
        }
        mLruCache.evictAll();

    }

    /**
     * Handler 加上到HandlerThread，防止ANR
     */
    private void initThreadHandler() {
        // Both threads must be running before getLooper, which returns null for a thread that was
        // not started.
        mMarkerHandlerThread.start();
        mSignClusterThread.start();
        mMarkerhandler = new MarkerHandler(mMarkerHandlerThread.getLooper());
        mSignClusterHandler = new SignClusterHandler(mSignClusterThread.getLooper());
    }

    /**
     * Camera movement in progress is ignored; recomputation happens only in onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }
    /**
     * 在 HandlerThread 中把聚合标记添加到地图
     */
    class MarkerHandler extends Handler {

        static final int ADD_CLUSTER_LIST = 0;

        static final int ADD_SINGLE_CLUSTER = 1;

        static final int UPDATE_SINGLE_CLUSTER = 2;

        MarkerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the marker thread; each case takes the object that the compute thread placed in
         * message.obj.
         */
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case ADD_CLUSTER_LIST:
                    List<Cluster> list = (List<Cluster>) message.obj;
                    addClusterToMap(list);
                    break;
                case ADD_SINGLE_CLUSTER:
                    Cluster cluster = (Cluster) message.obj;
                    addSingleClusterToMap(cluster);

                    break;
                case UPDATE_SINGLE_CLUSTER:
                    Cluster cluster1 = (Cluster) message.obj;
                    updateCluster(cluster1);
                    break;
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.i("onCameraChangeFinish","assignClusters");
        // Each finished camera move queues a full recompute for the new visible region.
        assignClusters();
    }

    /**
     * 当Marker被点击的时候回调 {@link AMap.OnMarkerClickListener}
     *
     * @param marker {@link Marker}
     * @return 未设置点击监听或已处理点击时返回 true；标记没有关联聚合时返回 false。
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // With no listener every tap is consumed, so the map's own marker handling does not run.
        if (mClusterClickListener == null) {
            return true;
        }
        // The object is the Cluster attached when the marker was created; a marker without one
        // returns false below.
        Cluster cluster = (Cluster) marker.getObject();
        if (cluster != null) {
            mClusterClickListener.onClick(marker, cluster.getmClusterItem());
            return true;
        }
        return false;
    }

    /**
     * 移除缓存中已有的标记，再添加所有聚合到地图
     *
     * @param clusters list
     */
    private void addClusterToMap(List<Cluster> clusters) {
        // Every cached marker is removed from the map before the new set is drawn; the entries
        // stay in the cache until the 80-entry limit evicts them.
        if (mLruCache!=null && mLruCache.snapshot().size() != 0) {
            for (Map.Entry<Marker, MarkIconGlideGenerator> entry : mLruCache.snapshot().entrySet()) {
                if (entry.getKey()!= null) {
                    entry.getKey().remove();

                }
            }
        }


        // Clusters here are freshly built by calculateClusters and have no marker yet, so each one
        // gets a new marker.
        for (Cluster cluster : clusters) {
            addSingleClusterToMap(cluster);
        }
    }

    /**
     * 在聚合集群中添加单个聚合对象
     *
     * @param cluster 要添加的聚集
     */
    private void addSingleClusterToMap(Cluster cluster) {
        if (mClusterRender == null) {
            return;
        }
        int iconId=cluster.getmClusterItem().getImgIcon();
        String imei=cluster.getmClusterItem().getDeviceImei();
        LatLng latlng = cluster.getCenterLatLng();
        String iconPath=cluster.getAvatar();

        Marker marker = cluster.getMarker();
        if (marker == null) {
            MarkerOptions options = new MarkerOptions();
            options.position(latlng);
            // Anchored at bottom centre, so the lower edge of the icon sits on the position.
            options.anchor(0.5f, 1.0f);

            // The selected device is the one whose IMEI equals the shared current IMEI, and an
            // empty current IMEI selects none; the flag is recomputed each time a marker is
            // created, so the rendered view matches the current selection.
            String currentImei= PublicVarClass.sharedCenter().getCurImei();
            if(!TextUtils.isEmpty(currentImei)&&currentImei.equals(imei)){
                cluster.setIsselect(true);
            }else{
                cluster.setIsselect(false);
            }
            options.icon(BitmapDescriptorFactory.fromView(mClusterRender.getView(null,iconId,cluster.getmClusterItem().getStatus(),cluster.isIsselect())));

            Marker marker1 = mAMap.addMarker(options);
            if(!TextUtils.isEmpty(currentImei)&&currentImei.equals(imei)){
                // The selected marker is drawn above the others (z-index 20 against 0), and its
                // title puts the name, a CRLF, then the status and the time-or-speed text joined
                // by a space.
                marker1.setZIndex(20f);
                marker1.setTitle(cluster.getmClusterItem().getName()+"\r\n"+cluster.getmClusterItem().getDesStatus()+" "+cluster.getmClusterItem().getDesTimeOrSpeed());
                marker1.showInfoWindow();
            }else{
                marker1.setZIndex(0f);
                marker1.setTitle(cluster.getmClusterItem().getName());
                marker1.showInfoWindow();
            }

            // Attaching the cluster lets onMarkerClick find its device item.
            marker1.setObject(cluster);
            cluster.setMarker(marker1);


            // The generator is cached before loadIcon runs, because loadIcon looks it up by marker
            // and skips the load when it is absent.
            mLruCache.put(marker1,new MarkIconGlideGenerator(mContext,marker1,iconId,cluster.getmClusterItem().getStatus(),mClusterRender,cluster.isIsselect()));
            loadIcon(cluster,iconId);

        } else {
           // An existing marker keeps its position, and only its icon is refreshed through its
           // cached generator with the current icon id and status.
           mLruCache.get(cluster.getMarker()).seRefreshIcon(iconId,cluster.getmClusterItem().getStatus());
        }



    }

    private void loadIcon(Cluster cluster, int defaultId) {
        // With no avatar path, the marker keeps the icon from the render view.
        if(!TextUtils.isEmpty(cluster.getAvatar())){
            MarkIconGlideGenerator glideGenerator=mLruCache.get(cluster.getMarker());
            if(glideGenerator!=null){
                // Glide fetches the avatar as a 40x40 bitmap into the generator and shows the
                // device's icon resource as a placeholder while it loads.
                Glide.with(mContext)
                        .asBitmap()
                        .load(cluster.getAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)//启用缓存功能
                        .placeholder(defaultId)
                        .override(40,40)
                        .into(glideGenerator);
            }

        }


    }

    private void reycleBitmap(Bitmap bitmap) {

    }

    /**
     * 根据当前的相机视图计算可见区域内的聚合。
     * 在HandlerThread中执行，计算完成后交给MarkerHandler添加到地图。
     */
    private void calculateClusters() {
        // Reset so that only a cancel raised after this point stops the loop.
        mIsCanceled = false;
        mClusters.clear();
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;// 获取可见区域的边界
        // Each item inside the visible bounds becomes its own Cluster; items are never merged, and
        // items off screen get no marker.
        for (ClusterItem clusterItem : mClusterItems) {
            if (mIsCanceled) {
                return;
            }
            LatLng latlng = clusterItem.getPosition();//获取当前点
            if (visibleBounds.contains(latlng)) {
                Cluster cluster = new Cluster(latlng,clusterItem.getOriginIcon(), clusterItem);
                mClusters.add(cluster);
            }
        }
        // A copy goes to the marker thread, so the next pass clearing mClusters does not empty the
        // list being drawn.
        List<Cluster> clusters = new ArrayList<Cluster>();
        clusters.addAll(mClusters);
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_CLUSTER_LIST;
        message.obj = clusters;
        // Checked again because a cancel may arrive after the loop; a cancelled pass sends
        // nothing, and the newly queued pass draws instead.
        if (mIsCanceled) {
            return;
        }
        mMarkerhandler.sendMessage(message);
    }

    /**
     * 计算集群和分配当前的可视标记。
     * 当地图停止移动时，这个方法会被调用。它是放在一个handlerThread 中。
     */
    private void assignClusters() {
        // Stops a running pass, drops any queued full pass, then queues one: three camera stops in
        // quick succession leave at most one pass queued behind the one running.
        mIsCanceled = true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER);
        mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER);
    }

    /**
     * 处理要计算的单个集群。
     *
     * @param clusterItem 需要计算的项目
     */
    private void calculateSingleCluster(ClusterItem clusterItem) {

        // Unlike a full pass, this neither clears mClusters nor removes existing markers; it only
        // adds a marker for the new item.
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;// 获取可见区域的边界

        LatLng latlng = clusterItem.getPosition();// 获取当前点
        // An off-screen item gets no marker here.
        if (!visibleBounds.contains(latlng)) {
            return;
        }

            Cluster cluster = new Cluster(latlng,clusterItem.getOriginIcon(), clusterItem);
            mClusters.add(cluster);


        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_SINGLE_CLUSTER;
        message.obj = cluster;
        mMarkerhandler.sendMessage(message);
    }

    /**
     * Draws a centre-anchored marker if the cluster has none, caching its generator and starting
     * the avatar load; otherwise it only reloads the avatar into the existing generator.
     */
    private void updateCluster(Cluster cluster){
            LatLng latlng = cluster.getCenterLatLng();
            Marker marker = cluster.getMarker();
            int status=cluster.getmClusterItem().getStatus();
            if (marker == null) {
                MarkerOptions options = new MarkerOptions();
                options.position(latlng);
                options.anchor(0.5f, 0.5f);
                options.icon(BitmapDescriptorFactory.fromView(mClusterRender.getView(null,cluster.getmClusterItem().getImgIcon(),cluster.getmClusterItem().getStatus(),cluster.isIsselect())));
                Marker marker1 = mAMap.addMarker(options);
                marker1.setObject(cluster);
                cluster.setMarker(marker1);
                int iconId=cluster.getmClusterItem().getImgIcon();
                mLruCache.put(marker1,new MarkIconGlideGenerator(mContext,marker1,iconId,status,mClusterRender,cluster.isIsselect()));

                loadIcon(cluster,iconId);
            } else {
                int iconId=cluster.getmClusterItem().getImgIcon();
                loadIcon(cluster,iconId);
            }




    }

    /**
     * 更新集群
     *
     * @param clusterItem
     */
    private void updateClusters(ClusterItem clusterItem) {
        // Reset so the loop below runs unless a newer cancel arrives.
        mIsCanceled = false;
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;// 获取可见区域的边界
        //先判断集合中有没有
        for (int i = 0; i <mClusterItems.size() ; i++) {
            if (mIsCanceled) {
                return;
            }
            // Items are matched by name, and the first match is replaced in place; with no match
            // the list stays as it is, but a full recompute still follows.
            if(mClusterItems.get(i).getName().equals(clusterItem.getName())){
                Log.i("updateClusters",clusterItem.getName());
                mClusterItems.set(i,clusterItem);
                break;
            }
        }
        // Every update redraws all visible markers, not only the changed one.
        calculateClusters();
    }

    public void setListUpdate(List<ClusterItem> newdata){
        if (newdata != null) {
            // Kept by reference, so the compute thread's later appends and replacements change the
            // caller's list.
            mClusterItems = newdata;
        } else {
            mClusterItems = new ArrayList<ClusterItem>();
        }
        assignClusters();

    }


    /**
     * 在 HandlerThread 中计算聚合。
     */
    class SignClusterHandler extends Handler {
        static final int CALCULATE_CLUSTER = 0;
        static final int CALCULATE_SINGLE_CLUSTER = 1;
        static final int CALCULATE_UPDATE_CLUSTER=2;

        SignClusterHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the compute thread, so list changes and passes happen one at a time in queue
         * order.
         */
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CALCULATE_CLUSTER:
                    calculateClusters();
                    break;
                case CALCULATE_SINGLE_CLUSTER:
                    ClusterItem item = (ClusterItem) message.obj;
                    // Appended before computing, so later full passes include the item even if it
                    // is off screen now.
                    mClusterItems.add(item);
                    Log.i("cluster.dev", "calculate single cluster");
                    calculateSingleCluster(item);
                    break;
                case CALCULATE_UPDATE_CLUSTER:
                    ClusterItem item2= (ClusterItem) message.obj;
                    updateClusters(item2);
                    break;
            }
        }
    }



}
