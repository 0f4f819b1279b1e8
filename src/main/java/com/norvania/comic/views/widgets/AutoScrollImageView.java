/*
 * startAutoScroll sets the autoScroll flag and builds a fresh animator. While the flag is set,
 * setImageDrawable and onSizeChanged start it again. onDetachedFromWindow cancels the animator but
 * leaves the flag set.
 */
package com.norvania.comic.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a picture at the view's height and slowly pans it from side to side, so a wide picture
 * can be previewed whole. Once started, it scales and pans whatever picture is put on it, and
 * again when its size changes.
 */
public class AutoScrollImageView extends ImageView {
    private final Matrix scrollMatrix = new Matrix();
    private ValueAnimator animator;
    private boolean autoScroll;

    public AutoScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void startAutoScroll() {
        autoScroll = true;
        Drawable drawable = getDrawable();
        // The flag is set first, so a missing picture or a zero height only postpones the start;
        // the next setImageDrawable or onSizeChanged tries again.
        if (drawable == null || drawable.getIntrinsicHeight() <= 0 || getHeight() == 0) {
            return;
        }
        final float scale = (float) getHeight() / drawable.getIntrinsicHeight();
        // Example: a 1200x200 picture in a 300x100 view scales by 0.5 to 600 wide and pans 300
        // pixels; a 400x200 picture scales to 200 wide, so its range is 0.
        float range = Math.max(0, drawable.getIntrinsicWidth() * scale - getWidth());
        // A restart replaces the running animator instead of adding a second one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, range);
        animator.setDuration(8000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollMatrix.setScale(scale, scale);
                // Scaling comes first and the shift is applied after it, so the animated offset is
                // in view pixels.
                scrollMatrix.postTranslate(-(Float) animation.getAnimatedValue(), 0);
                setImageMatrix(scrollMatrix);
            }
        });
        animator.start();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
