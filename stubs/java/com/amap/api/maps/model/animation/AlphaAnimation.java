/* Stand-in for AMap 3D map SDK (com.amap.api.maps.model.animation): a marker fade from one
 * alpha to another. The stand-in map draws markers without animations. */
package com.amap.api.maps.model.animation;

public class AlphaAnimation {
    private final float fromAlpha;
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
