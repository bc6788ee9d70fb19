/* Stand-in for AMap location SDK (com.amap.api.location): hands location requests on to Android's
 * LocationManager (all enabled providers). A one-shot request answers with the newest last-known
 * fix at once if there is one, otherwise with the first update; a continuous request gets every
 * update. Fixes are in AMap's coordinates (AMapLocation). Errors are delivered as AMapLocation with
 * a code: 12 no location permission, 13 no fix (no provider on, or none within 30 s). Results come
 * on the main thread. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final long TIMEOUT = 30000;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stop();
        final AMapLocationClientOption opt = option;
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
            }
            if (opt.onceLocation && last != null) {
                deliver(new AMapLocation(last));
                return;
            }
            if (locationManager.getProviders(true).isEmpty()) {
                deliver(new AMapLocation(13, "no location provider is enabled"));
                return;
            }
            updates = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (opt.onceLocation) stop();
                    deliver(new AMapLocation(location));
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                public void onProviderEnabled(String provider) {
                }

                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, opt.interval, 0, updates, Looper.getMainLooper());
            }
            if (opt.onceLocation) {
                handler.postDelayed(() -> {
                    stop();
                    deliver(new AMapLocation(13, "no location fix"));
                }, TIMEOUT);
            }
        } catch (SecurityException e) {
            stop();
            deliver(new AMapLocation(12, "no location permission"));
        }
    }

    public void stopLocation() {
        stop();
    }

    public void onDestroy() {
        stop();
        listener = null;
    }

    private void stop() {
        handler.removeCallbacksAndMessages(null);
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }

    private void deliver(AMapLocation location) {
        final AMapLocationListener l = listener;
        if (l != null) handler.post(() -> l.onLocationChanged(location));
    }
}
