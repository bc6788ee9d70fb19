/*
 * Wraps one map marker from either the AMap SDK or the Google Maps SDK behind a single API, with a
 * string id and a free-form tag. Each constructor fills only one of the two marker fields, but the
 * setters can fill both. Every mutator forwards to each marker that is non-null. Positions always
 * go in and out as AMap `LatLng`, and Google coordinates are copied across field by field.
 */
package com.dravenex.carsafe.mapoperator;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Marker包装类
 */

public class MarkerWrapper {

    /**
     * Null unless passed to the AMap constructor or set through `setAmapMarker`.
     */
    private Marker amapMarker;
    /**
     * Null unless passed to the Google constructor or set through `setGoogleMarker`; it can
     * coexist with `amapMarker`.
     */
    private com.google.android.gms.maps.model.Marker googleMarker;
    private String id;
    private Object tag;

    public MarkerWrapper(Marker amapMarker, String id) {
        this.amapMarker = amapMarker;
        this.id = id;
    }

    public MarkerWrapper(com.google.android.gms.maps.model.Marker googleMarker, String id) {
        this.googleMarker = googleMarker;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAmapMarker(Marker amapMarker) {
        this.amapMarker = amapMarker;
    }

    public Marker getAmapMarker() {
        return this.amapMarker;
    }

    public void setGoogleMarker(com.google.android.gms.maps.model.Marker googleMarker) {
        this.googleMarker = googleMarker;
    }

    public com.google.android.gms.maps.model.Marker getGoogleMarker() {
        return this.googleMarker;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return this.tag;
    }


    /**
     * The AMap marker wins when both are held. A Google position is copied into a new AMap
     * `LatLng` with the same latitude and longitude, and no datum conversion is done. Returns null
     * when neither marker is held.
     */
    public LatLng getPosition() {
        if (this.amapMarker != null) {
            return amapMarker.getPosition();
        }

        if (this.googleMarker != null) {
            com.google.android.gms.maps.model.LatLng latLng = this.googleMarker.getPosition();
            return new LatLng(latLng.latitude, latLng.longitude);
        }

        return null;
    }

    /**
     * With a Google marker held, `position` is dereferenced, so a null position throws
     * `NullPointerException`.
     */
    public void setPosition(LatLng position) {
        if (this.amapMarker != null) {
            this.amapMarker.setPosition(position);
        }

        if (this.googleMarker != null) {
            this.googleMarker.setPosition(new com.google.android.gms.maps.model.LatLng(position.latitude, position.longitude));
        }
    }

    public void showInfoWindow() {
        if (this.amapMarker != null) {
            this.amapMarker.showInfoWindow();
        }

        if (this.googleMarker != null) {
            this.googleMarker.showInfoWindow();
        }
    }

    public void hideInfoWindow() {
        if (this.amapMarker != null) {
            this.amapMarker.hideInfoWindow();
        }

        if (this.googleMarker != null) {
            this.googleMarker.hideInfoWindow();
        }
    }

    /**
     * The fields are not cleared afterwards, so the wrapper keeps references to the removed
     * markers.
     */
    public void remove() {
        if (this.amapMarker != null) {
            this.amapMarker.remove();
        }

        if (this.googleMarker != null) {
            this.googleMarker.remove();
        }
    }

    public void setVisible(boolean visible) {
        if (amapMarker != null) {
            amapMarker.setVisible(visible);
        }
        if (googleMarker != null) {
            googleMarker.setVisible(visible);
        }
    }

    public void setAlpha(float alpha) {
        if (amapMarker != null) {
            amapMarker.setAlpha(alpha);
        }
        if (googleMarker != null) {
            googleMarker.setAlpha(alpha);
        }
    }

    /**
     * The same number goes to AMap `setRotateAngle` and Google `setRotation` without any unit or
     * direction conversion.
     */
    public void setRotation(float rotation) {
        if (amapMarker != null) {
            amapMarker.setRotateAngle(rotation);
        }

        if (googleMarker != null) {
            googleMarker.setRotation(rotation);
        }
    }

    public void setTitle(String title) {
        if (amapMarker != null) {
            amapMarker.setTitle(title);
        }
        if (googleMarker != null) {
            googleMarker.setTitle(title);
        }
    }

    public void setSnippet(String snippet) {
        if (amapMarker != null) {
            amapMarker.setSnippet(snippet);
        }
        if (googleMarker != null) {
            googleMarker.setSnippet(snippet);
        }
    }

}
