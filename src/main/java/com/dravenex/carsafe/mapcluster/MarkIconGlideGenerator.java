package com.dravenex.carsafe.mapcluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target of one cluster marker. The loaded avatar, or the placeholder while it loads, is
 * drawn into the marker view by ClusterRender and set as the marker's icon.
 */
public class MarkIconGlideGenerator extends CustomTarget<Bitmap> {

    private Context mContext;
    private Marker mMarker;
    private int mIconId;
    private int mStatus;
    private ClusterRender mClusterRender;
    private boolean isselect;
    /**
     * The last picture drawn, kept so seRefreshIcon can redraw with the new icon and status.
     */
    private Drawable mDrawable;

    public MarkIconGlideGenerator(Context context, Marker marker, int iconId, int status, ClusterRender clusterRender, boolean isselect) {
        this.mContext = context;
        this.mMarker = marker;
        this.mIconId = iconId;
        this.mStatus = status;
        this.mClusterRender = clusterRender;
        this.isselect = isselect;
    }

    public void seRefreshIcon(int iconId, int status) {
        this.mIconId = iconId;
        this.mStatus = status;
        updateIcon();
    }

    /**
     * Called when the cache drops this entry. Later Glide deliveries then find no marker and do
     * nothing.
     */
    public void destroyMarker() {
        mMarker = null;
        mDrawable = null;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (mContext == null) {
            return;
        }
        mDrawable = new BitmapDrawable(mContext.getResources(), resource);
        updateIcon();
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        if (placeholder != null) {
            mDrawable = placeholder;
            updateIcon();
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        mDrawable = placeholder;
    }

    private void updateIcon() {
        if (mMarker == null) {
            return;
        }
        mMarker.setIcon(BitmapDescriptorFactory.fromView(mClusterRender.getView(mDrawable, mIconId, mStatus, isselect)));
    }
}
