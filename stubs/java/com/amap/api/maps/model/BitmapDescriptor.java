/* Stand-in for AMap 3D map SDK (com.amap.api.maps.model): a marker or line image. It holds a
 * bitmap, or a drawable resource id that is drawn into a bitmap the first time the map needs it
 * (the map hands in its Resources). */
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    public synchronized Bitmap getBitmap(Resources res) {
        if (bitmap == null && resId != 0 && res != null) {
            Drawable d = res.getDrawable(resId, null);
            bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()),
                    Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            d.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
