/*
 * Turns latitude/longitude pairs into address text through the AMap GeocodeSearch SDK, appends the
 * nearest point of interest and its distance, and delivers results to one shared callback.
 * requestAddress first checks an LRU cache keyed by coordinates rounded to six decimals. A cache
 * hit goes to the callback synchronously on the calling thread; a miss submits a task to a thread
 * pool, and that task starts an asynchronous SDK query. InternalListener receives the SDK answer,
 * caches successful addresses and posts success or error to the main thread. taskMap tracks
 * submitted tasks by request id so they can be cancelled.
 */
package com.dravenex.carsafe.tools.aika;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dravenex.carsafe.R;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class AMapReverseGeocoderEx {
    /**
     * LruCache without a sizeOf override counts entries, so this holds up to 100 addresses.
     */
    private static final int CACHE_SIZE = 100;
    private final GeocodeSearch geocodeSearch;
    private final LruCache<String, String> addressCache = new LruCache<>(CACHE_SIZE);
    private final ThreadPoolExecutor executor;
    /**
     * An entry lives from submission until the task has sent its query, because the task's finally
     * removes it. The SDK answer arrives later and is not tracked here.
     */
    private final ConcurrentHashMap<String, Future<?>> taskMap = new ConcurrentHashMap<>();
    private GeocodeCallback activeCallback;
    private Context mcontext;
    /**
     * Stands for a running thread. cancel(true) interrupts that thread and every cancel returns
     * true, while the status and get methods report not cancelled, not done and a null result.
     */
    private static class FutureWrapper implements Future<Void> {
        private final Thread targetThread;
        public FutureWrapper(Thread targetThread) {
            this.targetThread = targetThread;
        }
        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (mayInterruptIfRunning) {
                targetThread.interrupt();
            }
            return true;
        }
        // 其他Future接口方法实现（简化版）
        @Override public boolean isCancelled() { return false; }
        @Override public boolean isDone() { return false; }
        @Override public Void get() throws ExecutionException, InterruptedException { return null; }
        @Override public Void get(long timeout, TimeUnit unit)
                throws ExecutionException, InterruptedException, TimeoutException { return null; }
    }

    /**
     * Receives the answer for each query started by requestAddress. It shares addressCache and
     * activeCallback with the outer class.
     */
    private final class InternalListener implements GeocodeSearch.OnGeocodeSearchListener {
        @Override
        public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                String formatAddress = result.getRegeocodeAddress().getFormatAddress();
                LatLonPoint point = result.getRegeocodeQuery().getPoint();
                String cacheKey = generateCacheKey(point.getLatitude(), point.getLongitude());
                List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                if(pois.size()>0){
                    //遍历pois，找到距离最近的一个
                    String nearestPoi="";
                    double distant=0;
                    for(int i=0;i<pois.size();i++){
                        PoiItem item=pois.get(i);
                        String title=item.getTitle();
                        double itemDistant=item.getDistance();
                        // Keeps the smallest positive distance and skips POIs at 0 or less.
                        // Example: distances 0, 120 and 45 select the title at 45. If no distance
                        // is positive, an empty title and 0 are still formatted in.
                        if(itemDistant>0 && (distant<=0 || distant>itemDistant)){
                            distant=itemDistant;
                            nearestPoi=title;
                        }
                    }
                    // The addressformat string receives the POI title first and the distance
                    // second.
                    formatAddress+=mcontext.getString(R.string.addressformat,nearestPoi,distant);
                }else {
                    Log.e("InternalListener","nearestPoi=null");
                }
                // Only successful results are cached; any other rCode is reported through onError.
                addressCache.put(cacheKey, formatAddress);
                if (activeCallback != null) {
                    final String address = formatAddress;
                    // A main-looper Handler makes onSuccess run on the UI thread, unlike a cache
                    // hit in requestAddress. The field is read again when the runnable runs, so
                    // the callback set at that moment is the one used.
                    new Handler(Looper.getMainLooper()).post(() ->
                            activeCallback.onSuccess(address));
                }
            } else if (activeCallback != null) {
                // Here the callback is captured when the answer arrives, not when the posted
                // runnable runs.
                final GeocodeCallback callback = activeCallback;
                new Handler(Looper.getMainLooper()).post(() ->
                        callback.onError(rCode, "AMAP_ERROR_" + rCode));
            }
        }

        @Override public void onGeocodeSearched(GeocodeResult result, int rCode) {}
    }

    public AMapReverseGeocoderEx(Context context) throws AMapException {
        this.geocodeSearch = new GeocodeSearch(context.getApplicationContext());
        this.geocodeSearch.setOnGeocodeSearchListener(new InternalListener());
        // mcontext serves string lookups in the listener. In the pool below, threads beyond the 3
        // core ones start only when the 50-slot queue is full. With 3 running and 50 queued, the
        // next task gets a fourth thread if the CPU count allows; otherwise it is rejected. Extra
        // threads end after 30 idle seconds.
        this.mcontext=context;
        // 3 core threads, at most the CPU count but never fewer than 3, and a queue of 50.
        // Once the queue is full, further submissions are rejected with
        // RejectedExecutionException.
        this.executor = new ThreadPoolExecutor(
                3, Math.max(3, Runtime.getRuntime().availableProcessors()),
                30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(50),
                new ThreadFactory() {
                    // Numbers threads GeoCacheThread-1, -2 and so on, counting separately for each
                    // instance.
                    private final AtomicInteger counter = new AtomicInteger(1);
                    @Override public Thread newThread(Runnable r) {
                        return new Thread(r, "GeoCacheThread-" + counter.getAndIncrement());
                    }
                }
        );
    }

    /**
     * The single callback serves all requests, including those already in flight.
     */
    public void setGeocodeCallback(GeocodeCallback callback) {
        this.activeCallback = callback;
    }

    /**
     * On a cache hit, the callback has already run on the caller's thread and the method returns
     * "CACHED_" plus the key, for example "CACHED_31.230400_121.473700". On a miss it returns a
     * random UUID for cancelRequest. It throws RejectedExecutionException when the pool and queue
     * are full.
     */
    public String requestAddress(double lat, double lng) {
        String cacheKey = generateCacheKey(lat, lng);
        String cachedAddress = addressCache.get(cacheKey);
        if (cachedAddress != null) {
            if (activeCallback != null) activeCallback.onSuccess(cachedAddress);
            return "CACHED_" + cacheKey;
        }
        final String requestId = UUID.randomUUID().toString();
        // The task only sends the query and then returns. Its finally drops the taskMap entry, so
        // the request can be cancelled only until this point.
        FutureTask<Void> future = new FutureTask<Void>(() -> {
            try {
                LatLonPoint point = new LatLonPoint(lat, lng);
                // Uses a 1000-metre search radius around the point in AMap coordinates. The "all"
                // extensions include the POI list the listener reads.
                RegeocodeQuery query = new RegeocodeQuery(point, 1000, GeocodeSearch.AMAP);
                query.setExtensions("all");
                geocodeSearch.getFromLocationAsyn(query);
                taskMap.put(requestId, new FutureWrapper(Thread.currentThread()));
            } finally {
                taskMap.remove(requestId);
            }
        }, null);
        // The entry is registered before execute so a cancel right after submission finds it. A
        // rejected submission removes the entry again before rethrowing.
        taskMap.put(requestId, future);
        try {
            executor.execute(future);
        } catch (RejectedExecutionException e) {
            taskMap.remove(requestId);
            throw e;
        }
        return requestId;
    }

    /**
     * Locale.US keeps a dot as the decimal separator on any device locale. Coordinates equal to
     * six decimals share one entry: 39.9087201 and 39.9087204 both become 39.908720.
     */
    private String generateCacheKey(double lat, double lng) {
        return String.format(Locale.US, "%.6f_%.6f", lat, lng);
    }

    /**
     * Cancelling a task that is still queued keeps it from running. An unknown id or an
     * already-sent query finds no entry, so the SDK answer still reaches the callback.
     */
    public void cancelRequest(String requestId) {
        Future<?> future = taskMap.get(requestId);
        if (future != null) {
            future.cancel(true);
            taskMap.remove(requestId);
        }
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones. After this, every cache miss in
     * requestAddress throws RejectedExecutionException.
     */
    public void destroy() {
        executor.shutdownNow();
        taskMap.clear();
    }

    public interface GeocodeCallback {
        void onSuccess(String address);
        void onError(int errorCode, String message);
    }

    /**
     * Maps an AMapException to its error code and an InterruptedException to -1 with
     * "TASK_CANCELLED". Any other exception produces no callback.
     */
    private void handleException(Exception e, GeocodeCallback callback) {
        if (e instanceof AMapException) {
            int code = ((AMapException) e).getErrorCode();
            callback.onError(code, "AMAP_ERROR_" + code);
        } else if (e instanceof InterruptedException) {
            callback.onError(-1, "TASK_CANCELLED");
        }
    }
    /**
     * Tasks may remove their own entries during the loop, which ConcurrentHashMap iteration
     * tolerates. The lock only orders this method against other code that synchronizes on taskMap.
     */
    public void cancelAllRequests() {
        synchronized (taskMap) {
            for (Future<?> future : taskMap.values()) {
                if(future!=null && !future.isDone())
                {
                    future.cancel(true);
                }
            }
            taskMap.clear();
        }
    }
}
