package com.dravenex.carsafe.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Turns a marker view into a Bitmap for Google's BitmapDescriptorFactory.fromBitmap.
 */
public class GoogleTool {

    /**
     * width and height are in dp; the view is measured and laid out at exactly that size and
     * drawn into a new bitmap.
     */
    public static Bitmap createBitmapByView(Context context, View view, float width, float height) {
        float density = context.getResources().getDisplayMetrics().density;
        int w = (int) (width * density + 0.5f);
        int h = (int) (height * density + 0.5f);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
