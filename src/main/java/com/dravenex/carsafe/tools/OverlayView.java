/*
 * Draws a marker bitmap, scaled to a 30 dp square and centred in the view, rotated by an angle
 * that may be set from any thread. The bitmap loads in the constructors, is recycled when the view
 * leaves the window and is reloaded when it returns, so measuring and drawing both allow for a
 * missing bitmap. setRotationImmediately normalises the angle and asks for a redraw only when it
 * changes by more than one degree.
 */
package com.dravenex.carsafe.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dravenex.carsafe.R;

public class OverlayView extends View {

    /**
     * Kept in the range 0 inclusive to 360 exclusive by setRotationImmediately; it is written
     * under angleLock and is volatile so getCurrentRotation can read it without the lock.
     */
    private volatile float rotationAngle = 0f;
    private Bitmap markerBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private final Object angleLock = new Object();

    public OverlayView(Context context) {
        super(context);
        init();
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        try {
            // 加载位图
            Bitmap originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.markertype1
            );

            // A failed decode leaves markerBitmap null: onMeasure then falls back to the default
            // size, and onDraw draws nothing.
            if (originalBitmap == null) {
                Log.e("OverlayView", "Failed to load bitmap resource");
                return;
            }

            // 计算缩放尺寸
            int sizeInPx = (int) (30 * getResources().getDisplayMetrics().density);

            // 创建缩放后的位图
            markerBitmap = Bitmap.createScaledBitmap(
                    originalBitmap,
                    sizeInPx,
                    sizeInPx,
                    true
            );

            // 回收原始位图
            if (markerBitmap != originalBitmap) {
                // Only the scaled copy is kept, so the decoded original is recycled unless
                // createScaledBitmap handed back the same object.
                originalBitmap.recycle();
            }
        } catch (OutOfMemoryError e) {
            Log.e("OverlayView", "OutOfMemoryError while loading bitmap", e);
        }

        // 设置Paint
        paint.setFilterBitmap(true);
        paint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes the scaled bitmap's size regardless of the parent's spec, e.g. 30 dp at
        // density 2.0 gives 60 by 60 px.
        if (markerBitmap != null) {
            setMeasuredDimension(
                    markerBitmap.getWidth(),
                    markerBitmap.getHeight()
            );
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (markerBitmap == null || markerBitmap.isRecycled()) {
            Log.w("OverlayView", "Attempted to draw with invalid bitmap");
            return;
        }

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // Rotation is about the bitmap's own centre first, then the translation moves that centre
        // onto the view's centre, so the marker turns in place; swapping these steps would change
        // the result.
        drawMatrix.reset();

        // 获取当前角度（线程安全）
        final float currentAngle;
        synchronized (angleLock) {
            currentAngle = rotationAngle;
        }

        // 旋转矩阵
        drawMatrix.postRotate(
                currentAngle,
                markerBitmap.getWidth() / 2f,
                markerBitmap.getHeight() / 2f
        );

        // 居中变换
        drawMatrix.postTranslate(
                centerX - markerBitmap.getWidth() / 2f,
                centerY - markerBitmap.getHeight() / 2f
        );

        // 绘制
        canvas.drawBitmap(markerBitmap, drawMatrix, paint);
    }

    /**
     * 线程安全的角度更新方法
     */
    public void setRotationImmediately(float angle) {
        // 角度标准化
        float normalizedAngle = angle % 360f;
        // Java's % keeps the sign, so -90 stays -90 and is shifted to 270, while 725 becomes 5.
        if (normalizedAngle < 0) normalizedAngle += 360f;

        // 线程安全更新
        synchronized (angleLock) {
            // 按圆周上的最短角距判断是否需要更新
            float diff = Math.abs(normalizedAngle - rotationAngle);
            // Compares the short way round the circle, e.g. 359.5 against a stored 0.2 differs by
            // only 0.7 and is skipped.
            if (Math.min(diff, 360f - diff) > 1f) {
                rotationAngle = normalizedAngle;
                // postInvalidate, unlike invalidate, can be called from threads other than the UI
                // thread.
                postInvalidate(); // 线程安全的重绘
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the bitmap that onDetachedFromWindow recycled and cleared.
        if (markerBitmap == null) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 清理资源
        if (markerBitmap != null && !markerBitmap.isRecycled()) {
            markerBitmap.recycle();
            // onAttachedToWindow reloads the bitmap if the view is reattached.
            markerBitmap = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 获取当前旋转角度
     */
    public float getCurrentRotation() {
        return rotationAngle;
    }

    /**
     * 检查位图是否有效
     */
    public boolean isBitmapValid() {
        return markerBitmap != null && !markerBitmap.isRecycled();
    }
}
