/* Stand-in for AMap 3D map SDK (com.amap.api.maps): the map's control and gesture switches. The
 * stand-in map pans with one finger and zooms with two while zoom gestures are on, and draws a
 * scale bar while scale controls are on; it has no rotation, tilt, compass or zoom buttons. */
package com.amap.api.maps;

public final class UiSettings {
    boolean zoomGestures = true;
    boolean scaleControls;
    boolean zoomControls = true;
    boolean compass;
    boolean rotateGestures = true;
    boolean tiltGestures = true;

    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
}
