/* Stand-in for AMap 3D map SDK (com.amap.api.maps): the map controller of the stand-in MapView.
 * It keeps the camera, markers, circles and lines, draws them on a plain background (a grid
 * that moves with the camera, circles sized in metres, lines, marker images, the own-location dot
 * and a scale bar), pans with one finger and zooms with two, animates the camera, and calls the
 * load, click, drag, touch, camera and own-location listeners and the info-window adapter.
 * Own location comes from Android's LocationManager, in AMap's coordinates as the location stand-in
 * gives them. Map type and traffic are kept; the plain
 * map only changes its background with the type. */
package com.amap.api.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;
    private static final String STATE_CAMERA = "com.amap.api.maps.camera";

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final float density;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean loaded;

    private OnMapLoadedListener mapLoadedListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoMarker;
    private View infoView;
    private ValueAnimator animator;
    private CancelableCallback animatorCallback;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private boolean myLocationCentred;
    private LocationListener locationListener;

    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean moved, resetLast;
    private Marker pressed, dragging;

    AMap(MapView view) {
        this.view = view;
        Context context = view.getContext();
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This stub sets up only a pinch-zoom detector, and every gesture builds a camera with
        // bearing and tilt of 0. AMap also rotates and tilts the map by gesture.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = camera.zoom + (float) (Math.log(detector.getScaleFactor()) / Math.log(2));
                zoom = Math.max(CameraUpdate.MIN_ZOOM, Math.min(CameraUpdate.MAX_ZOOM, zoom));
                setCamera(new CameraPosition(camera.target, zoom, 0, 0), false);
                return true;
            }
        });
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density);
    }

    public void moveCamera(CameraUpdate update) {
        stopAnimation();
        setCamera(update.apply(camera, view.getWidth(), view.getHeight(), density), true);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        runOnMain(() -> {
            stopAnimation();
            final CameraPosition from = camera;
            final CameraPosition to = update.apply(from, view.getWidth(), view.getHeight(), density);
            ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
            a.setDuration(duration);
            a.addUpdateListener(va -> {
                float f = va.getAnimatedFraction();
                LatLng t = new LatLng(from.target.latitude + (to.target.latitude - from.target.latitude) * f,
                        from.target.longitude + (to.target.longitude - from.target.longitude) * f);
                setCamera(new CameraPosition(t, from.zoom + (to.zoom - from.zoom) * f, 0, 0), false);
            });
            a.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    CancelableCallback cb = animatorCallback;
                    animator = null;
                    animatorCallback = null;
                    setCamera(to, true);
                    if (cb != null) cb.onFinish();
                }
            });
            animator = a;
            animatorCallback = callback;
            a.start();
        });
    }

    private void stopAnimation() {
        ValueAnimator a = animator;
        CancelableCallback cb = animatorCallback;
        if (a == null) return;
        animator = null;
        animatorCallback = null;
        a.removeAllListeners();
        a.removeAllUpdateListeners();
        a.cancel();
        if (cb != null) cb.onCancel();
    }

    private void setCamera(CameraPosition position, boolean finished) {
        camera = position;
        OnCameraChangeListener l = cameraChangeListener;
        if (l != null) {
            l.onCameraChange(position);
            if (finished) l.onCameraChangeFinish(position);
        }
        refresh();
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        overlays.add(marker);
        refresh();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        overlays.add(circle);
        refresh();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        overlays.add(polyline);
        refresh();
        return polyline;
    }

    /** The markers now on the map. */
    public List<Marker> getMapScreenMarkers() {
        // This stub returns every marker added, including hidden ones and those off screen. AMap
        // gives only the markers inside the visible part of the map.
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker) markers.add((Marker) o);
        }
        return markers;
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow(infoMarker);
        refresh();
    }

    /** Stand-in plumbing: called by Marker, Circle and Polyline.remove(). */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
        if (overlay == infoMarker) hideInfoWindow((Marker) overlay);
        refresh();
    }

    /** Stand-in plumbing: redraws the map after a change, from any thread. */
    public void refresh() {
        view.postInvalidate();
        if (infoView != null) view.post(view::requestLayout);
    }

    // ---- info window ----

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Stand-in plumbing: Marker.showInfoWindow(). */
    public void showInfoWindow(Marker marker) {
        runOnMain(() -> {
            if (!overlays.contains(marker)) return;
            View v = null;
            if (infoWindowAdapter != null) {
                v = infoWindowAdapter.getInfoWindow(marker);
                if (v == null) v = infoWindowAdapter.getInfoContents(marker);
            }
            if (v == null) {
                if (marker.getTitle() == null) return;
                TextView tv = new TextView(view.getContext());
                tv.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
                tv.setTextColor(Color.BLACK);
                tv.setBackgroundColor(Color.WHITE);
                int pad = (int) (6 * density);
                tv.setPadding(pad, pad, pad, pad);
                v = tv;
            }
            if (infoView != null) view.removeView(infoView);
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            infoMarker = marker;
            infoView = v;
            view.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        });
    }

    /** Stand-in plumbing: Marker.hideInfoWindow(). */
    public void hideInfoWindow(Marker marker) {
        runOnMain(() -> {
            if (marker == null || marker != infoMarker) return;
            view.removeView(infoView);
            infoMarker = null;
            infoView = null;
        });
    }

    void layoutInfoWindow() {
        Marker m = infoMarker;
        View v = infoView;
        if (m == null || v == null || m.getPosition() == null) return;
        Point p = getProjection().toScreenLocation(m.getPosition());
        Bitmap icon = iconOf(m);
        int above = icon != null ? (int) (icon.getHeight() * m.getAnchorV()) : (int) (16 * density);
        int left = p.x - v.getMeasuredWidth() / 2;
        int top = p.y - above - v.getMeasuredHeight();
        v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }

    // ---- settings and listeners ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public String getMapContentApprovalNumber() {
        // The plain stand-in map shows no licensed map content, so it has no approval number.
        return "";
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        refresh();
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    // ---- own location ----

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
            myLocation = null;
            refresh();
        }
    }

    private void startMyLocation() {
        if (!myLocationEnabled || locationListener != null) return;
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onMyLocation(location);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        try {
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                lm.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0, locationListener,
                        Looper.getMainLooper());
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            }
            if (best != null) {
                final Location fix = best;
                view.post(() -> onMyLocation(fix));
            }
        } catch (SecurityException e) {
            lm.removeUpdates(locationListener);
            locationListener = null;
            OnMyLocationChangeListener l = myLocationChangeListener;
            if (l != null) view.post(() -> l.onMyLocationChange(null));
        }
    }

    private void stopMyLocation() {
        if (locationListener == null) return;
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        lm.removeUpdates(locationListener);
        locationListener = null;
    }

    private void onMyLocation(Location fix) {
        if (!myLocationEnabled) return;
        Location location = new AMapLocation(fix);
        myLocation = location;
        int type = myLocationStyle.getMyLocationType();
        // Type 1 centres on the first fix only, and types 2 to 4 centre on every fix. Here no type
        // rotates the map or the location dot, unlike AMap's types 3 and 4. All other types leave
        // the camera where it is.
        if ((type == 1 && !myLocationCentred) || (type >= 2 && type <= 4)) {
            myLocationCentred = true;
            moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        OnMyLocationChangeListener l = myLocationChangeListener;
        if (l != null) l.onMyLocationChange(location);
        refresh();
    }

    // ---- lifecycle (from MapView) ----

    void attached() {
        if (loaded) return;
        // The loaded callback comes one main-looper turn after the view is first attached, since
        // this stub has no tiles to load. AMap calls it once its map content has loaded.
        view.post(() -> {
            if (loaded) return;
            loaded = true;
            OnMapLoadedListener l = mapLoadedListener;
            if (l != null) l.onMapLoaded();
        });
    }

    void resume() {
        startMyLocation();
    }

    void pause() {
        stopMyLocation();
    }

    void destroy() {
        stopMyLocation();
        stopAnimation();
    }

    void saveState(Bundle out) {
        CameraPosition c = camera;
        out.putDoubleArray(STATE_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom});
    }

    void restoreState(Bundle in) {
        double[] c = in == null ? null : in.getDoubleArray(STATE_CAMERA);
        if (c != null) camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], 0, 0);
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else view.post(r);
    }

    // ---- touch ----

    boolean onTouchEvent(MotionEvent e) {
        OnMapTouchListener touch = mapTouchListener;
        if (touch != null) touch.onTouch(e);
        if (uiSettings.zoomGestures) scaleDetector.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                stopAnimation();
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                resetLast = false;
                dragging = null;
                pressed = markerAt(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                moved = true;
                resetLast = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) break;
                if (resetLast) {
                    lastX = x;
                    lastY = y;
                    resetLast = false;
                }
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                    // Here a draggable marker starts dragging as soon as the finger moves past the
                    // touch slop. In AMap, dragging a marker starts with a long press.
                    if (pressed != null && pressed.isDraggable()) {
                        dragging = pressed;
                        if (markerDragListener != null) markerDragListener.onMarkerDragStart(dragging);
                    }
                }
                if (moved) {
                    Projection pr = getProjection();
                    if (dragging != null) {
                        dragging.setPosition(pr.fromScreenLocation(x, y));
                        if (markerDragListener != null) markerDragListener.onMarkerDrag(dragging);
                    } else {
                        LatLng t = pr.fromScreenLocation(view.getWidth() / 2f - (x - lastX), view.getHeight() / 2f - (y - lastY));
                        setCamera(new CameraPosition(t, camera.zoom, 0, 0), false);
                    }
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging != null) {
                    if (markerDragListener != null) markerDragListener.onMarkerDragEnd(dragging);
                } else if (moved) {
                    setCamera(camera, true);
                } else if (pressed != null) {
                    OnMarkerClickListener l = markerClickListener;
                    if (l == null || !l.onMarkerClick(pressed)) pressed.showInfoWindow();
                } else {
                    hideInfoWindow(infoMarker);
                    OnMapClickListener l = mapClickListener;
                    if (l != null) l.onMapClick(getProjection().fromScreenLocation(x, y));
                }
                pressed = null;
                dragging = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressed = null;
                dragging = null;
                break;
        }
        return true;
    }

    private Marker markerAt(float x, float y) {
        Projection pr = getProjection();
        List<Marker> markers = sortedMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point p = pr.toScreenLocation(m.getPosition());
            Bitmap icon = iconOf(m);
            float w = icon != null ? icon.getWidth() : 16 * density;
            float h = icon != null ? icon.getHeight() : 16 * density;
            float left = p.x - m.getAnchorU() * w;
            float top = p.y - m.getAnchorV() * h;
            if (x >= left && x <= left + w && y >= top && y <= top + h) return m;
        }
        return null;
    }

    // ---- drawing ----

    private List<Marker> sortedMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object o : overlays) {
            if (o instanceof Marker) markers.add((Marker) o);
        }
        markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return markers;
    }

    private Bitmap iconOf(Marker m) {
        BitmapDescriptor d = m.getIcon();
        return d == null ? null : d.getBitmap(view.getResources());
    }

    private double metresPerPixel(double latitude) {
        return 2 * Math.PI * AMapUtils.EARTH_RADIUS * Math.cos(Math.toRadians(latitude))
                / Projection.worldSize(camera.zoom, density);
    }

    void draw(Canvas c) {
        int w = view.getWidth();
        int h = view.getHeight();
        CameraPosition cam = camera;
        Projection pr = new Projection(cam, w, h, density);
        c.drawColor(mapType == MAP_TYPE_SATELLITE ? 0xFF4E5F3F : mapType == MAP_TYPE_NIGHT ? 0xFF1F2937 : 0xFFF2EFE9);

        // grid every 64 dp of the world, so that panning and zooming show
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(mapType == MAP_TYPE_NORMAL ? 0xFFDDD8CE : 0x40FFFFFF);
        double world = Projection.worldSize(cam.zoom, density);
        double step = 64 * density;
        double originX = Projection.mercatorX(cam.target.longitude) * world - w / 2.0;
        double originY = Projection.mercatorY(cam.target.latitude) * world - h / 2.0;
        for (double gx = step - ((originX % step) + step) % step; gx < w; gx += step) c.drawLine((float) gx, 0, (float) gx, h, paint);
        for (double gy = step - ((originY % step) + step) % step; gy < h; gy += step) c.drawLine(0, (float) gy, w, (float) gy, paint);

        for (Object o : overlays) {
            if (o instanceof Circle) {
                Circle circle = (Circle) o;
                if (circle.getCenter() == null) continue;
                Point p = pr.toScreenLocation(circle.getCenter());
                float r = (float) (circle.getRadius() / metresPerPixel(circle.getCenter().latitude));
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                c.drawCircle(p.x, p.y, r, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * density);
                paint.setColor(circle.getStrokeColor());
                c.drawCircle(p.x, p.y, r, paint);
            }
        }
        for (Object o : overlays) {
            if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                Path path = new Path();
                List<LatLng> points = line.getPoints();
                for (int i = 0; i < points.size(); i++) {
                    Point p = pr.toScreenLocation(points.get(i));
                    if (i == 0) path.moveTo(p.x, p.y);
                    else path.lineTo(p.x, p.y);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.getWidth());
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(line.getColor());
                c.drawPath(path, paint);
            }
        }
        for (Marker m : sortedMarkers()) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point p = pr.toScreenLocation(m.getPosition());
            Bitmap icon = iconOf(m);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(icon != null ? Color.BLACK : 0xFFE53935);
            paint.setAlpha((int) (255 * Math.max(0f, Math.min(1f, m.getAlpha()))));
            c.save();
            c.rotate(-m.getRotateAngle(), p.x, p.y);
            if (icon != null) {
                c.drawBitmap(icon, p.x - m.getAnchorU() * icon.getWidth(), p.y - m.getAnchorV() * icon.getHeight(), paint);
            } else {
                // This stub draws a marker with no icon as a plain red dot, where AMap draws its
                // default marker image.
                c.drawCircle(p.x, p.y - 8 * density, 8 * density, paint);
            }
            c.restore();
        }
        Location me = myLocation;
        if (me != null && myLocationStyle.isMyLocationShowing()) {
            Point p = pr.toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            c.drawCircle(p.x, p.y, 9 * density, paint);
            paint.setColor(0xFF1E88E5);
            c.drawCircle(p.x, p.y, 6 * density, paint);
        }
        if (uiSettings.scaleControls) drawScaleBar(c, h, metresPerPixel(cam.target.latitude));
    }

    private void drawScaleBar(Canvas c, int h, double mpp) {
        // longest 1/2/5 x 10^n metres that fits in 100 dp
        double max = 100 * density * mpp;
        double unit = Math.pow(10, Math.floor(Math.log10(max)));
        double metres = max >= 5 * unit ? 5 * unit : max >= 2 * unit ? 2 * unit : unit;
        float len = (float) (metres / mpp);
        float x = 12 * density;
        float y = h - 12 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(mapType == MAP_TYPE_NORMAL ? Color.DKGRAY : Color.WHITE);
        c.drawLine(x, y, x + len, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(11 * density);
        c.drawText(metres >= 1000 ? (long) (metres / 1000) + " km" : (long) metres + " m", x, y - 4 * density, paint);
    }
}
